/*
 * Binds the guide module to the base group class by supplying the FuncItem table from
 * GuideFuncRegistry and the name GuideModuleFuncGroup. GuideFuncHandler is the single entry shape:
 * it receives an action string with its Intent and answers a boolean, next to one source-only func
 * id, 0.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.guide;

import android.content.Intent;
import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AbstractFuncGroup;
import unnamed.FuncItem;
import unnamed.GuideFuncRegistry;

public class GuideModuleFuncGroup extends AbstractFuncGroup {

    @Override
    @NonNull
    protected FuncItem[][] getFuncTable() {
        return GuideFuncRegistry.groups;
    }

    @Override
    public String getGroupName() {
        return "GuideModuleFuncGroup";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideModuleFunc {
        int STOP_GUIDE = 0;
    }

    public static interface GuideFuncHandler extends FuncItem, FuncItem.Invoker {
        boolean handle(String action, Intent intent);
    }
}
