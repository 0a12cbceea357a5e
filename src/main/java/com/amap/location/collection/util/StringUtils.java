package com.amap.location.collection.util;

/**
 * Text cleanup for header fields.
 */
public class StringUtils {

    /** null becomes ""; surrounding blanks and control characters are dropped. */
    public static String sanitize(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }
}
