// Stand-in for Minecraft 1.21.1 (Mojang names): a baked model part (boxes + child parts) that submits its box corners when rendered.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;

public final class ModelPart {
    public float x, y, z;
    public float xRot, yRot, zRot;
    public float xScale = 1.0F, yScale = 1.0F, zScale = 1.0F;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public void setRotation(float xRot, float yRot, float zRot) { this.xRot = xRot; this.yRot = yRot; this.zRot = zRot; }

    public void loadPose(PartPose pose) {
        setPos(pose.x(), pose.y(), pose.z());
        setRotation(pose.xRot(), pose.yRot(), pose.zRot());
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        render(poseStack, buffer, packedLight, packedOverlay, -1);
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        PoseStack.Pose pose = poseStack.last();
        for (Cube cube : cubes) cube.compile(pose, buffer);
        for (ModelPart child : children.values()) child.render(poseStack, buffer, packedLight, packedOverlay, color);
        poseStack.popPose();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new org.joml.Quaternionf().rotationZYX(zRot, yRot, xRot));
        if (xScale != 1 || yScale != 1 || zScale != 1) poseStack.scale(xScale, yScale, zScale);
    }

    /** An axis-aligned box in model units (1/16 block). */
    public static final class Cube {
        public final float minX, minY, minZ, maxX, maxY, maxZ;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.minX = minX; this.minY = minY; this.minZ = minZ;
            this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
        }

        /** Submits the box's eight corners (in blocks) through the pose. */
        public void compile(PoseStack.Pose pose, VertexConsumer buffer) {
            // Only the eight corners are submitted, with no texture, normal, light, overlay or
            // color, whereas Minecraft's Cube emits four textured vertices for each of its six
            // faces.
            for (int i = 0; i < 8; i++) {
                buffer.addVertex(pose, ((i & 1) == 0 ? minX : maxX) / 16.0F, ((i & 2) == 0 ? minY : maxY) / 16.0F, ((i & 4) == 0 ? minZ : maxZ) / 16.0F);
            }
        }
    }
}
