/*
 * Reads and writes one position fix as a FlatBuffers table in a little-endian buffer. A parent
 * table's accessor binds a reader to a table position with __assign. Each getter then looks its
 * field up through the vtable and returns zero when the field is absent. Writers call one of the
 * two create methods on an open FlatBufferBuilder and store the returned offset in a parent table.
 */
package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A fix; the extended form also carries flags.
 * Slots: 0 time, 1 longitude, 2 latitude, 3 altitude, 4 accuracy, 5 speed, 6 bearing, 7 source, 8 satellites, 9 flags.
 */
public final class PositionStateTable extends Table {

    /**
     * Rebinds this reader to the table at absolute position i in buffer, so one instance can be
     * reused across tables, and returns itself for chaining.
     */
    public PositionStateTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    /**
     * Vtable offset 4 is slot 0 and each further slot adds 2, so slot n sits at 4 + 2n; bearing,
     * slot 6, is at 16. A zero offset means the field was not written, which also happens whenever
     * the writer's value equaled the default 0.
     */
    public long time() {
        int o = __offset(4);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public double longitude() {
        int o = __offset(6);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0d;
    }

    public double latitude() {
        int o = __offset(8);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0d;
    }

    public double altitude() {
        int o = __offset(10);
        return o != 0 ? bb.getDouble(o + bb_pos) : 0d;
    }

    public float accuracy() {
        int o = __offset(12);
        return o != 0 ? bb.getFloat(o + bb_pos) : 0f;
    }

    public float speed() {
        int o = __offset(14);
        return o != 0 ? bb.getFloat(o + bb_pos) : 0f;
    }

    public float bearing() {
        int o = __offset(16);
        return o != 0 ? bb.getFloat(o + bb_pos) : 0f;
    }

    public byte source() {
        int o = __offset(18);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public byte satellites() {
        int o = __offset(20);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public int flags() {
        int o = __offset(22);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    /**
     * Leaves slot 9 unset, so flags() reads 0 for tables built here. Source and satellites are
     * narrowed to a byte, so a source of 300 is stored as 44.
     */
    public static int createPositionState(FlatBufferBuilder builder, long time, double longitude, double latitude, double altitude, float accuracy, float speed, float bearing, int source, int satellites) {
        builder.startObject(10);
        builder.addLong(0, time, 0L);
        builder.addDouble(1, longitude, 0d);
        builder.addDouble(2, latitude, 0d);
        builder.addDouble(3, altitude, 0d);
        builder.addFloat(4, accuracy, 0f);
        builder.addFloat(5, speed, 0f);
        builder.addFloat(6, bearing, 0f);
        builder.addByte(7, (byte) source, 0);
        builder.addByte(8, (byte) satellites, 0);
        return builder.endObject();
    }

    public static int createExtendedPositionState(FlatBufferBuilder builder, long time, double longitude, double latitude, double altitude, float accuracy, float speed, float bearing, int source, int satellites, int flags) {
        builder.startObject(10);
        builder.addLong(0, time, 0L);
        builder.addDouble(1, longitude, 0d);
        builder.addDouble(2, latitude, 0d);
        builder.addDouble(3, altitude, 0d);
        builder.addFloat(4, accuracy, 0f);
        builder.addFloat(5, speed, 0f);
        builder.addFloat(6, bearing, 0f);
        // Fields go in from largest to smallest (8-byte, then 4-byte, then 1-byte) so the builder
        // inserts less alignment padding; the slot numbers, not this order, decide where readers
        // find each field.
        builder.addInt(9, flags, 0);
        builder.addByte(7, (byte) source, 0);
        builder.addByte(8, (byte) satellites, 0);
        return builder.endObject();
    }
}
