/*
 * Turns JSON strings tagged with an integer id into sensor, satellite and position samples and
 * hands them to the Locator held by AppContextHolder. dispatch picks a handle method by id. Each
 * handle method first runs initThreadPool, which reads the mode flags once, and then either parses
 * on the caller's thread or queues the parse on a single background thread when asyncMode is set.
 * The parse methods read fields with the org.json opt getters, stamp samples with SystemClock
 * time, and pass JSONException to ExceptionReporter. The gyro, accel and pulse parsers each keep a
 * last-timestamp field, while getMountAngle and forwardCommand query AmapAutoService directly.
 */
package unnamed;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.location.model.LocGpgsv;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.DebugFileUtils;
import com.autonavi.amapauto.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance; the constructor is private and Holder builds the one
 * instance.
 */
public class DrDataHandler {

    /**
     * Each of these three fields holds the SystemClock.elapsedRealtime() of the previous gyro,
     * accel or pulse sample, with 0 meaning none has been seen yet; only the matching parse method
     * reads and updates it.
     */
    private long lastGyroTime;
    private long lastAccTime;
    private long lastPulseTime;

    /**
     * These defaults hold until initThreadPool first runs: backFusion true, playbackMode false,
     * asyncMode false. dispatch reads backFusion and playbackMode, so ids it receives before any
     * handle call are routed with these defaults.
     */
    private boolean backFusion = true;
    private boolean playbackMode = false;
    private boolean asyncMode = false;
    /**
     * Created once, lazily, by initThreadPool; with a single thread it runs queued parses one at a
     * time in submission order.
     */
    private ExecutorService executor;

    private DrDataHandler() {
    }

    /**
     * Returns the instance built in Holder's static block, which runs once, when Holder is first
     * used.
     */
    public static DrDataHandler getInstance() {
        return DrDataHandler.Holder.instance;
    }

