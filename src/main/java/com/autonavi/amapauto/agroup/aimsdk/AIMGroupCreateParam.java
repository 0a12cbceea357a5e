/*
 * Bundles the inputs for creating a group as public fields: member uids, title, icon, business
 * type and the operator's nickname. toString prints them all, with the uids in ArrayList's
 * bracketed form.
 */
package com.autonavi.amapauto.agroup.aimsdk;

import android.support.annotation.Keep;

import java.util.ArrayList;

@Keep
public class AIMGroupCreateParam {
    public ArrayList<String> uids;
    public String title;
    public String icon;
    public String bizType;
    public String operatorNick;

    @Override
    public String toString() {
        return "AIMGroupCreateParam{uids=" + this.uids + ", title='" + this.title + '\'' + ", icon='" + this.icon + '\'' + ", bizType='" + this.bizType + '\'' + ", operatorNick='" + this.operatorNick + '\'' + '}';
    }
}
