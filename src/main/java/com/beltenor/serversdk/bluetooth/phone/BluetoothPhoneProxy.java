/*
 * Exposes a phone-over-Bluetooth service to app code through one shared proxy object, which
 * forwards each call to the remote interface held in the inherited mInterface field. Each
 * forwarding method works the same way. It logs the call, asks isAvailableUseSvr() whether the
 * remote side can be used, and then invokes the matching IPhoneManager method. If that method
 * throws RemoteException, the exception goes to ExceptionReporter.log and is not rethrown. When
 * the service is unavailable or the call fails, getters return a fixed fallback (false, -1, -2, 0,
 * -1.0f, an empty string or null) and void calls do nothing beyond logging. Listener objects are
 * passed straight through, and no listener list is kept on this side.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.List;

import unnamed.ExceptionReporter;

/**
 * The IPhoneManager type argument gives the inherited mInterface field its type, so it exposes the
 * remote phone methods that every forwarding method below calls.
 */
public class BluetoothPhoneProxy extends BaseProxy<IPhoneManager> {
    public static final String EXTRA_DEVICE_MANUFACTURER_ID = "android.bluetooth.headsetclient.extra.DEVICE_MANUFACTURER_ID";

    /**
     * Lazily created shared instance. It is read and written only inside the synchronized block in
     * getInstance, so two threads cannot each build their own.
     */
    private static BluetoothPhoneProxy PHONE_MANAGER;

    /**
     * Used by every Log call in this class, so filtering logcat on it shows both the call trail
     * and the error lines written when the service is unavailable.
     */
    private static final String TAG = "BluetoothPhoneProxy";

    /**
     * Returns the shared proxy and creates it on the first call. The whole check-and-create runs
     * under the class lock, so concurrent first calls still yield one object. Every later call
     * also takes the lock, which is why the static field needs no volatile. The class declares no
     * constructor, so creation uses the implicit default one.
     */
    public static BluetoothPhoneProxy getInstance() {
        synchronized (BluetoothPhoneProxy.class) {
            if (PHONE_MANAGER == null) {
                PHONE_MANAGER = new BluetoothPhoneProxy();
            }
            return PHONE_MANAGER;
        }
    }

