/*
 * Registers twenty-six decorative blocks, one block item for each, and one storage block entity
 * type under the valnorix namespace, then lists the blocks in a creative tab. IDS fixes the slot
 * of each id, and add fills BLOCKS in those slots while the block registry event runs. The block
 * entity type and item handlers read the same array later, so they rely on the block event having
 * fired first. The tab handler walks BLOCKS in IDS order and skips any empty slots.
 */
package com.valnorix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "valnorix")
public final class RoseBlueDemoAddon {
    /**
     * This order sets both the item registration order and the creative tab order. Each id needs a
     * matching add call, or its slot in BLOCKS stays null.
     */
    private static final String[] IDS = {
        "roze_planks","roze_log","roze_stairs","roze_slab","roze_door","roze_stone","roze_bricks","roze_tiles","roze_chiseled","roze_polished","roze_stone_stairs","roze_stone_slab",
        "blue_planks","blue_log","blue_stairs","blue_slab","blue_door","blue_stone","blue_bricks","blue_tiles","blue_chiseled","blue_polished","blue_stone_stairs","blue_stone_slab",
        "roze_royal_chest","blue_royal_chest"
    };
    /**
     * One slot per IDS entry. add fills it, and all three registry branches and the tab handler
     * read it.
     */
    private static final Block[] BLOCKS = new Block[IDS.length];

