package com.autonavi.link.connect.direct.heartbeat;

import com.autonavi.link.connect.direct.model.WifiDirectDevice;

/**
 * What a heartbeat (HeartbeatServer or HeartbeatClient) reports from the peer.
 */
public interface DirectHandshakeObserver {

    /**
     * The handshake is done.
     *
     * @param ipAddress the peer's address
     * @param device who the peer says it is
     */
    void onConnectStart(String ipAddress, WifiDirectDevice device);

    void onConnectRequest(WifiDirectDevice device);

    /**
     * @param errorCode 0 accepted; 2 another device is bound; 3 refused
     */
    void onConnectResponse(int errorCode);

    /**
     * The peer left or stopped answering.
     */
    void onDisconnect();

    void onNetStateRequest();

    void onNetStateResponse(boolean netState);

    void onUnbindRequest(WifiDirectDevice device);

    void onUnbindResponse(boolean status);

    void onSendOneKeyNaviMessageRequest(int naviType);

    void onSendOneKeyNaviMessageResponse();
}
