/*
 * Wraps a remote online-radio service reached through a binder, forwarding each call to the proxy
 * held in the inherited service field. Every forwarding method first checks that a proxy is bound
 * and swallows RemoteException, so callers get a fallback ("" or 0) or a silent no-op when the
 * service is unbound or the call fails. tryBind obtains the binder through the base class's
 * connectService and wraps it in a proxy, and onServiceReconnected repeats that bind. One shared
 * instance is handed out by getInstance.
 */
package com.beltenor.proxy.dualinteractive;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.radio.service.IOnlineRadioService;
import com.beltenor.apps.radio.service.IRadioInfoChangeCallBack;
import com.beltenor.apps.radio.service.IRadioTimeChangeCallBack;

import unnamed.CanServiceClient;

public class OnlineManager extends CanServiceClient<IOnlineRadioService> {

    private static OnlineManager mOnlineManager;
    public static final String RADIO_SERVICE_NAME = "incall.radio.servic";
    public static boolean isSupportOnlineRadio = true;

    protected OnlineManager(String serviceName) {
        super(serviceName);
    }

    /**
     * The Context argument is not used; the first caller creates the single instance with the
     * fixed service name, and later calls return that same object.
     */
    public static OnlineManager getInstance(Context context) {
        if (mOnlineManager == null) {
            mOnlineManager = new OnlineManager(RADIO_SERVICE_NAME);
        }
        return mOnlineManager;
    }

    /**
     * An empty string comes back both when unbound and when the remote call fails, so callers
     * cannot tell that apart from the service really reporting no info.
     */
    public String getCurrentRadioInfo() {
        if (service != null) {
            try {
                return service.getCurrentRadioInfo();
            } catch (RemoteException e) {
            }
        }
        return "";
    }

    public String getLocalRadioCollectBeanList() {
        if (service != null) {
            try {
                return service.getLocalRadioCollectBeanList();
            } catch (RemoteException e) {
            }
        }
        return "";
    }

    /**
     * The fallback 0 is also a valid index, so an unbound service looks the same as index 0 being
     * selected.
     */
    public int getLocalRadioIndex() {
        if (service != null) {
            try {
                return service.getLocalRadioIndex();
            } catch (RemoteException e) {
            }
        }
        return 0;
    }

    /**
     * As with the index, 0 is returned when unbound or on RemoteException.
     */
    public int getLocalRadioState() {
        if (service != null) {
            try {
                return service.getLocalRadioState();
            } catch (RemoteException e) {
            }
        }
        return 0;
    }

    public String getOnlineCollectBeanList() {
        if (service != null) {
            try {
                return service.getOnlineCollectBeanList();
            } catch (RemoteException e) {
            }
        }
        return "";
    }

    @Override
    protected boolean tryBind() {
        // A null binder leaves service as it was and reports false.
        IBinder mRadioIBinder = connectService();
        if (mRadioIBinder != null) {
            // Stub.asInterface turns the raw binder into the typed proxy that every forwarding
            // method calls through.
            service = IOnlineRadioService.Stub.asInterface(mRadioIBinder);
            return true;
        }
        return false;
    }

    /**
     * Station and playback commands are dropped without any signal while no proxy is bound.
     */
    public void nextStation() {
        if (service != null) {
            try {
                service.nextStation();
            } catch (RemoteException e) {
            }
        }
    }

    public void pause() {
        if (service != null) {
            try {
                service.pause();
            } catch (RemoteException e) {
            }
        }
    }

    public void play() {
        if (service != null) {
            try {
                service.play();
            } catch (RemoteException e) {
            }
        }
    }

    public void playStation(int index) {
        if (service != null) {
            try {
                service.playStation(index);
            } catch (RemoteException e) {
            }
        }
    }

    public void prevStation() {
        if (service != null) {
            try {
                service.prevStation();
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * channelId and the request flag are passed to the service unchanged.
     */
    public void radioSourceRequest(int channelId, boolean request) {
        if (service != null) {
            try {
                service.radioSourceRequest(channelId,request);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    protected void onServiceReconnected() {
        // The result of rebinding is ignored; callbacks set earlier are not sent again by this
        // class after a reconnect.
        tryBind();
    }

    /**
     * The callback reaches the service only if a proxy is bound at the time of this call;
     * otherwise it is never registered.
     */
    public void setRadioInfoChangeCallBack(IRadioInfoChangeCallBack callBack) {
        if (service != null) {
            try {
                service.setRadioInfoChangeCallBack(callBack);
            } catch (RemoteException e) {
            }
        }
    }

    public void setRadioTimeChangeCallBack(IRadioTimeChangeCallBack callBack) {
        if (service != null) {
            try {
                service.setRadioTimeChangeCallBack(callBack);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Asks the remote service to open its screen; nothing happens when unbound.
     */
    public void startOnlineRadioActivity() {
        if (service != null) {
            try {
                service.startOnlineRadioActivity();
            } catch (RemoteException e) {
            }
        }
    }
}
