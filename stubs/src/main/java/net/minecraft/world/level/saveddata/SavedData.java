// Stand-in for the game's SavedData (stubs/): level data that marks itself dirty when it changes.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    private boolean dirty;

    public void setDirty() { dirty = true; }

    public boolean isDirty() { return dirty; }
}
