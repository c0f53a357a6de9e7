// Stand-in for Minecraft 1.21.1 (Mojang names): a status effect type.
package net.minecraft.world.effect;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class MobEffect {
    private String descriptionId;

    /**
     * Category and colour dropped here; Minecraft's MobEffect stores both.
     */
    protected MobEffect(MobEffectCategory category, int color) {}

    public String getDescriptionId() {
        if (descriptionId == null) descriptionId = Util.makeDescriptionId("effect", BuiltInRegistries.MOB_EFFECT.getKey(this));
        return descriptionId;
    }

    public Component getDisplayName() { return Component.translatable(getDescriptionId()); }
}
