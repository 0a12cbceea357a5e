/*
 * Reads and writes one upload entry, made of a type byte and a byte vector. The data vector must
 * be built with createDataVector before createEntry opens the table, because a FlatBuffers builder
 * cannot start a vector while a table is open.
 */
package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One upload entry: its type and bytes.
 * Slots: 0 type, 1 data.
 */
public final class ProfileEntryTable extends Table {

    public ProfileEntryTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public byte type() {
        int o = __offset(4);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    /**
     * Copies the vector into a new array byte by byte. It returns null when the field is absent,
     * but an empty written vector gives a zero-length array.
     */
    public byte[] data() {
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

    public static int createDataVector(FlatBufferBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static int createEntry(FlatBufferBuilder builder, byte type, int dataOffset) {
        builder.startObject(2);
        builder.addOffset(1, dataOffset, 0);
        builder.addByte(0, type, 0);
        return builder.endObject();
    }
}
