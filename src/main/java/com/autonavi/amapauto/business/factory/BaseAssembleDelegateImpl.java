package com.autonavi.amapauto.business.factory;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.INaviStatusChangeListener;
import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import unnamed.AppContextHolder;
import unnamed.CarServiceCallback;
import unnamed.DefaultChannelImpl;

/**
 * The default adapter of an after-market (assembled) head unit, and the base of every adapter the
 * factory builds. It answers every engine hook as {@link DefaultChannelImpl} does, tells the
 * adapter the navigation state the engine reports, and names the broadcasts the adapters handle.
 */
public class BaseAssembleDelegateImpl extends DefaultChannelImpl implements IFactoryChannelInterface {
    private static final String TAG = "BaseAssembleDelegateImpl";

    /**
     * The broadcasts the adapters' onReceive handle: power, day/night, the other navigation's
     * start, version request, voice navigation, and the external screen's requests.
     */
    private static final List<String> DYNAMIC_RECEIVER_ACTIONS = Arrays.asList(
            "android.intent.action.POWER_ON",
            "android.intent.action.POWER_OFF",
            "com.beltenor.action.carmodechange",
            "com.neusoft.action.carmodechange",
            "carplay_navigation_activated",
            "com.autonavi.action.REQUEST_VERSION",
            "com.autonavi.xm.action.NAVIGATE",
            "com.beltenor.action.INSTRUMENTATION_THEME_CHANGE",
            "com.beltenor.action.SCREEN_MODE_CHANGE",
            "com.beltenor.action.IACCMODE_CHANGE",
            "com.beltenor.action.REQUEST_MAP_STATUS");

    private final INaviStatusChangeListener naviStatusChangeListener = new INaviStatusChangeListener() {
        @Override
        public void onNaviStatusChange(int state) {
            notifyAmapAutoState(state);
        }
    };

    public BaseAssembleDelegateImpl() {
    }

    /**
     * The adapter that answers for this channel; a wrapper picks one by the device.
     */
    public CarServiceCallback createRealChannelImpl() {
        return this;
    }

    @Override
    public String getSuperCustomID() {
        return null;
    }

    public List<String> getDynamicReceiverActionList() {
        return DYNAMIC_RECEIVER_ACTIONS;
    }

    @Override
    public boolean startup() {
        GAdaAndroid.addNaviStatusChangeListener(naviStatusChangeListener);
        return super.startup();
    }

    @Override
    public boolean cleanup() {
        GAdaAndroid.removeNaviStatusChangeListener(naviStatusChangeListener);
        return super.cleanup();
    }

    /**
     * The navigation state the engine reports (guiding, stopped, voice playing, day/night ...).
     */
    protected void notifyAmapAutoState(int state) {
        Logger.d(TAG, "notifyAmapAutoState state:{?}", state);
    }

    /**
     * Reads a properties file from the app's assets, or null when it can't be read.
     */
    protected Properties initProperties(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            Properties properties = new Properties();
            properties.load(in);
            return properties;
        } catch (Exception e) {
            Logger.e(TAG, "initProperties " + fileName, e);
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * The system-UI visibility flags for a light or dark bar, or -1 to leave the bars alone.
     */
    protected int getSystemUiLightFlag(int originFlag, @AdaptorTypeDef.SystemUiType int type, boolean light) {
        return -1;
    }

    @Override
    public boolean setSystemUiLightMode(@AdaptorTypeDef.SystemUiType int type, boolean isLight) {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        if (activity == null || activity.getWindow() == null) {
            return super.setSystemUiLightMode(type, isLight);
        }
        View decorView = activity.getWindow().getDecorView();
        int flag = getSystemUiLightFlag(decorView.getSystemUiVisibility(), type, isLight);
        if (flag == -1) {
            return super.setSystemUiLightMode(type, isLight);
        }
        decorView.setSystemUiVisibility(flag);
        return true;
    }
}
