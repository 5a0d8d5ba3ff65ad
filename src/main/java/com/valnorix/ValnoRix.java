/*
 * Entry point of the mod. The constructor attaches the block, item, menu and entity registers to
 * the mod bus and runs client setup only on the client. It listens for entity attribute creation
 * on the mod bus and for login, command registration, ticks and right-clicks on the game bus. The
 * fort command checks the player and the target block, then stores a fort name for a town hall
 * core position in the level's FortRegistryData. It also marks the player's open town hall menu
 * for that position as registered.
 */
package com.valnorix;

import com.valnorix.client.ValnoRixClient;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

@Mod(ValnoRix.MOD_ID)
public final class ValnoRix {
    public static final String MOD_ID = "valnorix";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * FML passes in the mod bus and the physical side.
     */
    public ValnoRix(IEventBus modBus, Dist dist) {
        // Registreer alle blocks, items en menus
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModMenus.MENUS.register(modBus);

        // Registreer entities
        ModEntities.ENTITIES.register(modBus);

        // Client-only setup is skipped on a dedicated server, so client classes are not loaded
        // there.
        if (dist == Dist.CLIENT) {
            ValnoRixClient.register(modBus);
        }

        // Game events go on NeoForge.EVENT_BUS, while lifecycle events such as attribute creation
        // go on modBus.
        NeoForge.EVENT_BUS.addListener(ValnoRix::onPlayerLoggedIn);

        // Registreer aangepaste mob-attributen
        modBus.addListener(ValnoRix::createAttributes);

        // Commands
        NeoForge.EVENT_BUS.addListener(ValnoRix::registerCommands);

        // Event hooks
        NeoForge.EVENT_BUS.addListener(BuilderHutItem::onServerTick);
        NeoForge.EVENT_BUS.addListener(FortBuildService::onServerTick);
        NeoForge.EVENT_BUS.addListener(LumberjackService::onServerTick);
        NeoForge.EVENT_BUS.addListener(StairSeatService::onRightClickBlock);
        NeoForge.EVENT_BUS.addListener(StairSeatService::onServerTick);
    }

    private static void registerCommands(RegisterCommandsEvent event) {
        // Syntax is valnorix_register_fort <pos> <name>; a name containing spaces must be quoted,
        // because string() reads one word or a quoted phrase.
        event.getDispatcher().register(
                Commands.literal("valnorix_register_fort")
                        .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                .then(Commands.argument("name", StringArgumentType.string())
                                        .executes(ValnoRix::registerFortCommand))));
    }

    private static void createAttributes(EntityAttributeCreationEvent event) {
        // The builder and the lumberjack both use villager base attributes, with follow range
        // raised to 32 blocks.
        event.put(ModEntities.BUILDER.get(),
                Villager.createAttributes()
                        .add(Attributes.FOLLOW_RANGE, 32.0)
                        .build());
        event.put(ModEntities.LUMBERJACK.get(),
                Villager.createAttributes()
                        .add(Attributes.FOLLOW_RANGE, 32.0)
                        .build());
        FishermanAttributes.registerAttributes(event);
    }

    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        event.getEntity().sendSystemMessage(
                Component.literal("? Welkom in Crown & Life!")
                        .withStyle(ChatFormatting.RED));
    }

    /**
     * Every rejected check silently returns 0, and only a new registration returns 1.
     */
    private static int registerFortCommand(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = source.getPlayer();

        // Commands run from a non-player source, such as the console, are refused.
        if (player == null) return 0;

        BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");

        if (!source.getLevel().hasChunkAt(pos)) return 0;

        // The distance is compared squared: 64 means 8 blocks, so a target exactly 8 blocks away
        // still passes.
        if (player.blockPosition().distSqr(pos) > 64.0) return 0;

        if (!(source.getLevel().getBlockState(pos).getBlock() instanceof TownHallCoreBlock)) return 0;

        FortRegistryData data = FortRegistryData.get(source.getLevel());
        // The packed position is the lookup key for the fort registry.
        long key = pos.asLong();

        // For a fort that is already registered, an open menu for this position is still marked
        // registered so the screen matches the saved data, but the command reports failure.
        if (data.isRegistered(key)) {
            if (player.containerMenu instanceof TownHallCreateMenu menu && menu.getFortPos().equals(pos)) {
                menu.setRegistered();
            }
            return 0;
        }

        String name = StringArgumentType.getString(context, "name").trim();

        // After trimming, a name must be 1 to 32 characters long.
        if (name.isEmpty() || name.length() > 32) return 0;

        data.register(key, name);

        // Lets the player's open creation menu for this fort show the new registered state right
        // away.
        if (player.containerMenu instanceof TownHallCreateMenu menu && menu.getFortPos().equals(pos)) {
            menu.setRegistered();
        }

        // false keeps the success message from being broadcast to operators.
        source.sendSuccess(() -> Component.literal(name + " is opgericht!"), false);
        return 1;
    }
}