    /**
     * Called on every handle call but does its work only while executor is null, so the three
     * flags are read from config at that moment and never refreshed. A location mode of 1 turns
     * backFusion on; any other value turns it off.
     */
    private void initThreadPool() {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
            this.backFusion = (1 == FuncConfig.getInstance().getLocationMode());
            this.playbackMode = DebugFileUtils.isModeBackFusionPlayback();
            this.asyncMode = ChannelManager.getInstance().getBooleanValue(10026);
            Logger.d("initThreadPool", "mIsBackFusion={?},isModeBackFusionPlayback={?}", this.backFusion, this.playbackMode);
        }
    }

    /**
     * Same shape as the other handle methods: parse inline, or queue the parse when asyncMode is
     * set; json is final so the Runnable can capture it.
     */
    private void handleGyro(final String json) {
        Logger.d("DR", "AmapAutoService handlerLocGyro value = {?}", json);
        this.initThreadPool();
        if (this.asyncMode) {
            this.executor.execute(new Runnable() {
                public void run() {
                    parseGyroJson(json);
                }
            });
        } else {
            this.parseGyroJson(json);
        }

    }


    private void parseGyroJson(String jsonInfo) {

        Logger.d("DR", "AmapAutoService convertJson2LocGyroInfo jsonInfo = {?}", jsonInfo);
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        // Milliseconds since the previous gyro sample. Example: previous stamp 5000 and now 5020
        // give deltaTime 20 and store 5020, while the very first sample stores its stamp and sends
        // 0. The stamp advances before parsing, so a sample that then fails to parse still moves
        // it.
        int deltaTime = 0;
        if (lastGyroTime == 0) {
            lastGyroTime = SystemClock.elapsedRealtime();
        } else {
            long now = SystemClock.elapsedRealtime();
            deltaTime = (int) (now - lastGyroTime);
            lastGyroTime = now;
        }
        try {
            JSONObject jo = new JSONObject(jsonInfo);
            // Outside playback the parsed object goes through ChannelManager.handleDrGyr and the
            // fields are read from what it returns; in playback the incoming JSON is used
            // unchanged.
            if (!this.playbackMode){
                jo = ChannelManager.getInstance().handleDrGyr(jo);
            }
            // A missing axis defaults to 7, missing angle fields read as NaN through optDouble,
            // and a missing temperature reads as 0.
            int axis = jo.optInt("axis", 7);
            float valueYaw = (float) jo.optDouble("valueYaw");
            float valuePitch = (float) jo.optDouble("valuePitch");
            float valueRoll = (float) jo.optDouble("valueRoll");
            float temperature = (float) jo.optDouble("temperature", 0);
            int interval = jo.optInt("interval");
            long tickTime = jo.optLong("tickTime");
            Locator locator = AppContextHolder.getInstance().getLocator();
            if (locator == null) {
                return;
            }
            // Sends the locally computed delta and elapsedRealtime stamp; the message's interval
            // and tickTime only reach the log.
            locator.sendGyro(axis, valueYaw, valuePitch, valueRoll, temperature, deltaTime, lastGyroTime);
            Logger.d("DR", "@GYR {?} {?} {?} {?}", deltaTime, lastGyroTime, interval, tickTime);
        } catch (JSONException ex) {
            ExceptionReporter.report(ex);
        }

    }

    /**
     * Accelerometer counterpart of parseGyroJson, with lastAccTime as its clock and
     * ChannelManager.handleDrA3d in place of handleDrGyr; no temperature is read.
     */
    private void parseAccJson(String jsonInfo) {
        Logger.d("DR", "AmapAutoService convertJson2LocAcceInfo jsonInfo = {?}", jsonInfo);
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        int deltaTime = 0;
        if (lastAccTime == 0) {
            lastAccTime = SystemClock.elapsedRealtime();
        } else {
            long now = SystemClock.elapsedRealtime();
            deltaTime = (int) (now - lastAccTime);
            lastAccTime = now;
        }
        try {
            JSONObject jo = new JSONObject(jsonInfo);
            if (!this.playbackMode) {
                jo = ChannelManager.getInstance().handleDrA3d(jo);
            }
            final int axis = jo.optInt("axis", 7);
            final float valueYaw = (float) jo.optDouble("valueYaw");
            final float valuePitch = (float) jo.optDouble("valuePitch");
            final float valueRoll = (float) jo.optDouble("valueRoll");
            final int interval = jo.optInt("interval");
            final long tickTime = jo.optLong("tickTime");

            final Locator locator = AppContextHolder.getInstance().getLocator();
            if (locator == null) {
                return;
            }
            locator.sendAccel(axis, valueYaw, valuePitch, valueRoll, deltaTime, lastAccTime);
            Logger.d("DR", "@ACC {?} {?} {?} {?}", deltaTime, lastAccTime, interval, tickTime);

        } catch (JSONException ex) {
            ExceptionReporter.report(ex);
        }

    }

    private void parsePulseJson(String jsonInfo) {

        Logger.d("DR", "AmapAutoService convertJson2LocPulseInfo jsonInfo = {?}", jsonInfo);
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        // Unlike the gyro and accel parsers, this checks for a Locator before advancing
        // lastPulseTime, so pulses that arrive with no Locator do not move the clock.
        if (AppContextHolder.getInstance().getLocator() == null) {
            Logger.d("DR", "AmapAutoService getLocator is null");
            return;
        }
        int deltaTime = 0;
        if (lastPulseTime == 0) {
            lastPulseTime = SystemClock.elapsedRealtime();
        } else {
            long now = SystemClock.elapsedRealtime();
            deltaTime = (int) (now - lastPulseTime);
            lastPulseTime = now;
        }
        try {
            JSONObject jo = new JSONObject(jsonInfo);
            if (!this.playbackMode){
                jo = ChannelManager.getInstance().handleDrPulse(jo);
            }
            // A missing value reads as NaN.
            float value = (float) jo.optDouble("value");
            final int interval = jo.optInt("interval");
            final long tickTime = jo.optLong("tickTime");
            final Locator locator = AppContextHolder.getInstance().getLocator();
            if (locator == null) {
                return;
            }
            locator.sendPulse(value, deltaTime, lastPulseTime);
            Logger.d("DR", "@MOV {?} {?} {?} {?}", deltaTime, lastPulseTime, interval, tickTime);
        } catch (JSONException ex) {
            ExceptionReporter.report(ex);
        }

    }

    /**
     * Reads the four V fields, steerAngle, yawRate, lonAcc, latAcc and gearState with no
     * ChannelManager step and no delta clock. The message's interval is passed through, and the
     * stamp is elapsedRealtime at parse time.
     */
    private void parseW4mJson(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        Logger.d("DR", "AmapAutoService convertJson2LocW4MInfo jsonInfo = {?}", jsonInfo);

        try {
            JSONObject jo = new JSONObject(jsonInfo);
            float vrl = (float) jo.optDouble("VRL");
            float vrr = (float) jo.optDouble("VRR");
            float vfl = (float) jo.optDouble("VFL");
            float vfr = (float) jo.optDouble("VFR");
            float steerAngle = (float) jo.optDouble("steerAngle");
            float yawRate = (float) jo.optDouble("yawRate");
            // lonAcc goes into lAccel and latAcc into gAccel, and sendW4m receives them in that
            // order.
            float lAccel = (float) jo.optDouble("lonAcc");
            float gAccel = (float) jo.optDouble("latAcc");
            int gearState = jo.optInt("gearState");
            int interval = jo.optInt("interval");
            long tickTime = jo.optLong("tickTime");
            long now = SystemClock.elapsedRealtime();
            final Locator locator = AppContextHolder.getInstance().getLocator();
            if (locator == null) {
                return;
            }
            locator.sendW4m(vrl, vrr, vfl, vfr, steerAngle, yawRate, lAccel, gAccel, gearState, interval, now);

        } catch (JSONException ex) {
            ExceptionReporter.report(ex);
        }

    }

    /**
     * The satellite array must hold exactly 16 entries; any other length returns without sending.
     * A missing GsvArray makes getJSONArray throw JSONException, which is reported.
     */
    private void parseGsvJson(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        Logger.d("DR", "AmapAutoService convertJson2LocGSVDataInfo jsonInfo = {?}", jsonInfo);
        final LocGpgsv gsv = new LocGpgsv();
        try {
            JSONObject jo = new JSONObject(jsonInfo);
            gsv.type = jo.optInt("type");
            gsv.num = jo.optInt("num");
            final JSONArray joGsvArray = jo.getJSONArray("GsvArray");
            final int jaLen = joGsvArray.length();
            if (jaLen < 16) {
                return;
            }
            if (jaLen > 16) {
                return;
            }
            gsv.prn = new int[16];
            gsv.elevation = new int[16];
            gsv.azimuth = new int[16];
            gsv.snr = new int[16];
            gsv.isUsed = new int[16];
            // Entry i fills slot i of five parallel 16-element arrays; the entry's PNR key feeds
            // prn.
            for (int i = 0; i < joGsvArray.length(); i++) {
                final JSONObject jo2 = joGsvArray.getJSONObject(i);
                Logger.d("DR", "AmapAutoService convertJson2LocGSVDataInfo jo = " + jo2);
                gsv.prn[i] = jo2.optInt("PNR");
                gsv.elevation[i] = jo2.optInt("elevation");
                gsv.azimuth[i] = jo2.optInt("azimuth");
                gsv.snr[i] = jo2.optInt("SNR");
                // An SNR above 20 marks the satellite as used: SNR 25 gives 1, SNR 20 gives 0.
                if (gsv.snr[i] > 20) {
                    gsv.isUsed[i] = 1;
                } else {
                    gsv.isUsed[i] = 0;
                }
            }
            long tickTime = jo.optLong("tickTime");
            // The sample is stamped with elapsedRealtime at parse time.
            gsv.tickTime = SystemClock.elapsedRealtime();
            final Locator locator = AppContextHolder.getInstance().getLocator();
            if (locator == null) {
                return;
            }

            locator.sendGpgsv(gsv);

        } catch (JSONException ex) {
            ExceptionReporter.report(ex);
        }
    }

    /**
     * Passes the json string to sendNmea without parsing it. In async mode the Locator is looked
     * up on the executor thread, so the lookup reflects the state when the task runs.
     */
    private void pushRawData(final String json) {
        this.initThreadPool();
        if (this.asyncMode) {
            this.executor.execute(new Runnable() {
                public void run() {
                    if (AppContextHolder.getInstance().getLocator() != null) {
                        AppContextHolder.getInstance().getLocator().sendNmea(json);
                    } else {
                        Logger.d("DR", "DR JNIContext.getInstance().getLocator()=null");
                    }
                }
            });
        } else if (AppContextHolder.getInstance().getLocator() != null) {
            AppContextHolder.getInstance().getLocator().sendNmea(json);
        } else {
            Logger.d("DR", "DR JNIContext.getInstance().getLocator()=null");
        }

    }

    private void handleGps(final String json) {
        this.initThreadPool();
        if (this.asyncMode) {
            this.executor.execute(new Runnable() {
                public void run() {
                    parseGpsJson(json);
                }
            });
        } else {
            this.parseGpsJson(json);
        }
    }

    private void parseGpsJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Logger.d("DR", "AmapAutoService convertJson2LocGPSDataInfo jsonInfo = {?}", json);
        // The provider given here is replaced below by the message's provider field.
        Location location = new Location("Default");
        try {
            JSONObject jo = new JSONObject(json);
            double lng = jo.optDouble("lon");
            double lat = jo.optDouble("lat");
            long time = jo.optLong("time");
            float alt = (float) jo.optDouble("alt");
            float speed = (float) jo.optDouble("speed");
            float bearing = (float) jo.optDouble("bearing");
            float accuracy = (float) jo.optDouble("accuracy");
            String provider = jo.optString("provider");
            location.setLongitude(lng);
            location.setLatitude(lat);
            // The fix time is the device's wall-clock time at parse time.
            location.setTime(System.currentTimeMillis());
            location.setAltitude(alt);
            location.setSpeed(speed);
            location.setBearing(bearing);
            location.setAccuracy(accuracy);
            location.setProvider(provider);
            final Locator locator = AppContextHolder.getInstance().getLocator();
            if (locator == null) {
                return;
            }
            locator.sendLocation(location);
        } catch (JSONException ex) {
            ExceptionReporter.report(ex);
        }
    }

    /**
     * Asks AmapAutoService for data under cmd and discards the returned string; does nothing if
     * there is no service instance.
     */
    public void forwardCommand(final int cmd) {
        final AmapAutoService amapAutoService = AmapAutoService.getInstance();
        if (amapAutoService == null) {
            return;
        }
        amapAutoService.getData(cmd);
    }

    // In back-fusion mode the first gyro, accel, pulse and wheel ids are only handled outside playback
    public void dispatch(final int id, final String json) {
        switch (id) {
            // Raw data is forwarded whatever the mode flags are.
            case 0x40000005: {
                this.pushRawData(json);
                break;
            }
            case 0x40000006: {
                // With backFusion false each of these first four cases breaks out of the switch
                // and the sample is dropped; ids from 0x4000000c on are handled whatever the flags
                // are.
                if (this.backFusion) {
                    if (this.playbackMode) {
                        return;
                    }
                    this.handleGyro(json);
                    return;
                }
                break;
            }
            case 0x40000007: {
                if (this.backFusion) {
                    if (this.playbackMode) {
                        return;
                    }
                    this.handleAccel(json);
                    return;
                }
                break;
            }
            case 0x40000008: {
                if (this.backFusion) {
                    if (this.playbackMode) {
                        return;
                    }
                    this.handlePulse(json);
                    return;
                }
                break;
            }
            case 0x40000009: {
                if (this.backFusion) {
                    if (this.playbackMode) {
                        return;
                    }
                    this.handleW4m(json);
                    return;
                }
                break;
            }
            case 0x4000000c: {
                this.handleGsv(json);
                return;
            }
            case 0x4000000d: {
                this.handleGps(json);
                return;
            }
            case 0x4000000e: {
                this.handleGyro(json);
                return;
            }
            case 0x4000000f: {
                this.handleAccel(json);
                return;
            }
            // Both ids go to the same pulse handler.
            case 0x40000010:
            case 0x40000014: {
                this.handlePulse(json);
                return;
            }
            case 0x40000011: {
                this.handleW4m(json);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Also reached from dispatch for two accel ids; inline or queued depending on asyncMode.
     */
    public void handleAccel(final String json) {
        this.initThreadPool();
        if (this.asyncMode) {
            this.executor.execute(new Runnable() {
                public void run() {
                    parseAccJson(json);
                }
            });
        } else {
            this.parseAccJson(json);
        }
    }

    /**
     * Requests mount angles with id 0x4000000a and retries up to 10 more times, with no delay,
     * while the reply is empty, so at most 11 calls are made. Returns null if the service is
     * missing, every reply is empty, or the JSON fails to parse.
     */
    public LocMountAngle getMountAngle() {
        AmapAutoService amapAutoService = AmapAutoService.getInstance();
        if (amapAutoService == null) {
            return null;
        }

        String json = AmapAutoService.getInstance().getData(0x4000000a);
        Logger.d("DR", "AmapAutoService getMountAngleInfo json = {?}", json);
        if (TextUtils.isEmpty(json)) {
            for (int i = 0; i < 10; i++) {
                json = AmapAutoService.getInstance().getData(0x4000000a);
                if (!TextUtils.isEmpty(json)) {
                    break;
                }
            }

        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Logger.d("DR", "AmapAutoService getMountAngleInfo end json = {?}", json);

        LocMountAngle mountAngle = null;
        try {
            JSONObject jo = new JSONObject(json);
            // A missing hasMountAngle reads false and missing angles read NaN, so an object can be
            // returned with isValid false.
            boolean hasMountAngle = jo.optBoolean("hasMountAngle");
            double yawMountAngle = jo.optDouble("yawMountAngle");
            double pitchMountAngle = jo.optDouble("pitchMountAngle");
            double rollMountAngle = jo.optDouble("rollMountAngle");
            mountAngle = new LocMountAngle();
            mountAngle.isValid = hasMountAngle;
            mountAngle.yaw = yawMountAngle;
            mountAngle.pitch = pitchMountAngle;
            mountAngle.roll = rollMountAngle;

        } catch (JSONException ex) {
            ExceptionReporter.report(ex);
        }
        return mountAngle;
    }

    /**
     * Logs the raw value, then parses inline or on the executor.
     */
    public void handlePulse(final String json) {
        Logger.d("DR", "AmapAutoService handlerLocPulse value = {?}", json);
        this.initThreadPool();
        if (this.asyncMode) {
            this.executor.execute(new Runnable() {
                public void run() {
                    parsePulseJson(json);
                }
            });
        } else {
            this.parsePulseJson(json);
        }
    }

    public void handleW4m(final String json) {
        this.initThreadPool();
        if (this.asyncMode) {
            this.executor.execute(new Runnable() {
                public void run() {
                    parseW4mJson(json);
                }
            });
        } else {
            this.parseW4mJson(json);
        }

    }

    /**
     * Satellite data is handled the same way in every mode; dispatch applies no flag check to it.
     */
    public void handleGsv(final String json) {
        this.initThreadPool();
        if (this.asyncMode) {
            this.executor.execute(new Runnable() {
                public void run() {
                    parseGsvJson(json);
                }
            });
        } else {
            this.parseGsvJson(json);
        }

    }

    /**
     * Holds the single instance; the static block runs once, when Holder is first initialized
     * through getInstance.
     */
    static class Holder {
        private static DrDataHandler instance;

        static {
            Holder.instance = new DrDataHandler();
        }
    }
}
