package com.autonavi.amapauto.jni;

/** Hears the engine's navi statuses (GAdaAndroid.onNaviStatusChange), e.g. 311 first frame drawn. */
public interface INaviStatusChangeListener {
    void onNaviStatusChange(int status);
}
