/*
 * Hooks the main-module functions into the base group class using the FuncItem table in
 * FuncGroupTable and the name MainModuleFuncGroup. The MainModuleFunc ints 0 to 2 are source-only
 * constants. The three nested interfaces give entry shapes: one handles an Intent for a package
 * name, one runs a boolean check with no arguments, and ActivityInteraction works on an Activity's
 * window.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AbstractFuncGroup;
import unnamed.FuncGroupTable;
import unnamed.FuncItem;

public class MainModuleFuncGroup extends AbstractFuncGroup {

    @Override
    @NonNull
    protected FuncItem[][] getFuncTable() {
        return FuncGroupTable.funcTable;
    }

    @Override
    public FuncItem getFunc(final int i) {
        // Only forwards to the base class lookup.
        return super.getFunc(i);
    }

    @Override
    public String getGroupName() {
        return "MainModuleFuncGroup";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MainModuleFunc {
        int SHOW_NETWORK_SETTING = 0;
        int DYSMORPHISM_ADAPTER = 1;
        int MAP_OPERATE = 2;
    }

    public static interface MainFuncHandler extends FuncItem, FuncItem.Invoker {
        boolean handleIntent(String pkg, Intent intent);
    }

    public static interface MainStateQuery extends FuncItem {
        boolean execute();
    }

    /**
     * Reads the full-screen state, applies it to an activity's window, and sets it.
     */
    public static interface ActivityInteraction extends FuncItem, FuncItem.Listener {
        boolean queryState();
        void applyWindowState(Activity activity, boolean isFullScreen);
        void setState(Activity activity, boolean isFullScreen);
    }
}
