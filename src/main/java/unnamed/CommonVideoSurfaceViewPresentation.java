/*
 * Adds log lines after the base onCreate and onDestroy of VideoPresentation, which does all of the
 * surface and encoder work.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

/**
 * 视频流副屏显示Presentation
 * 
 * */
public class CommonVideoSurfaceViewPresentation extends VideoPresentation {


    public CommonVideoSurfaceViewPresentation(int deviceId, ExtScreen screen,EncodeSurfaceSource encodeSource) {
        super(deviceId, screen,encodeSource);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Logger.d("CommonVedioSurfaceViewPresentation", "CommonVedioSurfaceViewPresentation onCreate");
    }

    @Override
    protected void onDestroy() {
        // Because super runs first, this message appears only after the surface is destroyed and
        // the encoder is released.
        super.onDestroy();
        Logger.d("CommonVedioSurfaceViewPresentation", "CommonVedioSurfaceViewPresentation onDestroy");
    }
}
