// Stand-in for the game's NBT file reader/writer: reads and writes gzip-compressed binary NBT
// (big-endian, root is a named compound, strings in Java's modified UTF-8) for every tag type.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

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
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        byte type = data.readByte();
        if (type != 10) {
            throw new IOException("Root tag must be a compound (10), found type " + type);
        }
        data.readUTF();
        return readCompound(data, 0);
    }

    /**
     * Writes the compound as a gzipped NBT file with an empty root name. The gzip stream is
     * finished and flushed, but the given stream is not closed.
     */
    public static void writeCompressed(CompoundTag tag, OutputStream out) throws IOException {
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        DataOutputStream data = new DataOutputStream(new BufferedOutputStream(gzip));
        data.writeByte(10);
        data.writeUTF("");
        writePayload(tag, data);
        data.flush();
        gzip.finish();
        out.flush();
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

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof ByteTag t) {
            out.writeByte(t.value());
        } else if (tag instanceof ShortTag t) {
            out.writeShort(t.value());
        } else if (tag instanceof IntTag t) {
            out.writeInt(t.value());
        } else if (tag instanceof LongTag t) {
            out.writeLong(t.value());
        } else if (tag instanceof FloatTag t) {
            out.writeFloat(t.value());
        } else if (tag instanceof DoubleTag t) {
            out.writeDouble(t.value());
        } else if (tag instanceof ByteArrayTag t) {
            byte[] values = t.getAsByteArray();
            out.writeInt(values.length);
            out.write(values);
        } else if (tag instanceof StringTag t) {
            out.writeUTF(t.value());
        } else if (tag instanceof ListTag t) {
            // The element type is taken from the first element; an empty list uses the end type.
            byte elementType = t.size() == 0 ? 0 : t.get(0).getId();
            out.writeByte(elementType);
            out.writeInt(t.size());
            for (int i = 0; i < t.size(); i++) {
                Tag element = t.get(i);
                if (element.getId() != elementType) {
                    throw new IOException("List mixes tag types " + elementType + " and " + element.getId());
                }
                writePayload(element, out);
            }
        } else if (tag instanceof CompoundTag t) {
            for (String key : t.keySet()) {
                Tag value = t.get(key);
                out.writeByte(value.getId());
                out.writeUTF(key);
                writePayload(value, out);
            }
            out.writeByte(0);
        } else if (tag instanceof IntArrayTag t) {
            int[] values = t.getAsIntArray();
            out.writeInt(values.length);
            for (int value : values) {
                out.writeInt(value);
            }
        } else if (tag instanceof LongArrayTag t) {
            long[] values = t.getAsLongArray();
            out.writeInt(values.length);
            for (int i = 0; i < values.length; i++) {
                out.writeLong(values[i]);
            }
        } else {
            throw new IOException("Cannot write tag " + tag);
        }
    }
}
