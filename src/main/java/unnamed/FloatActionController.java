/*
 * Process-wide singleton that starts and stops FloatWindowService through explicit intents and
 * keeps a visibility flag. The start and stop methods lock the instance, so the two never
 * interleave, and both throw NullPointerException for a null context. The flag is only stored and
 * returned here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.autofloat.FloatWindowService;

public class FloatActionController {

    private boolean visible;

    private FloatActionController() {
    }

    static class Holder {
        /**
         * Holder is initialized on the first getInstance call, so the instance is created once and
         * only when first needed.
         */
        private static final FloatActionController INSTANCE = new FloatActionController();
    }

    public static FloatActionController getInstance() {
        return Holder.INSTANCE;
    }

    public void stopFloatWindow(Context context) {
        synchronized (this) {
            Logger.d("FloatActionController", "AL关闭服务悬浮窗 context：{?}", context == null ? "is null" : "not null");
            if (context != null) {
                try {
                    context.stopService(new Intent(context, FloatWindowService.class));
                } catch (SecurityException e) {
                    // A SecurityException from stopService is logged and not rethrown, so the
                    // caller gets no sign of failure.
                    Logger.e("FloatActionController", "stopMonkServer occur a SecurityException!", e);
                }
            } else {
                throw new NullPointerException("com.autonavi.autofloat.FloatActionController.startMonkServer(android.content.Context, android.os.Bundle) disallow an null context params");
            }
        }
    }

    public void startFloatWindow(Context context, Bundle extras) {
        synchronized (this) {
            Logger.d("FloatActionController", "AL开启服务悬浮窗 context：{?}", context == null ? "is null":"not null");
            if (context != null) {
                Intent params = new Intent(context, FloatWindowService.class);
                // With null extras the intent names only the service.
                if (extras != null) {
                    params.putExtras(extras);
                }

                // Unlike the stop path, exceptions from startService propagate to the caller.
                context.startService(params);
            } else {
                throw new NullPointerException("com.autonavi.autofloat.FloatActionController.startMonkServer(android.content.Context, android.os.Bundle) disallow an null context params");
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

}
