/*
 * Pulls single values out of a string array by fixed position. A missing array, an index past the
 * end or text that does not parse gives a fallback instead of an exception: -1 for doubles, 0 for
 * ints and null for strings. The int readers either go through the shared parser helper or repeat
 * its try/catch inline.
 */
package com.autonavi.auto.search.provider.util;

public class ThirdPartSearchUtil {

    public enum PoiType {
        DEFAULT,
        HOME,
        COMPANY
    }

    /**
     * Any exception is caught, so a null element (parseDouble throws NullPointerException) or a
     * negative index (the array access throws) also yields -1. A stored "-1" reads the same as a
     * failure.
     */
    public static double getDoubleAt(String[] infos, int index) {
        if (infos == null) {
            return -1;
        }

        if (infos.length <= index) {
            return -1;
        }

        try {
            return Double.parseDouble(infos[index]);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Integer.parseInt also rejects null with NumberFormatException, so a null element maps to 0.
     * For example, "12" gives 12, while "12.5" or " 12" give 0.
     */
    private static int parseIntOrZero(String text) {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
            value = 0;
        }
        return value;
    }

    public static String getFirstString(String[] infos) {
        if (infos == null)
            return null;
        if (infos.length <= 0)
            return null;
        return infos[0];
    }

    public static int getIntAt4(String[] infos) {
        if (infos == null)
            return 0;
        if (infos.length <= 4)
            return 0;
        try {
            return Integer.parseInt(infos[4]);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getStringAt5(String[] infos) {
        if (infos == null) {
            return null;
        }

        if (infos.length <= 5) {
            return null;
        }

        return infos[5];
    }

    public static int getIntAt6(String[] infos) {
        if (infos == null)
            return 0;
        if (infos.length <= 6)
            return 0;
        try {
            return Integer.parseInt(infos[6]);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Index 10 exists only when the length is at least 11; a shorter array returns 0 without
     * parsing.
     */
    public static int getIntAt10(String[] infos) {
        int value = 0;
        if (infos != null) {
            if (infos.length > 10) {
                value = parseIntOrZero(infos[10]);
            }
        }
        return value;
    }

    public static int getIntAt11(String[] infos) {
        int value = 0;
        if (infos != null) {
            if (infos.length > 11) {
                value = parseIntOrZero(infos[11]);
            }
        }
        return value;
    }

    public static int getIntAt12(String[] infos) {
        int value = 0;
        if (infos != null) {
            if (infos.length > 12) {
                value = parseIntOrZero(infos[12]);
            }
        }
        return value;
    }

    public static String getStringAt13(String[] infos) {
        String value = null;
        if (infos != null) {
            if (infos.length > 13) {
                value = infos[13];
            }
        }
        return value;
    }

    public static String getStringAt14(String[] infos) {
        String value = null;
        if (infos != null) {
            if (infos.length > 14) {
                value = infos[14];
            }
        }
        return value;
    }
}
