package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A GSM cell; the short form leaves out mcc, mnc, arfcn, bsic and timing advance.
 * Slots: 0 mcc, 1 mnc, 2 lac, 3 cid, 4 signal, 5 arfcn, 6 bsic, 7 timingAdvance, 8 age.
 */
public final class GsmTable extends Table {

    public GsmTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public short mcc() {
        int o = __offset(4);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public short mnc() {
        int o = __offset(6);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public int lac() {
        int o = __offset(8);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int cid() {
        int o = __offset(10);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public short signal() {
        int o = __offset(12);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public int arfcn() {
        int o = __offset(14);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public short bsic() {
        int o = __offset(16);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public short timingAdvance() {
        int o = __offset(18);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public short age() {
        int o = __offset(20);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public static int createGsm(FlatBufferBuilder builder, int mcc, int mnc, int lac, int cid, int signal, int arfcn, int bsic, int timingAdvance, int age) {
        builder.startObject(9);
        builder.addInt(2, lac, 0);
        builder.addInt(3, cid, 0);
        builder.addInt(5, arfcn, 0);
        builder.addShort(0, (short) mcc, 0);
        builder.addShort(1, (short) mnc, 0);
        builder.addShort(4, (short) signal, 0);
        builder.addShort(6, (short) bsic, 0);
        builder.addShort(7, (short) timingAdvance, 0);
        builder.addShort(8, (short) age, 0);
        return builder.endObject();
    }

    public static int createGsmShort(FlatBufferBuilder builder, int lac, int cid, int signal, int age) {
        builder.startObject(9);
        builder.addInt(2, lac, 0);
        builder.addInt(3, cid, 0);
        builder.addShort(4, (short) signal, 0);
        builder.addShort(8, (short) age, 0);
        return builder.endObject();
    }
}
