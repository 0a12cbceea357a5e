package com.autonavi.amapauto.utils.apachehttp;

import java.io.UnsupportedEncodingException;

/**
 * Bytes to text in a named charset, falling back to the platform default when the name is unknown.
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    public static String getString(byte[] data, String charset) {
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
