package com.autonavi.amapauto.multiscreen.video.config;

/** Which video stream an extra screen gets; EncodeModeConfig.videoType holds the ordinal. */
public enum VedioType {
    /** The picture is split on the far side. */
    HAMAN_VEDIO,
    /** The map is encoded and sent as H.264 over RTP. */
    SGM_NGI_2P_VEDIO
}
