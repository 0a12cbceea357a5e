package com.autonavi.service.api.adapter.iflytek;

/** Called when the wake-up engine has finished initializing. */
public interface IInitFinishCallback {
    void onFinish();
}
