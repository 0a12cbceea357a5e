package com.amap.location.collection.util;

import java.nio.charset.StandardCharsets;

/**
 * Text to bytes for the encoders.
 */
public class ByteUtils {

    public static byte[] toBytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }
}
