package com.autonavi.link.connect.direct.heartbeat;

/**
 * What can be sent to the peer over a running heartbeat.
 */
public interface HeartBeatControlInterface {

    void connectRequest();

    void connectResponse(int status);

    void netStateRequest();

    void netStateResponse(boolean netState);

    void unbindRequest();

    void unbindResponse(boolean status);

    void sendOneKeyNaviMessageRequest(int result);

    void sendOneKeyNaviMessageResponse();

    /**
     * Ends the heartbeat; nothing is reported afterwards.
     */
    void stopRunning();
}
