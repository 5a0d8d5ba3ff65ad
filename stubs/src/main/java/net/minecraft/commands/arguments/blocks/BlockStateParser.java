// Stand-in for the game's BlockStateParser (stubs/): parses "ns:path[prop=value,...]" against the block registry and fails on
// unknown blocks, properties or values.
package net.minecraft.commands.arguments.blocks;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockStateParser {
    private BlockStateParser() {}

    /**
     * allowNbt is ignored and the result's nbt is always null; when it is allowed, the game also
     * parses a trailing {...} tag.
     */
    public static BlockResult parseForBlock(HolderLookup<Block> lookup, String input, boolean allowNbt) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        int start = reader.getCursor();
        while (reader.canRead() && isIdChar(reader.peek())) reader.skip();
        String id = input.substring(start, reader.getCursor());
        Block block = lookup.get(ResourceKey.create(Registries.BLOCK, Identifier.parse(id)))
            .map(Holder.Reference::value)
            .orElseThrow(() -> new CommandSyntaxException("Unknown block type '" + id + "'"));
        BlockState state = block.defaultBlockState();
        Map<Property<?>, Comparable<?>> properties = new LinkedHashMap<>();
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                String name = reader.readUnquotedString();
                Property<?> property = block.getStateDefinition().getProperty(name);
                if (property == null) throw new CommandSyntaxException("Block " + id + " does not have property '" + name + "'");
                if (!reader.canRead() || reader.read() != '=') throw new CommandSyntaxException("Expected value for property '" + name + "'");
                String value = reader.readUnquotedString();
                state = withValue(state, property, value, id);
                // A repeated property silently overwrites the earlier value here, while the game's
                // parser rejects it as duplicated.
                properties.put(property, state.getValue(property));
                if (reader.canRead() && reader.peek() == ',') reader.skip();
            }
            if (!reader.canRead()) throw new CommandSyntaxException("Expected closing ] for block state properties");
            reader.skip();
        }
        if (reader.canRead()) throw new CommandSyntaxException("Unexpected trailing data: " + reader.getRemaining());
        return new BlockResult(state, properties, null);
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value, String id)
            throws CommandSyntaxException {
        T parsed = property.getValue(value).orElseThrow(
            () -> new CommandSyntaxException("Block " + id + " does not accept '" + value + "' for " + property.getName() + " property"));
        return state.setValue(property, parsed);
    }

    private static boolean isIdChar(char c) {
        return c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }

    public record BlockResult(BlockState blockState, Map<Property<?>, Comparable<?>> properties, CompoundTag nbt) {
    }
}
