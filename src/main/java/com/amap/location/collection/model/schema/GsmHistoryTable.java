package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A GSM (or WCDMA/LTE) cell seen earlier; age in seconds.
 * Slots: 0 type, 1 lac, 2 cid, 3 age.
 */
public final class GsmHistoryTable extends Table {

    public GsmHistoryTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public byte type() {
        int o = __offset(4);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public int lac() {
        int o = __offset(6);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int cid() {
        int o = __offset(8);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public short age() {
        int o = __offset(10);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public static int createGsmHistory(FlatBufferBuilder builder, byte type, int lac, int cid, short age) {
        builder.startObject(4);
        builder.addInt(1, lac, 0);
        builder.addInt(2, cid, 0);
        builder.addShort(3, age, 0);
        builder.addByte(0, type, 0);
        return builder.endObject();
    }
}
