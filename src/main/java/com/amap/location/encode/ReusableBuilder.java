package com.amap.location.encode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One buffer per instance is reused by every encode, so an instance serves one encode at a time.
 */
public abstract class ReusableBuilder {
    protected SafeFlatBufferBuilder builder;

    private ByteBuffer buffer;

    protected ReusableBuilder(int size) {
        buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        builder = new SafeFlatBufferBuilder(buffer);
    }

    // Rewinds the builder onto the preallocated buffer so it can be reused.
    public ReusableBuilder reset() {
        builder.init(buffer);
        return this;
    }
}
