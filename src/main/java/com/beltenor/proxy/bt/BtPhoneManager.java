/*
 * Binds to the BT phone service as a lazily created singleton. tryBind turns the binder into
 * IBtPhoneService and registers one callback object. Each remote call first checks that service is
 * not null, reports any RemoteException, and then returns a default. The listener lists are
 * package-private so the runnables in this package can walk them directly. SMS and SCO events have
 * a single listener field each instead of a list.
 */
package com.beltenor.proxy.bt;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;


import java.util.ArrayList;

import unnamed.CanServiceClient;
import unnamed.ExceptionReporter;

/**
 * Client of the car's BT phone service. Its callback (BtPhoneCallback) posts every event to
 * mHandler on the main thread, which hands it to the listeners in the lists below.
 */
public class BtPhoneManager extends CanServiceClient<IBtPhoneService> {
    /**
     * The service name is passed to the base client in the constructor.
     */
    public static final String SERVICE_NAME_BT_PHONE = "coagent.btphone";

    private static BtPhoneManager mInstance;

    /**
     * Created with the main looper, so every runnable the callback posts runs on the main thread,
     * in the order it was posted.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    private IBtPhoneCallback mCallback;

    /**
     * These are plain ArrayLists walked with for-each loops. A2dpConnectionChangedRunnable, for
     * example, catches ConcurrentModificationException when the list changes mid-loop, so
     * listeners after that point miss the event.
     */
    final ArrayList<OnCallLogStateChangedListener> mOnCallLogStateChangedListenerObserver = new ArrayList<>();
    final ArrayList<OnPowerChangedListener> mOnPowerChangedListenerObserver = new ArrayList<>();
    final ArrayList<OnPairingRequestListener> mOnPairingRequestListener = new ArrayList<>();
    final ArrayList<OnPairingResultListener> mOnPairingResultListener = new ArrayList<>();
    final ArrayList<OnConnectRequestListener> mOnConnectRequestListener = new ArrayList<>();
    final ArrayList<OnHfpConnectedListener> mOnHfpConnectedListenerObserver = new ArrayList<>();
    final ArrayList<OnA2dpConnectedListener> mOnA2dpConnectedListenerObserver = new ArrayList<>();
    final ArrayList<OnDeviceFoundListener> mOnDeviceFoundListener = new ArrayList<>();
    final ArrayList<OnDeviceUpdateListener> mOnDeviceUpdateListener = new ArrayList<>();
    final ArrayList<OnCallStateListener> mOnCallStateListenerObserver = new ArrayList<>();
    final ArrayList<OnA2dpMetaDataChangedListener> mOnA2dpMetaDataChangedListener = new ArrayList<>();
    final ArrayList<BtMusicPlayer.OnMetaDataChangedListener> mOnMetaDataChangedListener = new ArrayList<>();
    final ArrayList<OnContactDownloadProgressChangedListener> mOnContactDownloadProgressChangedListenerObserver = new ArrayList<>();
    final ArrayList<OnContactDownloadProgressChangedSimAndPhoneListener> mOnContactDownloadProgressChangedSimAndPhoneListenerObserver = new ArrayList<>();
    final ArrayList<OnContactChangedListener> mOnContactChangedListener = new ArrayList<>();
    final ArrayList<OnContactDBStateChangedListener> mOnContactDBStateChangedListenerObserver = new ArrayList<>();
    final ArrayList<OnCallLogChangedListener> mOnCallLogChangedListenerObserver = new ArrayList<>();
    final ArrayList<OnBatteryIndicatorChangedListener> mOnBatteryIndicatorChangedListenerObserver = new ArrayList<>();
    final ArrayList<OnSignalStrengthChangedListener> mOnSignalStrengthChangedListenerObserver = new ArrayList<>();
    final ArrayList<BtMusicPlayer.OnPlayStateListener> mOnPlayStateListener = new ArrayList<>();

    /**
     * Single slots rather than lists: at most one SMS listener and one SCO listener are held at a
     * time.
     */
    OnSmsChangedListener mOnSmsChangedListener;
    OnScoChangedListener mOnScoChangedListener;

