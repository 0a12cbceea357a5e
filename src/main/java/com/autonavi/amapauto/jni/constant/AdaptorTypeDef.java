package com.autonavi.amapauto.jni.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the int codes the engine and the adapters exchange. */
public final class AdaptorTypeDef {

    private AdaptorTypeDef() {
    }

    /** Which system bar an adapter call is about (status bar or navigation bar). */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemUiType {
    }

    /** The group-travel audio states reported to and from the engine. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EAgroupAudioState {
    }
}
