/*
 * Holds FlatBuffers builder calls for the top-level table, which has four slots: an offset in slot
 * 0, a byte flag in slot 1, an items vector in slot 2 and an extra offset in slot 3. Every vector
 * and child table must be built first, then startRoot, the add calls and endRoot, and finally
 * finish with the offset that endRoot returned.
 */
package com.amap.location.uptunnel.core.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RootTable extends Table {

    public static int createChildrenVector(FlatBufferBuilder flatBufferBuilder, int[] offsets) {
        // Each element is a 4-byte offset aligned to 4, and offsets are added in reverse because
        // the builder fills from the end.
        flatBufferBuilder.startVector(4, offsets.length, 4);
        for (int length = offsets.length - 1; length >= 0; length--) {
            flatBufferBuilder.addOffset(offsets[length]);
        }
        return flatBufferBuilder.endVector();
    }

    public static void startRoot(FlatBufferBuilder flatBufferBuilder) {
        flatBufferBuilder.startObject(4);
    }

    public static void addFlag(FlatBufferBuilder flatBufferBuilder, byte flag) {
        // A flag of 0 equals the default, so it is not written unless defaults are forced.
        flatBufferBuilder.addByte(1, flag, 0);
    }

    public static void addFirstOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(0, offset, 0);
    }

    public static int endRoot(FlatBufferBuilder flatBufferBuilder) {
        return flatBufferBuilder.endObject();
    }

    public static int createItemsVector(FlatBufferBuilder flatBufferBuilder, int[] offsets) {
        // This uses the same layout as createChildrenVector; the returned offset is meant for
        // addItemsOffset.
        flatBufferBuilder.startVector(4, offsets.length, 4);
        for (int length = offsets.length - 1; length >= 0; length--) {
            flatBufferBuilder.addOffset(offsets[length]);
        }
        return flatBufferBuilder.endVector();
    }

    public static void addItemsOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(2, offset, 0);
    }

    public static void addExtraOffset(FlatBufferBuilder flatBufferBuilder, int offset) {
        flatBufferBuilder.addOffset(3, offset, 0);
    }

    public static void finish(FlatBufferBuilder flatBufferBuilder, int rootOffset) {
        // Writes the root offset at the front so a reader can locate the table; nothing else
        // should be added after this.
        flatBufferBuilder.finish(rootOffset);
    }
}
