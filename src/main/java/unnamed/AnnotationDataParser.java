/*
 * Turns a comma-separated list of key/value entries into a list of two-element string arrays.
 * parseAnnotationData is the "=" shortcut for parseAnnotationDataWithSplitSymbol, which does all
 * the work and never returns null: a null input or a null separator gives an empty list.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

public class AnnotationDataParser {
    public AnnotationDataParser() {
    }
    public static final ArrayList<String[]> parseAnnotationData(String annotationDataStrings) {
        return parseAnnotationDataWithSplitSymbol(annotationDataStrings, "=");
    }
    /**
     * splitSymbol is passed to String.split, so it is read as a regular expression. Example: "a =
     * 1, b=2" gives [["a","1"],["b","2"]] after trimming.
     */
    public static final ArrayList<String[]> parseAnnotationDataWithSplitSymbol(String annotationDataStrings, String splitSymbol) {
        Logger.d("[ALSimulate] BroadcastAnnotationDataParserUtils", "parseAnnotationDataWithSplitSymbol annotationDataStrings = {?},splitSymbol = {?}", new Object[]{annotationDataStrings, splitSymbol});
        ArrayList result = new ArrayList();
        if (annotationDataStrings != null && splitSymbol != null) {
            String[] annotationDataStringArray = annotationDataStrings.split(",");
            if (annotationDataStringArray != null) {
                for (String annotationDataString : annotationDataStringArray) {
                    // An entry must split into exactly two parts. "a=1=2" gives three parts and
                    // "a=" gives one, because split drops trailing empty strings, so both are
                    // logged and skipped.
                    String[] subAnnotationDataStringArray = annotationDataString.split(splitSymbol);
                    if (subAnnotationDataStringArray != null && subAnnotationDataStringArray.length == 2) {
                        if (subAnnotationDataStringArray[0] != null) {
                            subAnnotationDataStringArray[0] = subAnnotationDataStringArray[0].trim();
                        }
                        if (subAnnotationDataStringArray[1] != null) {
                            subAnnotationDataStringArray[1] = subAnnotationDataStringArray[1].trim();
                        }
                        result.add(subAnnotationDataStringArray);
                    } else {
                        Logger.d("[ALSimulate] BroadcastAnnotationDataParserUtils", "parseAnnotationDataWithSplitSymbol subAnnotationDataStringArray==null || subAnnotationDataStringArray.length != 2");
                    }
                }
            }
        } else {
            Logger.d("[ALSimulate] BroadcastAnnotationDataParserUtils", "parseAnnotationDataWithSplitSymbol annotationDataStrings == null || splitSymbol == null");
        }
        return result;
    }
}
