/*
 * Activity with no view of its own that forwards each incoming URI intent to ProtocolManager. It
 * finishes right after the first dispatch.
 */
package com.autonavi.amapauto.protocol.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ProtocolManager;

/**
 * Entry of androidauto:// VIEW intents: hands each to the scheme connection (444, SchemeIntentHandler)
 * and closes.
 */
public class SchemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatch(getIntent());
        // Finishing at once keeps the activity from staying on screen.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers a new intent that reaches the activity while it is still alive.
        dispatch(intent);
    }

    private void dispatch(Intent intent) {
        // Intents without a data URI are dropped.
        if (intent != null && intent.getData() != null) {
            ProtocolManager.getInstance().getConnection(444).dispatchClientRequest(intent);
        }
    }
}
