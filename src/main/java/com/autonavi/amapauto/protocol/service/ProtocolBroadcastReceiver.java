package com.autonavi.amapauto.protocol.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ProtocolManager;

/**
 * Takes the broadcast protocol's requests (AUTONAVI_STANDARD_BROADCAST_RECV, keyed by KEY_TYPE) to
 * the broadcast connection (333); its replies go out as AUTONAVI_STANDARD_BROADCAST_SEND.
 */
public class ProtocolBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_RECV = "AUTONAVI_STANDARD_BROADCAST_RECV";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_RECV.equals(intent.getAction())) {
            ProtocolManager.getInstance().getConnection(333).dispatchClientRequest(intent);
        }
    }
}
