/*
 * Holds FlatBuffers builders for a three-field stats table with the same slot order as
 * PayloadRecord, except that slot 1 holds an int size instead of an offset. createRecord opens,
 * fills and closes the table in one call, so it must not be called while another table is open.
 */
package com.amap.location.uptunnel.core.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class StatsRecord extends Table {

    public static int endRecord(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endObject();
    }

    public static int createRecord(FlatBufferBuilder flatBufferBuilder, int code, int size, long timestamp) {
        flatBufferBuilder.startObject(3);
        // Fields are added from widest to narrowest to limit padding, and any field equal to its
        // default of 0 is skipped unless defaults are forced.
        addTimestamp(flatBufferBuilder, timestamp);
        addSize(flatBufferBuilder, size);
        addCode(flatBufferBuilder, code);
        return endRecord(flatBufferBuilder);
    }

    public static void addCode(FlatBufferBuilder flatBufferBuilder, int value) {
        flatBufferBuilder.addInt(0, value, 0);
    }

    public static void addTimestamp(FlatBufferBuilder flatBufferBuilder, long value) {
        flatBufferBuilder.addLong(2, value, 0L);
    }

    public static void addSize(FlatBufferBuilder flatBufferBuilder, int value) {
        flatBufferBuilder.addInt(1, value, 0);
    }
}
