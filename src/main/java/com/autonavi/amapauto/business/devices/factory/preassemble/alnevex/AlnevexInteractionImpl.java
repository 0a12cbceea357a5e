/*
 * Wraps a CarServiceCallback built by AlnevexType and forwards the delegate's lifecycle calls,
 * value getters and broadcasts to it. Until createRealChannelImpl builds that wrapped callback,
 * the getters fall back to the superclass or return null. In that state startup and cleanup report
 * true, and onReceive drops the intent.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.annotaion.ChannelAnnotation;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CarServiceCallback;

@ChannelAnnotation({"C04010001039", "C04010001323", "C04010229001"})
public class AlnevexInteractionImpl extends BasePreassembleDelegateImpl implements Handler.Callback {
    public static final String TAG = "AlnevexInteractionImpl";
    // Null until createRealChannelImpl runs, so it also marks whether the wrapped callback has
    // been built.
    private AlnevexType mIncallType;
    private CarServiceCallback mInteractionDelegate;

    public AlnevexInteractionImpl() {
    }

    public AlnevexInteractionImpl(Context context) {
    }

    @Override
    public boolean cleanup() {
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        return carServiceCallback != null ? carServiceCallback.cleanup() : true;
    }

    @Override
    public CarServiceCallback createRealChannelImpl() {
        // Builds the AlnevexType and its callback only once. Later calls return the same
        // mInteractionDelegate, which may itself be null if create returned null.
        if (this.mIncallType == null) {
            this.mIncallType = new AlnevexType(AppContextHolder.getInstance().getContext().getApplicationContext());
            this.mInteractionDelegate = this.mIncallType.create(this);
            Logger.d(TAG, "====dev alnevex mInteractionDelegate = " + this.mInteractionDelegate);
        }
        return this.mInteractionDelegate;
    }

    @Override
    public boolean getBooleanValue(int i) {
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        // Like the other typed getters, this uses the superclass value when no callback exists
        // yet.
        return carServiceCallback != null ? carServiceCallback.getBooleanValue(i) : super.getBooleanValue(i);
    }

    @Override
    public float getFloatValue(int i) {
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        return carServiceCallback != null ? carServiceCallback.getFloatValue(i) : super.getFloatValue(i);
    }

    @Override
    public int getIntValue(int i) {
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        return carServiceCallback != null ? carServiceCallback.getIntValue(i) : super.getIntValue(i);
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        if (carServiceCallback != null) {
            return carServiceCallback.getMountAngleInfo();
        }
        // Unlike the typed getters, there is no superclass fallback here; callers get null before
        // the callback exists.
        return null;
    }

    @Override
    public String getStringValue(int i) {
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        return carServiceCallback != null ? carServiceCallback.getStringValue(i) : super.getStringValue(i);
    }

    @Override
    public List<UserPhone> getTravelSharePhoneAddress() {
        List<UserPhone> travelSharePhoneAddress = this.mInteractionDelegate != null
                ? this.mInteractionDelegate.getTravelSharePhoneAddress() : null;
        // Falls back to the superclass both when there is no callback and when the callback
        // returns null.
        return travelSharePhoneAddress != null ? travelSharePhoneAddress : super.getTravelSharePhoneAddress();
    }

    @Override
    public List<String> getUsbUpdataPath() {
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        if (carServiceCallback != null) {
            return carServiceCallback.getUsbUpdataPath();
        }
        return null;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        // Reports every message as handled without acting on it.
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        if (carServiceCallback != null) {
            carServiceCallback.onReceive(context, intent);
        }
    }

    @Override
    public boolean startup() {
        Logger.d(TAG, "====dev alnevex startup");
        // The superclass startup runs every time, even when no callback exists yet.
        super.startup();
        CarServiceCallback carServiceCallback = this.mInteractionDelegate;
        return carServiceCallback != null ? carServiceCallback.startup() : true;
    }
}
