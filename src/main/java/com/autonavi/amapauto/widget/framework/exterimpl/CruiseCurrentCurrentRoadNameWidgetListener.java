/*
 * Stores the cruise road name and, on each change or clear, broadcasts an update limited to the
 * app's package. The broadcast carries only its action and no extras.
 */
package com.autonavi.amapauto.widget.framework.exterimpl;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.widget.framework.exter.ICruiseCurrentRoadNameWidgetListener;

import unnamed.AppContextHolder;

/**
 * Keeps the cruise road name and tells the widgets when it changes.
 */
public class CruiseCurrentCurrentRoadNameWidgetListener implements ICruiseCurrentRoadNameWidgetListener {
    public static final String ACTION_UPDATE_ROAD_NAME = "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_ROAD_NAME_INFO";
    private volatile String roadName = "";

    @Override
    public String getCruiseRoadName() {
        return roadName;
    }

    @Override
    public void setCruiseRoadName(String name) {
        // Null is stored as empty, so null following an empty name sends nothing.
        String newName = name == null ? "" : name;
        if (TextUtils.equals(roadName, newName)) {
            return;
        }
        roadName = newName;
        send();
    }

    @Override
    public void clearCruiseRoadName() {
        // Broadcasts even when the name was already empty.
        roadName = "";
        send();
    }

    private void send() {
        Intent intent = new Intent(ACTION_UPDATE_ROAD_NAME);
        // Limiting the broadcast to the package keeps the update inside the app.
        intent.setPackage(AppContextHolder.getInstance().getPackageName());
        AppContextHolder.getInstance().getContext().sendBroadcast(intent);
    }
}
