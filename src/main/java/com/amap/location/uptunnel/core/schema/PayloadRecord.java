/*
 * Holds FlatBuffers table builders for a record with three fields: an int code in slot 0, an
 * offset to a byte vector in slot 1 and a long timestamp in slot 2. createDataVector must run
 * before createPayload, because FlatBuffers cannot build a nested vector while a table is open.
 */
package com.amap.location.uptunnel.core.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class PayloadRecord extends Table {

    public static int endPayload(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endObject();
    }

    public static int createPayload(FlatBufferBuilder flatBufferBuilder, int code, int dataStart, long timestamp) {
        flatBufferBuilder.startObject(3);
        // Fields are added from widest to narrowest (long, offset, int), which reduces alignment
        // padding.
        addTimestamp(flatBufferBuilder, timestamp);
        addDataOffset(flatBufferBuilder, dataStart);
        addCode(flatBufferBuilder, code);
        return endPayload(flatBufferBuilder);
    }

    public static int createDataVector(FlatBufferBuilder flatBufferBuilder, byte[] data) {
        flatBufferBuilder.startVector(1, data.length, 1);
        // The builder writes back to front, so bytes are added last to first so that they read in
        // order.
        for (int length = data.length - 1; length >= 0; length--) {
            flatBufferBuilder.addByte(data[length]);
        }
        return flatBufferBuilder.endVector();
    }

    public static void addCode(FlatBufferBuilder flatBufferBuilder, int value) {
        // A value equal to the default of 0 is left out of the buffer unless defaults are forced,
        // and readers then get 0 back.
        flatBufferBuilder.addInt(0, value, 0);
    }

    public static void addTimestamp(FlatBufferBuilder flatBufferBuilder, long value) {
        flatBufferBuilder.addLong(2, value, 0L);
    }

    public static void addDataOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(1, offset, 0);
    }
}
