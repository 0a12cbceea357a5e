package com.beltenor.proxy.dualinteractive;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.radio.service.IOnlineRadioService;
import com.beltenor.apps.radio.service.IRadioInfoChangeCallBack;
import com.beltenor.apps.radio.service.IRadioTimeChangeCallBack;
import com.beltenor.proxy.ServiceConnection;

/**
 * Proxy for the online radio service. Every call is skipped while no service is bound, and a
 * RemoteException is swallowed, so callers get "" or 0 and cannot tell that apart from a real
 * empty or zero answer.
 */
public class OnlineManager extends ServiceConnection<IOnlineRadioService> {

    private static OnlineManager mOnlineManager;
    public static final String RADIO_SERVICE_NAME = "incall.radio.servic";
    public static boolean isSupportOnlineRadio = true;

    protected OnlineManager(String serviceName) {
        super(serviceName);
    }

    /**
     * The context argument is not used. Every caller shares one instance bound to
     * RADIO_SERVICE_NAME.
     */
    public static OnlineManager getInstance(Context context) {
        if (mOnlineManager == null) {
            mOnlineManager = new OnlineManager(RADIO_SERVICE_NAME);
        }
        return mOnlineManager;
    }

    public String getCurrentRadioInfo() {
        if (mService != null) {
            try {
                return mService.getCurrentRadioInfo();
            } catch (RemoteException e) {
            }
        }
        return "";
    }

    public String getLocalRadioCollectBeanList() {
        if (mService != null) {
            try {
                return mService.getLocalRadioCollectBeanList();
            } catch (RemoteException e) {
            }
        }
        return "";
    }

    public int getLocalRadioIndex() {
        if (mService != null) {
            try {
                return mService.getLocalRadioIndex();
            } catch (RemoteException e) {
            }
        }
        return 0;
    }

    public int getLocalRadioState() {
        if (mService != null) {
            try {
                return mService.getLocalRadioState();
            } catch (RemoteException e) {
            }
        }
        return 0;
    }

    public String getOnlineCollectBeanList() {
        if (mService != null) {
            try {
                return mService.getOnlineCollectBeanList();
            } catch (RemoteException e) {
            }
        }
        return "";
    }

    @Override
    protected boolean getServiceConnection() {
        // A null binder leaves mService as it was and reports false.
        IBinder mRadioIBinder = connectService();
        if (mRadioIBinder != null) {
            // asInterface returns the local object in-process or a proxy across processes.
            mService = IOnlineRadioService.Stub.asInterface(mRadioIBinder);
            return true;
        }
        return false;
    }

    public void nextStation() {
        if (mService != null) {
            try {
                mService.nextStation();
            } catch (RemoteException e) {
            }
        }
    }

    public void pause() {
        if (mService != null) {
            try {
                mService.pause();
            } catch (RemoteException e) {
            }
        }
    }

    public void play() {
        if (mService != null) {
            try {
                mService.play();
            } catch (RemoteException e) {
            }
        }
    }

    public void playStation(int index) {
        if (mService != null) {
            try {
                mService.playStation(index);
            } catch (RemoteException e) {
            }
        }
    }

    public void prevStation() {
        if (mService != null) {
            try {
                mService.prevStation();
            } catch (RemoteException e) {
            }
        }
    }

    public void radioSourceRequest(int channelId, boolean request) {
        if (mService != null) {
            try {
                mService.radioSourceRequest(channelId,request);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    protected void serviceReConnected() {
        // Fetches a fresh binder so later calls go to the restarted service and not the old proxy.
        getServiceConnection();
    }

    /**
     * This is dropped silently when unbound, so the callback has to be set again once the
     * connection is up.
     */
    public void setRadioInfoChangeCallBack(IRadioInfoChangeCallBack callBack) {
        if (mService != null) {
            try {
                mService.setRadioInfoChangeCallBack(callBack);
            } catch (RemoteException e) {
            }
        }
    }

    public void setRadioTimeChangeCallBack(IRadioTimeChangeCallBack callBack) {
        if (mService != null) {
            try {
                mService.setRadioTimeChangeCallBack(callBack);
            } catch (RemoteException e) {
            }
        }
    }

    public void startOnlineRadioActivity() {
        if (mService != null) {
            try {
                mService.startOnlineRadioActivity();
            } catch (RemoteException e) {
            }
        }
    }
}
