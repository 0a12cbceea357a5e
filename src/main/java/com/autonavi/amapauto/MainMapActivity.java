package com.autonavi.amapauto;

import android.content.Intent;
import android.os.Bundle;

import unnamed.AppContextHolder;
import unnamed.AutoActivityBase;
import unnamed.BaseProtocolAction;
import unnamed.ChannelManager;
import unnamed.ProtocolManager;
import unnamed.SchemeIntentHandler;

/**
 * The launcher activity: the engine's map screen. BaseNativeActivity starts the engine for it;
 * init then shows the cover, the map surface and the UI surface. Scheme intents it receives reach
 * the protocol layer once navi is ready.
 */
public class MainMapActivity extends BaseNativeActivity implements AutoActivityBase {
    private static final SchemeIntentHandler SCHEME_INTENTS = new SchemeIntentHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContextHolder.getInstance().setIntentHandler(new AppContextHolder.IntentHandler() {
            @Override
            public void onIntent(Intent intent) {
                BaseProtocolAction action = SCHEME_INTENTS.convertToAction(intent);
                if (action != null) {
                    ProtocolManager.getInstance().addAction(action);
                }
            }
        });
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 is the engine's own request (GAdaAndroid.requestPermissionsByAdaptor).
        if (requestCode == 2) {
            ChannelManager.getInstance().getDevice().requestPermissionsResult(permissions, grantResults);
        }
    }
}
