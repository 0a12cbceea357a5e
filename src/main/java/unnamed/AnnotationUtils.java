/*
 * Reads typed rule settings from a list of two-element string arrays, where index 0 is a key and
 * index 1 its text value, and offers helpers to check and print the results. Every lookup walks
 * the whole list and skips entries that are null or not exactly two long. Because the loop never
 * breaks, the last matching entry wins. Each lookup wraps its loop in a catch-all, so a null list
 * or a parse failure is logged and the value held at that moment is returned. Missing keys yield
 * sentinel defaults that the isNot* helpers below test for.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

/**
 * Stateless: every member is static, and the only shared field is the log tag.
 */
public class AnnotationUtils {

    private static final String TAG = "[ALSimulate] AnnotationUtils";

    /**
     * 判断字符串数组中是否为标准键
     *
     * @param simulateIntentData：传过来的字符串数组
     * @param standardKey：标准键
     * @param ignoreCase：是否忽略大小写
     * @return 找到标准键时为true
     */
    public static final boolean hasStandardKey(ArrayList<String[]> simulateIntentData, String standardKey, boolean ignoreCase) {
        // Starts false and is only ever set to true, so one match anywhere in the list is enough
        // and duplicates change nothing.
        boolean isStandardKey = false;
        Logger.d(TAG, "hasStandardKey ignoreCase = {?}" , ignoreCase);
        try {
            // A null list throws here, and the catch below turns that into a plain false.
            for(String[] assertRuleUnit : simulateIntentData){
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "hasStandardKey assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                // A null key can never match, so the result stays false whatever the entries hold.
                if (standardKey != null) {
                    // In case-insensitive mode "Speed" and "speed" count as the same key;
                    // otherwise the comparison is exact.
                    if(ignoreCase){
                        if(standardKey.equalsIgnoreCase(assertRuleUnit[0])){
                            isStandardKey = true;
                        }
                    }else {
                        if (standardKey.equals(assertRuleUnit[0])) {
                            isStandardKey = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "hasStandardKey ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "hasStandardKey hasStandardKey = {?}" , isStandardKey);
        return isStandardKey;
    }

    /**
     * 获取字符串标准键值对中对应的值
     *
     * @param standardKey：标准键
     * @param simulateIntentData：传过来的字符串数组
     * @return stringStandardKeyValue:stringStandardKeyValue
     *         null:null
     */
    public static final String getStringStandardKeyValue(String standardKey, ArrayList<String[]> simulateIntentData) {
        // Null is the answer for a missing key, a null list, and an entry whose value is itself
        // null, so callers cannot tell these cases apart.
        String stringStandardKeyValue = null;
        Logger.d(TAG, "getStringStandardKeyValue standardKey = {?}" , standardKey);
        try {
            for(String[] assertRuleUnit : simulateIntentData){
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "getStringStandardKeyValue simulateIntentData == null ||  simulateIntentData.length != 2");
                    continue;
                }
                if (standardKey != null) {
                    // Matching here is always exact and case-sensitive, unlike hasStandardKey.
                    // With pairs {"k","a"} then {"k","b"} the result is "b".
                    if (standardKey.equals(assertRuleUnit[0])) {
                        stringStandardKeyValue = assertRuleUnit[1];
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "getStringStandardKeyValue ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "getStringStandardKeyValue stringStandardKeyValue = {?}" , stringStandardKeyValue);
        return stringStandardKeyValue;
    }

    /**
     * 获取Int型标准键值对中对应的值
     *
     * @param standardKey：标准键
     * @param simulateIntentData：传过来的字符串数组
     * @return intStandardKeyValue:intStandardKeyValue
     *         0:null
     */
    public static final int getIntStandardKeyValue(String standardKey, ArrayList<String[]> simulateIntentData) {
        // Zero is both the default and a legitimate parsed value, so a result of 0 does not prove
        // the key exists; hasStandardKey can check that.
        int intStandardKeyValue = 0;
        Logger.d(TAG, "getIntStandardKeyValue standardKey = {?}" , standardKey);
        try {
            for(String[] assertRuleUnit : simulateIntentData){
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "getIntStandardKeyValue simulateIntentData == null ||  simulateIntentData.length != 2");
                    continue;
                }
                if (standardKey != null) {
                    if (standardKey.equals(assertRuleUnit[0])) {
                        // A non-numeric value such as "12a" throws NumberFormatException, which
                        // ends the loop. The value from any earlier matching entry is kept, and
                        // later entries are never read.
                        intStandardKeyValue = Integer.parseInt(assertRuleUnit[1]);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "getIntStandardKeyValue ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "getIntStandardKeyValue intStandardKeyValue = {?}" , intStandardKeyValue);
        return intStandardKeyValue;
    }

    /**
     * 获取Double型标准键值对中对应的值
     *
     * @param standardKey：标准键
     * @param simulateIntentData：传过来的字符串数组
     * @return doubleStandardKeyValue:doubleStandardKeyValue
     *         0:null
     */
    public static final double getDoubleStandardKeyValue(String standardKey, ArrayList<String[]> simulateIntentData) {
        // Same shape as the int lookup: 0 can mean the key is missing, the value is unparsable, or
        // the value is a real zero.
        double doubleStandardKeyValue = 0;
        Logger.d(TAG, "getDoubleStandardKeyValue standardKey = {?}" , standardKey);
        try {
            for(String[] assertRuleUnit : simulateIntentData){
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "getDoubleStandardKeyValue simulateIntentData == null ||  simulateIntentData.length != 2");
                    continue;
                }
                if (standardKey != null) {
                    if (standardKey.equals(assertRuleUnit[0])) {
                        // Double.parseDouble also accepts forms like "1e3" and "NaN", so the
                        // result is not limited to plain decimals.
                        doubleStandardKeyValue = Double.parseDouble(assertRuleUnit[1]);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "getDoubleStandardKeyValue ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "getDoubleStandardKeyValue doubleStandardKeyValue = {?}" , doubleStandardKeyValue);
        return doubleStandardKeyValue;
    }

    /**
     * 判断是否必须输入
     *
     * @param simulateIntentData：传过来的字符串数组
     * @return isMustFill的值，缺省为false
     */
    public static final boolean isMustFill(ArrayList<String[]> simulateIntentData) {
        // An absent key gives false, so a field counts as optional unless a rule says otherwise.
        boolean isMustFill = false;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "isMustFill assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("isMustFill".equals(assertRuleUnit[0])) {
                    // parseBoolean yields true only for "true" in any letter case. "1", "yes" or
                    // null all give false rather than throwing, so no entry value can abort this
                    // loop.
                    isMustFill = Boolean.parseBoolean(assertRuleUnit[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "isMustFill ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "isMustFill isMustFill = {?}" , isMustFill);
        return isMustFill;
    }

    /**
     * 判断是否为经纬度
     *
     * @param simulateIntentData：传过来的字符串数组
     * @return isLonLat的值，缺省为false
     */
    public static final boolean isLonLat(ArrayList<String[]> simulateIntentData) {
        boolean isLonLat = false;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "isLonLat assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("isLonLat".equals(assertRuleUnit[0])) {
                    // Same parsing as isMustFill: only a case-insensitive "true" turns the flag
                    // on.
                    isLonLat = Boolean.parseBoolean(assertRuleUnit[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "isLonLat ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "isLonLat isLonLat = {?}" , isLonLat);
        return isLonLat;
    }

    /**
     * Returns the int under "maxValue". It defaults to Integer.MAX_VALUE so that a missing bound
     * means no upper limit; pair it with isNotMaxValue to learn whether a bound was set.
     */
    public static final int getMaxValue(ArrayList<String[]> simulateIntentData) {
        int maxValue = Integer.MAX_VALUE;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "maxValue assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("maxValue".equals(assertRuleUnit[0])) {
                    // A bad number aborts the scan and leaves whichever value was held, the
                    // sentinel or an earlier match. A configured value of exactly
                    // Integer.MAX_VALUE cannot be told apart from absence.
                    maxValue = Integer.parseInt(assertRuleUnit[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "maxValue ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "maxValue maxValue = {?}" , maxValue);
        return maxValue;
    }

    /**
     * Mirror of getMaxValue for "minValue", with Integer.MIN_VALUE meaning no lower limit; test
     * the result with isNotMinValue.
     */
    public static final int getMinValue(ArrayList<String[]> simulateIntentData) {
        int minValue = Integer.MIN_VALUE;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "minValue assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("minValue".equals(assertRuleUnit[0])) {
                    minValue = Integer.parseInt(assertRuleUnit[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "minValue ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "minValue minValue = {?}" , minValue);
        return minValue;
    }

    /**
     * Returns the double under "maxDoubleValue". Unlike the int bounds, the default here is 0.0,
     * so isNotZero or isNonZero is the presence test, and a real bound of 0 (or anything within
     * 1E-6 of it) reads as missing.
     */
    public static final double getMaxDoubleValue(ArrayList<String[]> simulateIntentData) {
        double doubleValue = 0.0;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "maxDoubleValue assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("maxDoubleValue".equals(assertRuleUnit[0])) {
                    doubleValue = Double.parseDouble(assertRuleUnit[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "maxDoubleValue ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "maxDoubleValue maxDoubleValue = {?}" , doubleValue);
        return doubleValue;
    }

    /**
     * Same default and caveat as getMaxDoubleValue, for the key "minDoubleValue".
     */
    public static final double getMinDoubleValue(ArrayList<String[]> simulateIntentData) {
        double doubleValue = 0.0;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "minDoubleValue assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("minDoubleValue".equals(assertRuleUnit[0])) {
                    doubleValue = Double.parseDouble(assertRuleUnit[1]);
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "minDoubleValue ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "minDoubleValue minDoubleValue = {?}" , doubleValue);
        return doubleValue;
    }

    /**
     * Returns the raw text under "baseType" with no parsing, so no entry value can make this loop
     * throw. Null means the key is absent or the list itself is null.
     */
    public static final String getBaseType(ArrayList<String[]> simulateIntentData) {
        String baseType = null;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "baseType assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("baseType".equals(assertRuleUnit[0])) {
                    baseType = assertRuleUnit[1];
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "baseType ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "baseType baseType = {?}" , baseType);
        return baseType;
    }

    /**
     * 解析形如"{1,2,3}"的intValues值
     */
    public static final int[] getIntValues(ArrayList<String[]> simulateIntentData) {
        int[] intValues = null;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "intValues assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("intValues".equals(assertRuleUnit[0])) {
                    String values = assertRuleUnit[1];
                    // The value must be wrapped in braces. Anything else, including null or empty
                    // text, is ignored and leaves the previous result in place.
                    if(!TextUtils.isEmpty(values) && values.startsWith("{") && values.endsWith("}")) {
                        // Strips the braces and splits on commas: "{1,2,3}" becomes "1,2,3" and
                        // then [1, 2, 3]. split drops trailing empty pieces, so "{1,2,}" gives [1,
                        // 2]. But "{}" yields one empty piece and "{1, 2}" keeps a space, and
                        // parseInt rejects both.
                        String[] stringValues = values.substring(1, values.length() - 1).split(",");
                        if(stringValues != null) {
                            int[] parsedValues = new int[stringValues.length];
                            for(int i = 0; i < parsedValues.length; i++) {
                                parsedValues[i] = Integer.parseInt(stringValues[i]);
                            }
                            // Assigned only after every piece parses, so a failure partway through
                            // never exposes a half-filled array.
                            intValues = parsedValues;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "intValues ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "intValues intValues = {?}" , (intValues != null ? intValues.toString() : "null"));
        return intValues;
    }

    /**
     * 解析形如"{1.0,2.0}"的doubleValues值
     */
    public static final double[] getDoubleValues(ArrayList<String[]> simulateIntentData) {
        double[] doubleValues = null;
        try {
            for(String[] assertRuleUnit : simulateIntentData) {
                if (assertRuleUnit == null || assertRuleUnit.length != 2) {
                    Logger.d(TAG, "doubleValues assertRuleUnit == null ||  assertRuleUnit.length != 2");
                    continue;
                }
                if ("doubleValues".equals(assertRuleUnit[0])) {
                    String values = assertRuleUnit[1];
                    if(!TextUtils.isEmpty(values) && values.startsWith("{") && values.endsWith("}")) {
                        // Same brace-and-comma format as getIntValues, so "{1.0,2.5}" gives [1.0,
                        // 2.5]. An empty piece, as from "{}" or "{,1}", makes parseDouble throw.
                        String[] stringValues = values.substring(1, values.length() - 1).split(",");
                        if(stringValues != null) {
                            double[] parsedValues = new double[stringValues.length];
                            for(int i = 0; i < parsedValues.length; i++) {
                                parsedValues[i] = Double.parseDouble(stringValues[i]);
                            }
                            // As in the int version, the array is published only once it has
                            // parsed in full.
                            doubleValues = parsedValues;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.d(TAG, "doubleValues ex = {?}" , ex.toString());
        }
        Logger.d(TAG, "doubleValues doubleValues = {?}" , (doubleValues != null ? doubleValues.toString() : "null"));
        return doubleValues;
    }

    /**
     * Formats the array as bracketed, comma-separated text with no spaces, so [1,2,3] becomes
     * "[1,2,3]". Null or empty input gives an empty string, not "[]".
     */
    public static final String toIntArrayString(int[] params) {
        StringBuffer stringBuffer = new StringBuffer();

        if (params != null && params.length > 0) {
            stringBuffer.append("[");
            for (int i = 0; i < params.length; i++) {
                stringBuffer.append(params[i]);
                // Appends a comma after every element except the last.
                if (i != (params.length - 1)) {
                    stringBuffer.append(",");
                }
            }
            stringBuffer.append("]");
        }

        return stringBuffer.toString();
    }

    /**
     * Double counterpart of toIntArrayString. Values print through StringBuffer's double
     * formatting, so [1.0, 2.5] becomes "[1.0,2.5]".
     */
    public static final String toDoubleArrayString(double[] params) {
        StringBuffer stringBuffer = new StringBuffer();

        if (params != null && params.length > 0) {
            stringBuffer.append("[");
            for (int i = 0; i < params.length; i++) {
                stringBuffer.append(params[i]);
                if (i != (params.length - 1)) {
                    stringBuffer.append(",");
                }
            }
            stringBuffer.append("]");
        }

        return stringBuffer.toString();
    }

    /**
     * True when getMaxValue found a bound, meaning the value differs from its Integer.MAX_VALUE
     * default.
     */
    public static final boolean isNotMaxValue(int param) {
        return param == Integer.MAX_VALUE ? false : true;
    }

    /**
     * True when getMinValue found a bound, meaning the value differs from Integer.MIN_VALUE.
     */
    public static final boolean isNotMinValue(int param) {
        return param == Integer.MIN_VALUE ? false : true;
    }

    /**
     * Uses an absolute tolerance of 1E-6, so 0.0000005 counts as equal to 0 and 0.000002 does not.
     * Because the tolerance is absolute, it is just as strict for large magnitudes.
     */
    private static final boolean isApproxEqual(double x, double y) {
        return Math.abs(x - y) < 1E-6;
    }

    /**
     * Presence test for the double lookups whose default is 0.0; returns false for anything within
     * 1E-6 of zero.
     */
    public static final boolean isNotZero(double param) {
        return isApproxEqual(param, 0) ? false : true;
    }

    /**
     * Same computation as isNotZero, so either can be used.
     */
    public static final boolean isNonZero(double param) {
        return isApproxEqual(param, 0) ? false : true;
    }
}
