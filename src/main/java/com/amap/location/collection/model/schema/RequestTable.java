/*
 * Reads and writes the root of a request: a nested position fix, a vector of request items and a
 * one-byte location capacity. Writers create the PositionStateTable and each RequestItemTable,
 * then pack the item offsets with createItemsVector. Only after that do they call createRequest,
 * whose result becomes the buffer's root.
 */
package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root of a request: the fix, the items and the location capacity.
 * Slots: 0 positionState, 1 items, 2 locCapacity.
 */
public final class RequestTable extends Table {

    public static RequestTable getRoot(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return new RequestTable().__assign(bb.getInt(bb.position()) + bb.position(), bb);
    }

    public RequestTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public PositionStateTable positionState() {
        int o = __offset(4);
        // The field holds a relative offset to the nested table, which __indirect resolves to an
        // absolute position; the method returns null when no fix was written.
        return o != 0 ? new PositionStateTable().__assign(__indirect(o + bb_pos), bb) : null;
    }

    public RequestItemTable items(int j) {
        int o = __offset(6);
        return o != 0 ? new RequestItemTable().__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int itemsLength() {
        int o = __offset(6);
        return o != 0 ? __vector_len(o) : 0;
    }

    public byte locCapacity() {
        int o = __offset(8);
        return o != 0 ? bb.get(o + bb_pos) : 0;
    }

    public static int createItemsVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    /**
     * statusOffset is an offset returned by PositionStateTable's create methods. An offset of 0
     * equals the default, so that slot is left out.
     */
    public static int createRequest(FlatBufferBuilder builder, int statusOffset, int itemsOffset, byte locCapacity) {
        builder.startObject(3);
        builder.addOffset(0, statusOffset, 0);
        builder.addOffset(1, itemsOffset, 0);
        builder.addByte(2, locCapacity, 0);
        return builder.endObject();
    }
}
