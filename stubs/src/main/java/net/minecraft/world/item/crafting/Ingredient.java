// Stand-in for Minecraft 1.21.1 (Mojang names): a recipe ingredient that matches items or an item tag.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    /** One JSON entry: {"item": id} or {"tag": id}. */
    public record Value(Optional<Item> item, Optional<ResourceLocation> tag) {
        /**
         * Makes both fields optional here, unlike Minecraft, which rejects an entry unless it has
         * exactly one of item or tag; an entry with both matches by item only, and one with
         * neither is dropped by the constructor.
         */
        static final Codec<Value> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("item").forGetter(Value::item),
                ResourceLocation.CODEC.optionalFieldOf("tag").forGetter(Value::tag)
        ).apply(i, Value::new));

        boolean test(ItemStack stack) {
            if (item.isPresent()) return stack.is(item.get());
            return tag.isPresent() && stack.is(TagKey.create(Registries.ITEM, tag.get()));
        }

        List<ItemStack> stacks() {
            if (item.isPresent()) return List.of(new ItemStack(item.get()));
            List<ItemStack> out = new ArrayList<>();
            tag.ifPresent(t -> BuiltInRegistries.ITEM.getTagOrEmpty(TagKey.create(Registries.ITEM, t)).forEach(h -> out.add(new ItemStack(h.value()))));
            return out;
        }
    }

    private static final Codec<Ingredient> SINGLE_CODEC = Value.CODEC.xmap(v -> new Ingredient(List.of(v)), ing -> ing.values.isEmpty() ? new Value(Optional.empty(), Optional.empty()) : ing.values.get(0));
    /**
     * Encoding always uses this list form, even for one entry, unlike Minecraft, which writes a
     * single entry as a bare object.
     */
    private static final Codec<Ingredient> LIST_CODEC = Value.CODEC.listOf().xmap(Ingredient::new, ing -> ing.values);
    /** A JSON list of entries, or a single entry. */
    public static final Codec<Ingredient> CODEC = Codec.withAlternative(LIST_CODEC, SINGLE_CODEC);
    public static final Codec<Ingredient> CODEC_NONEMPTY = CODEC.validate(ing -> ing.isEmpty()
            ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined") : DataResult.success(ing));

    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ing) -> {
                ItemStack[] items = ing.getItems();
                buf.writeVarInt(items.length);
                for (ItemStack s : items) ItemStack.STREAM_CODEC.encode(buf, s);
            },
            buf -> {
                int n = buf.readVarInt();
                List<Value> values = new ArrayList<>();
                for (int i = 0; i < n; i++) values.add(new Value(Optional.of(ItemStack.STREAM_CODEC.decode(buf).getItem()), Optional.empty()));
                return new Ingredient(values);
            });

    private final List<Value> values;
    @Nullable private ItemStack[] itemStacks;

    private Ingredient(List<Value> values) {
        this.values = values.stream().filter(v -> v.item().isPresent() || v.tag().isPresent()).toList();
    }

    public ItemStack[] getItems() {
        if (itemStacks == null) itemStacks = values.stream().flatMap(v -> v.stacks().stream()).toArray(ItemStack[]::new);
        return itemStacks;
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        for (Value v : values) if (v.test(stack)) return true;
        return false;
    }

    public boolean isEmpty() { return values.isEmpty(); }
}
