/*
 * Holds no state, only two listener interfaces. BtPhoneManager keeps one list of each, for
 * play-state events and for track metadata.
 */
package com.beltenor.proxy.bt;

/**
 * 蓝牙音乐播放状态和媒体信息监听
 */
public class BtMusicPlayer {

    public interface OnPlayStateListener {
        void onStop();

        void onPlay();

        void onPause();

        void onProgress(long position, long duration);

        void onStreamChanged(boolean connected);

        void onRepeatModeChanged(int mode);

        void onShuffleModeChanged(int mode);
    }

    public interface OnMetaDataChangedListener {
        void onChanged(A2dpMetaData metaData);
    }
}
