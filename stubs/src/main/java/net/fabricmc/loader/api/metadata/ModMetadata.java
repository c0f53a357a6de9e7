// Stand-in for Fabric Loader: what a mod's fabric.mod.json declares.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    String getName();

    Version getVersion();
}
