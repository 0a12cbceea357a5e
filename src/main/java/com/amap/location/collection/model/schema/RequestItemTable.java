/*
 * Reads and writes one request item table of five scalar fields, each read back as 0 when absent.
 */
package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One item of a request.
 * Slots: 0 id, 1 type, 2 value, 3 time, 4 flags.
 */
public final class RequestItemTable extends Table {

    public RequestItemTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public long id() {
        int o = __offset(4);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public int type() {
        int o = __offset(6);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public long value() {
        int o = __offset(8);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public long time() {
        int o = __offset(10);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public int flags() {
        int o = __offset(12);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    /**
     * Adds the three longs before the two ints so the builder pads less; readers locate fields by
     * slot number, not by this order. Any field equal to 0 is left out and still reads as 0.
     */
    public static int createRequestItem(FlatBufferBuilder builder, long id, int type, long value, long time, int flags) {
        builder.startObject(5);
        builder.addLong(0, id, 0L);
        builder.addLong(2, value, 0L);
        builder.addLong(3, time, 0L);
        builder.addInt(1, type, 0);
        builder.addInt(4, flags, 0);
        return builder.endObject();
    }
}
