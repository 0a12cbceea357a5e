package com.amap.location.collection.model;

/**
 * Takes encoded samples; type 0 is a location sample.
 */
public interface LocationSink {
    void write(int type, byte[] data);
}
