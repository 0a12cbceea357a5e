package com.autonavi.amapauto.utils;

import unnamed.AppContextHolder;

/** Strings of the app's resources by id. */
public class ResUtil {
    public static String getString(int id) {
        return AppContextHolder.getInstance().getContext().getResources().getString(id);
    }
}
