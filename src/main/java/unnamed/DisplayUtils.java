/*
 * Reads display density from a Context's resources, either as dots per inch or as a dp-to-pixel
 * scale.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 显示相关工具类
 */
public class DisplayUtils {
    /**
     * 单位英寸内的像素
     */
    public static int getDensityDpi(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.densityDpi;
    }

    /** dp to whole pixels, rounded, by the context's density. */
    public static int dpToPx(Context context, float dp) {
        // For example, density 1.5 and 10.3 dp give 15.45, which rounds to 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
