// Stand-in for Fabric API: fired when a player uses the item in hand (before Item.use); the first non-PASS
// result wins.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface UseItemCallback {
    Event<UseItemCallback> EVENT = EventFactory.createArrayBacked(UseItemCallback.class,
            listeners -> (player, world, hand) -> {
                for (UseItemCallback l : listeners) {
                    InteractionResultHolder<ItemStack> result = l.interact(player, world, hand);
                    if (result.getResult() != InteractionResult.PASS) return result;
                }
                return InteractionResultHolder.pass(ItemStack.EMPTY);
            });

    InteractionResultHolder<ItemStack> interact(Player player, Level world, InteractionHand hand);
}
