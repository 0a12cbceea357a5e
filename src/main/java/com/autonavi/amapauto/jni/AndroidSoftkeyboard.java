package com.autonavi.amapauto.jni;

/** The engine's side of the system soft keyboard: its state, the typed text and the editor keys. */
public class AndroidSoftkeyboard {
    public static native void setSystemInputStatus(boolean isShow);

    public static native boolean onEditorAction();

    public static native void sendSoftInputContent(String content, int cursor);

    public static native void nativeClickDelKeyOnEmpty();
}
