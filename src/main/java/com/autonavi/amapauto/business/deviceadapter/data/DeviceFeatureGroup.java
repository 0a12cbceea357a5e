/*
 * Exposes device attributes, such as brand, model and screen size, that FeatureParser splits by
 * position out of a '|'-separated raw string. getFeature reads one attribute by its FEATURE_TYPE
 * index, and toString prints all fifteen in that order.
 */
package com.autonavi.amapauto.business.deviceadapter.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import unnamed.ValueGroup;

/**
 * 车机信息组
 */
public class DeviceFeatureGroup {

    /**
     * Each constant is the position of its attribute in the raw list, so BRAND is the second item.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FEATURE_TYPE {
        int FINGER_PRINT = 0;
        int BRAND = 1;
        int NAME = 2;
        int MODEL = 3;
        int MANUFACTURER = 4;
        int VERSION_RELEASE = 5;
        int VERSION_SDK = 6;
        int BOARD = 7;
        int DEVICE = 8;
        int PLATFORM = 9;
        int CPU_ABI = 10;
        int WIDTH = 11;
        int HEIGHT = 12;
        int DENSITY = 13;
        int BUILD_DISPLAY = 14;
    }

    private FeatureParser parser = new FeatureParser();

    /**
     * Passes an empty string to getValue as the fallback for an attribute the raw list did not
     * supply.
     */
    public String getFeature(final int featureType) {
        return parser.getValue(featureType, "");
    }

    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "DeviceFeatureGroup[fingerPrint:%s, brand:%s, name:%s, model:%s,  manufacturer:%s, versionRelease:%s, versionSdk:%s, board:%s, device:%s, platform:%s, cpuAbi:%s,  width:%s, height:%s, dpi:%s, buildDisplay:%s]", getFeature(FEATURE_TYPE.FINGER_PRINT), getFeature(FEATURE_TYPE.BRAND), getFeature(FEATURE_TYPE.NAME), getFeature(FEATURE_TYPE.MODEL), getFeature(FEATURE_TYPE.MANUFACTURER), getFeature(FEATURE_TYPE.VERSION_RELEASE), getFeature(FEATURE_TYPE.VERSION_SDK), getFeature(FEATURE_TYPE.BOARD), getFeature(FEATURE_TYPE.DEVICE), getFeature(FEATURE_TYPE.PLATFORM), getFeature(FEATURE_TYPE.CPU_ABI), getFeature(FEATURE_TYPE.WIDTH), getFeature(FEATURE_TYPE.HEIGHT), getFeature(FEATURE_TYPE.DENSITY), getFeature(FEATURE_TYPE.BUILD_DISPLAY));
    }

    /**
     * Unlike AdapterConfigGroup it has no pair layout: every item is keyed by its position.
     */
    static class FeatureParser extends ValueGroup {
        @Override
        protected void parse() {

            if (TextUtils.isEmpty(getRaw())) {
                return;
            }

            // The -1 limit keeps empty trailing items, so positions line up with FEATURE_TYPE.
            // Empty items are skipped, which leaves that feature to the fallback in getFeature.
            String[] infos = raw.split("\\|", -1);
            for (int i = 0; i < infos.length; ++i) {
                if (infos[i].length() > 0) {
                    values.put(i, decodeValue(infos[i]));
                }
            }
        }
    }

}
