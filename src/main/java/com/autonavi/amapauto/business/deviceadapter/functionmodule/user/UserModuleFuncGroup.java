/*
 * Registers the user module with the base group class through the FuncItem table in
 * UserCenterFuncs and the name UserModuleFuncGroup. It declares one source-only func id, 0, and
 * one entry shape, UserLoginQuery, whose showLogin answers a boolean.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.user;

import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AbstractFuncGroup;
import unnamed.FuncItem;
import unnamed.UserCenterFuncs;

public class UserModuleFuncGroup extends AbstractFuncGroup {

    @Override
    @NonNull
    protected FuncItem[][] getFuncTable() {
        return UserCenterFuncs.funcTable;
    }

    @Override
    public String getGroupName() {
        return "UserModuleFuncGroup";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserModuleFunc {
        int SHOW_CAR_ENTERPRISE_LOGIN = 0;
    }

    public static interface UserLoginQuery extends FuncItem {
        boolean showLogin();
    }
}
