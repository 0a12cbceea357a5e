/*
 * Forwards each call to one registered CarServiceCallback held in a volatile field; every method
 * copies that field into a local once, so a channel swapped or cleared by registerChannel on
 * another thread cannot change between the null check and the call. The single instance comes from
 * a lazily loaded holder class and listens to activity lifecycle from construction.
 * getRealChannelId runs the current TextTransformer and stores both ids, so readValue,
 * getChannelId and getChannel answer null until it has been called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioAttributes;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.autonavi.amapauto.common.AutoActivityLifecycle;
import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;
import com.autonavi.amapauto.jni.protocol.data.PowerInfoData;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.user.UserPhone;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.extscreen.dto.PresentationConfig;

import org.json.JSONObject;

import java.util.List;

/**
 * The hub between the app and the car maker's adapter (the channel). The engine hands in the origin
 * channel id ({@link #getRealChannelId(String)}); resolving it through the channel callback
 * ({@link BusinessChannelCallback} once set) registers the adapter
 * ({@link #registerChannel(CarServiceCallback)}) and {@link #startup()} starts it. Every value and
 * car call then goes to the registered channel. While none is registered, the calls answer
 * plainly: 0, false or null, -1 where the base adapter answers -1 for "unknown", and the satellite,
 * audio-attribute and dead-reckoning values pass through unchanged.
 */
