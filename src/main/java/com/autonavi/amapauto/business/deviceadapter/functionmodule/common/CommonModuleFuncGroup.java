/*
 * Ties the common-module functions to the base group class: getFuncTable hands over the
 * two-dimensional FuncItem table held in CommonFuncGroupTable, getGroupName gives the fixed label,
 * and the nested interfaces give the shapes those entries can take. The CommonModuleFunc ints, 0
 * to 3, have SOURCE retention, so callers compile them in as plain int constants.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.common;

import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.AbstractFuncGroup;
import unnamed.CommonFuncGroupTable;
import unnamed.FuncItem;

public class CommonModuleFuncGroup extends AbstractFuncGroup {

    @Override
    @NonNull
    protected FuncItem[][] getFuncTable() {
        return CommonFuncGroupTable.funcTable;
    }

    @Override
    public FuncItem getFunc(final int i) {
        // Adds nothing of its own; the lookup by index is done by the base class.
        return super.getFunc(i);
    }

    @Override
    public String getGroupName() {
        return "CommonModuleFuncGroup";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommonModuleFunc {
        int OPEN_SYSTEM_LAUNCHER = 0;
        int USB_DISK_PATH = 1;
        int USB_DEVICE_CHANGED = 2;
        int AUTO_STATUS = 3;
    }

    public static interface StringProvider extends FuncItem, FuncItem.Invoker {
        String getPath();
    }

    public static interface StringListAccessor extends FuncItem {
        List<String> getPaths();
        void setPaths(String... paths);
    }

    public static interface UsbEventListener extends FuncItem {
        void onUsbEvent(int event);
    }

    public static interface StateQuery extends FuncItem {
        boolean isEnabled();
    }
}
