/*
 * Pins a long or int to [min, max]: a value below min gives min, one above max gives max, and
 * anything else comes back unchanged.
 */
package com.amap.location.common.utils;

/**
 * Keeps a value within [min, max].
 */
public class RangeUtils {

    public static long clamp(long value, long min, long max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
