/*
 * Holds one parsed adaptation entry: its identifiers, the device feature group, the config group
 * and the per-module function groups. Its toString prints the raw strings of these groups.
 */
package com.autonavi.amapauto.business.deviceadapter.data;

import android.util.SparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ModuleFuncGroup;

/**
 * 适配条目项
 */
@SuppressWarnings("WeakerAccess")
public class DeviceAdapterItem {

    public String id;
    public int type;
    public int businessType;

    public DeviceFeatureGroup featureGroup;

    public AdapterConfigGroup configGroup;

    /**
     * Keyed by module. toString walks it by index, which SparseArray orders by ascending key.
     */
    public SparseArray<ModuleFuncGroup> moduleFuncGroups;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int NORMAL = 0;
        int LIKE_TO_OTHER = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MODULE_TYPE {
        /**
         * Literals like 07 are octal, equal here to decimal 0 to 7. A leading zero on 8 or 9 would
         * not compile.
         */
        int COMMON = 00;
        int MAIN = 01;
        int LIFECYCLE = 02;
        int GUIDE = 03;
        int USER = 04;
        int VOICE = 05;
        int LOCATION = 06;
        int VEHICLE = 07;
        int CONFIG = 1000;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BUSINESS_TYPE {
        int UNKNOWN = -1;
        int BASE = 00;
        int SELF_HELP_ADAPTION = 01;
        int DEVICE_COVERAGE = 02;
    }

    /**
     * Needs moduleFuncGroups and configGroup to be set, since both are dereferenced without a null
     * check.
     */
    @Override
    public String toString() {
        StringBuilder sbModuleFuncGroups = new StringBuilder();
        for (int i = 0; i < moduleFuncGroups.size(); ++i) {
            // A '#' goes only between groups, so two groups with raw "a" and "b" print as "a#b".
            if (sbModuleFuncGroups.length() > 0) {
                sbModuleFuncGroups.append("#");
            }
            sbModuleFuncGroups.append(moduleFuncGroups.valueAt(i).getRaw());
        }

        final StringBuilder sb = new StringBuilder();
        sb.append("DeviceAdapterItem{");
        sb.append("id='").append(id).append('\'');
        sb.append(", type=").append(type);
        sb.append(", businessType=").append(businessType);
        sb.append(", featureGroup=").append(featureGroup);
        sb.append(", configGroup=").append(configGroup.getRaw());
        sb.append(", moduleFuncGroups=").append(sbModuleFuncGroups.toString());
        sb.append('}');
        return sb.toString();
    }
}