    /**
     * Builds the block registry key for an id in the valnorix namespace.
     */
    private static ResourceKey<Block> bk(String id){return ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("valnorix",id));}
    /**
     * Builds the item registry key that each BlockItem's properties are given, using the same name
     * as its block.
     */
    private static ResourceKey<Item> ik(String id){return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("valnorix",id));}
    /**
     * Sets the block id on the properties before construction. The key passed here must name the
     * same id that add registers the block under.
     */
    private static BlockBehaviour.Properties prop(ResourceKey<Block> key, BlockBehaviour.Properties p){return p.setId(key);} 
    /**
     * Linear search over the 26 ids. It returns -1 when the id is absent.
     */
    private static int idx(String id){for(int i=0;i<IDS.length;i++) if(IDS[i].equals(id)) return i; return -1;}
    /**
     * Stores the block before registering it so later lines in the same handler can read it. An id
     * missing from IDS gives -1, and the array store then throws ArrayIndexOutOfBoundsException.
     */
    private static void add(RegisterEvent.RegisterHelper<Block> h,String id,Block b){BLOCKS[idx(id)]=b;h.register(Identifier.fromNamespaceAndPath("valnorix",id),b);}    

    @SubscribeEvent
    public static void register(RegisterEvent event){
        // One handler receives the event once per registry. The branches pick the three registries
        // this class fills, and any other registry is ignored.
        if(event.getRegistryKey().equals(Registries.BLOCK)){
            event.register(Registries.BLOCK,h->{
                add(h,"roze_planks",new Block(prop(bk("roze_planks"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS))));
                add(h,"roze_log",new RotatedPillarBlock(prop(bk("roze_log"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG))));
                // Stairs take the planks' default state as their base, so roze_planks must be
                // added on an earlier line.
                add(h,"roze_stairs",new StairBlock(BLOCKS[idx("roze_planks")].defaultBlockState(),prop(bk("roze_stairs"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS))));
                add(h,"roze_slab",new SlabBlock(prop(bk("roze_slab"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB))));
                add(h,"roze_door",new DoorBlock(BlockSetType.OAK,prop(bk("roze_door"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_DOOR))));
                add(h,"roze_stone",new Block(prop(bk("roze_stone"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE))));
                add(h,"roze_bricks",new Block(prop(bk("roze_bricks"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS))));
                add(h,"roze_tiles",new Block(prop(bk("roze_tiles"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS))));
                add(h,"roze_chiseled",new Block(prop(bk("roze_chiseled"),BlockBehaviour.Properties.ofFullCopy(Blocks.CHISELED_STONE_BRICKS))));
                add(h,"roze_polished",new Block(prop(bk("roze_polished"),BlockBehaviour.Properties.ofFullCopy(Blocks.POLISHED_ANDESITE))));
                // The same ordering rule applies here: roze_stone must already be in BLOCKS.
                add(h,"roze_stone_stairs",new StairBlock(BLOCKS[idx("roze_stone")].defaultBlockState(),prop(bk("roze_stone_stairs"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_STAIRS))));
                add(h,"roze_stone_slab",new SlabBlock(prop(bk("roze_stone_slab"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_SLAB))));
                add(h,"blue_planks",new Block(prop(bk("blue_planks"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS))));
                add(h,"blue_log",new RotatedPillarBlock(prop(bk("blue_log"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG))));
                add(h,"blue_stairs",new StairBlock(BLOCKS[idx("blue_planks")].defaultBlockState(),prop(bk("blue_stairs"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS))));
                add(h,"blue_slab",new SlabBlock(prop(bk("blue_slab"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB))));
                add(h,"blue_door",new DoorBlock(BlockSetType.OAK,prop(bk("blue_door"),BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_DOOR))));
                add(h,"blue_stone",new Block(prop(bk("blue_stone"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE))));
                add(h,"blue_bricks",new Block(prop(bk("blue_bricks"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS))));
                add(h,"blue_tiles",new Block(prop(bk("blue_tiles"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BRICKS))));
                add(h,"blue_chiseled",new Block(prop(bk("blue_chiseled"),BlockBehaviour.Properties.ofFullCopy(Blocks.CHISELED_STONE_BRICKS))));
                add(h,"blue_polished",new Block(prop(bk("blue_polished"),BlockBehaviour.Properties.ofFullCopy(Blocks.POLISHED_ANDESITE))));
                add(h,"blue_stone_stairs",new StairBlock(BLOCKS[idx("blue_stone")].defaultBlockState(),prop(bk("blue_stone_stairs"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_STAIRS))));
                add(h,"blue_stone_slab",new SlabBlock(prop(bk("blue_stone_slab"),BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_SLAB))));
                // The two royal chests copy chest properties and are the only blocks the block
                // entity type below accepts.
                add(h,"roze_royal_chest",new RoyalStorageBlock(prop(bk("roze_royal_chest"),BlockBehaviour.Properties.ofFullCopy(Blocks.CHEST))));
                add(h,"blue_royal_chest",new RoyalStorageBlock(prop(bk("blue_royal_chest"),BlockBehaviour.Properties.ofFullCopy(Blocks.CHEST))));
            });
        } else if(event.getRegistryKey().equals(Registries.BLOCK_ENTITY_TYPE)) {
            event.register(Registries.BLOCK_ENTITY_TYPE,h->{
                // Reads both chest blocks from BLOCKS. The constructor reference is how the type
                // creates new RoyalStorageBlockEntity instances.
                BlockEntityType<RoyalStorageBlockEntity> t = new BlockEntityType<>(RoyalStorageBlockEntity::new,BLOCKS[idx("roze_royal_chest")],BLOCKS[idx("blue_royal_chest")]);
                // Stores the type before any entity exists, because the entity constructor reads
                // this static.
                RoyalStorageBlockEntity.setType(t);
                h.register(Identifier.fromNamespaceAndPath("valnorix","royal_storage"),t);
            });
        } else if(event.getRegistryKey().equals(Registries.ITEM)) {
            // Loops over IDS so every block gets a BlockItem under the same name, with an item key
            // set to match.
            event.register(Registries.ITEM,h->{for(String id:IDS){Block b=BLOCKS[idx(id)];h.register(Identifier.fromNamespaceAndPath("valnorix",id),new BlockItem(b,new Item.Properties().setId(ik(id))));}});
        }
    }

    @SubscribeEvent
    public static void tab(BuildCreativeModeTabContentsEvent event){if(event.getTabKey().equals(CrownCreativeTab.TAB)) for(Block b:BLOCKS) if(b!=null) event.accept(new ItemStack(b));}
}
