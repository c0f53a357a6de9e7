// Stand-in for Minecraft 1.21.1 (Mojang names): a player's progress on one advancement (which criteria are done).
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdvancementProgress implements Comparable<AdvancementProgress> {
    private final Map<String, Boolean> criteria = new LinkedHashMap<>();
    private AdvancementRequirements requirements = AdvancementRequirements.EMPTY;

    public void update(AdvancementRequirements requirements) {
        this.requirements = requirements;
        criteria.keySet().retainAll(requirements.names());
        for (String name : requirements.names()) criteria.putIfAbsent(name, false);
    }

    public boolean isDone() { return requirements.test(name -> criteria.getOrDefault(name, false)); }

    public boolean grantProgress(String criterion) {
        if (!criteria.containsKey(criterion) || criteria.get(criterion)) return false;
        criteria.put(criterion, true);
        return true;
    }

    /**
     * Orders by completion only, done after not done; the real class orders by each progress's
     * first grant date, which this stub does not record.
     */
    @Override
    public int compareTo(AdvancementProgress other) { return Boolean.compare(isDone(), other.isDone()); }

    @Override
    public String toString() { return "AdvancementProgress{criteria=" + criteria + ", requirements=" + requirements + "}"; }
}
