package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A history entry; type 1 points to a GsmHistoryTable, 2 to a CdmaHistoryTable.
 * Slots: 0 type, 1 cell.
 */
public final class HistoryCellTable extends Table {

    public HistoryCellTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public byte type() {
        int o = __offset(4);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    /** The table this slot points to, read as the given type. */
    public <T extends Table> T cell(T obj) {
        int o = __offset(6);
        return o != 0 ? (T) __union(obj, o) : null;
    }

    public static int createHistoryCell(FlatBufferBuilder builder, byte type, int cellOffset) {
        builder.startObject(2);
        builder.addOffset(1, cellOffset, 0);
        builder.addByte(0, type, 0);
        return builder.endObject();
    }
}
