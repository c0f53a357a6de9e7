package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.block.entity.ImplementedInventory;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.item.ApricornItems;
import com.welvadex.lumymon.screen.custom.ApricornBoxScreenHandler;

import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity behind the apricorn box block; it stores 14 slots that are saved with the block and
 * offered through ApricornBoxScreenHandler.
 */
public class ApricornBoxEntity extends class_2586 implements class_3908, ImplementedInventory {
    /**
     * Fixed at 14 slots, all starting empty; loading writes into this same list rather than
     * replacing it.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(14, class_1799.field_8037);

    public ApricornBoxEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.APRICORN_BOX_ENTITY, pos, state);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return inventory;
    }


    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Reads the saved stacks into the existing list; the superclass read must come first.
        class_1262.method_5429(nbt, this.inventory, registryLookup);
    }
    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, this.inventory, registryLookup);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.lumymon.apricorn_box");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new ApricornBoxScreenHandler(syncId, inventory, this);
    }

    /**
     * Automated insertion takes the same test as manual placement and ignores slot and side, so
     * every slot takes any item ApricornItems accepts.
     */
    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
        return ApricornItems.isValidItem(stack);
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return ApricornItems.isValidItem(stack);
    }

    /**
     * Does nothing here, so contents are not dropped by this method.
     */
    @Override
    public void onBroken(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
    }
}
