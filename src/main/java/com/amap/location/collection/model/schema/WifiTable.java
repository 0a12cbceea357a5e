/*
 * Reads and writes one access point table. The mac string must be written with the builder's
 * createString before createWifi opens the table, and its offset is passed in as macOffset.
 */
package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One access point of a location request.
 * Slots: 0 matched, 1 id, 2 rssi, 3 mac, 4 uploadState, 5 frequency.
 */
public final class WifiTable extends Table {

    public WifiTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public boolean matched() {
        int o = __offset(4);
        // The boolean is stored as one byte, and any nonzero byte reads as true.
        return o != 0 ? bb.get(o + bb_pos) != 0 : false;
    }

    public long id() {
        int o = __offset(6);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public short rssi() {
        int o = __offset(8);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public String mac() {
        int o = __offset(10);
        // __string follows the stored offset and decodes the length-prefixed UTF-8 bytes; the
        // method returns null when no mac was written.
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public byte uploadState() {
        int o = __offset(12);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public short frequency() {
        int o = __offset(14);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    /**
     * rssi and frequency are narrowed to shorts and uploadState to a byte. A macOffset of 0 leaves
     * the mac out.
     */
    public static int createWifi(FlatBufferBuilder builder, boolean matched, long id, int rssi, int macOffset, int uploadState, int frequency) {
        builder.startObject(6);
        builder.addLong(1, id, 0L);
        builder.addOffset(3, macOffset, 0);
        builder.addShort(2, (short) rssi, 0);
        builder.addShort(5, (short) frequency, 0);
        builder.addBoolean(0, matched, false);
        builder.addByte(4, (byte) uploadState, 0);
        return builder.endObject();
    }
}
