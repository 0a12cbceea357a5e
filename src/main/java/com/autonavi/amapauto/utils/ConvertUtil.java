package com.autonavi.amapauto.utils;

import java.io.UnsupportedEncodingException;

/**
 * String-to-number parsing with defaults, and the little-endian encoding of numbers and strings
 * used by binary records such as {@link DeviceInfo}.
 */
public final class ConvertUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ConvertUtil() {
    }

    /** The int in s (surrounding blanks ignored), or def when s is null or not an int. */
    public static int parseInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The double in s (surrounding blanks ignored), or def when s is null or not a number. */
    public static double parseDouble(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double parseDouble(String s) {
        return parseDouble(s, 0d);
    }

    /** The low 16 bits of value, low byte first. */
    public static byte[] convertShort(int value) {
        return new byte[] {(byte) value, (byte) (value >> 8)};
    }

    /** The 32 bits of value, low byte first. */
    public static byte[] convertInt(int value) {
        return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] covertBytes(byte value) {
        return new byte[] {value};
    }

    /** The UTF-8 bytes of s after their count as a 2-byte length; null is written as length 0. */
    public static byte[] get2BString(String s) {
        byte[] data;
        try {
            data = s == null ? new byte[0] : s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            data = new byte[0];
        }
        int length = Math.min(data.length, 0xFFFF);
        byte[] out = new byte[2 + length];
        out[0] = (byte) length;
        out[1] = (byte) (length >> 8);
        System.arraycopy(data, 0, out, 2, length);
        return out;
    }

    /** Upper-case hex, two digits a byte; "" for null. */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
