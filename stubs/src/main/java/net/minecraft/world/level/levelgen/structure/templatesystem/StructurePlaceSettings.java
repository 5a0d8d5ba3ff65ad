// Stand-in for the game's StructurePlaceSettings (stubs/): placement settings; the stand-in places without rotation or mirroring.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
    /** The stand-in's templates hold no entities, so there are none to ignore. */
    public StructurePlaceSettings setIgnoreEntities(boolean ignoreEntities) {
        return this;
    }
}