    private BtPhoneManager() {
        super(SERVICE_NAME_BT_PHONE);
    }

    /**
     * synchronized so two threads calling at once for the first time still create only one
     * manager.
     */
    public static synchronized BtPhoneManager getInstance() {
        if (mInstance == null) {
            mInstance = new BtPhoneManager();
        }
        return mInstance;
    }

    /**
     * Created on first use: the first bind runs from the super constructor, before the fields.
     */
    private IBtPhoneCallback getCallback() {
        // Rebinds reuse the one stored callback, so each registration hands the service the same
        // stub object.
        if (mCallback == null) {
            mCallback = new BtPhoneCallback(this);
        }
        return mCallback;
    }

    @Override
    protected boolean tryBind() {
        IBinder binder = connectService();
        // No binder means no connection. service is cleared so the guarded calls below fall back
        // to their defaults, and false is returned.
        if (binder == null) {
            service = null;
            return false;
        }
        service = IBtPhoneService.Stub.asInterface(binder);
        // A failed registration is only reported, and the bind still returns true.
        try {
            service.registerCallback(getCallback());
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return true;
    }

    /**
     * True while the car is in reverse gear; false when the service is not connected.
     */
    public boolean isRgearing() {
        // Returns false both when the service is not bound and when the remote call throws.
        if (service != null) {
            try {
                return service.isRgearing();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return false;
    }

    public void setAudioInHost(boolean inHost) {
        // Does nothing while the service is not bound.
        if (service != null) {
            try {
                service.setAudioInHost(inHost);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    public interface OnCallLogStateChangedListener {
        void onCallLogStateChanged(int syncState);
    }

    public interface OnPowerChangedListener {
        void onPowerChanged(int powerState);
    }

    public interface OnPairingRequestListener {
        void onPairingRequest(String deviceName, String deviceAddress, String pinCode, boolean bSSP);
    }

    public interface OnPairingResultListener {
        void onPairingResult(String deviceAddress, int status);
    }

    public interface OnConnectRequestListener {
        void onConnectRequest(String deviceName, String deviceAddress, int profile, int index);
    }

    public interface OnHfpConnectedListener {
        void onHfpConnectionChanged(int status);
    }

    public interface OnA2dpConnectedListener {
        void onA2dpConnectionChanged(int status);
    }

    public interface OnDeviceFoundListener {
        void onDeviceFound(BtDevice btDevice);
    }

    public interface OnDeviceUpdateListener {
        void onDeviceUpdate();
    }

    public interface OnCallStateListener {
        void onCallStateChanged(ArrayList<Contact> oldCall, ArrayList<Contact> newCall);
    }

    public interface OnA2dpMetaDataChangedListener {
        void onMetaDataChanged(A2dpMetaData metaData);
    }

    public interface OnContactDownloadProgressChangedListener {
        void onContactDownloadProgressChanged(int total, int downloaded);
    }

    public interface OnContactDownloadProgressChangedSimAndPhoneListener {
        void onContactDownloadProgressChangedSimAndPhone(int sim, int phone, int max);
    }

    public interface OnContactChangedListener {
        void onContactChanged();
    }

    public interface OnContactDBStateChangedListener {
        void onContactDBStateChanged(boolean ready);
    }

    public interface OnCallLogChangedListener {
        void onCallLogChanged();
    }

    /**
     * BtPhoneCallback passes its status, level and bars arguments into these three slots in order.
     * For example, onBatteryIndicatorChanged(1, 80, 4) reaches the listener as currentValue 1,
     * maxValue 80 and minValue 4.
     */
    public interface OnBatteryIndicatorChangedListener {
        void onBatteryIndicatorChanged(int currentValue, int maxValue, int minValue);
    }

    /**
     * BtPhoneCallback posts its strength, level and bars arguments in that order, with no range
     * check.
     */
    public interface OnSignalStrengthChangedListener {
        void onSignalStrengthChanged(int currentStrength, int maxStrength, int minStrength);
    }

    public interface OnSmsChangedListener {
        void onReceivedNewSms(Sms sms);
    }

    public interface OnScoChangedListener {
        void onScoChanged(boolean connected);
    }
}
