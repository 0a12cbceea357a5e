/*
 * Streams the map as video through one fixed pipeline. startRender builds a SessionConfigBase, a
 * SendDataManager and a CommonEncodeHandler sized from config, wraps them in a
 * CommonVideoSurfaceViewPresentation under config.deviceId and runs its onCreate. stopRender
 * destroys and drops that presentation and clears mIsInRender. No encode mode is consulted, and
 * destory does nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.extscreen.dto.PresentationConfig;

/**
 * 视频流Widget
 *
 */
public class VideoStreamScreen extends ExtScreen {

    private CommonVideoSurfaceViewPresentation encoder;
    private PresentationConfig config;

    public VideoStreamScreen(Context context, PresentationConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public MutilScreenType getType() {
        return MutilScreenType.VIDEO_STREAM;
    }

    @Override
    public void initExtScreen() {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void startRender() {
        // The encoder is built once per start. stopRender clears the reference, so a later
        // startRender rebuilds it.
        if(encoder == null) {
            SessionConfigBase sessionConfig = new SessionConfigBase();
            SendDataManager sendDataManager = new SendDataManager(sessionConfig);
            CommonEncodeHandler encodeHandler = new CommonEncodeHandler(mContext,config.width,config.height,sendDataManager);
          
            
            // The device id comes from config rather than from the base class field.
            encoder = new CommonVideoSurfaceViewPresentation(config.deviceId, this,encodeHandler);
            encoder.onCreate();
        }
    }

    @Override
    public void startRender(int mode) {
        startRender();
    }

    @Override
    public void stopRender() {
        if(encoder != null) {
            encoder.onDestroy();
            encoder = null;
        }
        // Cleared on every stop, even when no encoder had been built.
        mIsInRender = false;
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void destory() {

    }

}
