package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A CDMA cell seen earlier; age in seconds.
 * Slots: 0 type, 1 sid, 2 nid, 3 bid, 4 age.
 */
public final class CdmaHistoryTable extends Table {

    public CdmaHistoryTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public byte type() {
        int o = __offset(4);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public int sid() {
        int o = __offset(6);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int nid() {
        int o = __offset(8);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int bid() {
        int o = __offset(10);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public short age() {
        int o = __offset(12);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public static int createCdmaHistory(FlatBufferBuilder builder, byte type, int sid, int nid, int bid, short age) {
        builder.startObject(5);
        builder.addInt(1, sid, 0);
        builder.addInt(2, nid, 0);
        builder.addInt(3, bid, 0);
        builder.addShort(4, age, 0);
        builder.addByte(0, type, 0);
        return builder.endObject();
    }
}
