// Stand-in for the game's CollisionContext (stubs/): who asks for a shape; the stand-in has only the empty context.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() {}; }
}
