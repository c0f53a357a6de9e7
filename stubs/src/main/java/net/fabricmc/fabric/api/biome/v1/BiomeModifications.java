// Stand-in for Fabric API: adds placed features to selected biomes. Additions are recorded; world generation
// asks featuresFor(biome, step) for the features to add to a biome.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    /** One addFeature call. */
    public record FeatureAddition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
    }

    private static final List<FeatureAddition> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static synchronized void addFeature(Predicate<BiomeSelectionContext> biomeSelector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureRegistryKey) {
        ADDITIONS.add(new FeatureAddition(biomeSelector, step, placedFeatureRegistryKey));
    }

    /** Host: the placed features added to this biome at this step, in registration order. */
    public static synchronized List<ResourceKey<PlacedFeature>> featuresFor(ResourceKey<Biome> biome, GenerationStep.Decoration step) {
        BiomeSelectionContext context = BiomeSelectionContext.of(biome);
        List<ResourceKey<PlacedFeature>> out = new ArrayList<>();
        for (FeatureAddition a : ADDITIONS) {
            if (a.step() == step && a.selector().test(context)) out.add(a.feature());
        }
        return out;
    }
}
