// Stand-in for the game's SavedData (stubs/): level data; nothing is saved here, so marking it dirty does nothing.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    public void setDirty() { }
}
