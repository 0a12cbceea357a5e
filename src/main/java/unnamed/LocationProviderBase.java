/*
 * Location provider base built on a location manager proxy. The constructor makes a main-looper
 * handler, sets an encrypting external provider on the proxy, picks an NMEA listener type by SDK
 * level, reads the interval and time offset from config, and posts a start report.
 * setNetworkParams sends device and network parameters to the proxy and starts the sensor session.
 * startLocate builds a provider mask and hands it to the subclass's requestLocationUpdates, then
 * starts a pulse sender and, if configured, NMEA. stopLocate tears these down. Each fix given to
 * onLocationChanged is time-shifted if it came from GPS, forwarded, and drives the handler's fix
 * messages.
 */
package unnamed;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.amap.location.sdk.fusion.ILocationExternalProvider;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.autonavi.amapauto.encrypt.Encrypt;
import com.autonavi.amapauto.jni.PosService;
import com.autonavi.amapauto.location.model.LocGpgsv;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.protocol.model.service.RspGpsStatusNotifyModel;
import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.AutoNetworkUtil;
import com.autonavi.amapauto.utils.CommonUtils;
import com.autonavi.amapauto.utils.DebugFileUtils;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PathUtils;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LocationProviderBase implements LocationListener, Locator {
    /**
     * Set on the proxy by the constructor. Both overloads return null for null input, and
     * otherwise log which form was used and return the V2 encoding of the input.
     */
    static class EncryptProvider implements ILocationExternalProvider {
        private EncryptProvider() {
        }

        @Override // com.amap.location.sdk.fusion.ILocationExternalProvider
        public String aosEncrypt(String encText) {
            if (encText == null) {
                return null;
            }
            Logger.d("LocationInstrument", "EncryptProvider, aosEncrypt string");
            return Encrypt.amapEncodeV2(encText);
        }

        @Override // com.amap.location.sdk.fusion.ILocationExternalProvider
        public byte[] aosEncrypt(byte[] encText) {
            if (encText == null) {
                return null;
            }
            Logger.d("LocationInstrument", "EncryptProvider, aosEncrypt binary");
            return Encrypt.amapEncodeBinaryV2(encText);
        }
    }

    /**
     * Feedback given to sendFeedback goes to at most one such listener, held in feedbackListener;
     * dispatch does nothing when none is set.
     */
    public interface FeedbackListener {
        void onFeedback(LocMMFeedbackInfo locMMFeedbackInfo);
    }

    /**
     * LocationHandler on the main looper, built first in the constructor; onLocationChanged posts
     * its fix messages here, so those messages are handled on the main thread.
     */
    protected Handler handler;
    protected LocationManagerProxy locationManager;
    protected boolean reportingEnabled;
    protected boolean logEnabled;
    protected boolean frontEndFusion;
    protected boolean backFusion;
    protected Location lastLocation;
    protected Location currentLocation;
    protected Location gpsLocation;
    /**
     * Hours added to each GPS fix time in onLocationChanged, read from config at construction; for
     * example 8 moves a fix at 0 ms to 28,800,000 ms.
     */
    protected int timeZoneHours;
    protected long lastFixTime;
    protected long startTime;
    /**
     * Set by startLocate and cleared by stopLocate; while it is true, further startLocate calls
     * return at once.
     */
    protected volatile boolean started = false;
    /**
     * Minimum update time in ms passed with each request; it stays 1000 unless the configured
     * interval is positive.
     */
    long interval = 1000;
    float minDistance = 0.0f;
    /**
     * Bit set of providers passed to requestLocationUpdates; startLocate and the handler use 1 for
     * GPS and 2 for network, and setProviders ORs Provider values instead.
     */
    int providerMask = 3;
    /**
     * LocationHandler locks this set while it notifies the listeners, so other code that changes
     * the set while holding the same lock cannot overlap a notification.
     */
    HashSet<LocationStatusListener<Locator.Status>> statusListeners = new HashSet<>();
    /**
     * Read and written only by LocationHandler: set on the first 243 message and cleared on 241.
     */
    boolean gpsFixing = false;
    /**
     * A GpsStatus.NmeaListener below SDK 24 and an OnNmeaMessageListener from 24 on; startLocate
     * and stopLocate cast it with the same SDK test, so these branches must stay in step.
     */
    private final Object nmeaListener;
    /**
     * Set by checkGpsAvailable in the constructor; startLocate adds the GPS bit only when it is
     * true.
     */
    private boolean gpsEnabled = false;
    private volatile GnssLocationReporter.SensorGpsListener session;
    /**
     * Pulse sender owned by the running locate session: startLocate stops any earlier one before
     * it makes a new one, and stopLocate stops it and clears it while holding this object's lock.
     */
    private VelocityPulseSender locateTask;
    private volatile FeedbackListener feedbackListener;
    private int retries = 0;

    /**
     * Subclass hook that registers listener for the providers in the mask. setProviders,
     * startLocate and LocationHandler call it with the current interval and minimum distance.
     */
    protected abstract void requestLocationUpdates(int providers, long minTime, float minDistance, LocationListener listener);

    /**
     * Like the other status registrations below, this does nothing when there is no proxy, and
     * callbacks are delivered on the main looper.
     */
    @Override // com.autonavi.amapauto.service.Locator
    public void registerGnssCallback(GnssStatus.Callback callback) {
        if (this.locationManager != null) {
            this.locationManager.registerGnssStatusCallback(callback, Looper.getMainLooper());
        }
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void unregisterGnssCallback(GnssStatus.Callback callback) {
        if (this.locationManager != null) {
            this.locationManager.unregisterGnssStatusCallback(callback);
        }
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void registerGpsListener(GpsStatus.Listener listener) {
        if (this.locationManager != null) {
            this.locationManager.addGpsStatusListener(listener, Looper.getMainLooper());
        }
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void unregisterGpsListener(GpsStatus.Listener listener) {
        if (this.locationManager != null) {
            this.locationManager.removeGpsStatusListener(listener);
        }
    }

    @Override // com.autonavi.amapauto.service.Locator
    public GpsStatus fillGpsStatus(GpsStatus gpsStatus) {
        // Without a proxy the given status is returned unchanged.
        return this.locationManager != null ? this.locationManager.getGpsStatus(gpsStatus) : gpsStatus;
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void sendFeedback(LocMMFeedbackInfo locMMFeedbackInfo) {
        dispatchFeedback(locMMFeedbackInfo);
    }

    /**
     * This method, like sendLocation, sendNmea, sendW4m, sendAccel and sendGyro below, ignores its
     * input in this class.
     */
    @Override // com.autonavi.amapauto.service.Locator
    public void sendGpgsv(LocGpgsv locGpgsv) {
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void sendPulse(double vp60, int isStop, long timeMs) {
        // Velocity pulses go straight to the shared reporter, whether or not locating has started.
        GnssLocationReporter.getInstance().sendPulse(vp60, isStop, timeMs);
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void sendLocation(Location location) {
    }

    /**
     * Puts the three proxy settings into one JSON object and passes it to setParams with key 8. If
     * a put throws, the error is logged and setParams is not called. Without a proxy nothing is
     * sent.
     */
    @Override // com.autonavi.amapauto.service.Locator
    public void reportLocation(String proxySet, String proxyHost, String proxyPort) {
        if (this.locationManager != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("proxy_set", proxySet);
                jo.put("proxy_host", proxyHost);
                jo.put("proxy_port", proxyPort);
                this.locationManager.setParams(8, jo);
            } catch (JSONException e) {
                Logger.d("LocationInstrument", Log.getStackTraceString(e));
            }
        }
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void sendNmea(String onLocationParam) {
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void sendW4m(double roa, double genwa, double xa, double ya, double za, double xw, double yw, double zw, int number, int isStop, long timeMs) {
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void sendAccel(int number, double scale, double vp60, double quality, int isStop, long timeMs) {
    }

    @Override // com.autonavi.amapauto.service.Locator
    public void sendGyro(int sensortype, float xv, float yv, float zv, double scale, int samplingTime, long timeMs) {
    }

    /**
     * Returns true for every type. As a side effect, type 0 switches to GPS alone when proxy
     * provider 1 is enabled, type 1 switches to network alone when provider 2 is enabled, and type
     * 2 switches to both only when both are enabled. In any other case the current providers are
     * kept. Each switch goes through setProviders, so updates are requested again.
     */
    @Override // com.autonavi.amapauto.service.Locator
    public boolean isProviderAvailable(int providerType) {
        switch (providerType) {
            case 0:
                if (this.locationManager.isProviderEnabled(1)) {
                    Provider[] providers = new Provider[1];
                    providers[0] = Provider.PROVIDER_GPS;
                    setProviders(providers);
                }
                return true;
            case 1:
                if (this.locationManager.isProviderEnabled(2)) {
                    Provider[] providers2 = new Provider[1];
                    providers2[0] = Provider.PROVIDER_NETWORK;
                    setProviders(providers2);
                }
                return true;
            case 2:
                if (this.locationManager.isProviderEnabled(2) && this.locationManager.isProviderEnabled(1)) {
                    Provider[] providers3 = new Provider[2];
                    providers3[0] = Provider.PROVIDER_GPS;
                    providers3[1] = Provider.PROVIDER_NETWORK;
                    setProviders(providers3);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * ORs the value() of each non-null provider into a new mask, stores it and requests updates
     * again. An array that holds only nulls therefore requests with mask 0. A null or empty array
     * removes every update and sets the mask to 0. Without a proxy nothing changes.
     */
    public void setProviders(Provider... providers) {
        String providerArrayStr = Arrays.toString(providers);
        Logger.d("LocationInstrument", "setProvider:providers={?}", providerArrayStr);
        if (this.locationManager != null) {
            if (providers != null && providers.length > 0) {
                int mask = 0;
                for (Provider provider : providers) {
                    if (provider != null) {
                        mask |= provider.value();
                    }
                }
                this.providerMask = mask;
                requestLocationUpdates(mask, this.interval, this.minDistance, this);
                return;
            }
            this.locationManager.removeUpdates(this);
            this.providerMask = 0;
        }
    }

    private boolean isProviderMasked(Provider provider, int targetMask) {
        int providerMask = provider.value();
        // True when the two masks share any bit; for example a value of 2 against mask 3 gives 2,
        // so true, and against mask 1 gives 0, so false.
        return (targetMask & providerMask) > 0;
    }

    private void dispatchFeedback(LocMMFeedbackInfo locMMFeedbackInfo) {
        if (this.feedbackListener != null) {
            this.feedbackListener.onFeedback(locMMFeedbackInfo);
        }
    }

    /**
     * Sets gpsEnabled to false when getting the location service or querying its GPS provider
     * throws, and to true otherwise.
     */
    private void checkGpsAvailable() {
        try {
            ((LocationManager) AppContextHolder.getInstance().getContext().getSystemService("location")).isProviderEnabled("gps");
            this.gpsEnabled = true;
        } catch (Throwable e) {
            android.util.Log.d("LocationInstrument", "GPS模块不存在或没有添加GPS使用权限或用户关闭了当前应用的GPS使用权限.");
            this.gpsEnabled = false;
        }
    }

    /**
     * The handler is made before anything can post to it, and the proxy is initialised with the
     * context before the encrypting provider is set on it and before the reporter receives this
     * object. The start report is posted to the task manager rather than run inline.
     */
    public LocationProviderBase(final Context context) {
        this.handler = new LocationHandler(this, Looper.getMainLooper());
        checkGpsAvailable();
        this.locationManager = LocationManagerProxy.getInstance();
        this.locationManager.init(context);
        // Both listener types log the sentence and pass it with its timestamp to the native
        // position service; only the callback's parameter order differs.
        if (Build.VERSION.SDK_INT < 24) {
            this.nmeaListener = new GpsStatus.NmeaListener() {
                @Override // android.location.GpsStatus.NmeaListener
                public void onNmeaReceived(long timestamp, String nmea) {
                    Logger.d("LocationInstrument", "onNmeaReceived timestamp:{?}, len:{?}, NMEA:{?}", Long.valueOf(timestamp), Integer.valueOf(nmea.length()), nmea);
                    PosService.nativeSetNmeaInfo(nmea, timestamp);
                }
            };
        } else {
            this.nmeaListener = new OnNmeaMessageListener() {
                @Override // android.location.OnNmeaMessageListener
                public void onNmeaMessage(String message, long timestamp) {
                    Logger.d("LocationInstrument", "onNmeaReceived timestamp:{?}, len:{?}, NMEA:{?}", Long.valueOf(timestamp), Integer.valueOf(message.length()), message);
                    PosService.nativeSetNmeaInfo(message, timestamp);
                }
            };
        }
        this.locationManager.setLocationExternalImpl(new EncryptProvider());
        GnssLocationReporter.getInstance().initLocator(this);
        this.session = new GnssLocationReporter.SensorGpsListener();
        int timeInterval = FuncConfig.getInstance().getLocationInterval();
        this.timeZoneHours = FuncConfig.getInstance().getGpsTimeOffset();
        this.started = false;
        // A configured interval of 0 or less keeps the 1000 ms default.
        if (timeInterval > 0) {
            this.interval = (long) timeInterval;
        }
        Logger.d("LocationInstrument", "inteval = {?}", Long.valueOf(this.interval));
        TaskManager.postAfterQueue(new Runnable() {
            public void run() {
                LocationProviderBase.this.reportGpsStartInfo(context);
            }
        });
    }

    /**
     * Reports the start state as 1 or 0 values: GPS provider, network provider, fine-location
     * permission and network connection. For example, GPS on, network off, permission granted and
     * connected give [10040003][11][1][0][1][1][][][][][][][0].
     */
    private void reportGpsStartInfo(Context context) {
        int gpsStatus;
        int networkStatus;
        boolean gpsSignStatus;
        int permisionAlwaysOpenStatus;
        if (this.locationManager.isProviderEnabled(1)) {
            gpsStatus = 1;
        } else {
            gpsStatus = 0;
        }
        if (this.locationManager.isProviderEnabled(2)) {
            networkStatus = 1;
        } else {
            networkStatus = 0;
        }
        if (ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            gpsSignStatus = true;
        } else {
            gpsSignStatus = false;
        }
        if (gpsSignStatus) {
            permisionAlwaysOpenStatus = 1;
        } else {
            permisionAlwaysOpenStatus = 0;
        }
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String collectionInfo = String.format(Locale.US, "[%s][11][%d][%d][%d][%d][%s][%s][%s][%s][%s][%s][%d]", Integer.valueOf(10040003), Integer.valueOf(gpsStatus), Integer.valueOf(networkStatus), Integer.valueOf(permisionAlwaysOpenStatus), Integer.valueOf(AutoNetworkUtil.isNetworkConnected(context) ? 1 : 0), "", "", "", "", "", "", 0);
        Logger.d("requestGpsStartInfo", "collectionInfo = {?}", collectionInfo);
        LogSpy.collectDataEx("mod_pos", 10040003, collectionInfo, 1);
    }

    /**
     * A null value gives null, which leaves only its own key out of the params.
     */
    private static String encode(String value) throws UnsupportedEncodingException {
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }

    /**
     * Sends the device parameters with key 1 right away and the certificate settings with key 8
     * one second later. Outside the two fusion playback modes it also replaces the sensor session,
     * starts it and registers the reporter's GNSS callback.
     */
    public void setNetworkParams() {
        // A null value leaves out its own key only. Any other failure ends the filling, is
        // logged, and the partial object is still sent.
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("dip", encode(NetworkParam.getDip()));
            jo.put("div", encode(NetworkParam.getDiv()));
            jo.put("autodiv", encode(NetworkParam.getAutoDiv()));
            jo.put("dibv", encode(NetworkParam.getDibv()));
            jo.put("die", "Unknown");
            jo.put("did", "Unknown");
            jo.put("dic", encode(NetworkParam.getDic()));
            jo.put("diu", encode(NetworkParam.getDiu()));
            jo.put("diu2", encode(CommonUtils.getLocalMacAddress()));
            jo.put("diu3", encode(NetworkParam.getIsn()));
            jo.put("cifa", NetworkParam.getDeviceInfo());
            jo.put("channel", encode(NetworkParam.getChannel()));
            jo.put("from", "Unknown");
            jo.put("tid", NetworkParam.getTid());
            jo.put("session", NetworkParam.getSession());
            jo.put("spm", encode(NetworkParam.getSpm()));
            jo.put("stepid", NetworkParam.nextStepId());
            String clogPath = PathUtils.getAutoLogRootPath();
            // Sent only when a log root exists, with location/ appended, so a root of logs/ gives
            // logs/location/.
            if (!TextUtils.isEmpty(clogPath)) {
                jo.put("auto_log_path", clogPath + "location/");
            }
            // This is logged before adiu is added, so the logged JSON never shows adiu.
            Logger.d("LocationInstrument", "setNetworkParams jo={?}", jo.toString());
            if (!TextUtils.isEmpty(NetworkParam.getAdiu())) {
                jo.put("adiu", NetworkParam.getAdiu());
            }
        } catch (Throwable e) {
            // whatever was filled in so far is still passed on
            Logger.e("LocationInstrument", "setNetworkParams failed", e);
        }
        this.locationManager.setParams(1, jo);
        // This second setParams call runs 1000 ms later on the task manager; ca defaults to false
        // and path to an empty string when they are not configured.
        TaskManager.postDelayed(new Runnable() {
            public void run() {
                JSONObject caJo = new JSONObject();
                try {
                    caJo.put("ca", FuncConfig.getInstance().getBooleanConfig(FuncConfig.certAuthorityKey, false));
                    caJo.put("path", FuncConfig.getInstance().getStringConfig(FuncConfig.caCertsPathKey, ""));
                    Logger.d("LocationInstrument", "setNetworkParams jsonObject={?}", caJo.toString());
                    LocationProviderBase.this.locationManager.setParams(8, caJo);
                } catch (JSONException e) {
                    Logger.d("LocationInstrument", Log.getStackTraceString(e));
                }
            }
        }, 1000);
        // In either playback mode no live session or GNSS callback is started, although stopLocate
        // still stops the session and unregisters the callback.
        if (!DebugFileUtils.isModeBackFusionPlayback() && !DebugFileUtils.isModeFrontEndFusionPlayback()) {
            this.session = new GnssLocationReporter.SensorGpsListener();
            if (this.session != null) {
                this.session.start();
            }
            GnssLocationReporter.getInstance().registerGnssCallback();
        }
    }

    /**
     * Runs once until stopLocate clears started. It rebuilds the mask: bit 1 only when gpsEnabled,
     * and bit 2 only when the current mask shares a bit with PROVIDER_NETWORK's value. In location
     * mode 1 the mask is first set to 1 before that check. If neither bit survives, updates are
     * still requested with mask 0.
     */
    public void startLocate() {
        if (!this.started) {
            this.started = true;
            // The playback flags are read once per start, so a mode change takes effect only on
            // the next startLocate.
            this.backFusion = DebugFileUtils.isModeBackFusionPlayback();
            this.frontEndFusion = DebugFileUtils.isModeFrontEndFusionPlayback();
            this.startTime = SystemClock.elapsedRealtime();
            if (FuncConfig.getInstance().getLocationMode() == 1) {
                this.providerMask = 1;
            }
            int mask = this.gpsEnabled ? 1 : 0;
            if (isProviderMasked(Provider.PROVIDER_NETWORK, this.providerMask)) {
                mask |= 2;
            }
            this.providerMask = mask;
            android.util.Log.d("LocationInstrument", "doStartLocate: requestLocationUpdates");
            Logger.d("LocationInstrument", "doStartLocate: requestLocationUpdates");
            requestLocationUpdates(mask, this.interval, this.minDistance, this);
            // Stopping any leftover sender first means two never pulse at once.
            if (this.locateTask != null) {
                this.locateTask.stopPulse();
            }
            this.locateTask = new VelocityPulseSender();
            this.locateTask.startPulse();
            // Off by default, since the key defaults to -1; stopLocate reads the same key to
            // decide whether to remove the listener.
            if (FuncConfig.getInstance().getIntConfig(FuncConfig.nmeaPosKey, -1) == 1) {
                Logger.d("LocationInstrument", "doStartLocate addNmeaListener");
                LocationManager locationManager = (LocationManager) AppContextHolder.getInstance().getContext().getSystemService("location");
                if (Build.VERSION.SDK_INT < 24) {
                    // the GpsStatus.NmeaListener overload is reached by reflection
                    try {
                        Method addNmeaListener = LocationManager.class.getMethod("addNmeaListener", GpsStatus.NmeaListener.class);
                        addNmeaListener.invoke(locationManager, (GpsStatus.NmeaListener) this.nmeaListener);
                    } catch (Exception e) {
                        Logger.e("LocationInstrument", "ocuur an Exception!!!", e);
                    }
                } else {
                    locationManager.addNmeaListener((OnNmeaMessageListener) this.nmeaListener);
                }
            }
            // Called only when a start actually happens, after updates, pulses and NMEA are set
            // up.
            onLocateStart();
        }
    }

    public void onLocateStart() {
    }

    /**
     * Has no started check, so each call runs the whole teardown: clear started, stop the session,
     * unregister the GNSS callback, remove updates, stop and clear the pulse sender under the
     * lock, remove the NMEA listener if configured, then call onLocateStop.
     */
    public void stopLocate() {
        this.started = false;
        if (this.session != null) {
            this.session.stop();
        }
        GnssLocationReporter.getInstance().unregisterGnssCallback();
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
        synchronized (this) {
            if (this.locateTask != null) {
                this.locateTask.stopPulse();
                this.locateTask = null;
            }
        }
        if (FuncConfig.getInstance().getIntConfig(FuncConfig.nmeaPosKey, -1) == 1) {
            LocationManager locationManager = (LocationManager) AppContextHolder.getInstance().getContext().getSystemService("location");
            if (Build.VERSION.SDK_INT < 24) {
                try {
                    Method removeNmeaListener = LocationManager.class.getMethod("removeNmeaListener", GpsStatus.NmeaListener.class);
                    removeNmeaListener.invoke(locationManager, (GpsStatus.NmeaListener) this.nmeaListener);
                } catch (Exception e) {
                    Logger.e("LocationInstrument", "ocuur an Exception!!!", e);
                }
            } else {
                locationManager.removeNmeaListener((OnNmeaMessageListener) this.nmeaListener);
            }
        }
        onLocateStop();
    }

    public void onLocateStop() {
    }

    /**
     * Does not start location updates: it only sends the current wall-clock time in ms under adamt
     * with params key 3, and it does nothing when there is no proxy.
     */
    @Override // com.autonavi.amapauto.service.Locator
    public void start() {
        Logger.d("LocationInstrument", "feedBackLog enter!");
        if (this.locationManager != null) {
            Logger.d("LocationInstrument", "feedBackLog locationManager != null!");
            JSONObject jo = new JSONObject();
            try {
                long currentTimeMillis = System.currentTimeMillis();
                jo.put("adamt", currentTimeMillis);
                Logger.d("LocationInstrument", "feedBackLog locationManager PARA_FEEDBAK_TIME:{?}", Long.valueOf(currentTimeMillis));
                this.locationManager.setParams(3, jo);
            } catch (JSONException e) {
                Logger.d("LocationInstrument", Log.getStackTraceString(e));
            }
        }
        Logger.d("LocationInstrument", "feedBackLog end!");
    }

    /**
     * A null location is logged and dropped. A GPS fix has its time shifted first, so the reporter
     * and DeviceInfo see the shifted time. Message 243 is posted before the fix is forwarded and
     * 242 after it, and the main looper handles them in that order.
     */
    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        if (location == null) {
            Logger.d("LocationInstrument", "onLocationChanged location is null");
            return;
        }
        StringBuilder builder = new StringBuilder().append("onLocationChanged getLongitude = ").append(location.getLongitude()).append(" getLatitude = ").append(location.getLatitude()).append(" getSpeed = ").append(location.getSpeed()).append(" getBearing = ").append(location.getBearing()).append(" isGPS = ").append("gps".equals(location.getProvider())).append("location.getTime()=").append(location.getTime());
        Logger.d("LocationInstrument", builder.toString());
        if ("gps".equals(location.getProvider())) {
            // The cast makes the multiplication long, so 8 hours add 28,800,000 ms; a fix at 1,000
            // ms becomes 28,801,000 ms.
            location.setTime((((long) this.timeZoneHours) * 3600000) + location.getTime());
            synchronized (this) {
                this.handler.obtainMessage(243).sendToTarget();
            }
            // The notify key defaults to 1, so GPS status 0 is sent on each GPS fix unless the key
            // is configured otherwise.
            if (FuncConfig.getInstance().getIntConfig(FuncConfig.gpsStateNotifyKey, 1) == 1) {
                sendGpsStatus(0);
            }
        }
        GnssLocationReporter.getInstance().reportLocation(location);
        // Coordinates are stored as degrees times 1,000,000 truncated toward zero, so 12.5 becomes
        // 12500000, and accuracy is cut to whole metres.
        DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).setLocation((int) (location.getLongitude() * 1000000.0d), (int) (location.getLatitude() * 1000000.0d), (int) location.getAccuracy());
        DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).setSpeed(location.getSpeed());
        // Runs only when both stored locations are set; the current one then takes the last one's
        // provider name.
        if (!(this.lastLocation == null || this.currentLocation == null)) {
            this.currentLocation.setProvider(this.lastLocation.getProvider());
        }
        if ("gps".equals(location.getProvider())) {
            this.handler.obtainMessage(242).sendToTarget();
        }
    }

    /**
     * Wraps the status in a notify model and queues it as an action on the protocol manager;
     * onLocationChanged passes 0.
     */
    protected void sendGpsStatus(int status) {
        ProtocolManager.getInstance().addAction(new GpsStatusNotifyAction(new RspGpsStatusNotifyModel(status)));
    }

    /**
     * Provider state changes, like the disable and enable callbacks below, are ignored in this
     * class.
     */
    @Override // android.location.LocationListener
    public void onStatusChanged(String provider, int providerState, Bundle extras) {
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String provider) {
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String provider) {
    }
}