public class ChannelManager implements LocationDataProvider, CarStatusProvider, EnergyInfoProvider,
        SocolSwitchProvider, SplitScreenProvider, AuxiliaryNavigationController,
        AutoActivityLifecycle.ActivityLifecycleListener {
    /**
     * Log tag used by registerChannel and getRealChannelId.
     */
    private static final String TAG = "ConfigManager2";

    /**
     * Never null: it starts as DefaultChannelCallback and setChannelCallback puts the default back
     * for null, so getRealChannelId calls transform without a check.
     */
    private volatile TextTransformer channelCallback = new DefaultChannelCallback();
    /**
     * Null until registerChannel; volatile so a channel registered on one thread is seen by
     * callers on other threads.
     */
    private volatile CarServiceCallback channel;
    /**
     * Stored before the transform runs, so it is kept even when the transform throws, while
     * realChannelId then keeps its earlier value.
     */
    private volatile String originChannelId;
    /**
     * Null until the first getRealChannelId; getChannel falls back to the origin id while it is
     * null.
     */
    private volatile String realChannelId;

    /**
     * Private, so the holder's instance is the only one and the lifecycle listener is added
     * exactly once.
     */
    private ChannelManager() {
        // The registered channel follows the app's activities (system bars, dual map).
        AutoActivityLifecycle.getInstance().addListener(this);
    }

    /**
     * InstanceHolder is initialized on the first call, so construction and the listener
     * registration happen then, once, guarded by the JVM's class initialization.
     */
    public static ChannelManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reads AppEnvironment's context on each call; it does not depend on any channel being
     * registered.
     */
    public static Context getContext() {
        return AppEnvironment.getInstance().getContext();
    }

    public void registerChannel(CarServiceCallback channel) {
        // Logs the adapter's simple class name, or null when the channel is cleared.
        Logger.d(TAG, "registerChannel {?}", channel == null ? null : channel.getClass().getSimpleName());
        // Replaces any earlier channel; passing null returns every forwarding method to its
        // fallback answer.
        this.channel = channel;
    }

    /**
     * How an origin channel id becomes the real one. The default keeps the id; the business side
     * sets {@link BusinessChannelCallback}, which also picks and registers the adapter.
     */
    public void setChannelCallback(TextTransformer callback) {
        // A null callback restores the default, which keeps the field non-null.
        channelCallback = callback == null ? new DefaultChannelCallback() : callback;
    }

    public CarServiceCallback getCarServiceCallback() {
        // Null before registerChannel.
        return channel;
    }

    /** The device side of the channel (hardware MAC and other system values). */
    public SystemInfoProvider getDevice() {
        // The same object as getCarServiceCallback, seen through its SystemInfoProvider type; null
        // before registration.
        return channel;
    }

    /**
     * Resolves the engine's origin channel id to the id of the adapter that answers for it; the
     * resolution registers that adapter.
     */
    public String getRealChannelId(String originChannelId) {
        this.originChannelId = originChannelId;
        // Uses whichever callback is current now; a later setChannelCallback does not redo earlier
        // resolutions.
        String realId = channelCallback.transform(originChannelId);
        // Stored even when null, so a transform returning null makes getChannel fall back to the
        // origin id.
        realChannelId = realId;
        Logger.d(TAG, "getRealChannelId origin:{?} real:{?}", originChannelId, realId);
        return realId;
    }

    /** The origin channel id the engine handed in; the base adapter answers it for 15111. */
    public String readValue() {
        return originChannelId;
    }

    /** The resolved channel id. */
    public String getChannelId() {
        return realChannelId;
    }

    /** The resolved channel id, or the origin id before resolution. */
    public String getChannel() {
        // Example: before any resolution both fields are null and this returns null; after
        // getRealChannelId("A") resolves to "B" it returns "B", and if the transform gave null it
        // returns "A".
        return realChannelId != null ? realChannelId : originChannelId;
    }

    public boolean startup() {
        // One read of the volatile field, so the check and the call see the same channel.
        CarServiceCallback c = channel;
        // False with no channel, otherwise the channel's own startup result.
        return c != null && c.startup();
    }

    public void onReceive(Context context, Intent intent) {
        CarServiceCallback c = channel;
        if (c != null) {
            // Intents arriving before a channel is registered are dropped, not kept for a later
            // channel.
            c.onReceive(context, intent);
        }
    }

    public int getIntValue(int key) {
        CarServiceCallback c = channel;
        // 0 without a channel; a channel can also answer 0, and the caller cannot tell the two
        // apart.
        return c != null ? c.getIntValue(key) : 0;
    }

    public boolean getBooleanValue(int key) {
        CarServiceCallback c = channel;
        return c != null && c.getBooleanValue(key);
    }

    public String getStringValue(int key) {
        CarServiceCallback c = channel;
        // null without a channel.
        return c != null ? c.getStringValue(key) : null;
    }

    public float getFloatValue(int key) {
        CarServiceCallback c = channel;
        // 0f without a channel.
        return c != null ? c.getFloatValue(key) : 0f;
    }

    // ---- audio ----

    public int requestFocus(int label, int usage) {
        CarServiceCallback c = channel;
        // 0 without a channel.
        return c != null ? c.requestFocus(label, usage) : 0;
    }

    public void abandomFocus() {
        CarServiceCallback c = channel;
        if (c != null) {
            c.abandomFocus();
        }
    }

    public boolean requestFocusByScene(int scene, int usage, int focusGain) {
        CarServiceCallback c = channel;
        // false without a channel, so no focus is requested by scene.
        return c != null && c.requestFocusByScene(scene, usage, focusGain);
    }

    public boolean abandomFocusByScene(int scene) {
        CarServiceCallback c = channel;
        return c != null && c.abandomFocusByScene(scene);
    }

    public boolean playClickSound() {
        CarServiceCallback c = channel;
        return c != null && c.playClickSound();
    }

    public WavPlayer getWavPlayer() {
        CarServiceCallback c = channel;
        // null without a channel, so callers must check before playing.
        return c != null ? c.getWavPlayer() : null;
    }

    public AudioAttributes getCustomAudioAttribute(int usage, AudioAttributes attr) {
        CarServiceCallback c = channel;
        // Without a channel the caller's own attributes come back as the same object, so the
        // result can always be used for playback.
        return c != null ? c.getCustomAudioAttribute(usage, attr) : attr;
    }

    // ---- main activity ----

    public void initCarSpeed() {
        CarServiceCallback c = channel;
        if (c != null) {
            c.initCarSpeed();
        }
    }

    public int getMinmumCoverDisplayTime() {
        CarServiceCallback c = channel;
        // 0 without a channel.
        return c != null ? c.getMinmumCoverDisplayTime() : 0;
    }

    /**
     * Called by AutoActivityLifecycle for each activity state change from construction on; states
     * that arrive before a channel is registered are not replayed to it later.
     */
    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        CarServiceCallback c = channel;
        if (c != null) {
            c.onActivityLifecycleChanged(activity, state);
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        CarServiceCallback c = channel;
        if (c != null) {
            // Forwarded as it comes; nothing is kept for a channel registered later.
            c.onWindowFocusChanged(activity, hasFocus);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CarServiceCallback c = channel;
        // false without a channel, which reports the key as not handled.
        return c != null && c.onKeyDown(keyCode, event);
    }

    public int multiFingerEnable(MotionEvent event) {
        CarServiceCallback c = channel;
        // -1 without a channel, unlike the 0 that most int calls here answer.
        return c != null ? c.multiFingerEnable(event) : -1;
    }

    // ---- cluster / guidance ----

    public void startCluster() {
        CarServiceCallback c = channel;
        if (c != null) {
            // Without a channel both startCluster and stopCluster do nothing.
            c.startCluster();
        }
    }

    public void stopCluster() {
        CarServiceCallback c = channel;
        if (c != null) {
            c.stopCluster();
        }
    }

    public void sendTurn(GuideInfoProtocolData data) {
        CarServiceCallback c = channel;
        if (c != null) {
            // Turn data sent before a channel is registered is lost.
            c.sendTurn(data);
        }
    }

    public void wrapGuideInfoProtocolData(GuideInfoProtocolData data) {
        CarServiceCallback c = channel;
        if (c != null) {
            // The method returns nothing, so any change the channel makes must be to the passed
            // object; without a channel the data stays as it is.
            c.wrapGuideInfoProtocolData(data);
        }
    }

    // ---- car status ----

    @Override
    public int getCruisingDis() {
        CarServiceCallback c = channel;
        // getCruisingDis, getOilType and getNetWorkState each answer -1 without a channel.
        return c != null ? c.getCruisingDis() : -1;
    }

    @Override
    public int getOilType() {
        CarServiceCallback c = channel;
        return c != null ? c.getOilType() : -1;
    }

    @Override
    public boolean isQREnableFlag() {
        CarServiceCallback c = channel;
        // false without a channel.
        return c != null && c.isQREnableFlag();
    }

    @Override
    public int getNetWorkState() {
        CarServiceCallback c = channel;
        return c != null ? c.getNetWorkState() : -1;
    }

    @Override
    public CarEnterpriseUserInfoData getCarEnterpriseUserInfo() {
        CarServiceCallback c = channel;
        // null without a channel.
        return c != null ? c.getCarEnterpriseUserInfo() : null;
    }

    // ---- energy ----

    @Override
    public PowerInfoData getPowertrainLoss() {
        CarServiceCallback c = channel;
        // null without a channel.
        return c != null ? c.getPowertrainLoss() : null;
    }

    @Override
    public void writeEnergyAtDistance(int remainElecPower, int estimateRange, int batPower, boolean isCharge) {
        CarServiceCallback c = channel;
        if (c != null) {
            // Energy values go only to the channel; with none registered they are dropped.
            c.writeEnergyAtDistance(remainElecPower, estimateRange, batPower, isCharge);
        }
    }

    @Override
    public void writeChargingStationInfo(int chargeState, int batChargeMode) {
        CarServiceCallback c = channel;
        if (c != null) {
            // Dropped without a channel.
            c.writeChargingStationInfo(chargeState, batChargeMode);
        }
    }

    public HttpRequestParam getLastOneKmParams(int type, LastOneKmInfoData data) {
        CarServiceCallback c = channel;
        // null without a channel, so there are no request parameters to send.
        return c != null ? c.getLastOneKmParams(type, data) : null;
    }

    public void handleLastOneKmResponse(int type, String dataJson) {
        CarServiceCallback c = channel;
        if (c != null) {
            // Without a channel the response JSON is discarded.
            c.handleLastOneKmResponse(type, dataJson);
        }
    }

    // ---- system ----

    public void requestPermissions(String[] permissions) {
        CarServiceCallback c = channel;
        if (c != null) {
            // Without a channel no permission is requested.
            c.requestPermissions(permissions);
        }
    }

    public void notifyNightModeChange(boolean isNightMode) {
        CarServiceCallback c = channel;
        if (c != null) {
            // Without a channel the night-mode change is not passed on.
            c.notifyNightModeChange(isNightMode);
        }
    }

    public boolean setSystemUiLightMode(@AdaptorTypeDef.SystemUiType int statusBar, boolean isLightMode) {
        CarServiceCallback c = channel;
        // false without a channel; statusBar takes an AdaptorTypeDef.SystemUiType value.
        return c != null && c.setSystemUiLightMode(statusBar, isLightMode);
    }

    public DysmorphismInsets getSystemDysmorphismInfo() {
        CarServiceCallback c = channel;
        // null without a channel.
        return c != null ? c.getSystemDysmorphismInfo() : null;
    }

    public List<String> getUsbUpdataPath() {
        CarServiceCallback c = channel;
        // null, not an empty list, without a channel.
        return c != null ? c.getUsbUpdataPath() : null;
    }

    public List<UserPhone> getTravelSharePhoneAddress() {
        CarServiceCallback c = channel;
        // null, not an empty list, without a channel.
        return c != null ? c.getTravelSharePhoneAddress() : null;
    }

    @Override
    public boolean getSocolEnabled() {
        CarServiceCallback c = channel;
        // false without a channel.
        return c != null && c.getSocolEnabled();
    }

    @Override
    public SoftInputState getSplitScreen() {
        CarServiceCallback c = channel;
        // null without a channel.
        return c != null ? c.getSplitScreen() : null;
    }

    // ---- map surfaces, screens ----

    public Object getMapSurfaceCreateLock() {
        CarServiceCallback c = channel;
        // null without a channel; synchronizing on the result would then throw
        // NullPointerException, so callers check it first.
        return c != null ? c.getMapSurfaceCreateLock() : null;
    }

    public Object getUISurfaceCreateLock() {
        CarServiceCallback c = channel;
        // null without a channel, with the same check needed as for the map-surface lock.
        return c != null ? c.getUISurfaceCreateLock() : null;
    }

    @Override
    public boolean initAuxiliaryNavigation() {
        CarServiceCallback c = channel;
        // false without a channel.
        return c != null && c.initAuxiliaryNavigation();
    }

    @Override
    public void stopDimRender() {
        CarServiceCallback c = channel;
        if (c != null) {
            // Does nothing without a channel.
            c.stopDimRender();
        }
    }

    public boolean isRealDevices() {
        CarServiceCallback c = channel;
        // false without a channel.
        return c != null && c.isRealDevices();
    }

    public int onInterruptMultiscreen(PresentationConfig presentationConfig) {
        CarServiceCallback c = channel;
        // 0 without a channel.
        return c != null ? c.onInterruptMultiscreen(presentationConfig) : 0;
    }

    // ---- location ----

    @Override
    public int getSatellitePrnForShow(int prn) {
        CarServiceCallback c = channel;
        // Without a channel the PRN is shown as it is, for example 12 stays 12.
        return c != null ? c.getSatellitePrnForShow(prn) : prn;
    }

    @Override
    public int getSatelliteType(int prn) {
        CarServiceCallback c = channel;
        // 0 without a channel.
        return c != null ? c.getSatelliteType(prn) : 0;
    }

    @Override
    public int getSNRForShow(int prn, float snr) {
        CarServiceCallback c = channel;
        // The cast truncates toward zero: an SNR of 35.7 shows as 35, and -0.5 as 0.
        return c != null ? c.getSNRForShow(prn, snr) : (int) snr;
    }

    @Override
    public JSONObject handleDrA3d(JSONObject json) {
        CarServiceCallback c = channel;
        // Without a channel the same JSON object comes back, not a copy; the gyroscope and pulse
        // handlers below do the same.
        return c != null ? c.handleDrA3d(json) : json;
    }

    @Override
    public JSONObject handleDrGyr(JSONObject json) {
        CarServiceCallback c = channel;
        return c != null ? c.handleDrGyr(json) : json;
    }

    @Override
    public JSONObject handleDrPulse(JSONObject json) {
        CarServiceCallback c = channel;
        return c != null ? c.handleDrPulse(json) : json;
    }

    @Override
    public LocDrPos getLocationInfo(Location location) {
        CarServiceCallback c = channel;
        // null without a channel.
        return c != null ? c.getLocationInfo(location) : null;
    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        CarServiceCallback c = channel;
        // null without a channel.
        return c != null ? c.getMountAngleInfo() : null;
    }

    @Override
    public float getSpeedoMeter(float speed) {
        CarServiceCallback c = channel;
        // -1 without a channel, while setSpeedoMeter answers false.
        return c != null ? c.getSpeedoMeter(speed) : -1;
    }

    @Override
    public boolean setSpeedoMeter(float speed) {
        CarServiceCallback c = channel;
        // false without a channel.
        return c != null && c.setSpeedoMeter(speed);
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo info) {
        CarServiceCallback c = channel;
        // null without a channel.
        return c != null ? c.getMapMatchFeedbackInfo(info) : null;
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, which only getInstance does.
         */
        private static final ChannelManager INSTANCE = new ChannelManager();
    }
}
