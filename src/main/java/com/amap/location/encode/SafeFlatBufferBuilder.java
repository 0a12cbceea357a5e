package com.amap.location.encode;

import com.amap.location.common.log.ConsoleLogger;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

/**
 * Builder whose createString does not throw, so one bad field cannot abort a whole message.
 */
public class SafeFlatBufferBuilder extends FlatBufferBuilder {
    public SafeFlatBufferBuilder() {
    }

    public SafeFlatBufferBuilder(ByteBuffer bb) {
        super(bb);
    }

    // Reuses the given buffer from its end, as a new builder on it would.
    public FlatBufferBuilder init(ByteBuffer bb) {
        return init(bb, new HeapByteBufferFactory());
    }

    // Falls back to an empty string when the value cannot be encoded.
    @Override
    public int createString(CharSequence s) {
        try {
            return super.createString(s);
        } catch (Throwable e) {
            ConsoleLogger.log(e);
            return super.createString("");
        }
    }

}
