/*
 * Picks the model-specific CarServiceCallback for this channel. createRealChannelImpl gathers
 * identifying values from Build.DEVICE, the key_vehicle_type and car_model system settings, the
 * ro.build.citos.product property and a marker file on external storage. It tests them in a fixed
 * order where the first match wins, and it falls back to the FX11 adapter when nothing matches.
 * Each delegate receives the application context, which is why the delegates start activities with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import java.io.File;

import unnamed.AppContextHolder;
import unnamed.CarServiceCallback;
import com.autonavi.amapauto.business.utils.SystemPropertiesUtil;

@ChannelAnnotation("C04010241010")
public class Chery_DefaultInteractionImpl extends BasePreassembleDelegateImpl implements CarServiceCallback {
    private static final String TAG = "Chery_DefaultInteractionImpl ChannelAdaptor";
    private final String KEY_VEHICLE_TYPE = "key_vehicle_type";

    @Override
    public CarServiceCallback createRealChannelImpl() {
        return this.getInteractionDelagate();
    }

    private CarServiceCallback getInteractionDelagate() {
        Logger.d(TAG, "carType android.os.Build.DEVICE = {?}", Build.DEVICE);
        // Every delegate is built with the application context taken from the app-wide holder.
        Context context = AppContextHolder.getInstance().getApplication().getApplicationContext();

        // A setting that does not exist reads as null. Every comparison below calls equals or
        // equalsIgnoreCase on the constant side, so a null value just fails to match instead of
        // throwing.
        String vehicleType = Settings.System.getString(context.getContentResolver(), KEY_VEHICLE_TYPE);
        Logger.d(TAG, "carType vehicleType = {?}", vehicleType);

        String vehicleTypeT1A = SystemPropertiesUtil.get("ro.build.citos.product");
        Logger.d(TAG, "carType vehicleTypeT1A = {?}   PRODUCT = {?}", vehicleTypeT1A, Build.PRODUCT);

        String vehicleTypeT19EVFLHigh = Settings.System.getString(context.getContentResolver(), "car_model");
        Logger.d(TAG, "carType vehicleTypeT19EVFLHigh = {?}", vehicleTypeT19EVFLHigh);
        File subDicFile = new File("/sdcard/amapauto9/qiruisubdic1.txt");
        Logger.d(TAG, "carType device " + Build.DEVICE + " exists " + subDicFile.exists());

        // The presence of this file forces the T19EVFL high variant
        if (subDicFile.exists()) {
            return new CherryT19EVFLHigh_InteractionImpl(context);
        } else if (CheryT1AAVM_InteractionImpl.CAR_TYPE.equalsIgnoreCase(vehicleTypeT1A) || CheryT1AAVM_InteractionImpl.CAR_TYPE2.equalsIgnoreCase(vehicleTypeT1A)) {
            Logger.d(TAG, "carType T1A_AVM");
            return new CheryT1AAVM_InteractionImpl(context);
        } else if (CheryFX11_InteractionImpl.CAR_TYPE.equalsIgnoreCase(Build.DEVICE)) {
            return new CheryFX11_InteractionImpl(context);
        } else if ("FX11E".equalsIgnoreCase(Build.DEVICE)) {
            return new CheryFX11E_InteractionImpl(context);
        } else if ("m01".equalsIgnoreCase(Build.DEVICE)) {
            return new CheryFX11M01_InteractionImpl(context);
        } else if ("m01ev".equalsIgnoreCase(Build.DEVICE)) {
            return new CheryFX11M01EV_InteractionImpl(context);
        } else if (CheryT1E_InteractionImpl.CAR_TYPE.equals(Build.DEVICE)) {
            return new CheryT1E_InteractionImpl(context);
        } else if (CheryHJS61_InteractionImpl.CAR_TYPE.equalsIgnoreCase(Build.DEVICE)) {
            Logger.d(TAG, "carType s61");
            return new CheryHJS61_InteractionImpl(context);
        } else if (CheryHJT19EVFL_InteractionImpl.CAR_TYPE.equalsIgnoreCase(vehicleType)) {
            Logger.d(TAG, "carType T19 EVFL");
            return new CheryHJT19EVFL_InteractionImpl(context);
        } else if ("X70-M".equalsIgnoreCase(Build.DEVICE) || "X70-L".equalsIgnoreCase(Build.DEVICE)) {
            Logger.d(TAG, "carType Jietu x70");
            return new CherryJTX70_InteractionImpl(context);
        } else if ("HJ-3QR27".equalsIgnoreCase(vehicleTypeT19EVFLHigh)) {
            Logger.d(TAG, "carType T19EVFL-H");
            return new CherryT19EVFLHigh_InteractionImpl(context);
        } else if (CheryGS11_InteractionImpl.CAR_TYPE.equalsIgnoreCase(Build.DEVICE)) {
            Logger.d(TAG, "carType GS11");
            return new CheryGS11_InteractionImpl(context);
        } else {
            Logger.d(TAG, "carType getInteractionDelagate default");
            return new CheryFX11_InteractionImpl(context);
        }
    }
}
