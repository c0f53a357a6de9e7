// Stand-in for Minecraft 1.21.1 (Mojang names): a count of an item plus its data components.
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps every component in a plain map copied from the item's defaults and works out the patch
 * against those defaults only when encoding, whereas Minecraft keeps a patch over the item's
 * shared component map.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Void) null);

    /**
     * The components that differ from the item's defaults, keyed by component id ("!id" marks a removed default);
     * Optional.empty() stands for a removal.
     */
    private static final Codec<Map<DataComponentType<?>, Optional<?>>> PATCH_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(Map<DataComponentType<?>, Optional<?>> patch, DynamicOps<T> ops, T prefix) {
            RecordBuilder<T> b = new RecordBuilder<>(ops);
            for (Map.Entry<DataComponentType<?>, Optional<?>> e : patch.entrySet()) {
                ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
                if (key == null) continue;
                if (e.getValue().isEmpty()) b.add("!" + key, ops.emptyMap());
                else {
                    DataResult<T> v = encodeValue(e.getKey(), e.getValue().get(), ops);
                    if (v != null) b.add(key.toString(), v);
                }
            }
            return b.build(prefix);
        }

        @Override
        public <T> DataResult<Pair<Map<DataComponentType<?>, Optional<?>>, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(entries -> {
                Map<DataComponentType<?>, Optional<?>> out = new LinkedHashMap<>();
                List<String> errors = new ArrayList<>();
                entries.forEach(pair -> ops.getStringValue(pair.getFirst()).ifSuccess(k -> {
                    boolean removal = k.startsWith("!");
                    ResourceLocation id = ResourceLocation.tryParse(removal ? k.substring(1) : k);
                    if (id == null || !BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(id)) {
                        errors.add("Unknown component: " + k);
                        return;
                    }
                    DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
                    if (removal) out.put(type, Optional.empty());
                    else if (type.codec() != null) type.codec().parse(ops, pair.getSecond())
                            .ifSuccess(v -> out.put(type, Optional.of(v))).ifError(err -> errors.add(k + ": " + err.message()));
                }));
                if (!errors.isEmpty()) return DataResult.error(() -> String.join("; ", errors), Pair.of(out, input));
                return DataResult.success(Pair.of(out, input));
            });
        }
    };

    @SuppressWarnings("unchecked")
    @Nullable
    private static <V, T> DataResult<T> encodeValue(DataComponentType<V> type, Object value, DynamicOps<T> ops) {
        Codec<V> codec = type.codec();
        return codec == null ? null : codec.encodeStart(ops, (V) value);
    }

    /** {"id": "...", "count": n, "components": {...}} (JSON recipes, NBT). */
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
            PATCH_CODEC.optionalFieldOf("components", Map.of()).forGetter(ItemStack::getComponentsPatch)
    ).apply(i, ItemStack::fromPatch));
    /**
     * Does no checks here, unlike Minecraft, whose strict codec also rejects stacks that fail
     * validation, such as a count above the stack's maximum.
     */
    public static final Codec<ItemStack> STRICT_CODEC = CODEC;
    public static final Codec<ItemStack> SINGLE_ITEM_CODEC = BuiltInRegistries.ITEM.byNameCodec().xmap(ItemStack::new, ItemStack::getItem);

    /** Sent over the network as the stack's save tag (empty tag for the empty stack). */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> buf.writeNbt(stack.saveOptional(buf.registryAccess())),
            buf -> {
                // Goes through an NBT tag here, unlike Minecraft, which writes the count, the item
                // and the component patch straight to the buffer.
                CompoundTag tag = buf.readNbt();
                return tag == null ? EMPTY : parseOptional(buf.registryAccess(), tag);
            });
    /**
     * Accepts the empty stack here, unlike Minecraft, whose non-optional stream codec throws when
     * asked to encode or decode an empty stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = OPTIONAL_STREAM_CODEC;

    @Nullable private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    private ItemStack(Void unused) {
        this.item = null;
        this.count = 0;
    }

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
        this.components.putAll(this.item.components());
    }

    public ItemStack(net.minecraft.core.Holder<Item> item) { this(item.value(), 1); }

    public ItemStack(net.minecraft.core.Holder<Item> item, int count) { this(item.value(), count); }

    // --- basic state ---

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { if (this != EMPTY) this.count = count; }

    public void grow(int n) { setCount(count + n); }

    public void shrink(int n) { grow(-n); }

    public void limitSize(int max) { if (!isEmpty() && count > max) setCount(max); }

    public void consume(int n, @Nullable LivingEntity entity) {
        if (entity == null || !entity.hasInfiniteMaterials()) shrink(n);
    }

    public ItemStack split(int n) {
        int taken = Math.min(n, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack c = new ItemStack(item, count);
        c.components.clear();
        c.components.putAll(components);
        return c;
    }

    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack c = copy();
        c.setCount(n);
        return c;
    }

    public ItemStack copyAndClear() {
        if (isEmpty()) return EMPTY;
        ItemStack c = copy();
        setCount(0);
        return c;
    }

    public boolean is(Item other) { return getItem() == other; }

    public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag); }

    /**
     * Uses the item's default here, unlike Minecraft, which reads the stack's max stack size
     * component, so changing that component on one stack has no effect in this stub.
     */
    public int getMaxStackSize() { return item != null ? item.getDefaultMaxStackSize() : Item.DEFAULT_MAX_STACK_SIZE; }

    public boolean isStackable() { return getMaxStackSize() > 1; }

    /**
     * Taken from the item, unlike Minecraft, which reads the stack's max damage component;
     * isDamageableItem likewise skips the unbreakable and damage components that Minecraft also
     * checks.
     */
    public int getMaxDamage() { return getItem().getMaxDamage(); }

    public boolean isDamageableItem() { return getMaxDamage() > 0; }

    /**
     * Gives the item's rarity only, unlike Minecraft, which reads the stack's rarity component and
     * raises it for enchanted stacks.
     */
    public Rarity getRarity() { return getItem().getRarity(); }

    // --- components ---

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T v = get(type);
        return v != null ? v : fallback;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (this == EMPTY) return null;
        return value == null ? (T) components.remove(type) : (T) components.put(type, value);
    }

    public <T> T update(DataComponentType<T> type, T fallback, java.util.function.UnaryOperator<T> f) {
        return set(type, f.apply(getOrDefault(type, fallback)));
    }

    /** The differences from the item's default components (Optional.empty() = removed default). */
    public Map<DataComponentType<?>, Optional<?>> getComponentsPatch() {
        Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();
        if (isEmpty()) return patch;
        Map<DataComponentType<?>, Object> defaults = item.components();
        for (Map.Entry<DataComponentType<?>, Object> e : components.entrySet()) {
            if (!Objects.equals(defaults.get(e.getKey()), e.getValue())) patch.put(e.getKey(), Optional.of(e.getValue()));
        }
        for (DataComponentType<?> type : defaults.keySet()) if (!components.containsKey(type)) patch.put(type, Optional.empty());
        return patch;
    }

    private static ItemStack fromPatch(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) {
        ItemStack stack = new ItemStack(item, count);
        patch.forEach((type, value) -> {
            if (value.isPresent()) stack.components.put(type, value.get());
            else stack.components.remove(type);
        });
        return stack;
    }

    // --- names and tooltips ---

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        if (custom != null) return custom;
        Component name = get(DataComponents.ITEM_NAME);
        return name != null ? name : getItem().getName(this);
    }

    /**
     * Adds no styling here, unlike Minecraft, which also colours the name by rarity, italicises a
     * custom name and adds a hover event showing the item.
     */
    public Component getDisplayName() { return Component.literal("[").append(getHoverName()).append("]"); }

    public String getDescriptionId() { return getItem().getDescriptionId(this); }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        // Holds only the name, the item's own text, the lore and the Fabric callback's lines,
        // unlike Minecraft, which also adds enchantments, attribute modifiers and advanced
        // details.
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        ItemLore lore = get(DataComponents.LORE);
        if (lore != null) lines.addAll(lore.lines());
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }

    // --- use, delegating to the item ---

    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

    public void releaseUsing(Level level, LivingEntity entity, int remainingUseTicks) { getItem().releaseUsing(this, level, entity, remainingUseTicks); }

    public void onUseTick(Level level, LivingEntity entity, int remainingUseTicks) { getItem().onUseTick(level, entity, this, remainingUseTicks); }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

    public boolean useOnRelease() { return getItem().useOnRelease(this); }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        getItem().mineBlock(this, level, state, pos, player);
    }

    public boolean overrideStackedOnOther(net.minecraft.world.inventory.Slot slot, net.minecraft.world.inventory.ClickAction action, Player player) {
        return getItem().overrideStackedOnOther(this, slot, action, player);
    }

    public boolean overrideOtherStackedOnMe(ItemStack other, net.minecraft.world.inventory.Slot slot, net.minecraft.world.inventory.ClickAction action, Player player, net.minecraft.world.entity.SlotAccess access) {
        return getItem().overrideOtherStackedOnMe(this, other, slot, action, player, access);
    }

    // --- comparisons ---

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        return a.isEmpty() && b.isEmpty() || a.components.equals(b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    // --- saving ---

    /** Saves as {id, count, components:{id: value}}, only the components that differ from the item's defaults. */
    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        // Ignores the registries argument and uses plain NbtOps, unlike Minecraft, which encodes
        // with registry-aware ops.
        return CODEC.encode(this, NbtOps.INSTANCE, prefix).getOrThrow();
    }

    public Tag save(HolderLookup.Provider registries) { return save(registries, new CompoundTag()); }

    public Tag saveOptional(HolderLookup.Provider registries) { return isEmpty() ? new CompoundTag() : save(registries, new CompoundTag()); }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        // Drops decode errors silently here, unlike Minecraft, which logs them.
        return CODEC.parse(NbtOps.INSTANCE, tag).resultOrPartial().filter(s -> !s.isEmpty());
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
