/*
 * Runs a crafting table that turns a blank map plus a key item carrying structure components into
 * a finished treasure-style map pointing at that structure. The four slots are map, key, optional
 * modifier and output. Each server tick, tick() checks canLocalizeMap and advances progress. When
 * progress reaches maxProgress, localizeAndFinalizeMap resolves the structure or tag, searches for
 * it around the table, builds and labels the map, consumes the inputs and fills the output slot.
 * Any change to an input slot resets progress through setItem. setChanged pushes every change to
 * clients, and propertyDelegate exposes progress and maxProgress to the open menu.
 * allowedDimensions controls both where the table can be opened and which keys it accepts.
 */
package com.welvadex.lumymon.block.entity.custom;

import com.welvadex.lumymon.LumyMon;
import com.welvadex.lumymon.block.entity.ImplementedInventory;
import com.welvadex.lumymon.block.entity.ModBlockEntities;
import com.welvadex.lumymon.component.ModComponents;
import com.welvadex.lumymon.screen.custom.MapTraderScreenHandler;
import com.welvadex.lumymon.util.CustomModelDataManager;
import com.welvadex.lumymon.util.DimensionFormatter;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.jetbrains.annotations.Nullable;

/**
 * Block Entity for the custom Map Trader table.
 * Manages the inventory and crafting logic for generating Structure Maps.
 */
public class MapTraderEntity extends BlockEntity implements ImplementedInventory, ExtendedScreenHandlerFactory<BlockPos> {

    /**
     * Slots are addressed by the INPUT_SLOT_* and OUTPUT_SLOT constants. Unused slots hold
     * ItemStack.EMPTY rather than null.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.withSize(4, ItemStack.EMPTY);
    /**
     * When this list is empty, the table opens only in the overworld (see
     * getRequiredDimensionFromTable), yet isKeyStackValid accepts a key for any dimension. Only
     * the first entry decides where the table opens, while every entry counts when keys are
     * checked.
     */
    protected List<String> allowedDimensions = List.of();

    public static final int INPUT_SLOT_MAP = 0;
    public static final int INPUT_SLOT_KEY = 1;
    public static final int INPUT_SLOT_MODIFIER = 2;
    public static final int OUTPUT_SLOT = 3;

    /**
     * Compared case-insensitively, both against the table's required dimension and against a key's
     * DIMENSION_ID component.
     */
    private static final String ANY_DIMENSION_KEY = "any";
    /**
     * Crafting time in ticks; the maxProgress field starts at it, and a loaded save replaces it.
     */
    private static final int MAX_PROGRESS = 128;
    /**
     * Minimum gap between repeated dimension warnings in tick(), which is about ten seconds at 20
     * ticks per second.
     */
    private static final int LOG_THROTTLE_TICKS = 200;
    /**
     * Increases on every server tick and is reset only in tick()'s idle branch once it reaches
     * LOG_THROTTLE_TICKS. After a long craft, the first idle tick can therefore log straight away.
     */
    private int logTickCounter = 0;

    /**
     * Index 0 is progress and index 1 is maxProgress. The menu uses these to sync the progress bar
     * to the client.
     */
    protected final ContainerData propertyDelegate;
    private int progress = 0;
    private int maxProgress = MAX_PROGRESS;

    /**
     * Saved and loaded with the block. Cleared whenever an input slot changes or a craft finishes.
     */
    private boolean hasSentNotFoundMessage = false;

