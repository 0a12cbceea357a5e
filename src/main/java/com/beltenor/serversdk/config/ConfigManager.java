/*
 * Gives clients one shared proxy to the remote configuration service held by the base class. Each
 * query checks isAvailableUseSvr and forwards to mInterface; on RemoteException it reports and
 * logs the error. It then returns a fallback of null for arrays and strings, false for booleans or
 * -1 for ints, the same value as when the service is unusable. Construction builds one binder
 * callback and subscribes to connection changes. Each time the connection comes up, that callback
 * is registered with the service, and a call to its onInitSuccess is passed to every
 * OnConfigListener added through registerListener.
 */
package com.beltenor.serversdk.config;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.server.OnSrvConnChangeListener;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ExceptionReporter;

/**
 * Queries go through mInterface, which is inherited from BaseProxy for IConfigService; the class
 * also receives its own connection callbacks as an OnSrvConnChangeListener.
 */
public class ConfigManager extends BaseProxy<IConfigService> implements IConfigManager, OnSrvConnChangeListener {

    private static final String TAG = "ConfigManager";
    /**
     * The single instance, created on the first getInstance call and never replaced.
     */
    private static ConfigManager CONFIG;
    /**
     * Local subscribers to init success; copy-on-write lets the binder callback iterate a snapshot
     * while other threads register or unregister, without locking and without
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnConfigListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Built once in the constructor and reused, so every reconnect registers the same callback
     * object.
     */
    private IConfigListener configListener;
    /**
     * Locking on the class object makes the null check and the creation one atomic step, so
     * concurrent first callers all get the same instance.
     */
    public static ConfigManager getInstance(Context context) {
        synchronized (ConfigManager.class) {
            if (CONFIG == null) {
                CONFIG = new ConfigManager();
            }

            return CONFIG;
        }
    }

    private ConfigManager() {
        // A local Binder stub that the service calls back into; its onInitSuccess runs when that
        // transaction arrives, not on a thread this class picks.
        configListener = new IConfigListener.Stub() {
            @Override
            public void onInitSuccess() {
                Log.w(TAG, "onInitSuccess");
                // Iterates the snapshot taken when the loop starts, so a listener added during the
                // loop is not called for this event.
                for (OnConfigListener listener : mListeners) {
                    listener.onInitSuccess();
                }
            }
        };
        // Subscribes this object to the base class's connection events, which drive
        // onSrvConnChange and therefore the registration of configListener with the service.
        registerConnChangeListener(this);
    }

