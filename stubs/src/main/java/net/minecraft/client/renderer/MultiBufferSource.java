// Stand-in for Minecraft 1.21.1 (Mojang names): hands out a vertex sink per render layer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    /** A buffer source that draws nothing and counts the vertices submitted per layer. */
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, Integer> vertexCounts = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            vertexCounts.putIfAbsent(renderType, 0);
            return new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(float x, float y, float z) {
                    vertexCounts.merge(renderType, 1, Integer::sum);
                    return this;
                }
            };
        }
    }
}
