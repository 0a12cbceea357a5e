/*
 * Reads and writes the root table of an upload: a key byte vector, a device profile byte vector
 * and a vector of entry tables. Writers first build the two byte vectors and each
 * ProfileEntryTable, then pack the entry offsets with createEntriesVector. They then call
 * createProfile and finish the buffer with that offset as root. Readers start from getRoot and
 * walk the entries by index below entriesLength().
 */
package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root of an upload: key, encrypted device header and the entries.
 * Slots: 0 key, 1 deviceProfile, 2 entries.
 */
public final class ProfileTable extends Table {

    public static ProfileTable getRoot(ByteBuffer bb) {
        // Forces little-endian order on the caller's buffer, since FlatBuffers data is
        // little-endian. It then adds the root offset stored at the current position to that
        // position to find the table.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return new ProfileTable().__assign(bb.getInt(bb.position()) + bb.position(), bb);
    }

    public ProfileTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public byte[] key() {
        int o = __offset(4);
        if (o == 0) {
            return null;
        }
        byte[] out = new byte[__vector_len(o)];
        int start = __vector(o);
        for (int j = 0; j < out.length; j++) {
            out[j] = bb.get(start + j);
        }
        return out;
    }

    public byte[] deviceProfile() {
        int o = __offset(6);
        if (o == 0) {
            return null;
        }
        byte[] out = new byte[__vector_len(o)];
        int start = __vector(o);
        for (int j = 0; j < out.length; j++) {
            out[j] = bb.get(start + j);
        }
        return out;
    }

    public ProfileEntryTable entries(int j) {
        int o = __offset(8);
        // Each vector element is a 4-byte relative offset, so element j sits 4j past the vector
        // start, and __indirect turns it into the table's absolute position. j must be below
        // entriesLength(), which this method does not check.
        return o != 0 ? new ProfileEntryTable().__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int entriesLength() {
        int o = __offset(8);
        return o != 0 ? __vector_len(o) : 0;
    }

    public static int createKeyVector(FlatBufferBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static int createDeviceProfileVector(FlatBufferBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static int createEntriesVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        // Offsets are added last to first because the builder fills its buffer from the end
        // backward, which leaves them in their original order.
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createProfile(FlatBufferBuilder builder, int keyOffset, int deviceProfileOffset, int entriesOffset) {
        builder.startObject(3);
        builder.addOffset(0, keyOffset, 0);
        builder.addOffset(1, deviceProfileOffset, 0);
        builder.addOffset(2, entriesOffset, 0);
        return builder.endObject();
    }
}
