package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The cells seen with one fix, and the last serving cells.
 * Slots: 0 networkOperator, 1 updateTime, 2 cells, 3 history.
 */
public final class CellSnapshotTable extends Table {

    public CellSnapshotTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public String networkOperator() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public long updateTime() {
        int o = __offset(6);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public CellTable cells(int j) {
        int o = __offset(8);
        return o != 0 ? new CellTable().__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int cellsLength() {
        int o = __offset(8);
        return o != 0 ? __vector_len(o) : 0;
    }

    public HistoryCellTable history(int j) {
        int o = __offset(10);
        return o != 0 ? new HistoryCellTable().__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int historyLength() {
        int o = __offset(10);
        return o != 0 ? __vector_len(o) : 0;
    }

    public static int createCellsVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createHistoryVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createCellSnapshot(FlatBufferBuilder builder, int operatorOffset, long updateTime, int cellsOffset, int historyOffset) {
        builder.startObject(4);
        builder.addLong(1, updateTime, 0L);
        builder.addOffset(0, operatorOffset, 0);
        builder.addOffset(2, cellsOffset, 0);
        builder.addOffset(3, historyOffset, 0);
        return builder.endObject();
    }
}
