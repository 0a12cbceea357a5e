package com.amap.location.icecream;

import android.content.Context;

import org.json.JSONObject;

/**
 * The process's plugin controller: load starts it with a plugin config (list_* items) and records
 * crashes of plugin code.
 */
public class IcecreamManager {
    private static final IcecreamManager instance = new IcecreamManager();
    private final IcecreamController controller = new IcecreamController();

    public static IcecreamManager getInstance() {
        return instance;
    }

    public void load(Context context, JSONObject config) {
        CrashHandler.install(context);
        controller.start(context.getApplicationContext(), config);
    }

    public IcecreamController getController() {
        return controller;
    }
}
