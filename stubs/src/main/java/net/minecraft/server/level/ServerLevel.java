// Stand-in for the game's ServerLevel (stubs/): the server's world; a tick runs its entities, random ticks at a plain rate
// (each randomly ticking block one time in 16) and its clock.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    static final int RANDOM_TICK_ONE_IN = 16;

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server) {
        super(new Storage(), false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override public ServerLevel getLevel() { return this; }

    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public StructureTemplateManager getStructureManager() { return server.getStructureManager(); }

    public Iterable<Entity> getAllEntities() {
        return storage.entities.stream().filter(e -> !e.isRemoved()).toList();
    }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.getUUID().equals(uuid)) return entity;
        }
        return null;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) return false;
        return super.addFreshEntity(entity);
    }

    /** Host side: one tick of this level. */
    public void tick() {
        // The game runs its chunks, and with them random ticks, before entities; this stub ticks
        // entities first.
        for (Entity entity : List.copyOf(storage.entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        storage.entities.removeIf(Entity::isRemoved);
        for (Long key : List.copyOf(storage.randomTicking)) {
            if (getRandom().nextInt(RANDOM_TICK_ONE_IN) != 0) continue;
            BlockPos pos = BlockPos.of(key);
            BlockState state = getBlockState(pos);
            if (state.isRandomlyTicking()) state.randomTick(this, pos, getRandom());
        }
        // The game advances day time only while the daylight-cycle game rule is on; this stub
        // always advances it.
        storage.dayTime++;
    }
}
