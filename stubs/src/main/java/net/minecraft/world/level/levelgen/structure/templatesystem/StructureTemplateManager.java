// Stand-in for Minecraft 1.21.1 (Mojang names): loads structure templates from data/<ns>/structure/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> structureRepository = new HashMap<>();

    public Optional<StructureTemplate> get(ResourceLocation id) {
        return structureRepository.computeIfAbsent(id, this::tryLoad);
    }

    private Optional<StructureTemplate> tryLoad(ResourceLocation id) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = StructureTemplateManager.class.getClassLoader();
        // The plural structures folder is also tried; Minecraft 1.21 looks only under structure.
        for (String dir : new String[]{"structure", "structures"}) {
            String path = "data/" + id.getNamespace() + "/" + dir + "/" + id.getPath() + ".nbt";
            try (InputStream in = loader.getResourceAsStream(path)) {
                if (in == null) continue;
                CompoundTag tag = NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap());
                StructureTemplate template = new StructureTemplate();
                template.load(tag);
                return Optional.of(template);
            } catch (IOException e) {
                // A read error throws here; Minecraft's manager logs it and gives an empty result.
                throw new IllegalStateException("Could not read structure " + path, e);
            }
        }
        return Optional.empty();
    }
}
