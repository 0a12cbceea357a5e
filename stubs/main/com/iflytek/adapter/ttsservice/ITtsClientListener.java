// Stand-in for: the voice vendor's TTS service client listener (vendor SDK, not on a registry).
package com.iflytek.adapter.ttsservice;

public interface ITtsClientListener {
    void onTtsInited(boolean success, int code);

    void onProgressReturn(int begin, int end);

    void onPlayBegin();

    void onPlayCompleted();

    void onPlayInterrupted();
}
