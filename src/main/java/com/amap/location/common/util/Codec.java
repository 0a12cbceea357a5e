package com.amap.location.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * How device ids are kept in shared preferences: Base64 of the UTF-8 bytes. null and undecodable
 * values give null.
 */
public class Codec {

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
