package com.amap.location.collection.model.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root of a location sample: the fix, and optionally its cells and access points.
 * Slots: 0 positionState, 1 cellSnapshot, 2 wifiList.
 */
public final class LocationRequestTable extends Table {

    public static LocationRequestTable getRoot(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        return new LocationRequestTable().__assign(bb.getInt(bb.position()) + bb.position(), bb);
    }

    public LocationRequestTable __assign(int i, ByteBuffer buffer) {
        bb_pos = i;
        bb = buffer;
        return this;
    }

    public PositionStateTable positionState() {
        int o = __offset(4);
        return o != 0 ? new PositionStateTable().__assign(__indirect(o + bb_pos), bb) : null;
    }

    public CellSnapshotTable cellSnapshot() {
        int o = __offset(6);
        return o != 0 ? new CellSnapshotTable().__assign(__indirect(o + bb_pos), bb) : null;
    }

    public WifiListTable wifiList() {
        int o = __offset(8);
        return o != 0 ? new WifiListTable().__assign(__indirect(o + bb_pos), bb) : null;
    }

    public static void startLocationRequest(FlatBufferBuilder builder) {
        builder.startObject(3);
    }

    public static void addPositionState(FlatBufferBuilder builder, int offset) {
        builder.addOffset(0, offset, 0);
    }

    public static void addCellSnapshot(FlatBufferBuilder builder, int offset) {
        builder.addOffset(1, offset, 0);
    }

    public static void addWifiList(FlatBufferBuilder builder, int offset) {
        builder.addOffset(2, offset, 0);
    }

    public static int endLocationRequest(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
