/*
 * Streams the map as video. startRender creates a SendDataManager and chooses an encoder class by
 * the global EncodeModeConfig.mode. It wraps that encoder in a CommonVideoSurfaceViewPresentation
 * under the base class's device id and runs its onCreate. stopRender destroys and drops that
 * presentation and clears mIsInRender, and destory stops HeartBeatManager.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.autonavi.amapauto.multiscreen.MutilScreenType;
import com.autonavi.amapauto.multiscreen.video.config.VedioEncodeMode;
import com.autonavi.extscreen.dto.PresentationConfig;

/**
 * 视频流Widget
 *
 */
public class VideoEncodeModeScreen extends ExtScreen {


    private CommonVideoSurfaceViewPresentation encoder;
    private PresentationConfig config;

    public VideoEncodeModeScreen(Context context, PresentationConfig config) {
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
        // Built once per render session. stopRender clears the reference, so startRender
        // recreates it.
        if(encoder == null) {
            SendDataManager sendDataManager = new SendDataManager(new DefaultSessionConfig());
          
            BaseVideoEncoder videoEncoder;
            // Only ASYNC_CALLBACK selects AsyncVideoEncoder, while SYNC_GET and any unrecognised
            // value fall back to CommonEncodeHandler. Both encoders take their size from config.
            if (EncodeModeConfig.mode == VedioEncodeMode.SYNC_GET.ordinal()) {
                videoEncoder = new CommonEncodeHandler(mContext,config.width,config.height, sendDataManager);
            }  else if (EncodeModeConfig.mode == VedioEncodeMode.ASYNC_CALLBACK.ordinal()) {
                videoEncoder = new AsyncVideoEncoder(mContext,config.width,config.height, sendDataManager);
            } else {
                videoEncoder = new CommonEncodeHandler(mContext,config.width,config.height, sendDataManager);
            }
            // The device id comes from the base class field mDeviceId, not from config.
            encoder = new CommonVideoSurfaceViewPresentation(mDeviceId, this, videoEncoder);
            // If the encoder supplies no surface, onCreate attaches nothing, yet encoder stays
            // non-null, so later starts do nothing until stopRender.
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
        // Cleared on every stop, even when no encoder was built.
        mIsInRender = false;
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void destory() {
        // Only the heartbeat is stopped here. A running encoder is released only through
        // stopRender.
        HeartBeatManager.stop();
    }

}
