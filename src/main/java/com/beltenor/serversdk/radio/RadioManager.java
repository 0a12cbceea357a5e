/*
 * Gives callers radio operations as plain method calls and forwards each one to the IRadioManager
 * held in the BaseProxy field mInterface. Callers get the one shared instance from getInstance().
 * Every operation has the same shape: it logs the call and checks isAvailableUseSvr(). If that
 * reports true, it calls mInterface; if not, it logs the current mInterface and does nothing more.
 * A RemoteException is passed to ExceptionLogger instead of reaching the caller, so getters fall
 * back to fixed values and void operations quietly have no effect.
 */
package com.beltenor.serversdk.radio;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import unnamed.ExceptionLogger;

public class RadioManager extends BaseProxy<IRadioManager> {
    private static final String TAG = "RadioManager";
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance() sees a fully
     * constructed object, not a partly initialised one.
     */
    private static volatile RadioManager instance;


    /**
     * Protected, not private, so subclasses can exist; getInstance() itself only ever creates a
     * plain RadioManager.
     */
    protected RadioManager() {
    }

    public static RadioManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RadioManager.class) {
                if (instance == null) {
                    instance = new RadioManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getServerName() {
        // A fixed name handed to the base class through this override; changing it changes the
        // service name BaseProxy is given for this proxy.
        return "com.beltenor.incallproxy.radio.ACTION_RADIO";
    }

    public int getBand() {
        Log.d(TAG, "getBand: ");
        try {
            // When isAvailableUseSvr() reports false, nothing is sent and the method falls through
            // to its fallback value below.
            if (isAvailableUseSvr()) {
                return mInterface.getBand();
            } else {
                Log.e(TAG, "getBand: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught; any other exception thrown through mInterface still
            // reaches the caller.
            ExceptionLogger.log(e);
        }
        // -1 is returned both when the service is unavailable and when the remote call throws, so
        // a caller cannot tell the two cases apart.
        return -1;
    }

    public void setFrequency(int frequency) {
        Log.d(TAG, "setFrequency: freq = " +
                frequency);
        try {
            if (isAvailableUseSvr()) {
                mInterface.setFrequency(frequency);
            } else {
                Log.e(TAG, "setFrequency: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public int getFrequency() {
        Log.d(TAG, "getFrequency: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getFrequency();
            } else {
                Log.e(TAG, "getFrequency: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        // The fallback is 0 here, not the -1 that getBand() uses, so a caller has to treat 0 as
        // possibly meaning no result.
        return 0;
    }

    public int[] getFrequencyList() {
        Log.d(TAG, "getFrequencyList: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getFrequencyList();
            } else {
                Log.e(TAG, "getFrequencyList: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        // Null is returned on unavailability or failure, so callers must check for null before
        // reading the array.
        return null;
    }

    public void prevTune() {
        Log.d(TAG, "prevTune: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.prevTune();
            } else {
                Log.e(TAG, "prevTune: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void nextTune() {
        Log.d(TAG, "nextTune: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.nextTune();
            } else {
                Log.e(TAG, "nextTune: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void searchChannels() {
        Log.d(TAG, "searchChannels: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.searchChannels();
            } else {
                Log.e(TAG, "searchChannels: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void scanChannel(boolean isContinue) {
        Log.d(TAG, "scanChannel: isNext = " +
                isContinue);
        try {
            if (isAvailableUseSvr()) {
                mInterface.scanChannel(isContinue);
            } else {
                Log.e(TAG, "searchChannels: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void switchBand(int band) {
        Log.d(TAG, "switchBand: band = " +
                band);
        try {
            if (isAvailableUseSvr()) {
                mInterface.switchBand(band);
            } else {
                Log.e(TAG, "switchBand: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void start() {
        Log.d(TAG, "start: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.start();
            } else {
                Log.e(TAG, "start: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void cancle() {
        Log.d(TAG, "cancle: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.cancle();
            } else {
                Log.e(TAG, "cancle: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public boolean isScanning() {
        Log.d(TAG, "isScanning: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.isScanning();
            } else {
                Log.e(TAG, "isScanning: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        // The fallback false looks the same as a genuine "not scanning" answer from the service.
        return false;
    }

    public void stop() {
        Log.d(TAG, "stop: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.stop();
            } else {
                Log.e(TAG, "stop: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public int getPlayStatus() {
        Log.d(TAG, "getPlayStatus: ");
        try {
            if (isAvailableUseSvr()) {
                return mInterface.getPlayStatus();
            } else {
                Log.e(TAG, "cancle: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
            // Unlike the other getters, a RemoteException gives 2, while an unavailable service
            // falls through to -1 below, so the two failure paths return different values.
            return 2;
        }
        return -1;
    }

    public void close() {
        Log.d(TAG, "close: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.close();
            } else {
                Log.e(TAG, "close: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void openRadio() {
        Log.d(TAG, "openRadio: ");
        try {
            if (isAvailableUseSvr()) {
                mInterface.openRadio();
            } else {
                Log.e(TAG, "openRadio: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * The listener is passed on as is. If the service is unavailable, the registration is dropped
     * rather than kept for later, so the caller must register again once the service can be used.
     */
    public void registerRadioListener(IRadioListener l) {
        Log.d(TAG, "registerRadioListener: listener = " + l);
        try {
            if (isAvailableUseSvr()) {
                mInterface.registerRadioListener(l);
            } else {
                Log.e(TAG, "registerRadioListener: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void unregisterRadioListener(IRadioListener l) {
        Log.d(TAG, "unregisterRadioListener: listener = " + l);
        try {
            if (isAvailableUseSvr()) {
                mInterface.unregisterRadioListener(l);
            } else {
                Log.e(TAG, "unregisterRadioListener: mInterface = " +
                        mInterface);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

}
