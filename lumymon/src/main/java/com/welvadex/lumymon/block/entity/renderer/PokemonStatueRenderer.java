/*
 * Renders a statue block entity by loading a Bedrock-style geometry JSON named after the block's
 * registry path, baking it once and caching the root part. Each frame then places the model with
 * per-statue height and scale, turns it to the block's horizontal facing, and draws it with a
 * texture of the same name. The renderer is generic over any block entity type because it reads
 * only the block and its state. Models load lazily on first render through the client resource
 * manager, and when loading fails render returns without drawing.
 */
package com.welvadex.lumymon.block.entity.renderer;

import com.cobblemon.mod.common.client.render.models.blockbench.TexturedModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PokemonStatueRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {

    private static final Logger LOGGER = LoggerFactory.getLogger("LumyMon");
    /**
     * Baked root parts keyed by model location, filled on first render of each statue and kept for
     * the renderer's lifetime.
     */
    private final Map<ResourceLocation, ModelPart> modelCache = new HashMap<>();

    public PokemonStatueRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(T entity, float tickDelta, PoseStack matrices, MultiBufferSource vertexConsumers, int light, int overlay) {
        // 1. Identificazione modello
        Block block = entity.getBlockState().getBlock();
        // Only the path is used and the namespace is fixed to lumymon, so block
        // lumymon:origin_dialga_statue maps to
        // lumymon:bedrock/models/origin_dialga_statue.geo.json and
        // lumymon:textures/block/origin_dialga_statue.png.
        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(block);
        String name = blockId.getPath();

        ResourceLocation modelId = ResourceLocation.fromNamespaceAndPath("lumymon",
                "bedrock/models/" + name + ".geo.json");
        ResourceLocation textureId = ResourceLocation.fromNamespaceAndPath("lumymon",
                "textures/block/" + name + ".png");

        // computeIfAbsent does not store a null result, so a model that failed to load is looked
        // up again on the next frame.
        ModelPart root = modelCache.computeIfAbsent(modelId, this::loadModel);
        if (root == null) return;

        matrices.pushPose();

        // 2. Calibrazione altezze e scala per statua
        double yOffset = 0.0;
        float scale = 1.0F;

        // Exact names must be tested before the contains checks: origin_dialga_statue also
        // contains dialga and would otherwise get 0.38 and 0.65 instead of -0.45 and 0.75; names
        // matching nothing keep offset 0 and scale 1.
        if (name.equals("origin_dialga_statue")) {
            yOffset = -0.45; scale = 0.75F;
        } else if (name.equals("origin_palkia_statue")) {
            yOffset = -0.01; scale = 0.8F;
        } else if (name.contains("dialga")) {
            yOffset = 0.38; scale = 0.65F;
        } else if (name.contains("palkia")) {
            yOffset = -0.02; scale = 0.75F;
        } else if (name.contains("regigigas")) {
            yOffset = 0.12; scale = 0.85F;
        }

        // Moving to the block center first makes the facing rotation and the scale pivot there
        // rather than on a corner.
        matrices.translate(0.5, yOffset, 0.5);

        // 3. Rotazione basata sulla direzione del BlockState
        if (entity.getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            // toYRot gives 0 for south, 90 west, 180 north and 270 east, and the angle is negated,
            // so an east-facing statue turns by -270 degrees.
            float angle = entity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING).toYRot();
            matrices.mulPose(Axis.YP.rotationDegrees(-angle));
        }

        matrices.scale(scale, scale, scale);

        // 4. Ruotiamo di 180 gradi sull'asse X per metterli in piedi.
        matrices.mulPose(Axis.XP.rotationDegrees(180.0f));

        // 5. Rendering con RenderType entityCutoutNoCull
        VertexConsumer consumer = vertexConsumers.getBuffer(RenderType.entityCutoutNoCull(textureId));
        // The no-cull type keeps back faces of the model visible, and cutout drops fully
        // transparent texels of the texture.
        root.render(matrices, consumer, light, overlay);

        matrices.popPose();
    }

    /**
     * Returns the baked root part, or null when the resource is missing, when parsing yields null,
     * or when anything throws; only the thrown case is logged, with the model id.
     */
    private ModelPart loadModel(ResourceLocation id) {
        try {
            Optional<Resource> resource = Minecraft.getInstance().getResourceManager().getResource(id);
            if (resource.isEmpty()) return null;
            try (InputStream inputStream = resource.get().open();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
                
                // The whole file is read as UTF-8 and rejoined with newlines so the parser
                // receives one JSON string.
                String jsonString = reader.lines().collect(Collectors.joining("\n"));
                
                // Parsing del modello dalla stringa JSON
                TexturedModel texturedModel = TexturedModel.Companion.from(jsonString);
                
                if (texturedModel != null) {
                    // Bake e restituisci la root part
                    return texturedModel.createWithUvOverride(0, 0, null, null).bakeRoot();
                }
            }
        } catch (Exception e) {
            LOGGER.error("Errore caricamento modello statua: {}", id, e);
        }
        return null;
    }
}
