package com.welvadex.lumymon.screen.custom;

import com.welvadex.lumymon.item.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3858;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * Furnace-style handler with three container slots: index 0 takes the magmatic cluster, 1 is fuel
 * and 2 is output, followed by the 36 player slots at 3..38.
 */
public class StarkForgeScreenHandler extends class_3858 {

    public StarkForgeScreenHandler(int syncId, class_1661 playerInventory){
        // Client-side constructor; the 3 slots and 4 properties must match what the server-side
        // constructor is given, or slot and property sync will not line up.
        this(syncId, playerInventory, new class_1277(3), new class_3919(4)); //create empty inventories
    }

    public StarkForgeScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate){
        super(syncId, playerInventory);

        // Rejects inventories smaller than 3 before any slot is read.
        this.method_17359(inventory, 3);
        inventory.method_5435(playerInventory.field_7546);
        this.method_17360(propertyDelegate);

        // Fuel Slot (1) - replaces the default slot so it only accepts the fuel item
        this.field_7761.set(1, new class_1735(inventory, 1, 56, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Only this one item is accepted as fuel, in place of the usual fuel check.
                return stack.method_31574(class_1802.field_8187);
            }
        });

    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot){
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);

        if(slot.method_7681()){
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            // Container slots 0..2 move to the player inventory, filling from the end (hotbar
            // first).
            if(invSlot < 3){
                if(!this.method_7616(originalStack, 3, 39, true)){
                    return class_1799.field_8037;
                }
                slot.method_7670(originalStack, newStack);
            }

            else if(originalStack.method_31574(class_1802.field_8187)){
                // The fuel item goes only into slot 1.
                if(!this.method_7616(originalStack, 1, 2, false)) return class_1799.field_8037;

            }
            else if(originalStack.method_31574(ModItems.MAGMATIC_CLUSTER)){
                // The magmatic cluster goes only into the input slot 0.
                if(!this.method_7616(originalStack, 0, 1, false)) return class_1799.field_8037;

            }
            else if(invSlot < 30){
                if(!this.method_7616(originalStack, 30, 39, false)){
                    return class_1799.field_8037;
                }
            }else if(invSlot < 39){
                if (!this.method_7616(originalStack, 3, 30, false)) {
                    return class_1799.field_8037;
                }
            }

            if(originalStack.method_7960()){
                slot.method_53512(class_1799.field_8037);
            }else {
                slot.method_7668();
            }
            // Nothing moved, so return empty to end the shift-click loop.
            if(originalStack.method_7947() == newStack.method_7947()){
                return class_1799.field_8037;
            }

            slot.method_7667(player, originalStack);
        }

        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

}
