/*
 * Hands every caller the same WindowManager.LayoutParams instance, created when the class loads.
 */
package unnamed;

import android.view.WindowManager;

public class LayoutParamsHolder {
    
    private static WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    
    public static WindowManager.LayoutParams getParams() {
        return params;
    }
}
