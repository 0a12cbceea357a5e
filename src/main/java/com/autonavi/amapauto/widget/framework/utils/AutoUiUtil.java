/*
 * Holds two public static flags and converts dip values to pixels with the context's display
 * metrics.
 */
package com.autonavi.amapauto.widget.framework.utils;

import android.content.Context;
import android.util.TypedValue;

public class AutoUiUtil {
    public static boolean isAnimation = true;

    public static boolean isShadowViewShow = true;

    /**
     * 将dip或dp值转换为px值
     *
     * @param dipValue
     */
    public static int dipToPixel(android.content.Context context, int dipValue) {
        if (context == null) {
            return dipValue;
        }
        int size = dipValue;
        try {
            // The cast truncates toward zero; with a null context or a thrown exception, the raw
            // dip value is returned unchanged.
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
        }
        return size;
    }
}
