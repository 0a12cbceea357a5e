package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A CDMA cell; the short form leaves out age.
 * Slots: 0 sid, 1 nid, 2 bid, 3 signal, 4 latitude, 5 longitude, 6 age.
 */
public final class CdmaTable extends Table {

    public CdmaTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public int sid() {
        int o = __offset(4);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int nid() {
        int o = __offset(6);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int bid() {
        int o = __offset(8);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public short signal() {
        int o = __offset(10);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public int latitude() {
        int o = __offset(12);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int longitude() {
        int o = __offset(14);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public short age() {
        int o = __offset(16);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public static int createCdma(FlatBufferBuilder builder, int sid, int nid, int bid, int signal, int latitude, int longitude, int age) {
        builder.startObject(7);
        builder.addInt(0, sid, 0);
        builder.addInt(1, nid, 0);
        builder.addInt(2, bid, 0);
        builder.addInt(4, latitude, 0);
        builder.addInt(5, longitude, 0);
        builder.addShort(3, (short) signal, 0);
        builder.addShort(6, (short) age, 0);
        return builder.endObject();
    }

    public static int createCdmaShort(FlatBufferBuilder builder, int sid, int nid, int bid, int signal, int latitude, int longitude) {
        builder.startObject(7);
        builder.addInt(0, sid, 0);
        builder.addInt(1, nid, 0);
        builder.addInt(2, bid, 0);
        builder.addInt(4, latitude, 0);
        builder.addInt(5, longitude, 0);
        builder.addShort(3, (short) signal, 0);
        return builder.endObject();
    }
}
