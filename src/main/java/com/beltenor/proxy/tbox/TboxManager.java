/*
 * Gives the rest of the process one shared client for a remote interface reached by the service
 * name coagent.tbox, and getInstance creates that single instance on first use. Plain getters call
 * the interface directly and fall back to 0, false, null or an empty string when it is unbound or
 * a RemoteException occurs. Request methods hand the caller's INetworkCallBack to the service
 * wrapped in an INetworkSettingImp stub, and the answer comes back later through it. Listeners are
 * kept in two ways: mCallbacks gives each TboxChangedListener its own binder, while three static
 * lists each share one binder that is created when the first entry arrives and unregistered when
 * the list empties. Incoming binder events are posted to the main looper and then dispatched under
 * the lock of the collection they read, and onServiceReconnected binds again and re-registers the
 * map's binders and whichever shared binders exist.
 */
package com.beltenor.proxy.tbox;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.binder.callback.INetworkSettingCallBackInterface;
import com.beltenor.proxy.binder.callback.ITBoxBookingChrgCallBackInterface;
import com.beltenor.proxy.binder.callback.ITboxConnectChangeCallBackInterface;
import com.beltenor.proxy.binder.service.ITboxInterface;
import com.beltenor.proxy.constant.TboxConstantsDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CanServiceClient;
import unnamed.ExceptionReporter;

/**
 * Client-side proxy to the service named coagent.tbox, kept as a single instance per process.
 * service is null whenever the service is not bound, and every method checks it before use.
 */
public class TboxManager extends CanServiceClient<ITboxInterface> {
    /**
     * Passed to the CanServiceClient constructor, and reused as the log tag in
     * getTboxConnectState.
     */
    public final static String SERVICE_NAME_TBOX = "coagent.tbox";
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see the
     * reference before the constructor has finished, as the Java memory model requires for this
     * pattern.
     */
    private static volatile TboxManager instance = null;
    /**
     * Keys are compared by the listener's equals and hashCode, so one listener object gets at most
     * one TBoxCallback; every read and write of the map, including the loop in registerCallbacks,
     * synchronizes on the map itself.
     */
    private Map<TboxChangedListener, TBoxCallback> mCallbacks = new HashMap<>();
    /**
     * Read under its own lock by TBoxCallback when it relays wifi station status and call state
     * reports; unlike the three lists below it is neither private nor final.
     */
    static ArrayList<TboxChangedListener> CHANGEDLISTENER_LIST = new ArrayList<>();
    /**
     * Dispatched in insertion order by TBoxBookingChrgCallBack; the add method skips an entry
     * already present, so each listener is called once per event.
     */
    private static final ArrayList<TBoxBookingChrgChangedListener> CHANGEDTBOXBOOKINGCHARGLISTENER_LIST = new ArrayList<>();
    /**
     * Served by the single TboxConnectChangeCallBack held in mTboxConnectChangeCallBack; the list
     * object is also the lock that guards that field.
     */
    private static final ArrayList<TboxConnectChangedListener> TBOXCONNECTCHANGEDLISTENER_LIST = new ArrayList<>();
    /**
     * Served by the single TboxCallBackBinder held in mTboxCallBackBinder, and also the lock
     * guarding both the list and that field.
     */
    private static final ArrayList<TboxCallBack> TBOXCALLBACKLIST = new ArrayList<>();
    /**
     * Non-null while TBOXCALLBACKLIST has entries, or after an unregister attempt threw; it is the
     * object onServiceReconnected registers again.
     */
    private TboxCallBackBinder mTboxCallBackBinder;
    /**
     * Created lazily by checkTBoxBookingChrgCallBack and set back to null when its list empties;
     * it is assigned before the service check, so a binder made while unbound is still registered
     * later by onServiceReconnected.
     */
    private TBoxBookingChrgCallBack mTBoxBookingChrgCallBack;
    /**
     * Managed the same way by checkTBoxConnectChangedCallBack, and re-registered on reconnect only
     * while it is non-null.
     */
    private TboxConnectChangeCallBack mTboxConnectChangeCallBack;

    /**
     * Private so that getInstance is the only way to get a manager, which keeps the listener map
     * and the shared binders in one place per process.
     */
    private TboxManager() {
        super(SERVICE_NAME_TBOX);
    }

    /**
     * The unlocked read is the fast path once instance is set; the class-level lock is taken only
     * while it is still null.
     */
    public static TboxManager getInstance() {
        if (instance == null) {
            synchronized (TboxManager.class) {
                // Checked again under the lock because two threads can both see null in the outer
                // test; without it the second would build another manager and overwrite the first.
                if (instance == null)
                    instance = new TboxManager();
            }
        }
        return instance;
    }

    /**
     * Fills service from the named service. A null binder also clears service, so every call
     * afterwards takes its service-missing branch until a reconnect.
     */
    @Override
    protected boolean tryBind() {
        // The binder comes from connectService in CanServiceClient, and its result alone decides
        // whether service is filled or cleared here.
        IBinder binder = connectService();
        if (binder != null) {
            // Stub.asInterface gives back the local object when the service lives in this process
            // and a proxy otherwise, so the rest of the class uses service the same way in both
            // cases.
            service = ITboxInterface.Stub.asInterface(binder);
            return true;
        } else {
            service = null;
            return false;
        }
    }