    /**
     * Returns the array exactly as the service sent it, with no check against LENGTH_APP_CONFIG.
     */
    @Override
    public byte[] getAppConfig() {
        // Returns null without any remote call when the base class reports the service unusable;
        // every query below opens with the same guard.
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getAppConfig isAvailableUseSvr false");
            return null;
        }
        try {
            // Only RemoteException is caught; any other exception thrown by the call reaches the
            // caller.
            return mInterface.getAppConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getAppConfig RemoteException");
        }
        // Reached only after a RemoteException, giving the same null as the unavailable case.
        return null;
    }

    /**
     * No length check against LENGTH_AIR_CONFIG (8) is made here.
     */
    @Override
    public byte[] getAirConfig() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getAirConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getAirConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getAirConfig RemoteException");
        }
        return null;
    }

    @Override
    public byte[] getAIConfig() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getAIConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getAIConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getAIConfig RemoteException");
        }
        return null;
    }

    /**
     * No length check is made here; a caller that reads the vehicle slice at INDEX_VEHICLE_CONFIG
     * needs at least 28 + 14 = 42 bytes, and LENGTH_CAR_CONFIG gives 66.
     */
    @Override
    public byte[] getCarConfig() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getCarConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getCarConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getCarConfig RemoteException");
        }
        return null;
    }

    @Override
    public byte[] getLaunchConfig() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getLaunchConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getLaunchConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getLaunchConfig RemoteException");
        }
        return null;
    }

    @Override
    public byte[] getSettingConfig() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getSettingConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getSettingConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getSettingConfig RemoteException");
        }
        return null;
    }

    /**
     * Null here means no service or a failed call, not a value read from the service; the other
     * identifier getters below behave the same way.
     */
    @Override
    public String getVin() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getVin isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getVin();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getVin RemoteException");
        }
        return null;
    }

    @Override
    public String getIccid() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getIccid isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getIccid();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getIccid RemoteException");
        }
        return null;
    }

    @Override
    public String getCertid() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getCertid isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getCertid();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getCertid RemoteException");
        }
        return null;
    }

    @Override
    public String getTuid() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getTuid isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getTuid();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getTuid RemoteException");
        }
        return null;
    }

    /**
     * For boolean queries, false also stands for failure, so a disconnected service reads the same
     * as the feature being off.
     */
    @Override
    public boolean isCallingVoice() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isCallingVoice isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isCallingVoice();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isCallingVoice RemoteException");
        }
        return false;
    }

    @Override
    public boolean isShowOnline() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isShowOnline isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isShowOnline();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isShowOnline RemoteException");
        }
        return false;
    }

    @Override
    public boolean isBlutoothKey() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isBlutoothKey isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isBlutoothKey();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isBlutoothKey RemoteException");
        }
        return false;
    }

    @Override
    public boolean isDVR() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isDVR isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isDVR();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isDVR RemoteException");
        }
        return false;
    }

    /**
     * -1 lies outside the VoiceType codes 0 to 2, so a caller can detect a missing answer by
     * checking for it.
     */
    @Override
    public int getVoiceType() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getVoiceType isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getVoiceType();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getVoiceType RemoteException");
        }
        return -1;
    }

    /**
     * -1 lies outside the NaviType codes 0 to 3 and marks a missing answer.
     */
    @Override
    public int getNaviType() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getNaviType isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getNaviType();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getNaviType RemoteException");
        }
        return -1;
    }

    /**
     * -1 lies outside the Tbox codes 0 to 2 and marks a missing answer.
     */
    @Override
    public int getTbox() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getTbox isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getTbox();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getTbox RemoteException");
        }
        return -1;
    }

    @Override
    public boolean isAirClean() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isAirClean isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isAirClean();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isAirClean RemoteException");
        }
        return false;
    }

    @Override
    public boolean isHaveComfort() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isHaveComfort isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isHaveComfort();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isHaveComfort RemoteException");
        }
        return false;
    }

    @Override
    public boolean is4GConfig() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "is4GConfig isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.is4GConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "is4GConfig RemoteException");
        }
        return false;
    }

    @Override
    public boolean isOversea() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isOversea isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isOversea();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isOversea RemoteException");
        }
        return false;
    }


    /**
     * The -1 fallback equals CarId.S202, so on failure the result looks like that car ID.
     */
    @Override
    public int getCarId() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getCarId isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getCarId();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getCarId RemoteException");
        }
        return -1;
    }

    /**
     * -1 marks that no sales area was obtained.
     */
    @Override
    public int getSalesArea() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getSalesArea isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getSalesArea();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getSalesArea RemoteException");
        }
        return -1;
    }

    /**
     * -1 lies outside the CarType codes 0 to 19 and marks a missing answer.
     */
    @Override
    public int getCarType() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getCarType isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getCarType();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getCarType RemoteException");
        }
        return -1;
    }

    @Override
    public boolean isTboxConfig() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isTboxConfig isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isTboxConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isTboxConfig RemoteException");
        }
        return false;
    }

    /**
     * The answer comes from the service's own method; it is not derived here from getNaviType's
     * code.
     */
    @Override
    public boolean isTencentNavi() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isTencentNavi isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isTencentNavi();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isTencentNavi RemoteException");
        }
        return false;
    }

    /**
     * Likewise answered by the service, not derived from getVoiceType's code.
     */
    @Override
    public boolean isTencentVoice() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isTencentVoice isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isTencentVoice();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isTencentVoice RemoteException");
        }
        return false;
    }


    @Override
    public boolean is3DAudio() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "is3DAudio isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.is3DAudio();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "is3DAudio RemoteException");
        }
        return false;
    }

    @Override
    public boolean isAuthentication() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isAuthentication isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isAuthentication();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isAuthentication RemoteException");
        }
        return false;
    }

    @Override
    public boolean isHavePM25() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isHavePM25 isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isHavePM25();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isHavePM25 RemoteException");
        }
        return false;
    }

    @Override
    public boolean isMobileData() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isMobileData isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isMobileData();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isMobileData RemoteException");
        }
        return false;
    }

    /**
     * Returns the service's bytes as given, with no check against LENGTH_VEHICLE_CONFIG.
     */
    @Override
    public byte[] getVehicleConfig() {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "getVehicleConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getVehicleConfig();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "getVehicleConfig RemoteException");
        }
        return null;
    }

    /**
     * index and value reach the service unchanged and unchecked, and the service decides what they
     * mean and when the answer is true; false also covers no service or a failed call.
     */
    @Override
    public boolean isFunctionConfig(int index, int value) {
        if (!isAvailableUseSvr()) {
            Log.w(TAG, "isFunctionConfig isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isFunctionConfig(index,value);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            Log.w(TAG, "isFunctionConfig RemoteException");
        }
        return false;
    }

    /**
     * When the flag is true and the service is usable, registers configListener so that init
     * success reaches this process. A false flag does nothing, and local listeners stay in
     * mListeners across reconnects.
     */
    @Override
    public void onSrvConnChange(boolean b) {
        Log.w(TAG, "onSrvConnChange b="+b);
        if (b && isAvailableUseSvr()) {
            try {
                mInterface.registerListener(configListener);
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }

        }
    }

    @Override
    public void registerListener(OnConfigListener listener) {
        Log.i(TAG,"registerListener listener="+listener);
        // A null listener is ignored, and one already present by equals is not added twice, so
        // each registered listener is told once per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
            Log.i(TAG,"registerListener add size="+mListeners.size());
        }
    }

    @Override
    public void unRegisterListener(OnConfigListener listener) {
        Log.i(TAG,"unRegisterListener listener="+listener);
        // Removing a null or absent listener does nothing beyond the log line.
        if (listener != null && mListeners.contains(listener)) {
            Log.i(TAG,"unRegisterListener remove");
            mListeners.remove(listener);

            Log.i(TAG,"unRegisterListener remove size="+mListeners.size());
        }
    }

    @Override
    public String getServerName() {
        // The fixed name of the remote service this proxy targets, returned as the override for
        // its base type.
        return "com.beltenor.config.service";
    }

    /**
     * Callback for local clients; configListener invokes it, so it runs on the thread that
     * delivered the binder call, not one this class picks.
     */
    public interface OnConfigListener {
        void onInitSuccess();
    }

}
