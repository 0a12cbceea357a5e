package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One cell of a snapshot; type (1 GSM, 2 CDMA, 3 WCDMA, 4 LTE) says which table data points to.
 * Slots: 0 time, 1 registered, 2 uploadState, 3 type, 4 data.
 */
public final class CellTable extends Table {

    public CellTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public long time() {
        int o = __offset(4);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public byte registered() {
        int o = __offset(6);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public byte uploadState() {
        int o = __offset(8);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public byte type() {
        int o = __offset(10);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    /** The table this slot points to, read as the given type. */
    public <T extends Table> T data(T obj) {
        int o = __offset(12);
        return o != 0 ? (T) __union(obj, o) : null;
    }

    public static int createCell(FlatBufferBuilder builder, long time, int registered, int uploadState, int type, int dataOffset) {
        builder.startObject(5);
        builder.addLong(0, time, 0L);
        builder.addOffset(4, dataOffset, 0);
        builder.addByte(1, (byte) registered, 0);
        builder.addByte(2, (byte) uploadState, 0);
        builder.addByte(3, (byte) type, 0);
        return builder.endObject();
    }
}