    /**
     * Supplies the server name to BaseProxy through this override. The base class decides how the
     * name is used, so changing the string affects every forwarding method below.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.bluetooth.phone";
    }

    /**
     * Forwards a connect request for the given address without checking it, so a null or malformed
     * address reaches the remote side as is. Nothing is returned, so a caller cannot tell a
     * forwarded request from a dropped one; only the log output differs.
     */
    public void connect(String address) {
        Log.d(TAG, "connect: address = " + address);
        // Checked before each remote call. When it is false the request is dropped and only an
        // error line is logged, with no queueing or retry.
        if (isAvailableUseSvr()) {
            try {
                mInterface.connect(address);
            } catch (RemoteException e) {
                // RemoteException means the binder call itself failed, for example because the
                // service process died. It is reported and swallowed here, so the caller never
                // sees it.
                ExceptionReporter.log(e);
            }

        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Mirror of connect for the disconnect request, with the same silent drop when the service
     * cannot be used.
     */
    public void disconnect(String address) {
        Log.d(TAG, "disconnect: address = " + address);
        if (isAvailableUseSvr()) {
            try {
                mInterface.disconnect(address);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * False is also the result when the service is unavailable or the call throws, so a false
     * result does not prove the switch is off.
     */
    public boolean getContactSyncSwitch() {
        Log.d(TAG, "getContactSync: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getContactSyncSwitch();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Returns -2 on both failure paths. A caller must treat -2 as possibly this fallback rather
     * than a state reported by the service.
     */
    public int getCallLogsSyncState() {
        Log.d(TAG, "getCallLogsSyncState: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getCallLogsSyncState();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return -2;
    }

    /**
     * Falls back to an empty string, not null, so callers can use the result without a null check,
     * unlike getPhoneID, which falls back to null.
     */
    public String getLocalPhoneNum() {
        Log.d(TAG, "getLocalPhoneNum: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getLocalPhoneNum();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return "";
    }

    /**
     * Uses -1 as its fallback, while the sync-state getters use -2. Keep each fallback unchanged
     * when editing these methods, because callers may compare against it.
     */
    public int getHfpConnectStatus() {
        Log.d(TAG, "getHfpConnectStatus: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getHfpConnectStatus();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return -1;
    }

    /**
     * Failures are swallowed, so a caller that needs to confirm the new value has to read it back
     * with getContactSyncSwitch.
     */
    public void setContactSyncSwitch(boolean sync) {
        Log.d(TAG, "setContactSyncSwitch: sync =" + sync);
        if (isAvailableUseSvr()) {
            try {
                mInterface.setContactSyncSwitch(sync);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }

        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Returns the state reported by the remote call, or -1 when the service is unavailable or the
     * binder call throws.
     */
    public int getPhoneCallState() {
        Log.d(TAG, "getPhoneCallState: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getPhoneCallState();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return -1;
    }

    /**
     * Falls back to null, so callers must null-check the identifier before using it.
     */
    public String getPhoneID() {
        Log.d(TAG, "getPhoneID: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getPhoneID();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return null;
    }

    /**
     * Returns the PhonAGEventInfo object delivered by the remote call, or null on either failure
     * path.
     */
    public PhonAGEventInfo getCurrentAgEvents() {
        Log.d(TAG, "getCurrentAgEvents: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getCurrentAgEvents();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return null;
    }

    /**
     * Shares the -2 fallback with getCallLogsSyncState, so both sync-state readers report failure
     * the same way.
     */
    public int getPhoneContactSyncState() {
        Log.d(TAG, "getPhoneContactSyncState: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getPhoneContactSyncState();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return -2;
    }

    /**
     * Both level getters fall back to -1.0f. They are separate remote calls, so reading one right
     * after the other can mix values taken at different moments.
     */
    public float getPhoneLevel() {
        Log.d(TAG, "getPhoneLevel: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getPhoneLevel();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return -1.0f;
    }

    /**
     * Same pattern and the same -1.0f fallback as getPhoneLevel, but a separate binder round trip.
     */
    public float getPhoneLevelPercentage() {
        Log.d(TAG, "getPhoneLevelPercentage: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getPhoneLevelPercentage();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);

            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return -1.0f;
    }

    /**
     * Returns the remote signal value, or -1 when the service is unavailable or the call throws.
     */
    public int getPhoneSignal() {
        Log.d(TAG, "getPhoneSignal: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getPhoneSignal();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return -1;
    }

    /**
     * Passes address and priority through unchanged and returns the remote reply. False covers
     * both a false reply from the service and either local failure path.
     */
    public boolean setPriority(String address, int priority) {
        Log.d(TAG, "setPriority: address = " + address + ", priority = " + priority);
        if (isAvailableUseSvr()) {
            try {
                return mInterface.setPriority(address, priority);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Returns -1 on failure, so a priority of -1 cannot be told apart from a failed call.
     */
    public int getPriority(String address) {
        Log.d(TAG, "getPriority: address = " + address);
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getPriority(address);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return -1;
    }

    /**
     * False is also returned on both failure paths, so false alone does not show where the audio
     * is.
     */
    public boolean isAudioInHost() {
        Log.d(TAG, "isAudioInHost: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isAudioInHost();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Fetched independently of getHfpConnectStatus, and with a different fallback (false here, -1
     * there). The two results can therefore disagree after a failed call.
     */
    public boolean isHfpConnected() {
        Log.d(TAG, "isHfpConnected: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isHfpConnected();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Returns false when the service cannot be reached, which reads the same as "no call in
     * progress".
     */
    public boolean isCalling() {
        Log.d(TAG, "isCalling: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isCalling();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Returns false on failure, so false does not by itself mean the contact sync failed on the
     * service.
     */
    public boolean isContactSyncSuccess() {
        Log.d(TAG, "isContactSyncSuccess: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isContactSyncSuccess();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Same rule as isContactSyncSuccess, applied to the call-log sync result.
     */
    public boolean isCallLogSyncSuccess() {
        Log.d(TAG, "isCallLogSyncSuccess: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isCallLogSyncSuccess();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Returns nothing, so the caller cannot learn here whether the refresh request was accepted or
     * dropped.
     */
    public void reFreshContacts() {
        Log.d(TAG, "reFreshContacts: ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.reFreshContacts();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pattern as reFreshContacts, for call logs. A dropped request leaves only the error log
     * line.
     */
    public void reFreshCallLogs() {
        Log.d(TAG, "reFreshCallLogs: ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.reFreshCallLogs();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Returns false on failure, which reads the same as "not downloading".
     */
    public boolean isPhoneBookDownloading() {
        Log.d(TAG, "isPhoneBookDownloading: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isPhoneBookDownloading();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Same fallback as isPhoneBookDownloading, applied to the call-log download flag.
     */
    public boolean isPhoneCallLogDownloading() {
        Log.d(TAG, "isPhoneCallLogDownloading: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.isPhoneCallLogDownloading();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Falls back to 0, so a failed call and an empty phone book return the same size.
     */
    public int getPhoneBooksSize() {
        Log.d(TAG, "getContactsOffset: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getPhoneBooksSize();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return 0;
    }

    /**
     * The offset is passed through unchecked. On failure the result is null, not an empty list, so
     * callers must handle both null and empty.
     */
    public List<CallLog> getCallLogs(int offset) {
        Log.i(TAG, "getCallLogs: type = " + offset);
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getCallLogs(offset);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return null;
    }

    /**
     * Fetches the whole contact list in one remote call and returns null on either failure path.
     */
    public List<ContactInfo> getContacts() {
        Log.d(TAG, "getContacts: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getContacts();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return null;
    }

    /**
     * Overload that maps to the remote getContactsOffset. Offset and limit are not validated here,
     * so negative or oversized values reach the service as given.
     */
    public List<ContactInfo> getContacts(int offset, int limit) {
        Log.d(TAG, "getContactsOffset: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getContactsOffset(offset, limit);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }

        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return null;
    }

    /**
     * Returns the single ContactInfo delivered by getContactByName, or null when the service is
     * unavailable or the call throws.
     */
    public ContactInfo getContactsByName(String name) {
        Log.d(TAG, "getContactsByName: name = " + name);
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getContactByName(name);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return null;
    }

    /**
     * Like getContactsByName, but it looks the contact up by number through getContactByNumber,
     * with the same null fallback.
     */
    public ContactInfo getContactsByNumber(String num) {
        Log.d(TAG, "getContactsByNumber: num = " + num);
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getContactByNumber(num);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return null;
    }

    /**
     * Registration is forwarded directly and nothing is remembered here. A listener passed while
     * the service is unavailable is never registered and is not retried, so callers must register
     * again later.
     */
    public void registerCallStateListener(ICallStateListener l) {
        // Also logs the current mInterface reference, which helps trace registrations attempted
        // before the remote interface is set.
        Log.d(TAG, "registerCallStateListener: listener = " + l
                + ", mInterface = " + mInterface);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCallStateListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Forwarded the same way as registerCallStateListener, so it has the same lost-registration
     * behaviour when the service is unavailable.
     */
    public void registerCallLogChangedListener(ICallLogChangedListener l) {
        Log.d(TAG, "registerCallLogChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCallLogChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Forwarded directly with no local record. Registration attempted while the service is down is
     * lost.
     */
    public void registerCallContactChangedListener(ICallContactChangedListener l) {
        Log.d(TAG, "registerCallContactChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCallContactChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through registration, for call-log state changes.
     */
    public void registerCallLogStateChangedListener(ICallLogStateChangedListener l) {
        Log.d(TAG, "registerCallLogStateChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCallLogStateChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Also logs mInterface, like registerCallStateListener, so a missing remote interface shows up
     * in the trace.
     */
    public void registerHfpConnectedListener(IHfpConnectedListener l) {
        Log.d(TAG, "registerHfpConnectedListener: listener = " + l
                + ", mInterface = " + mInterface);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerHfpConnectedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through registration. A RemoteException here means the listener was not
     * registered.
     */
    public void registerAudioChannelChangeListener(IAudioChannelChangeListener l) {
        Log.d(TAG, "registerAudioChannelChangeListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerAudioChannelChangeListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through registration, for phone level changes.
     */
    public void registerPhoneLevelChangedListener(IPhoneLevelChangedListener l) {
        Log.d(TAG, "registerPhoneLevelChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerPhoneLevelChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through registration, for signal changes.
     */
    public void registerPhoneSignalChangedListener(IPhoneSignalChangedListener l) {
        Log.d(TAG, "registerPhoneSignalChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerPhoneSignalChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }

        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through registration, for contact sync state changes.
     */
    public void registerPhoneContactSyncStateListener(IPhoneContactSyncStateListener l) {
        Log.d(TAG, "registerPhoneContactSyncStateListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerPhoneContactSyncStateListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }

        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Passes the listener reference to the remote unregister. When the service cannot be used the
     * call is skipped with an error log, so the listener may stay registered remotely.
     */
    public void unregisterCallLogChangedListener(ICallLogChangedListener l) {
        Log.d(TAG, "unregisterCallLogChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterCallLogChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Unlike the other unregister methods, it writes no error line when the service is
     * unavailable; the call is simply skipped.
     */
    public void unregisterCallContactgChangedListener(ICallContactChangedListener l) {
        Log.d(TAG, "unregisterCallContactgChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterCallContactChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        }
    }

    /**
     * Skipped with only an error log when the service cannot be used, the same as the other
     * unregister calls.
     */
    public void unregisterCallLogStateChangedListener(ICallLogStateChangedListener l) {
        Log.d(TAG, "unregisterCallLogStateChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterCallLogStateChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Also logs mInterface, matching registerCallStateListener, so paired register and unregister
     * lines can be compared in the log.
     */
    public void unregisterCallStateListener(ICallStateListener l) {
        Log.d(TAG, "unregisterCallStateListener: listener = " + l
                + ", mInterface = " + mInterface);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterCallStateListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Logs mInterface as well, matching registerHfpConnectedListener.
     */
    public void unregisterHfpConnectedListener(IHfpConnectedListener l) {
        Log.d(TAG, "unregisterHfpConnectedListener: listener = " + l
                + ", mInterface = " + mInterface);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterHfpConnectedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through unregister, for audio channel changes.
     */
    public void unregisterAudioChannelChangeListener(IAudioChannelChangeListener l) {
        Log.d(TAG, "unregisterAudioChannelChangeListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterAudioChannelChangeListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through unregister, for phone level changes.
     */
    public void unregisterPhoneLevelChangedListener(IPhoneLevelChangedListener l) {
        Log.d(TAG, "unregisterPhoneLevelChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterPhoneLevelChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through unregister, for signal changes.
     */
    public void unregisterPhoneSignalChangedListener(IPhoneSignalChangedListener l) {
        Log.d(TAG, "unregisterPhoneSignalChangedListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterPhoneSignalChangedListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Same pass-through unregister, for contact sync state changes.
     */
    public void unregisterPhoneContactSyncStateListener(IPhoneContactSyncStateListener l) {
        Log.d(TAG, "unregisterPhoneContactSyncStateListener: listener = " + l);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterPhoneContactSyncStateListener(l);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Sends num as given. True or false is the service's own reply, and false is also returned
     * when the request never reached the service.
     */
    public boolean dialCall(String num) {
        Log.d(TAG, "dialCall: number = " + num);
        if (isAvailableUseSvr()) {
            try {
                return mInterface.dialCall(num);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }
    /**
     * Returns the remote reply, or false on either failure path.
     */
    public boolean hangUpCall() {
        Log.d(TAG, "hangUpCall: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.hangUpCall();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Same pattern as hangUpCall. False does not tell whether the service refused or was never
     * reached.
     */
    public boolean acceptCall() {
        Log.d(TAG, "acceptCall: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.acceptCall();
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * The code byte is forwarded but not logged, so the log line shows only that a tone was sent.
     * False is returned on either failure path.
     */
    public boolean sendDTMF(byte code) {
        Log.d(TAG, "sendDTMF: ");
        if (isAvailableUseSvr()) {
            try {
                return mInterface.sendDTMF(code);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return false;
    }

    /**
     * Forwards the boolean unchanged and returns nothing, so a dropped request is visible only in
     * the error log.
     */
    public void setAudioRoute(boolean connect) {
        Log.d(TAG, "setAudioRoute: audioRoute = " + connect);
        if (isAvailableUseSvr()) {
            try {
                mInterface.setAudioRoute(connect);
            } catch (RemoteException e) {
                ExceptionReporter.log(e);
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }
}