    public MapTraderEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.MAP_TRADER_ENTITY, pos, blockState);

        // Indices other than 0 and 1 read as 0 and ignore writes, which matches getCount()
        // returning 2.
        this.propertyDelegate = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> MapTraderEntity.this.progress;
                    case 1 -> MapTraderEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> MapTraderEntity.this.progress = value;
                    case 1 -> MapTraderEntity.this.maxProgress = value;
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
    }

    /**
     * Getter for the allowed dimensions list.
     */
    public List<String> getAllowedDimensions() {
        return allowedDimensions;
    }

    /**
     * Setter for the allowed dimensions list.
     */
    public void setAllowedDimensions(List<String> dimensions) {
        // Wraps the given list in a read-only view, so later edits to the caller's list still show
        // through. Passing null throws NullPointerException.
        this.allowedDimensions = Collections.unmodifiableList(dimensions);
    }

    /**
     * Returns the dimension this table works in: the first allowed dimension,
     * or the overworld if none are set.
     */
    private String getRequiredDimensionFromTable() {
        // For example, ["minecraft:the_nether", "minecraft:overworld"] gives the Nether. ["any"]
        // gives "any", which handlePlayerUse treats as usable everywhere.
        if (this.allowedDimensions.isEmpty()) {
            return "minecraft:overworld";
        }
        // Return the first dimension in the list as the functional dimension.
        return this.allowedDimensions.getFirst();
    }

    /**
     * Runs only on the server; the client gets PASS. Returns FAIL with a chat warning in the wrong
     * dimension; otherwise it opens the menu.
     */
    public InteractionResult handlePlayerUse(Level world, Player player) {
        if (world.isClientSide()) return InteractionResult.PASS;

        ResourceKey<Level> currentDimensionKey = world.dimension();
        // A full id such as "minecraft:overworld". It must equal the required dimension exactly,
        // while "any" matches regardless of case.
        String currentDimensionId = currentDimensionKey.location().toString();
        // Retrieves the single, valid dimension for this table instance.
        String requiredDimension = getRequiredDimensionFromTable();

        // If the required dimension in the table is NOT "any" AND doesn't match the current dimension,
        // block interaction and warn the player.
        if (!requiredDimension.equalsIgnoreCase(ANY_DIMENSION_KEY) && !currentDimensionId.equals(requiredDimension)) {

            String formattedRequired = DimensionFormatter.formatDimensionKey(requiredDimension);

            // false sends the warning to chat rather than the action bar.
            player.displayClientMessage(
                    Component.literal(
                            "§cWARNING: You must be in the §l" + formattedRequired + "§c dimension to use this Cartography Table"
                    ),
                    false
            );

            return InteractionResult.FAIL;
        }

        player.openMenu(this);
        return InteractionResult.SUCCESS;
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return this.inventory;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Captured before the overwrite so the reset check below can compare the old stack with
        // the new one.
        ItemStack oldStack = this.inventory.get(slot);
        boolean isInputSlot = slot == INPUT_SLOT_KEY || slot == INPUT_SLOT_MAP || slot == INPUT_SLOT_MODIFIER;

        // An invalid key is dropped silently and the slot keeps its old stack. An empty stack
        // always gets through so the slot can be cleared.
        if (slot == INPUT_SLOT_KEY && !stack.isEmpty() && !isKeyStackValid(stack)) {
            return;
        }

        getItems().set(slot, stack);
        // Clamps after storing, but the same stack object is stored, so the slot sees the clamped
        // count. For example, 64 ender pearls become 16.
        if (stack.getCount() > stack.getItem().getDefaultMaxStackSize()) {
            stack.setCount(stack.getItem().getDefaultMaxStackSize());
        }

        // ItemStack.matches compares item, count and components, so taking one map off a stack
        // also restarts the craft.
        if (isInputSlot && !ItemStack.matches(oldStack, stack)) {
            this.hasSentNotFoundMessage = false;
            this.resetProgress();
        }

        this.setChanged();
    }

    /**
     * A key is valid if it names a structure and its dimension is "any" or allowed by this table.
     */
    private boolean isKeyStackValid(ItemStack keyStack) {
        // A key with no STRUCTURE_NAME is always rejected. With an empty allowedDimensions every
        // named key passes. Otherwise the key's dimension, defaulting to the overworld, must be
        // "any" or appear exactly in the list. For example, with ["minecraft:the_nether"], a key
        // without DIMENSION_ID resolves to the overworld and is rejected.
        if (!keyStack.has(ModComponents.STRUCTURE_NAME)) {
            return false;
        }

        if (!this.allowedDimensions.isEmpty()) {
            String requiredDimensionKey = keyStack.getOrDefault(ModComponents.DIMENSION_ID, "minecraft:overworld");

            return requiredDimensionKey.equalsIgnoreCase(ANY_DIMENSION_KEY) || this.allowedDimensions.contains(requiredDimensionKey);
        }

        return true;
    }


    @Override
    public void setChanged() {
        // Client-side calls skip the block update; super still marks the block entity dirty for
        // saving.
        if (this.level != null && !this.level.isClientSide()) {
            // UPDATE_ALL sends the change to clients as well, so the output and progress stay in sync
            // with what the screen shows.
            this.level.sendBlockUpdated(this.worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
        super.setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registryLookup) {
        super.saveAdditional(nbt, registryLookup);
        ContainerHelper.saveAllItems(nbt, this.inventory, registryLookup);

        nbt.putInt("maptrader.progress", this.progress);
        nbt.putInt("maptrader.max_progress", this.maxProgress);
        nbt.putBoolean("maptrader.has_sent_not_found_message", this.hasSentNotFoundMessage);
        // Stored as one comma-joined string. For example, ["minecraft:overworld",
        // "minecraft:the_end"] becomes "minecraft:overworld,minecraft:the_end".
        nbt.putString("maptrader.allowed_dimensions", String.join(",", this.allowedDimensions));
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registryLookup) {
        super.loadAdditional(nbt, registryLookup);
        ContainerHelper.loadAllItems(nbt, this.inventory, registryLookup);

        this.progress = nbt.getInt("maptrader.progress");
        // getInt returns 0 for a missing key. A save without this entry therefore gives
        // maxProgress 0, and the first eligible tick completes the craft.
        this.maxProgress = nbt.getInt("maptrader.max_progress");
        this.hasSentNotFoundMessage = nbt.getBoolean("maptrader.has_sent_not_found_message");

        // If the key is absent, whatever list the entity already holds is left unchanged.
        if (nbt.contains("maptrader.allowed_dimensions")) {
            String joined = nbt.getString("maptrader.allowed_dimensions");
            // An empty list is saved as "", which must load back as an empty list
            this.allowedDimensions = joined.isEmpty()
                    ? List.of()
                    : Collections.unmodifiableList(List.of(joined.split(",")));
        }
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        // The menu is given this entity as its inventory and the live propertyDelegate, so slot
        // edits in the screen reach setItem here.
        return new MapTraderScreenHandler(syncId, playerInventory, this, this.propertyDelegate);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries getUpdateTag's data, so the client copy mirrors the server's slots
        // and progress.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // saveWithoutMetadata runs saveAdditional, so clients receive inventory, progress and
        // allowed dimensions.
        return saveWithoutMetadata(registryLookup);
    }

    @Override
    public void onBroken(BlockState state, Level world, BlockPos pos, Player player) {
        if (!world.isClientSide()) {
            // Drops all four slots, including any finished map left in the output.
            Containers.dropContents(world, pos, this.inventory);
        }
    }

    @Override
    public BlockPos getScreenOpeningData(ServerPlayer serverPlayerEntity) {
        // Sent to the client so its screen handler can find this block entity.
        return this.worldPosition;
    }

    public Component getDisplayName() {
        return this.getBlockState().getBlock().getName();
    }

    /**
     * With maxProgress 128, the craft runs on the 128th consecutive eligible tick. Any ineligible
     * tick, such as a full output slot or a removed map, drops progress back to 0.
     */
    public static void tick(Level world, BlockPos pos, BlockState state, MapTraderEntity entity) {
        if (world.isClientSide()) return;

        entity.logTickCounter++;

        if (entity.canLocalizeMap()) {
            entity.increaseCraftingProgress();
            entity.setChanged();

            // Progress resets whether or not a structure was found. After a failed search the
            // inputs remain, so the table counts another 128 ticks and tries again.
            if (entity.hasCraftingFinished()) {
                entity.localizeAndFinalizeMap((ServerLevel) world);
                entity.resetProgress();
                if (entity.hasSentNotFoundMessage) {
                    entity.hasSentNotFoundMessage = false;
                }
                entity.setChanged();
            }
        } else {
            if (entity.progress > 0) {
                entity.resetProgress();
                entity.setChanged();
            }

            // At most once per throttle window, logs when a key names a structure but its
            // dimension is neither "any" nor listed for this table.
            if (entity.logTickCounter >= LOG_THROTTLE_TICKS) {
                ItemStack keyStack = entity.getItem(INPUT_SLOT_KEY);
                String requiredDimensionKey = keyStack.getOrDefault(ModComponents.DIMENSION_ID, "minecraft:overworld");

                if (!keyStack.isEmpty() && keyStack.has(ModComponents.STRUCTURE_NAME)) {
                    if (!requiredDimensionKey.equalsIgnoreCase(ANY_DIMENSION_KEY) && !entity.allowedDimensions.contains(requiredDimensionKey)) {
                        LumyMon.LOGGER.warn("MapTraderEntity (Throttled): Chiave bloccata, la dimensione richiesta ({}) non è in allowedDimensions per questo tavolo: {}", requiredDimensionKey, entity.allowedDimensions);
                    }
                }
                // The counter resets whether or not a warning was logged.
                entity.logTickCounter = 0;
            }
        }
    }

    private void resetProgress() {
        this.progress = 0;
    }

    private void increaseCraftingProgress() {
        this.progress++;
    }

    private boolean hasCraftingFinished() {
        return this.progress >= this.maxProgress;
    }

    private boolean canLocalizeMap() {

        ItemStack mapStack = this.getItem(INPUT_SLOT_MAP);
        ItemStack keyStack = this.getItem(INPUT_SLOT_KEY);
        ItemStack outputStack = this.getItem(OUTPUT_SLOT);

        // Only a plain empty map qualifies, whatever the stack size; each craft uses one.
        boolean mapIsValid = mapStack.getItem() == Items.MAP;
        boolean keyIsValid = this.isKeyStackValid(keyStack);
        boolean outputIsEmpty = outputStack.isEmpty();

        return keyIsValid && mapIsValid && outputIsEmpty;
    }

    /**
     * Strips namespace and path prefixes: "minecraft:ancient_city" becomes "ancient_city", and
     * "#minecraft:village/plains" becomes "plains".
     */
    private String extractStructureBaseName(String rawKey) {
        String baseName = rawKey;
        int lastColonIndex = baseName.lastIndexOf(':');
        if (lastColonIndex != -1) baseName = baseName.substring(lastColonIndex + 1);
        int lastSeparatorIndex = baseName.lastIndexOf('/');
        if (lastSeparatorIndex != -1) baseName = baseName.substring(lastSeparatorIndex + 1);
        return baseName;
    }

    /**
     * Turns underscores into spaces and title-cases each word: "ancient_city" becomes "Ancient
     * City" and "PLAINS" becomes "Plains". Null or empty input gives "".
     */
    private String formatUserFriendlyName(String rawName) {
        if (rawName == null || rawName.isEmpty()) return "";

        String withSpaces = rawName.replace('_', ' ');
        StringBuilder formatted = new StringBuilder();
        boolean capitalizeNext = true;

        for (char c : withSpaces.toCharArray()) {
            if (Character.isWhitespace(c)) {
                formatted.append(c);
                capitalizeNext = true;
            } else if (capitalizeNext) {
                formatted.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                formatted.append(Character.toLowerCase(c));
            }
        }
        return formatted.toString();
    }

    /**
     * Every early return happens before any item is consumed, so a failed lookup leaves all slots
     * as they were.
     */
    private void localizeAndFinalizeMap(ServerLevel serverWorld) {
        ItemStack keyStack = this.getItem(INPUT_SLOT_KEY);
        ItemStack modifierStack = this.getItem(INPUT_SLOT_MODIFIER);

        String rawStructureKey = keyStack.get(ModComponents.STRUCTURE_NAME);
        String dimensionKey = keyStack.getOrDefault(ModComponents.DIMENSION_ID, "minecraft:overworld");
        // A key with no decoration id uses "minecraft:red_x".
        String rawDecorationId = keyStack.getOrDefault(ModComponents.MAP_DECORATION, "minecraft:red_x");

        if (rawStructureKey == null) {
            LumyMon.LOGGER.warn("MapTraderEntity: Signature Item is missing structure key at {}", this.worldPosition);
            return;
        }

        // --- Modifier Logic Start ---
        int rangeInBlocks = keyStack.getOrDefault(ModComponents.LOCATOR_RANGE, 5000);
        // Both flags can only be set by the modifier; without a modifier the search allows
        // structures already found and nothing extra is consumed.
        boolean disallowDuplicateFinds = false;
        boolean consumedModifier = false;

        if (!modifierStack.isEmpty()) {
            // A modifier's range replaces the key's range, which defaults to 5000 blocks. The
            // modifier is consumed if it carries either component, even when
            // DISALLOW_DUPLICATE_FINDS holds false.
            if (modifierStack.has(ModComponents.LOCATOR_RANGE)) {
                rangeInBlocks = modifierStack.getOrDefault(ModComponents.LOCATOR_RANGE, rangeInBlocks);
                consumedModifier = true;
                LumyMon.LOGGER.info("MapTraderEntity: Applied modifier range (Blocks): {}", rangeInBlocks);
            }
            if (modifierStack.has(ModComponents.DISALLOW_DUPLICATE_FINDS)) {
                disallowDuplicateFinds = modifierStack.getOrDefault(ModComponents.DISALLOW_DUPLICATE_FINDS, false);
                consumedModifier = true;
                LumyMon.LOGGER.info("MapTraderEntity: Applied disallowDuplicateFinds: {}", disallowDuplicateFinds);
            }
        }
        // --- Modifier Logic End ---


        int searchRadiusInChunks = rangeInBlocks / 16;
        // Integer division gives 5000 / 16 = 312 chunks. Ranges under 16 blocks would give 0, so
        // they are raised to 1.
        if (searchRadiusInChunks == 0) searchRadiusInChunks = 1;

        // A leading "#" selects a structure tag, such as "#minecraft:village", instead of a single
        // structure id.
        boolean isTag = rawStructureKey.startsWith("#");

        ResourceLocation structureId = ResourceLocation.tryParse(isTag ? rawStructureKey.substring(1) : rawStructureKey);

        if (structureId == null) {
            LumyMon.LOGGER.warn("MapTraderEntity: Invalid structure ID format: {}", rawStructureKey);
            return;
        }

        HolderSet<Structure> structureSet;

        if (isTag) {
            TagKey<Structure> structureTagKey = TagKey.create(Registries.STRUCTURE, structureId);
            Optional<HolderSet.Named<Structure>> tag = serverWorld.registryAccess().registryOrThrow(Registries.STRUCTURE).getTag(structureTagKey);
            if (tag.isEmpty()) {
                LumyMon.LOGGER.warn("MapTraderEntity: Structure tag not found: {}", structureId);
                return;
            }
            structureSet = tag.get();
        } else {
            Optional<Holder.Reference<Structure>> structureEntry =
                    serverWorld.registryAccess().registryOrThrow(Registries.STRUCTURE).getHolder(structureId);

            if (structureEntry.isEmpty()) {
                LumyMon.LOGGER.warn("MapTraderEntity: Structure not found: {}", structureId);
                return;
            }
            // Wraps the single structure in a one-element set, so both branches feed the same
            // search call.
            structureSet = HolderSet.direct(structureEntry.get());
        }

        boolean findNewStructure = disallowDuplicateFinds;
        // The last argument tells the generator to skip structures already found; the call returns
        // null when nothing lies within the radius.
        Pair<BlockPos, Holder<Structure>> strucPos = serverWorld.getChunkSource().getGenerator()
                .findNearestMapStructure(
                        serverWorld,
                        structureSet,
                        this.worldPosition,
                        searchRadiusInChunks,
                        findNewStructure
                );

        // With duplicates disallowed, searches again at double the radius, for example 624 chunks
        // instead of 312. A different position found there replaces the first result; a result at
        // the same position keeps it.
        if (findNewStructure && strucPos != null) {
            Pair<BlockPos, Holder<Structure>> secondStrucPos = serverWorld.getChunkSource().getGenerator()
                    .findNearestMapStructure(
                            serverWorld,
                            structureSet,
                            this.worldPosition,
                            searchRadiusInChunks * 2,
                            true
                    );

            if (secondStrucPos != null && !secondStrucPos.getFirst().equals(strucPos.getFirst())) {
                LumyMon.LOGGER.info("MapTraderEntity (Hack): Forced second structure (B) at r={}, skipping first (A).", searchRadiusInChunks * 2);
                strucPos = secondStrucPos;
            } else if (secondStrucPos != null && secondStrucPos.getFirst().equals(strucPos.getFirst())) {
                LumyMon.LOGGER.info("MapTraderEntity (Hack): Only one structure (A) found even after doubling range (r={}).", searchRadiusInChunks * 2);
            }
        }

        if (strucPos != null) {
            BlockPos pos = strucPos.getFirst();


            // A scale-2 map centred on the structure's x and z, with position icons and unlimited
            // tracking on.
            ItemStack finalMap = MapItem.create(
                    serverWorld,
                    pos.getX(),
                    pos.getZ(),
                    (byte) 2,
                    true,
                    true
            );

            // The saved data is read back so it can be marked dirty once the decoration is added.
            // If it is missing, the method returns with inputs intact.
            MapId mapIdComponent = finalMap.get(DataComponents.MAP_ID);
            MapItemSavedData mapState = MapItem.getSavedData(mapIdComponent, serverWorld);

            if (mapState == null) {
                LumyMon.LOGGER.warn("MapTraderEntity: Impossibile ottenere MapState dopo la creazione. Fallimento.");
                return;
            }

            // A value of 0 or less leaves the map without custom model data.
            int customModelDataValue = CustomModelDataManager.getModelDataForStructure(rawStructureKey);

            if (customModelDataValue > 0) {
                finalMap.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(customModelDataValue));
                LumyMon.LOGGER.info("MapTraderEntity: Applied Custom Model Data {} for structure {}", customModelDataValue, rawStructureKey);
            } else {
                LumyMon.LOGGER.warn("MapTraderEntity: CMD non trovato per la struttura {}. La mappa non avrà modello personalizzato (CMD 0).", rawStructureKey);
            }

            String structureBaseName = extractStructureBaseName(rawStructureKey);
            String userFriendlyName = formatUserFriendlyName(structureBaseName);

            // Both an unparsable id and an id missing from the registry fall back to
            // minecraft:red_x. Only a missing red_x itself throws IllegalStateException.
            ResourceLocation decorationId = ResourceLocation.tryParse(rawDecorationId);
            Holder.Reference<MapDecorationType> redXReference = serverWorld.registryAccess()
                    .registryOrThrow(Registries.MAP_DECORATION_TYPE)
                    .getHolder(ResourceLocation.withDefaultNamespace("red_x"))
                    .orElseThrow(() -> new IllegalStateException("Missing required map decoration type: RED_X"));
            Holder<MapDecorationType> decorationEntry = redXReference;

            if (decorationId != null) {
                decorationEntry = serverWorld.registryAccess().registryOrThrow(Registries.MAP_DECORATION_TYPE)
                        .getHolder(decorationId)
                        .orElseGet(() -> {
                            LumyMon.LOGGER.warn("MapTraderEntity: Map decoration type not found: {}. Using RED_X fallback.", rawDecorationId);
                            return redXReference;
                        });
            } else {
                LumyMon.LOGGER.warn("MapTraderEntity: Invalid map decoration ID format: {}. Using RED_X fallback.", rawDecorationId);
            }

            // Marks the structure's position on the map item, labelled with the formatted name in
            // green.
            MapItemSavedData.addTargetDecoration(
                    finalMap,
                    pos,
                    "§a" + userFriendlyName,
                    decorationEntry
            );

            mapState.setDirty();

            finalMap.set(DataComponents.ITEM_NAME, Component.nullToEmpty("§b" + userFriendlyName + " §aMap"));

            List<Component> loreList = new ArrayList<>();
            loreList.add(Component.nullToEmpty("§fLocated at: [§a" + pos.getX() + "§f, §a" + pos.getZ() + "§f]"));

            // A key for "any" reports the dimension the table stands in, since the search ran in
            // that level.
            if (dimensionKey.equalsIgnoreCase(ANY_DIMENSION_KEY)) {
                String currentDimId = serverWorld.dimension().location().toString();
                String formattedDimKey = DimensionFormatter.formatDimensionKey(currentDimId);
                loreList.add(Component.nullToEmpty("§fLocated in: §l" + formattedDimKey + " §o(Current Dimension)"));
            } else {
                String formattedDimKey = DimensionFormatter.formatDimensionKey(dimensionKey);
                loreList.add(Component.nullToEmpty("§fLocated in: §l" + formattedDimKey));
            }

            loreList.add(Component.nullToEmpty("§fStructure: §9" + userFriendlyName));

            finalMap.set(DataComponents.LORE, new ItemLore(loreList));

            assert this.level != null;
            // Played with no excluded player, so everyone nearby hears it.
            this.level.playSound(null, this.worldPosition,
                    SoundEvents.UI_CARTOGRAPHY_TABLE_TAKE_RESULT,
                    SoundSource.BLOCKS, 1.0f, 1.0f);

            // One key and one map are used per craft; the modifier only if it supplied a range or
            // the duplicate flag.
            this.removeItem(INPUT_SLOT_KEY, 1);
            this.removeItem(INPUT_SLOT_MAP, 1);

            if (consumedModifier) {
                this.removeItem(INPUT_SLOT_MODIFIER, 1);
            }

            // Goes through setItem, which calls setChanged; it does not reset progress, since the
            // output slot is not an input slot.
            this.setItem(OUTPUT_SLOT, finalMap);
            LumyMon.LOGGER.info("MapTraderEntity: Successfully crafted Final Structure Map.");

        } else {
            assert this.level != null;
            // If no structure is found, the table only plays a sound and logs; no item is
            // consumed.
            this.level.playSound(null, this.worldPosition,
                    SoundEvents.GLASS_BREAK,
                    SoundSource.BLOCKS, 1.0f, 1.0f);

            LumyMon.LOGGER.info("MapTraderEntity: Structure not found for map at {}", worldPosition);
        }
    }
}
