package com.amap.location.engine.provider;

/**
 * Takes bytes to go along with the next request.
 */
public interface ByteSink {
    void appendBytes(byte[] bytes);
}
