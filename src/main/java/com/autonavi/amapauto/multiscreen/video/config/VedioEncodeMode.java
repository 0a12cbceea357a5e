package com.autonavi.amapauto.multiscreen.video.config;

/** How encoded frames are taken from the encoder; EncodeModeConfig.mode holds the ordinal. */
public enum VedioEncodeMode {
    SYNC_GET,
    ASYNC_CALLBACK
}
