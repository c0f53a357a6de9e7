// Stand-in for Cobblemon: a Pokémon (species, level, shininess, IVs/EVs, nature, gender, aspects, held item,
// moves), owned when it sits in a player's party or PC.
package com.cobblemon.mod.common.pokemon;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import com.cobblemon.mod.common.api.moves.Move;
import com.cobblemon.mod.common.api.moves.MoveSet;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class Pokemon {
    /** Stat ids, in Cobblemon's order; IV/EV property keys are these plus "_iv" / "_ev". */
    public static final List<String> STATS = List.of("hp", "attack", "defence", "special_attack", "special_defence", "speed");
    public static final List<String> NATURES = List.of("hardy", "lonely", "brave", "adamant", "naughty", "bold", "docile",
            "relaxed", "impish", "lax", "timid", "hasty", "serious", "jolly", "naive", "modest", "mild", "quiet",
            "bashful", "rash", "calm", "gentle", "sassy", "careful", "quirky");

    private UUID uuid = UUID.randomUUID();
    private Species species = PokemonSpecies.getByName("bulbasaur");
    private int level = 1;
    private boolean shiny;
    /**
     * Gender is a coin flip here whatever the species, so genderless species still come out male
     * or female. Cobblemon draws gender from the species' male ratio.
     */
    private String gender = ThreadLocalRandom.current().nextBoolean() ? "male" : "female";
    private String nature = NATURES.get(ThreadLocalRandom.current().nextInt(NATURES.size()));
    private final Map<String, Integer> ivs = new LinkedHashMap<>();
    private final Map<String, Integer> evs = new LinkedHashMap<>();
    private Set<String> forcedAspects = new HashSet<>();
    private Set<String> aspects = new HashSet<>();
    /**
     * Features are plain key/value strings in this stub, while Cobblemon keeps them as species
     * feature objects.
     */
    private final Map<String, String> features = new LinkedHashMap<>();
    private ResourceLocation heldItemId;
    private final MoveSet moveSet = new MoveSet();
    /** The party or PC store holding it (set by the stores), null when wild. */
    private Object store;

    public Pokemon() {
        for (String stat : STATS) {
            ivs.put(stat, ThreadLocalRandom.current().nextInt(32));
            evs.put(stat, 0);
        }
    }

    public UUID getUuid() { return uuid; }

    public Species getSpecies() { return species; }

    public void setSpecies(Species species) {
        this.species = species;
        updateAspects();
    }

    public int getLevel() { return level; }

    public void setLevel(int level) {
        // The cap is a fixed 100 here, while Cobblemon caps the level at its configured maximum.
        this.level = Math.max(1, Math.min(100, level));
    }

    public boolean isShiny() { return shiny; }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
        updateAspects();
    }

    public String getGender() { return gender; }

    public void setGender(String gender) { this.gender = gender; }

    public void setNature(String nature) { this.nature = nature; }

    /** IVs by stat id (see STATS). */
    public Map<String, Integer> getIvs() { return ivs; }

    public void setIV(String stat, int value) { ivs.put(stat, Math.max(0, Math.min(31, value))); }

    public void setEV(String stat, int value) { evs.put(stat, Math.max(0, Math.min(252, value))); }

    public Set<String> getForcedAspects() { return Collections.unmodifiableSet(forcedAspects); }

    public void setForcedAspects(Set<String> forcedAspects) {
        this.forcedAspects = new HashSet<>(forcedAspects);
    }

    /** The aspects it shows: the forced ones, plus "shiny" when shiny. */
    public Set<String> getAspects() { return Collections.unmodifiableSet(aspects); }

    /**
     * Aspects are only the forced ones plus "shiny" in this stub. Cobblemon also collects aspects
     * from the species' features and aspect providers.
     */
    public void updateAspects() {
        Set<String> next = new HashSet<>(forcedAspects);
        if (shiny) next.add("shiny");
        aspects = next;
    }

    /** Species feature values set from properties (e.g. meteorite_forme=attack, mega_evolution=mega). */
    public Map<String, String> getFeatures() { return features; }

    public void setHeldItemId(ResourceLocation heldItemId) { this.heldItemId = heldItemId; }

    public MoveSet getMoveSet() { return moveSet; }

    public ElementalType getPrimaryType() { return species.getPrimaryType(); }

    /** Null for single-type Pokémon. */
    public ElementalType getSecondaryType() { return species.getSecondaryType(); }

    public boolean isPlayerOwned() { return store != null; }

    /** Called by the party and PC stores when they take or release it. */
    public void setStore(Object store) { this.store = store; }

    /**
     * Puts it into the world as an entity at the position; the mutation runs on the entity before it is added to
     * the level. The illusion argument is not used by this host.
     */
    public PokemonEntity sendOut(ServerLevel level, Vec3 position, Object illusion, Function1<? super PokemonEntity, Unit> mutation) {
        PokemonEntity entity = new PokemonEntity(level, this);
        entity.setPos(position.x, position.y, position.z);
        if (mutation != null) mutation.invoke(entity);
        level.addFreshEntity(entity);
        return entity;
    }

    public CompoundTag saveToNBT(CompoundTag tag) {
        tag.putString("UUID", uuid.toString());
        tag.putString("Species", species.getResourceIdentifier().toString());
        tag.putInt("Level", level);
        tag.putBoolean("Shiny", shiny);
        tag.putString("Gender", gender);
        tag.putString("Nature", nature);
        for (String stat : STATS) {
            tag.putInt("IV_" + stat, ivs.get(stat));
            tag.putInt("EV_" + stat, evs.get(stat));
        }
        tag.putString("ForcedAspects", String.join(",", forcedAspects));
        StringBuilder f = new StringBuilder();
        features.forEach((k, v) -> f.append(f.length() == 0 ? "" : ",").append(k).append('=').append(v));
        tag.putString("Features", f.toString());
        if (heldItemId != null) tag.putString("HeldItem", heldItemId.toString());
        StringBuilder m = new StringBuilder();
        for (Move move : moveSet) m.append(m.length() == 0 ? "" : ",").append(move.getName()).append(':').append(move.getCurrentPp());
        tag.putString("Moves", m.toString());
        return tag;
    }

    public Pokemon loadFromNBT(CompoundTag tag) {
        if (tag.contains("UUID")) uuid = UUID.fromString(tag.getString("UUID"));
        Species s = PokemonSpecies.getByName(tag.getString("Species"));
        if (s != null) species = s;
        level = tag.getInt("Level");
        shiny = tag.getBoolean("Shiny");
        gender = tag.getString("Gender");
        nature = tag.getString("Nature");
        for (String stat : STATS) {
            ivs.put(stat, tag.getInt("IV_" + stat));
            evs.put(stat, tag.getInt("EV_" + stat));
        }
        forcedAspects = new HashSet<>();
        for (String a : tag.getString("ForcedAspects").split(",")) if (!a.isEmpty()) forcedAspects.add(a);
        features.clear();
        for (String kv : tag.getString("Features").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) features.put(kv.substring(0, eq), kv.substring(eq + 1));
        }
        heldItemId = tag.contains("HeldItem") ? ResourceLocation.parse(tag.getString("HeldItem")) : null;
        moveSet.clear();
        int slot = 0;
        for (String mv : tag.getString("Moves").split(",")) {
            int colon = mv.lastIndexOf(':');
            if (colon > 0 && slot < MoveSet.MOVE_COUNT) moveSet.setMove(slot++, new Move(mv.substring(0, colon), Integer.parseInt(mv.substring(colon + 1))));
        }
        updateAspects();
        return this;
    }

    @Override
    public String toString() {
        return species.getName() + " lv" + level + (shiny ? " shiny" : "");
    }
}
