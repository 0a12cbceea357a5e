package com.autonavi.amapauto.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signing of upload tokens: lowercase hex of bytes and of their digest.
 */
public final class MD5Generator {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Generator() {
    }

    /** Lowercase hex of the bytes; "" for null. */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = HEX[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[data[i] & 0x0f];
        }
        return new String(out);
    }

    /** Lowercase hex of the bytes' MD5 digest; null when the bytes are null. */
    public static String generateTokenString(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return toHexString(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            Logger.e("MD5Generator", "md5", e);
            return null;
        }
    }
}
