/*
 * Wraps a vector of WifiTable offsets in a one-field table. Writers build each WifiTable, pack the
 * offsets with createWifisVector, then call createWifiList.
 */
package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The access points of a location request.
 * Slots: 0 wifis.
 */
public final class WifiListTable extends Table {

    public WifiListTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public WifiTable wifis(int j) {
        int o = __offset(4);
        // Resolves the jth 4-byte offset of the vector to a WifiTable reader. It returns null when
        // no vector was written, and j must stay below wifisLength().
        return o != 0 ? new WifiTable().__assign(__indirect(__vector(o) + j * 4), bb) : null;
    }

    public int wifisLength() {
        int o = __offset(4);
        return o != 0 ? __vector_len(o) : 0;
    }

    public static int createWifisVector(FlatBufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createWifiList(FlatBufferBuilder builder, int wifisOffset) {
        builder.startObject(1);
        builder.addOffset(0, wifisOffset, 0);
        return builder.endObject();
    }
}
