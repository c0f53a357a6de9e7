package com.welvadex.lumymon.item.custom;

import com.welvadex.lumymon.inventory.ApricornBoxItemInventory;
import com.welvadex.lumymon.screen.custom.ApricornBoxScreenHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_747;

/**
 * Block item that opens a box screen on use instead of only placing; sneaking falls back to normal
 * block placement.
 */
public class ApricornBoxItem extends class_1747 {

    public ApricornBoxItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Sneaking skips the screen so the player can place the box as a block.
        if (!user.method_5715()) {
            // The screen is opened only on the server; the client side still returns success so
            // the hand swing matches.
            if (!world.field_9236) {
                // Get the correct slot index for the hand being used
                int slotIndex = hand == class_1268.field_5808 ?
                        user.method_31548().field_7545 : 40; // 40 is offhand slot

                // Create the inventory with dynamic registry access
                class_747 screenHandlerFactory = new class_747(
                        (syncId, inv, player) -> new ApricornBoxScreenHandler(syncId, inv,
                                new ApricornBoxItemInventory(stack, world.method_30349()), slotIndex),
                        class_2561.method_43471("gui.lumymon.apricorn_box")
                );
                // The inventory wraps the held stack, so contents are read from and written to
                // that item stack.
                user.method_17355(screenHandlerFactory);
            }
            return class_1271.method_22427(stack);
        } else {
            return class_1271.method_22430(stack);
        }
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // With no player, or a sneaking one, clicking a block keeps the normal placement
        // behaviour.
        if (context.method_8036() == null || context.method_8036().method_5715()) {
            return super.method_7884(context);
        }

        // Call our use method and return the correct ActionResult
        return method_7836(context.method_8045(), context.method_8036(), context.method_20287()).method_5467();
    }
}
