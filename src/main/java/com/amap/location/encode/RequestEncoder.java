/*
 * Serializes a request into a FlatBuffer, then compresses it and passes it with the package name
 * to EncoderUtils.encrypt. The request holds an extended position fix, which also carries the fix
 * flags, and a list of request items. encodeRequest resets the shared builder and writes the fix
 * and the item vector before the request table that points at them.
 */
package com.amap.location.encode;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.location.collection.model.PositionState;
import com.amap.location.collection.model.RequestItem;
import com.amap.location.collection.model.schema.PositionStateTable;
import com.amap.location.collection.model.schema.RequestItemTable;
import com.amap.location.collection.model.schema.RequestTable;
import com.amap.location.collection.util.EncoderUtils;
import com.amap.location.collection.util.PackageUtils;
import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.util.ByteCompressor;

import java.util.List;

public class RequestEncoder extends ReusableBuilder {

    public RequestEncoder() {
        super(500);
    }

    private int encodeStatus(@NonNull PositionState state) {
        return PositionStateTable.createExtendedPositionState(builder, state.time, state.longitude, state.latitude,
                state.altitude, state.accuracy, state.speed, state.bearing, state.source, state.satellites, state.flags);
    }

    /**
     * Writes one table per item and returns the vector offset; items keep list order, and an empty
     * list still yields an empty vector.
     */
    private int encodeItems(@NonNull List<RequestItem> items) {
        int count = items.size();
        int[] itemOffsets = new int[count];
        for (int i = 0; i < count; i++) {
            RequestItem item = items.get(i);
            itemOffsets[i] = RequestItemTable.createRequestItem(builder,
                    item.id, item.type, item.value, item.time, item.flags);
        }
        return RequestTable.createItemsVector(builder, itemOffsets);
    }

    /**
     * Returns null if anything is thrown; locCapacity is stored as given in the request table.
     */
    public byte[] encodeRequest(@NonNull Context context, @NonNull PositionState state,
                                @NonNull List<RequestItem> items, byte locCapacity) {
        reset();
        try {
            int statusOffset = encodeStatus(state);
            int itemsOffset = encodeItems(items);

            int position = RequestTable.createRequest(builder, statusOffset,
                    itemsOffset, locCapacity);
            builder.finish(position);
            return EncoderUtils.encrypt(PackageUtils.getPackageName(context),
                    ByteCompressor.compress(builder.sizedByteArray()));
        } catch (Throwable e) {
            ConsoleLogger.log(e);
        }
        return null;
    }
}
