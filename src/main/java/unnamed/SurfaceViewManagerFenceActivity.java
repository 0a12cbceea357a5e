/*
 * Specializes the surface manager activity so that the cover switch comes from FenceManager
 * instead of the configuration. Widget-jump detection is narrowed to warn pages and widened to
 * intents whose URI carries a protocol marker, and the outcome is mirrored into
 * WidgetStateRecorder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

/**
 * 隔栅窗口
 *
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SurfaceViewManagerFenceActivity extends SurfaceViewManagerActivity {


    public SurfaceViewManagerFenceActivity(Context context) {
        super(context);
    }

    private void log(String message) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerFence", message);
    }

    @Override
    public boolean isCoverEnabled() {
        // Ignores the cover key in SurfaceViewManagerConfig entirely.
        return FenceManager.getInstance().supportActivityStack();
    }

    @Override
    public boolean isRendererReady() {
        return super.isRendererReady();
    }

    @Override
    protected boolean isWidgetJump(Intent intent) {
        log("checkWidgetJump=" + intent);
        // Outside a warn page this returns false without updating the recorder, so its previous
        // jumping state stays.
        if (!getRenderLifecycle().isWarnPage()) return false;
        boolean result = super.isWidgetJump(intent);
        if (!result) {
            Uri uri = intent.getData();
            if (uri != null) {
                String schemeurl = uri.toString();
                if (schemeurl != null
                        && schemeurl.contains("AutoStandradProtocal")) {
                    result = true;
                }
            }
        }
        // The jumping flag can be true while the result is false: once the first frame is drawn,
        // an intent that is not a widget jump still sets it.
        if (result || getRenderLifecycle().isGFrameFirstDrawn()) {
            WidgetStateRecorder.setJumping(true);
        } else {
            WidgetStateRecorder.setJumping(false);
        }
        return result;
    }

}
