// Stand-in for the game's StructurePlaceSettings (stubs/): placement settings; the stand-in places without rotation or mirroring.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
    private boolean ignoreEntities;

    public StructurePlaceSettings setIgnoreEntities(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public boolean isIgnoreEntities() { return ignoreEntities; }
}
