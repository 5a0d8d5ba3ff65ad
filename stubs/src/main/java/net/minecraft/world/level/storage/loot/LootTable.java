// Stand-in for the game's loot tables (stubs/): reads data/<ns>/loot_table/blocks/<path>.json from the class path and rolls
// its pools: item entries, with the random_chance and survives_explosion conditions.
package net.minecraft.world.level.storage.loot;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
    private LootTable() {}

    public static List<ItemStack> blockDrops(Identifier block, RandomSource random) {
        String path = "data/" + block.getNamespace() + "/loot_table/blocks/" + block.getPath() + ".json";
        InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path);
        List<ItemStack> drops = new ArrayList<>();
        if (in == null) return drops;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject table = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement pool : table.getAsJsonArray("pools")) {
                JsonObject p = pool.getAsJsonObject();
                if (!passes(p, random)) continue;
                // Rolls must be a plain number here, while the game also takes number providers
                // such as uniform ranges.
                int rolls = p.has("rolls") ? p.get("rolls").getAsInt() : 1;
                for (int i = 0; i < rolls; i++) {
                    for (JsonElement entry : p.getAsJsonArray("entries")) {
                        JsonObject e = entry.getAsJsonObject();
                        // The first passing item entry is taken, with weights and item functions
                        // ignored; the game picks among all passing entries by weight.
                        if (!"minecraft:item".equals(e.get("type").getAsString()) || !passes(e, random)) continue;
                        drops.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(e.get("name").getAsString()))));
                        break;
                    }
                }
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException("Cannot read " + path, ex);
        }
        return drops;
    }

    private static boolean passes(JsonObject owner, RandomSource random) {
        if (!owner.has("conditions")) return true;
        for (JsonElement c : owner.getAsJsonArray("conditions")) {
            JsonObject condition = c.getAsJsonObject();
            String type = condition.get("condition").getAsString();
            switch (type) {
                // This always passes, as in the game when no explosion is present.
                case "minecraft:survives_explosion" -> { }
                case "minecraft:random_chance" -> {
                    if (random.nextFloat() >= condition.get("chance").getAsFloat()) return false;
                }
                default -> throw new IllegalStateException("Unknown loot condition " + type);
            }
        }
        return true;
    }
}
