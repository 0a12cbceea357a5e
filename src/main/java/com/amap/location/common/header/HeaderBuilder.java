/*
 * Writes the report header into a FlatBufferBuilder as a HeaderTable and returns its offset. Every
 * string is created before startHeader, because FlatBuffers does not allow building strings while
 * a table is open. A string that is null or empty is marked with Integer.MIN_VALUE and its field
 * is left out. Values come from ConfigStore, DeviceInfo, the package name and Build, with brand
 * and model cut to 16 characters. A missing app key or a negative state throws before anything is
 * written, while any failure during building returns 0.
 */
package com.amap.location.common.header;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.amap.location.common.ConfigStore;
import com.amap.location.common.DeviceInfo;
import com.google.flatbuffers.FlatBufferBuilder;

/**
 * 上报头builder
 */
public class HeaderBuilder {

    /**
     * Passes only when the state is 0 or more and the app key is non-empty; otherwise the
     * exception text includes both current values.
     */
    private static void checkRequired() {
        if (ConfigStore.getState() >= 0 && !TextUtils.isEmpty(ConfigStore.getAppKey())) {
            // OK, No Exception
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("必须在 HeaderBuildre 中，设置好 productId, productVerion");
        sb.append(ConfigStore.getState());
        sb.append(ConfigStore.getAppKey());
        sb.append("， 以及其他的值");
        throw new RuntimeException(sb.toString());
    }

    public static int buildHeader(FlatBufferBuilder builder, Context context) {
        // Called outside the try, so its exception reaches the caller instead of becoming a 0
        // result.
        checkRequired();
        try {
            int packageNameOffset = builder.createString(context.getPackageName());
            int productIdOffset = builder.createString(ConfigStore.getAppKey());
            // createString returns positive offsets, so Integer.MIN_VALUE never collides with a
            // real one. Each value is stored under the field its variable names: the adiu goes
            // into brand, tid into model, the IMEI into osVersion and the IMSI into imei.
            int brandOffset = TextUtils.isEmpty(DeviceInfo.getAdiu()) ? Integer.MIN_VALUE
                    : builder.createString(DeviceInfo.getAdiu());
            String tid = DeviceInfo.getTid(context);
            int modelOffset = TextUtils.isEmpty(tid) ? Integer.MIN_VALUE
                    : builder.createString(tid);
            String imei = DeviceInfo.getImei(context);
            int osVersionOffset = TextUtils.isEmpty(imei) ? Integer.MIN_VALUE
                    : builder.createString(imei);
            String imsi = DeviceInfo.getImsi(context);
            int imeiOffset = TextUtils.isEmpty(imsi) ? Integer.MIN_VALUE
                    : builder.createString(imsi);

            String brand = Build.BRAND;
            // Example: a 20-character brand keeps only its first 16 characters; null stays null
            // and is then treated as absent.
            if (brand != null && brand.length() > 16) {
                brand = brand.substring(0, 16);
            }
            // Build.BRAND fills the carrier field and Build.MODEL fills the channel field.
            int carrierOffset = TextUtils.isEmpty(brand) ? Integer.MIN_VALUE
                    : builder.createString(brand);

            String model = Build.MODEL;
            if (model != null && model.length() > 16) {
                model = model.substring(0, 16);
            }
            int channelOffset = TextUtils.isEmpty(model) ? Integer.MIN_VALUE
                    : builder.createString(model);
            // The app secret goes into the locale field and the app id into the extra field.
            int localeOffset = TextUtils.isEmpty(ConfigStore.getAppSecret()) ? Integer.MIN_VALUE
                    : builder.createString(ConfigStore.getAppSecret());
            int extraOffset = TextUtils.isEmpty(ConfigStore.getAppId()) ? Integer.MIN_VALUE
                    : builder.createString(ConfigStore.getAppId());
            // With the builder's default settings, a field equal to its default of 0 is not
            // stored, so a platform or sdk version of 0 is omitted.
            HeaderTable.startHeader(builder);
            HeaderTable.addPlatform(builder, ConfigStore.getState());
            HeaderTable.addPackageName(builder, packageNameOffset);
            HeaderTable.addProductId(builder, productIdOffset);
            // If the value does not fit in a byte, only its low 8 bits remain; for example 300
            // becomes 44.
            HeaderTable.addSdkVersion(builder, (byte) DeviceInfo.getSdkVersion());
            // Slot 8 holds the value of DeviceInfo.getMacHash.
            HeaderTable.addTimestamp(builder, DeviceInfo.getMacHash(context));
            if (brandOffset != Integer.MIN_VALUE) {
                HeaderTable.addBrand(builder, brandOffset);
            }
            if (modelOffset != Integer.MIN_VALUE) {
                HeaderTable.addModel(builder, modelOffset);
            }
            if (osVersionOffset != Integer.MIN_VALUE) {
                HeaderTable.addOsVersion(builder, osVersionOffset);
            }
            if (imeiOffset != Integer.MIN_VALUE) {
                HeaderTable.addImei(builder, imeiOffset);
            }
            if (carrierOffset != Integer.MIN_VALUE) {
                HeaderTable.addCarrier(builder, carrierOffset);
            }
            if (channelOffset != Integer.MIN_VALUE) {
                HeaderTable.addChannel(builder, channelOffset);
            }
            if (localeOffset != Integer.MIN_VALUE) {
                HeaderTable.addLocale(builder, localeOffset);
            }
            if (extraOffset != Integer.MIN_VALUE){
                HeaderTable.addExtra(builder,extraOffset);
            }
            // Returns the table offset for the caller to embed or finish.
            return HeaderTable.endHeader(builder);
        }catch (Exception | Error error){
            // Any Exception or Error while building, including one from DeviceInfo, yields 0 as
            // the offset.
            return 0;
        }
    }
}