    /**
     * The rebind has to come first, because registerCallbacks reads service and would otherwise
     * use the old or null interface. The callbacks held in mCallbacks and the three list-based
     * binders that exist are registered again here.
     */
    @Override
    protected void onServiceReconnected() {
        tryBind();
        registerCallbacks();
        // Each shared binder is read and registered while its list's lock is held, so a concurrent
        // add or remove cannot swap or null the field halfway through; a null field means its list
        // is empty and there is nothing to register.
        try {
            synchronized (TBOXCONNECTCHANGEDLISTENER_LIST) {
                if (service != null && mTboxConnectChangeCallBack != null) {
                    service.registerTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
                }
            }
            synchronized (TBOXCALLBACKLIST) {
                if (service != null && mTboxCallBackBinder != null) {
                    service.registerTboxCallBack(mTboxCallBackBinder);
                }
            }
            synchronized (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
                if (service != null && mTBoxBookingChrgCallBack != null) {
                    service.registerTBoxBookingChrgCallBack(mTBoxBookingChrgCallBack);
                }
            }
        } catch (RemoteException e) {
            // All three registrations share one try, so a RemoteException from the first or second
            // skips the ones after it until the next reconnect.
            ExceptionReporter.report(e);
        }
    }

    /**
     * Shared shape of the request methods, this protected one included: with no service, inwcb
     * gets onException with INETWORK_EXCEPTION_DEFAULTA and "mService is null", and nothing is
     * sent; otherwise inwcb is wrapped in an anonymous INetworkSettingCallBack and then in an
     * INetworkSettingImp stub that the service answers through. A RemoteException is reported and
     * also handed to inwcb with its message. inwcb must not be null, since every branch calls it
     * without a check.
     */
    protected void clearAllWifiInfo(int flag, INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            // The reply reaches INetworkSettingImp on whatever thread delivers the binder call;
            // unlike the listener binders nothing is posted to the main looper, so inwcb runs off
            // the main thread when the service is remote.
            service.clearAllWifiInfo(flag, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    // Returning null is enough because this wrapper is only called directly by
                    // INetworkSettingImp and is never itself sent across the binder; only the Stub
                    // around it is.
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * All five values, pwd included, go to the service unchanged; any checking of the SSID or
     * encryption values happens on the other side, not here.
     */
    public void connectWiFiAp(String ssidName, int encryptWay, int encryptLevel, String pwd, INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.connectWiFiAp(ssidName, encryptWay, encryptLevel, pwd, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }

            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * index is forwarded as given, with no range check on this side.
     */
    public void disconnectWifiAp(int index, INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.disconnectWifiAp(index, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The enum constant's name() string is what crosses the binder, so renaming a CONTENT_TYPE
     * constant changes the request the service sees. Returns null both when unbound and after a
     * RemoteException, so callers must null-check the array.
     */
    public byte[] getContentJ(TboxConstantsDef.CONTENT_TYPE content_type) {
        if (service != null) {
            try {
                return service.getContentJ(content_type.name());
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return null;
    }

    /**
     * Takes nothing but the callback; any result can only come back through the code and msg that
     * the wrapper forwards to inwcb.
     */
    public void getDeviceEntity(INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.getDeviceEntity(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The empty string is returned both when unbound and after a RemoteException, so callers
     * cannot tell it apart from an empty answer from the service.
     */
    public String getFestivalWallpaper() {
        if (service != null) {
            try {
                return service.getFestivalWallpaper();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return "";
    }

    /**
     * false covers three cases alike: unbound, a RemoteException, or a false answer from the
     * service.
     */
    public boolean getFestivalWallpaperImg(String path, String date) {
        if (service != null) {
            try {
                return service.getFestivalWallpaperImg(path, date);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return false;
    }

    /**
     * Like getContentJ, sends id_type.name() rather than an ordinal, but falls back to an empty
     * string instead of null.
     */
    public String getId(TboxConstantsDef.ID_TYPE id_type) {
        if (service != null) {
            try {
                return service.getId(id_type.name());
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return "";
    }

    /**
     * No lock here, unlike getMobileState just below, so calls from several threads may reach the
     * service in any order.
     */
    public void getMobileNetworkState(INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.getMobileNetworkState(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The manager-wide lock serializes this call with the other synchronized request methods; it
     * is released as soon as service.getMobileState returns and does not wait for inwcb, so it
     * orders outgoing requests, not replies.
     */
    public void getMobileState(INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.getMobileState(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Fire-and-forget: nothing is returned and no callback is taken, so an unbound service or a
     * RemoteException leaves the caller with no sign of failure.
     */
    public void getNavigationForBcall() {
        if (service == null) {
            return;
        }
        try {
            service.getNavigationForBcall();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * index goes unchecked to the service; an empty string comes back when unbound or on a
     * RemoteException.
     */
    public String getServicePhone(int index) {
        if (service != null) {
            try {
                return service.getServicePhone(index);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return "";
    }


    /**
     * 0 is the fallback for both an unbound service and a RemoteException; addTBoxChangedListener
     * depends on this, since 0 lies outside the 1 to 3 range that triggers its replay.
     */
    public int getTBoxCallStatus() {
        if (service != null) {
            try {
                return service.getTBoxCallStatus();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return 0;
    }


    /**
     * Also falls back to 0, which callers cannot tell apart from a real call type of 0.
     */
    public int getTBoxCallType() {
        if (service != null) {
            try {
                return service.getTBoxCallType();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return 0;
    }

    /**
     * The four version and number getters from here on share one shape, each returning an empty
     * string when unbound or when the call throws.
     */
    public String getTBoxFWVersion() {
        if (service != null) {
            try {
                return service.getTBoxFWVersion();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return "";
    }

    public String getTBoxHwNo() {
        if (service != null) {
            try {
                return service.getTBoxHwNo();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return "";
    }

    public String getTBoxSwNo() {
        if (service != null) {
            try {
                return service.getTBoxSwNo();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return "";
    }

    public String getTBoxVersion() {
        if (service != null) {
            try {
                return service.getTBoxVersion();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return "";
    }

    /**
     * The result comes back only through inwcb; nothing is cached on this side.
     */
    public void getTboxActive(INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.getTboxActive(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Returns 0 from three places: unbound, after a RemoteException, or as the service's own
     * answer; only a successful call is logged, under the SERVICE_NAME_TBOX tag.
     */
    public int getTboxConnectState() {
        int state = 0;
        if (service == null) {
            return 0;
        }
        try {
            state = service.getTboxConnectState();
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            return 0;
        }
        Log.d(SERVICE_NAME_TBOX, "getTboxConnectState..." + state);
        return state;
    }

    /**
     * Sends id_type.name(), the same key format getId uses, but answers asynchronously through
     * inwcb instead of returning a string.
     */
    public void getTboxInfo(TboxConstantsDef.ID_TYPE id_type, INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.getTboxInfo(id_type.name(), new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Falls back to null, unlike the other String getters here which fall back to "", so callers
     * must check for null.
     */
    public String getTboxMac() {
        if (service != null) {
            try {
                return service.getTboxMac();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return null;
    }

    /**
     * Synchronized on the manager like getMobileState, so its outgoing call cannot interleave with
     * the other synchronized requests.
     */
    public void getWanInfo(INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.getWanInfo(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Not synchronized; the access point list can only come back through the code and msg passed
     * to inwcb.
     */
    public void getWiFiAccesspointList(INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.getWiFiAccesspointList(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Holds the manager lock only while the request is sent; the connect info itself arrives later
     * through inwcb.
     */
    public void getWiFiApConnectInfo(INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.getWiFiApConnectInfo(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Same locked request shape; the reply is forwarded to inwcb without any parsing here.
     */
    public void getWiFiConnectNumber(INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.getWiFiConnectNumber(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * The final on inwcb only allows capture by the anonymous class; the neighbouring methods
     * capture an unmarked but effectively final inwcb the same way.
     */
    public void getWiFiPwd(final INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.getWiFiPwd(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Same locked shape as getWiFiPwd; the reply reaches inwcb on the binder thread.
     */
    public void getWiFiSSID(final INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.getWiFiSSID(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Locked like the other WiFi getters, so it cannot interleave with setWiFiState or setWiFiSSID
     * sending from another thread.
     */
    public void getWiFiState(INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.getWiFiState(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Not synchronized, unlike the WiFi getters just above it.
     */
    public void getWifiMacAddress(INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.getWifiMacAddress(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Protected, like clearAllWifiInfo, so code in other packages cannot call it through
     * getInstance.
     */
    protected void getWifiStationState(INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.getWifiStationState(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * Same request shape; whatever the check yields arrives only through inwcb.
     */
    public void notifyTboxCheck(INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.notifyTboxCheck(new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * callback may be null here: both wrapper methods and the unbound branch test it. A
     * RemoteException is only reported, so the callback hears nothing on that path.
     */
    public void pullTboxFile(int fileType, String fileName, final INetworkCallBack callback) {
        if (service != null) {
            try {
                service.pullTboxFile(fileType, fileName, new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        if (callback != null)
                            callback.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        if (callback != null)
                            callback.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else if (callback != null) {
            // This unbound message differs from the "mService is null" text of the inwcb-style
            // methods, so callers that match on msg must handle both.
            callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "Tbox service not running...");
        }
    }

    /**
     * Same null-tolerant shape as pullTboxFile, with fileType and fileName forwarded unchanged.
     */
    public void pushFile(int fileType, String fileName, final INetworkCallBack callback) {
        if (service != null) {
            try {
                service.pushFile(fileType, fileName, new INetworkSettingImp(new INetworkSettingCallBack() {

                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        if (callback != null) {
                            callback.onCompleted(code, msg);
                        }
                    }

                    @Override
                    public void onException(int code, String msg) {
                        if (callback != null) {
                            callback.onException(code, msg);
                        }
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else if (callback != null) {
            callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "Tbox service not running...");
        }
    }

    /**
     * cmd passes through untouched; the manager lock keeps two command sends from interleaving on
     * this side.
     */
    public void sendAtCmd(String cmd, INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.sendAtCmd(cmd, new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Checks run in this order: service first, then the number, so with no service even an empty
     * number gets "Tbox service not running...". Example: with the service bound and phonenumber
     * "", length is 0, so callback receives "Invalid phone number." and no request is sent.
     */
    public void sendCallRequest(String phonenumber, TboxCommonDefine.TboxCallType type, final INetworkCallBack callback) {
        if (service == null) {
            if (callback == null) {
                return;
            } else {
                callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "Tbox service not running...");
                return;
            }
        }
        if (phonenumber == null || phonenumber.length() <= 0) {
            if (callback == null) {
                return;
            } else {
                callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "Invalid phone number.");
                return;
            }
        }
        try {
            // type.getIndex() turns the enum into the int the interface takes.
            service.sendCallRequest(phonenumber, type.getIndex(), new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    if (callback != null) {
                        callback.onCompleted(code, msg);
                    }
                }

                @Override
                public void onException(int code, String msg) {
                    if (callback != null) {
                        callback.onException(code, msg);
                    }
                }
            }));
        } catch (Exception e) {
            // This catch takes any Exception, not only RemoteException, and passes its message on
            // to callback.
            ExceptionReporter.report(e);
            callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * The single byte goes through as is; failures are only reported.
     */
    public void sendOneCallReqest(byte Cid) {
        if (service == null) {
            return;
        }
        try {
            service.sendOneCallReqest(Cid);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * state is the on or off value sent; the answer comes back through inwcb while the manager
     * lock orders this send with the other locked requests.
     */
    public void setMobileState(boolean state, INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.setMobileState(state, new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * No result is returned and no callback is taken; the call is silently skipped when unbound,
     * and the four values are forwarded unchanged.
     */
    public void setTBoxBookingChrg(int type, int mode, String start, String stop) {
        if (service == null) {
            return;
        }
        try {
            service.setTBoxBookingChrg(type, mode, start, stop);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Same fire-and-forget shape; environment is passed on unchanged.
     */
    public void setTboxEnvironment(int environment) {
        if (service == null) {
            return;
        }
        try {
            service.setTboxEnvironment(environment);
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * isActive and pwd travel together in one request, so both must be given even when only one
     * changes.
     */
    public void setWiFiPwd(boolean isActive, String pwd, INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.setWiFiPwd(isActive, pwd, new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Besides the RemoteException path, a second catch takes any other Exception and only reports
     * it, leaving inwcb without an answer on that path.
     */
    public void setWiFiSSID(String ssidName, INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.setWiFiSSID(ssidName, new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /**
     * Locked like setWiFiPwd and setWiFiSSID, so these WiFi writes leave this manager one at a
     * time.
     */
    public void setWiFiState(boolean isActive, INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.setWiFiState(isActive, new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Not synchronized, unlike setWiFiState.
     */
    public void setWifiStation(boolean flag, INetworkCallBack inwcb) {
        try {
            if (service == null) {
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                return;
            }
            service.setWifiStation(flag, new INetworkSettingImp(new INetworkSettingCallBack() {
                @Override
                public IBinder asBinder() {
                    return null;
                }

                @Override
                public void onCompleted(int code, String msg) {
                    inwcb.onCompleted(code, msg);
                }

                @Override
                public void onException(int code, String msg) {
                    inwcb.onException(code, msg);
                }
            }));
        } catch (RemoteException e) {
            ExceptionReporter.report(e);
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
        }
    }

    /**
     * false stands for an unbound service, a RemoteException, or a false answer alike.
     */
    public boolean startSelfTest() {
        if (service != null) {
            try {
                return service.startSelfTest();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return false;
    }


    /**
     * false does not tell an unbound service from one that reports no device.
     */
    public boolean tboxIsExist() {
        if (service != null) {
            try {
                return service.tboxIsExist();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
        return false;
    }

    /**
     * cmd.name() is sent, so the constant names of TboxQueryCMD are part of the request. callback
     * may be null inside the wrapper and on the unbound branch, and the catch takes any Exception.
     */
    public void tboxQuery(final TboxCommonDefine.TboxQueryCMD cmd, final INetworkCallBack callback) {
        if (service != null) {
            try {
                service.tboxQuery(cmd.name(), new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        if (callback != null)
                            callback.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        if (callback != null)
                            callback.onException(code, msg);
                    }
                }));
            } catch (Exception e) {
                ExceptionReporter.report(e);
                callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        } else if (callback != null) {
            callback.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "Tbox service not running...");
        }
    }

    /**
     * Unlike the other request methods, the extra argument str is passed after the callback stub
     * in the service call. Both replies are logged under the "tbox" tag before being forwarded.
     */
    public void updateReq(INetworkCallBack inwcb, String str) {
        synchronized (this) {
            try {
                if (service == null) {
                    Log.d("tbox", "mService is null");
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                service.updateReq(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        Log.d("tbox", "onCompleted" + code + ", " + msg);
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        Log.d("tbox", "onException" + code + ", " + msg);
                        inwcb.onException(code, msg);
                    }
                }), str);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Logs under the "tbox" tag before sending and on each reply, then forwards the reply
     * unchanged to inwcb.
     */
    public void updateRsp(INetworkCallBack inwcb) {
        synchronized (this) {
            try {
                if (service == null) {
                    Log.d("tbox", "mService is null");
                    inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, "mService is null");
                    return;
                }
                Log.d("tbox", "======>updateRsp:668");
                service.updateRsp(new INetworkSettingImp(new INetworkSettingCallBack() {
                    @Override
                    public IBinder asBinder() {
                        return null;
                    }

                    @Override
                    public void onCompleted(int code, String msg) {
                        Log.d("tbox", "onCompleted" + code + ", " + msg);
                        inwcb.onCompleted(code, msg);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        Log.d("tbox", "onException" + code + ", " + msg);
                        inwcb.onException(code, msg);
                    }
                }));
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA, e.getMessage());
            }
        }
    }

    /**
     * Each TBoxCallback registers itself with the current service; in the shown code this runs
     * only from onServiceReconnected, after tryBind, so the map's binders reach the new interface.
     */
    private void registerCallbacks() {
        if (service == null) {
            return;
        }
        // Holding the map lock during the loop keeps a concurrent add or remove from changing
        // values() underneath it, which would otherwise throw ConcurrentModificationException.
        // register reports its own RemoteException, so one failing binder does not stop the rest.
        synchronized (mCallbacks) {
            for (TBoxCallback callback : mCallbacks.values()) {
                callback.register(service);
            }
        }
    }

    /**
     * Ignores null and listeners already in the map. A new listener gets a one-off replay of the
     * current call: status 2, say, lies in 1..3, so the type is fetched and onCallStatusChanged(2,
     * type) runs directly on the calling thread, not through the main looper. Status 0, which is
     * also the unbound fallback, or 4 gives no replay.
     */
    public void addTBoxChangedListener(TboxChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mCallbacks) {
            if (!mCallbacks.containsKey(listener)) {
                // The binder is only stored here; registration with the service happens in
                // registerCallbacks.
                TBoxCallback callback = new TBoxCallback(this, listener, service);
                mCallbacks.put(listener, callback);
                // These two binder calls run while the mCallbacks lock is held, so
                // registerCallbacks and removals wait for them to finish.
                int tboxCallstatus = getTBoxCallStatus();
                Log.d("TBoxManager", "tboxcallstatus:" + tboxCallstatus);
                if (tboxCallstatus > 0 && tboxCallstatus < 4) {
                    int tboxCallType = getTBoxCallType();
                    Log.d("TBoxManager", "addTBoxChangedListener() tboxCallstatus=" + tboxCallstatus + " ,tboxCallType= "
                            + tboxCallType);
                    listener.onCallStatusChanged(tboxCallstatus, tboxCallType);
                }

            }
        }
    }

    /**
     * The contains test runs before the lock is taken; the add and the binder check then run
     * together under the list lock, so the list and mTBoxBookingChrgCallBack change as one step.
     */
    public void addTBoxBookingChrgChangedListener(TBoxBookingChrgChangedListener listening) {
        if (listening == null) {
            return;
        }
        if (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.contains(listening)) {
            return;
        }
        synchronized (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
            CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.add(listening);
            checkTBoxBookingChrgCallBack();

        }
    }

    /**
     * 通知list改变后是否需要注册或销毁callback（和外部监听是独立的）
     */
    private void checkTBoxBookingChrgCallBack() {
        // Worked sequence: adding A to an empty list creates and registers the binder; adding B
        // finds it already set and does nothing; removing A leaves [B] with no change; removing B
        // empties the list, unregisters the binder when bound, and nulls the field. Callers always
        // hold the list lock.
        if (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.isEmpty()) {
            try {
                if (service != null && mTBoxBookingChrgCallBack != null) {
                    service.unregisterTBoxBookingChrgCallBack(mTBoxBookingChrgCallBack);
                }
                // Cleared even when unbound, so a later reconnect does not register a binder
                // nobody listens on. If unregister throws, this assignment is skipped and the old
                // binder stays set.
                mTBoxBookingChrgCallBack = null;
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        } else {
            if (mTBoxBookingChrgCallBack == null) {
                // Assigned before the service check, so an unbound manager keeps the binder for
                // onServiceReconnected to register.
                mTBoxBookingChrgCallBack = new TBoxBookingChrgCallBack();
                try {
                    if (service == null) {
                        return;
                    }
                    service.registerTBoxBookingChrgCallBack(mTBoxBookingChrgCallBack);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
        }
    }

    /**
     * The Handler is bound to the main looper in the constructor, so every booking event reaches
     * listeners on the main thread, in the order the events were posted.
     */
    static final class TBoxBookingChrgCallBack extends ITBoxBookingChrgCallBackInterface.Stub {
        private Handler handler;

        public TBoxBookingChrgCallBack() {
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onTBoxBookingChrgChanged(final int type, final String startTime, final String stopTime,
                                             final int tBoxBookingChrgSts, final int tBoxBookingChrgMode, final int isFail,
                                             final int failResult) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Iteration holds the same lock that add and remove use, so another thread
                    // cannot change the list mid-loop.
                    synchronized (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
                        for (TBoxBookingChrgChangedListener listening : CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
                            listening.onTBoxBookingChrgChanged(type, startTime, stopTime, tBoxBookingChrgSts,
                                    tBoxBookingChrgMode, isFail, failResult);
                        }
                    }
                }
            });
        }
    }

    /**
     * Implemented by callers and kept in CHANGEDTBOXBOOKINGCHARGLISTENER_LIST; its method is
     * called on the main thread.
     */
    public interface TBoxBookingChrgChangedListener {
        void onTBoxBookingChrgChanged(int type, String startTime, String stopTime, int tBoxBookingChrgSts,
                                      int tBoxBookingChrgMode, int isFail, int failResult);
    }

    /**
     * The map entry goes first, then the listener's binder is unregistered from the current
     * service; when unbound only the entry is removed, and a later reconnect does not re-register
     * it because registerCallbacks only walks the map.
     */
    public void removeTBoxChangedListener(TboxChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mCallbacks) {
            TBoxCallback callback = mCallbacks.remove(listener);
            if (service != null) {
                try {
                    service.unregisterCallBack(callback);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
        }
    }

    /**
     * ArrayList.remove drops the first element equal to listener; an absent listener leaves the
     * list unchanged, yet the check still runs and unregisters the binder if the list is empty.
     */
    public void removeTBoxBookingChrgChangedListener(TBoxBookingChrgChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (CHANGEDTBOXBOOKINGCHARGLISTENER_LIST) {
            CHANGEDTBOXBOOKINGCHARGLISTENER_LIST.remove(listener);
            checkTBoxBookingChrgCallBack();
        }
    }

    /**
     * Maps the interface's onFail and onFinsh onto the wrapper's onException and onCompleted; it
     * holds no Handler, so the wrapper runs on the binder thread. Every shown caller passes a new
     * anonymous wrapper, so mListener is set at construction.
     */
    static final class INetworkSettingImp extends INetworkSettingCallBackInterface.Stub {
        INetworkSettingCallBack mListener;

        public INetworkSettingImp(INetworkSettingCallBack mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onFail(int code, String msg) {
            mListener.onException(code, msg);
        }

        @Override
        public void onFinsh(int code, String msg) {
            mListener.onCompleted(code, msg);
        }
    }

    /**
     * Same add-then-check scheme as the booking listeners, feeding TBOXCALLBACKLIST and its shared
     * TboxCallBackBinder.
     */
    public void addTBoxCallBack(TboxCallBack callback) {
        if (callback == null) {
            return;
        }
        if (TBOXCALLBACKLIST.contains(callback)) {
            return;
        }
        synchronized (TBOXCALLBACKLIST) {
            TBOXCALLBACKLIST.add(callback);
            checkTboxCallBack();

        }
    }

    /**
     * Same scheme, feeding TBOXCONNECTCHANGEDLISTENER_LIST and mTboxConnectChangeCallBack.
     */
    public void addTBoxConnectChangedListener(TboxConnectChangedListener listening) {
        if (listening == null) {
            return;
        }
        if (TBOXCONNECTCHANGEDLISTENER_LIST.contains(listening)) {
            return;
        }
        synchronized (TBOXCONNECTCHANGEDLISTENER_LIST) {
            TBOXCONNECTCHANGEDLISTENER_LIST.add(listening);
            checkTBoxConnectChangedCallBack();
        }
    }

    /**
     * Mirrors checkTBoxBookingChrgCallBack for TBOXCALLBACKLIST: unregister and clear when empty,
     * create and register on the first entry, with the field set before the service check. It is
     * called from addTBoxCallBack under the list lock.
     */
    private void checkTboxCallBack() {
        if (TBOXCALLBACKLIST.isEmpty()) {
            try {
                if (service != null && mTboxCallBackBinder != null) {
                    service.unregisterTboxCallBack(mTboxCallBackBinder);
                }
                mTboxCallBackBinder = null;
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        } else {
            if (mTboxCallBackBinder == null) {
                mTboxCallBackBinder = new TboxCallBackBinder();
                try {
                    if (service == null) {
                        return;
                    }
                    service.registerTboxCallBack(mTboxCallBackBinder);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
        }
    }

    /**
     * Same pattern for the connect list, called from addTBoxConnectChangedListener under that
     * list's lock.
     */
    private void checkTBoxConnectChangedCallBack() {
        if (TBOXCONNECTCHANGEDLISTENER_LIST.isEmpty()) {
            try {
                if (service != null && mTboxConnectChangeCallBack != null) {
                    service.unregisterTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
                }
                mTboxConnectChangeCallBack = null;
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        } else {
            if (mTboxConnectChangeCallBack == null) {
                mTboxConnectChangeCallBack = new TboxConnectChangeCallBack();
                try {
                    if (service == null) {
                        return;
                    }
                    service.registerTBoxConnectChangeCallBack(mTboxConnectChangeCallBack);
                } catch (RemoteException e) {
                    ExceptionReporter.report(e);
                }
            }
        }
    }

    /**
     * One instance serves every TboxCallBack in TBOXCALLBACKLIST. Each of its seven events is
     * posted to the main looper and delivered in insertion order under the list lock; its
     * interface covers the connect and booking events that the other two shared binders also
     * carry, plus five more.
     */
    static final class TboxCallBackBinder extends TboxCallBackBinderInterface.Stub {
        private Handler handler;

        public TboxCallBackBinder() {
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onCallStatusChanged(final int status, final int callType) {
            // The arguments are final so the Runnable can capture them; the post moves the call
            // off the binder thread before any listener runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TBOXCALLBACKLIST) {
                        for (TboxCallBack listener : TBOXCALLBACKLIST) {
                            listener.onCallStatusChanged(status, callType);
                        }
                    }
                }
            });
        }

        @Override
        public void onTboxMobileSignalChanged(final int singalIntensity, final int signalStrength, final int netState) {
            // Same post-then-iterate pattern; arguments pass by position, so the spelling
            // singalIntensity matters only locally.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TBOXCALLBACKLIST) {
                        for (TboxCallBack listener : TBOXCALLBACKLIST) {
                            listener.onTboxMobileSignalChanged(singalIntensity, signalStrength, netState);
                        }
                    }
                }
            });
        }

        @Override
        public void onTboxMobileSwitchStateChanged(final int mobileState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TBOXCALLBACKLIST) {
                        for (TboxCallBack listener : TBOXCALLBACKLIST) {
                            listener.onTboxMobileSwitchStateChanged(mobileState);
                        }
                    }
                }
            });
        }

        @Override
        public void onTboxWifiStationConnectStatusChanged(final int wifiState, final String ssidName) {
            // Delivered to TboxCallBack entries only; the wifi station event of TBoxCallback goes
            // to a different list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TBOXCALLBACKLIST) {
                        for (TboxCallBack listener : TBOXCALLBACKLIST) {
                            listener.onTboxWifiStationConnectStatusChanged(wifiState, ssidName);

                        }
                    }
                }
            });
        }

        @Override
        public void onTboxMobileNetworkStateChanged(final int state) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TBOXCALLBACKLIST) {
                        for (TboxCallBack listener : TBOXCALLBACKLIST) {
                            listener.onTboxMobileNetworkStateChanged(state);
                        }
                    }
                }
            });
        }

        @Override
        public void onTboxConnectChanged(final int state) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TBOXCALLBACKLIST) {
                        for (TboxCallBack listener : TBOXCALLBACKLIST) {
                            listener.onTboxConnectChanged(state);
                        }
                    }
                }
            });
        }

        @Override
        public void onTBoxBookingChrgChanged(final int type, final String startTime, final String stopTime,
                                             final int tBoxBookingChrgSts, final int tBoxBookingChrgMode, final int isFail,
                                             final int failResult) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TBOXCALLBACKLIST) {
                        for (TboxCallBack listening : TBOXCALLBACKLIST) {
                            listening.onTBoxBookingChrgChanged(type, startTime, stopTime, tBoxBookingChrgSts,
                                    tBoxBookingChrgMode, isFail, failResult);
                        }
                    }
                }
            });
        }

    }

    /**
     * Package-private, so code outside the package implements it only by extending TboxCallBack.
     */
    interface TboxCallBackInterface {
        public void onCallStatusChanged(int status, int callType);

        public void onTboxMobileSignalChanged(int singalIntensity, int signalStrength, int netState);

        public void onTboxMobileSwitchStateChanged(int mobileState);

        public void onTboxWifiStationConnectStatusChanged(int wifiState, String ssidName);

        public void onTboxMobileNetworkStateChanged(int state);

        public void onTboxConnectChanged(int state);

        public void onTBoxBookingChrgChanged(int type, String starttime, String stoptime, int tBoxBookingChrgSts,
                                             int tBoxBookingChrgMode, int isFail, int failResult);

    }

    /**
     * Every method has an empty body, so callers can subclass and override only the events they
     * need; a plain TboxCallBack added through addTBoxCallBack receives events and ignores them.
     */
    public static class TboxCallBack implements TboxCallBackInterface {

        @Override
        public void onCallStatusChanged(int status, int callType) {

        }

        @Override
        public void onTboxMobileSignalChanged(int singalIntensity, int signalStrength, int netState) {

        }

        @Override
        public void onTboxMobileSwitchStateChanged(int mobileState) {

        }

        @Override
        public void onTboxWifiStationConnectStatusChanged(int wifiState, String ssidName) {

        }

        @Override
        public void onTboxMobileNetworkStateChanged(int state) {

        }

        @Override
        public void onTboxConnectChanged(int state) {

        }

        @Override
        public void onTBoxBookingChrgChanged(int type, String starttime, String stoptime, int tBoxBookingChrgSts,
                                             int tBoxBookingChrgMode, int isFail, int failResult) {

        }

    }

    /**
     * Used as the key of mCallbacks, so its equals and hashCode decide whether
     * addTBoxChangedListener treats a listener as already added.
     */
    public static interface TboxChangedListener {

        /**
         * 通话状态改变时调用
         */
        void onCallStatusChanged(int status, int callType);

        /**
         * operaterState receives TBoxCallback's netState argument, by position.
         */
        void onTboxMobileSignalChanged(int signalIntensity, int signalStrength, int operaterState);

        void onTboxMobileSwitchStateChanged(int wlanButtonState);

        /**
         * WIFI STATION状态改变的回调
         */
        void onTboxWifiStationConnectStatusChanged(int state, String ssidName);

        /**
         * TBoxCallback fills these three parameters from setType, resultInt and resultString, in
         * that order.
         */
        void onWifiStateChanged(String wifiName, int wifiState, String wifiPwd);

    }

    /**
     * Its extra method is reached only through the instanceof test in
     * TBoxCallback.onTboxCallStateReport, which walks CHANGEDLISTENER_LIST rather than the single
     * listener.
     */
    public static interface TboxCallListener extends TboxChangedListener {
        void onTboxCallStateReport(TboxCommonDefine.TboxCallReportCMD state, String info);
    }

    /**
     * One instance serves all TboxConnectChangedListener entries, posting each state change to the
     * main looper and then walking the list under its lock.
     */
    static final class TboxConnectChangeCallBack extends ITboxConnectChangeCallBackInterface.Stub {
        private Handler handler;

        public TboxConnectChangeCallBack() {
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onTboxConnectChanged(final int state) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (TBOXCONNECTCHANGEDLISTENER_LIST) {
                        for (TboxConnectChangedListener listener : TBOXCONNECTCHANGEDLISTENER_LIST) {
                            listener.onTboxConnectChanged(state);
                        }
                    }
                }
            });
        }
    }

    /**
     * Called on the main thread, in the order listeners were added.
     */
    public interface TboxConnectChangedListener {
        void onTboxConnectChanged(int state);

    }

    /**
     * One instance per TboxChangedListener, made in addTBoxChangedListener. Four events post
     * straight to its own mListener on the main looper, while the wifi station status and call
     * state report fan out to CHANGEDLISTENER_LIST instead. The service passed to the constructor
     * is not kept; registration goes through register.
     */
    static class TBoxCallback extends ITboxCallBackInterface.Stub {
        TboxChangedListener mListener;
        TboxManager mTboxManager;
        private Handler handler;

        public TBoxCallback(TboxManager mTboxManager, TboxChangedListener mListener,
                            ITboxInterface mService) {
            super();
            this.mTboxManager = mTboxManager;
            this.mListener = mListener;
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Reports a RemoteException instead of throwing it, so registerCallbacks goes on with the
         * next binder.
         */
        public void register(ITboxInterface mService) {
            try {
                mService.registerCallBack(this);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }

        @Override
        public void onCallStatusChanged(final int status, final int callType) {
            // Posted so the listener runs on the main thread, not on the binder thread that
            // delivered the event.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onCallStatusChanged(status, callType);
                }
            });
        }


        /**
         * The service's setType, resultInt and resultString map by position onto the listener's
         * wifiName, wifiState and wifiPwd.
         */
        @Override
        public void onWifiStateChanged(final String setType, final int resultInt, final String resultString) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onWifiStateChanged(setType, resultInt, resultString);
                }
            });
        }

        @Override
        public void onTboxMobileSignalChanged(final int singalIntensity, final int signalStrength, final int netState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onTboxMobileSignalChanged(singalIntensity, signalStrength, netState);
                }
            });
        }

        @Override
        public void onTboxMobileSwitchStateChanged(final int mobileState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onTboxMobileSwitchStateChanged(mobileState);
                }
            });
        }

        @Override
        public void onTboxWifiStationConnectStatusChanged(final int wifiState, final String ssidName) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Sent to every listener in CHANGEDLISTENER_LIST rather than to mListener, so
                    // who hears it depends on that list, not on mCallbacks.
                    synchronized (CHANGEDLISTENER_LIST) {
                        for (TboxChangedListener listener : CHANGEDLISTENER_LIST) {
                            listener.onTboxWifiStationConnectStatusChanged(wifiState, ssidName);

                        }
                    }
                }
            });
        }

        @Override
        public void onTboxCallStateReport(final int cmd, final String phoneNumber) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (CHANGEDLISTENER_LIST) {
                        for (TboxChangedListener listener : CHANGEDLISTENER_LIST) {
                            // cmd is masked to its low eight bits and cast to byte before the
                            // lookup: 300 gives 300 & 0xFF = 44, while 200 stays 200 after the
                            // mask but becomes -56 as a byte. Listeners that are not
                            // TboxCallListener are skipped.
                            if (listener instanceof TboxCallListener) {
                                ((TboxCallListener) listener).onTboxCallStateReport(
                                        TboxCommonDefine.TboxCallReportCMD.getCMDByIndex((byte) (cmd & 0XFF))
                                        , phoneNumber);
                            }
                        }
                    }
                }
            });
        }

    }
}
