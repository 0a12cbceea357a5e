/*
 * Links vehicle functions to the base group class via the FuncItem table in
 * AllFuncRepositories.ALL_GROUPS and the name VehicleModuleFuncGroup. Three source-only func ids,
 * 0 to 2, sit beside three entry shapes. Two of them receive an action string with an Intent, and
 * one of those also reports an int dashboard status. The third takes an int code with an Intent
 * and mixes in FuncItem.Setter rather than Invoker.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle;

import android.content.Intent;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AbstractFuncGroup;
import unnamed.AllFuncRepositories;
import unnamed.FuncItem;

public class VehicleModuleFuncGroup extends AbstractFuncGroup {

    @Override
    @NonNull
    protected FuncItem[][] getFuncTable() {
        return AllFuncRepositories.ALL_GROUPS;
    }

    @Override
    public String getGroupName() {
        return "VehicleModuleFuncGroup";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VehicleModuleFunc {
        int SET_LAMP_STATUS = 0;
        int ACC_OFF_ON = 1;

        int EXT_DASH_BOARD = 2;
    }

    public static interface VehicleFuncHandler extends FuncItem, FuncItem.Invoker {
        boolean onReceive(String action, Intent intent);
    }

    public static interface VehicleControlHandler extends FuncItem, FuncItem.Setter {
        boolean onAction(int what, Intent intent);
    }

    public static interface VehicleDashBoardHandler extends FuncItem, FuncItem.Invoker {
        boolean onReceive(String action, Intent intent);

        int getDashBoardStatus();
    }
}
