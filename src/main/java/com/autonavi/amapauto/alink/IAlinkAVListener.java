package com.autonavi.amapauto.alink;

import android.media.Image;

/**
 * Receives the frames H264Decoder decodes. The Image is closed when the call returns.
 */
public interface IAlinkAVListener {

    void onAVDataReceived(Image image);
}
