// Stand-in for Minecraft 1.21.1 (Mojang names): an unbaked model part: boxes, pose and named children.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<ModelPart.Cube> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<ModelPart.Cube> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, def) -> baked.put(name, def.bake(texWidth, texHeight)));
        // texWidth and texHeight are ignored here, whereas Minecraft uses them to bake each box's
        // texture coordinates.
        ModelPart part = new ModelPart(cubes, baked);
        part.loadPose(partPose);
        return part;
    }
}
