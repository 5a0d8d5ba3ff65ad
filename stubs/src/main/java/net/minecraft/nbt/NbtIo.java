// Stand-in for the game's NBT file reader: reads gzip-compressed binary NBT
// (big-endian, root is a named compound, strings in Java's modified UTF-8) for every tag type.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class NbtIo {
    // Deepest nesting of lists/compounds accepted, so a hostile file cannot overflow the stack.
    private static final int MAX_DEPTH = 512;

    private NbtIo() {
    }

    /**
     * Reads one gzipped NBT file whose root is a compound; the root's name is read and ignored.
     * The accounter is accepted but not used. The given stream is not closed.
     */
    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        // The game charges every tag read to the accounter and throws once its quota is passed;
        // its unlimitedHeap instance has no size quota but still caps nesting depth at 512, which
        // checkDepth with MAX_DEPTH does here.
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        byte type = data.readByte();
        if (type != 10) {
            throw new IOException("Root tag must be a compound (10), found type " + type);
        }
        data.readUTF();
        return readCompound(data, 0);
    }

    private static Tag readPayload(DataInput in, byte type, int depth) throws IOException {
        switch (type) {
            case 1:
                return new ByteTag(in.readByte());
            case 2:
                return new ShortTag(in.readShort());
            case 3:
                return new IntTag(in.readInt());
            case 4:
                return new LongTag(in.readLong());
            case 5:
                return new FloatTag(in.readFloat());
            case 6:
                return new DoubleTag(in.readDouble());
            case 7: {
                byte[] values = new byte[readLength(in)];
                in.readFully(values);
                return new ByteArrayTag(values);
            }
            case 8:
                return new StringTag(in.readUTF());
            case 9:
                return readList(in, depth + 1);
            case 10:
                return readCompound(in, depth + 1);
            case 11: {
                int[] values = new int[readLength(in)];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                return new IntArrayTag(values);
            }
            case 12: {
                long[] values = new long[readLength(in)];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readLong();
                }
                return new LongArrayTag(values);
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }

    private static CompoundTag readCompound(DataInput in, int depth) throws IOException {
        checkDepth(depth);
        CompoundTag compound = new CompoundTag();
        while (true) {
            byte type = in.readByte();
            if (type == 0) {
                return compound;
            }
            String name = in.readUTF();
            compound.put(name, readPayload(in, type, depth));
        }
    }

    private static ListTag readList(DataInput in, int depth) throws IOException {
        checkDepth(depth);
        byte elementType = in.readByte();
        int length = readLength(in);
        if (elementType == 0 && length > 0) {
            throw new IOException("List of end tags with length " + length);
        }
        ListTag list = new ListTag();
        for (int i = 0; i < length; i++) {
            list.add(readPayload(in, elementType, depth));
        }
        return list;
    }

    private static int readLength(DataInput in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Negative length " + length);
        }
        return length;
    }

    private static void checkDepth(int depth) throws IOException {
        if (depth > MAX_DEPTH) {
            throw new IOException("NBT nested deeper than " + MAX_DEPTH);
        }
    }
}
