/*
 * Turns location and sensor input into the model objects and calls used by the positioning engine.
 * getLocationInfo maps an Android Location, plus a JSON string in its "AmapAutoDRPos" extra, to a
 * LocDrPos. getMountAngleInfo reads the mount angles from a JSON property of AmapAutoService. The
 * three handleLoc methods time the gap between successive calls of each sensor stream and forward
 * the samples to the Locator from AppContextHolder. Everything runs on one shared instance, so the
 * per-stream tick fields carry over between calls and are never reset.
 */
package com.autonavi.amapauto.business.utils;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Time;

import com.autonavi.amapauto.adapter.internal.AmapAutoService;
import com.autonavi.amapauto.location.model.GPSDatetime;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.location.model.LocViaductValid;
import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.ExceptionReporter;
import unnamed.FuncConfig;

public class DrCommonUtil {
    public static final String TAG = "DrCommonUtil";

    private ExecutorService singleThreadExecutor;
    /**
     * Elapsed-realtime milliseconds of the previous accelerometer, gyroscope and pulse call. A
     * value of 0 means no call yet, so the next call reports an interval of 0.
     */
    private long mAccTickTime;
    private long mGyrTickTime;
    private long mMovTickTime;

    /**
     * The JVM initializes this holder on its first access from getInstance, so the instance is
     * created lazily and only once.
     */
    static class DrManagerHolder {
        private static DrCommonUtil mInstance = new DrCommonUtil();

        private DrManagerHolder() {
        }
    }

    private DrCommonUtil() {

    }

    /**
     * 获取实例
     */
    public static DrCommonUtil getInstance() {
        return DrCommonUtil.DrManagerHolder.mInstance;
    }

    /**
     * 初始化线程池
     */
    private void initThreadPool() {
        // An existing executor is reused, so repeated calls create only one.
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Returns null only for a null location; any other input gets a LocDrPos back. If the extra is
     * not valid JSON, the exception is reported and the object is returned without any of the
     * fields set below.
     */
    public LocDrPos getLocationInfo(Location location) {
        if (location == null) {
            return null;
        }
        // An offset in hours, converted to milliseconds further down and added to the fix time in
        // both branches.
        long gpsTimeOffset = FuncConfig.getInstance().getGpsTimeOffset();
        String drPos = location.getExtras() != null ? location.getExtras().getString("AmapAutoDRPos") : null;
        Logger.d("Location&DR", "getLocationInfo: drPos={?} ", drPos);
        LocDrPos mDrPos = new LocDrPos();
        // Starting values for when the DR branch is skipped: the Location's own position, bearing,
        // time, speed and accuracy, the current elapsed realtime as tick, and -1 for the dilution
        // values.
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        double altitude = location.getAltitude();
        float bearing = location.getBearing();
        long gpsTime = location.getTime();
        float speed = location.getSpeed();
        long tickTime = SystemClock.elapsedRealtime();
        float posAcc = location.getAccuracy();
        byte NSValue = 78; //ascii of N
        byte EWValue = 69; //ascii of E
        float altAcc = 0;
        float speedAcc = 0;
        float pdop = -1;
        int satnum = 0;
        float vdopValue = -1;
        float hdopValue = -1;
        byte gpsStatus = 65; //ascii of A
        int moveStatus = 0;
        // This default of 2 is kept whenever the DR branch is skipped, which gives drType 2 below.
        int drStatus = 2;
        // viaduct
        boolean isDeltaAltValid = false;
        boolean isDeltaAltAccValid = false;
        boolean isSlopeValueValid = false;
        boolean isSlopeAccValid = false;
        boolean isMoveDistValid = false;
        float deltaAltValue = 0.f;
        float deltaAltAccValue = 0.f;
        float slopeValue = 0.f;
        float slopeAccValue = 0.f;
        double moveDistValue = 0.f;
        float courseAcc = 0;

        try {
            // DR fields are read only when the fix is not from the network provider and the extra
            // is present.
            if (!location.getProvider().equals(LocationManager.NETWORK_PROVIDER) && drPos != null) {
                JSONObject drJosn = new JSONObject(drPos);
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                altitude = location.getAltitude();
                bearing = location.getBearing();
                gpsTime = location.getTime();
                // optDouble with no fallback returns NaN for a missing key. Speed, the accuracies,
                // deltaAlt, the slopes and moveDist then become NaN, replacing the Location's
                // values. A missing key gives 0 from optInt and false from optBoolean.
                speed = (float) drJosn.optDouble("speed");

                // 缺省时采用系统开机到当前的时间作为tickTime
                tickTime = drJosn.optLong("ticktime64",SystemClock.elapsedRealtime());
                // A missing key gives an empty string, which keeps the N or E default.
                NSValue = getLocationString2Byte(drJosn.optString("ns"), NSValue);
                EWValue = getLocationString2Byte(drJosn.optString("ew"), EWValue);
                satnum = drJosn.optInt("satnum");
                hdopValue = (float) drJosn.optDouble("hdop", -1);
                vdopValue = (float) drJosn.optDouble("vdop", -1);
                pdop = (float) drJosn.optDouble("pdop", -1);
                gpsStatus = getLocationString2Byte(drJosn.optString("gpsStatus", "A"), gpsStatus);
                posAcc = (float) drJosn.optDouble("posAcc");
                courseAcc = (float)drJosn.optDouble("courseAcc");
                altAcc = (float) drJosn.optDouble("altAcc");
                speedAcc = (float) drJosn.optDouble("speedAcc");
                drStatus = drJosn.optInt("DRStatus");
                moveStatus = drJosn.optInt("moveStatus");
                // viaduct
                isDeltaAltValid = drJosn.optBoolean("isDeltaAltValid");
                deltaAltValue = (float) drJosn.optDouble("deltaAlt");
                isDeltaAltAccValid = drJosn.optBoolean("isDeltaAltAccValid", false);
                deltaAltAccValue = (float) drJosn.optDouble("deltaAltAcc");
                isSlopeValueValid = drJosn.optBoolean("isSlopeValueValid", false);
                slopeValue = (float) drJosn.optDouble("slopeValue");
                isSlopeAccValid = drJosn.optBoolean("isSlopeAccValid", false);
                slopeAccValue = (float) drJosn.optDouble("slopeAcc");
                isMoveDistValid = drJosn.optBoolean("isMoveDistValid", false);
                moveDistValue = drJosn.optDouble("moveDist");
                // Example: an offset of 8 adds 8 * 3600 * 1000 = 28,800,000 ms to the fix time.
                gpsTime += gpsTimeOffset * 3600 * 1000L;

            } else {
                satnum = 0;
                hdopValue = -1;
                vdopValue = -1;
                pdop = -1;
                gpsTime += gpsTimeOffset * 3600 * 1000L;
            }

            // Time.set splits the milliseconds into fields in the Time's zone, the device default
            // here. The month is 0-based, so the +1 turns January into 1.
            Time androidTime = new Time();
            androidTime.set(gpsTime);
            GPSDatetime datetime = new GPSDatetime();
            datetime.year = androidTime.year;
            datetime.month = androidTime.month + 1;
            datetime.day = androidTime.monthDay;
            datetime.hour = androidTime.hour;
            datetime.minute = androidTime.minute;
            datetime.second = androidTime.second;
            mDrPos.dateTime = datetime;

            mDrPos.dataType = 0x200;
            mDrPos.stLat = latitude;
            mDrPos.stLon = longitude;
            mDrPos.alt = (float) altitude;
            mDrPos.slopeAcc = slopeValue;
            mDrPos.speed = speed;
            mDrPos.tickTime = tickTime;
            mDrPos.NS = NSValue;
            mDrPos.EW = EWValue;
            mDrPos.satNum = satnum;
            mDrPos.hdop = hdopValue;
            mDrPos.vdop = vdopValue;
            mDrPos.pdop = pdop;
            mDrPos.gpsStatus = gpsStatus;
            mDrPos.moveStatus = moveStatus;
            // Only DRStatus 1 and 2 pass through. Any other value, including 0 for a missing key,
            // gives drType 0.
            int drType = 0;
            switch (drStatus) {
                case 1:
                    drType = 1;
                    break;
                case 2:
                    drType = 2;
                    break;
            }
            mDrPos.drType = drType;
            LocViaductValid validField = new LocViaductValid();
            validField.deltaAlt = isDeltaAltValid;
            validField.deltaAltAcc = isDeltaAltAccValid;
            validField.slopeValue = isSlopeValueValid;
            validField.slopeAcc = isSlopeAccValid;
            validField.moveDist = isMoveDistValid;
            mDrPos.validField = validField;
            mDrPos.deltaAlt = deltaAltValue;
            mDrPos.deltaAltAcc = deltaAltAccValue;
            mDrPos.slopeValue = slopeValue;
            mDrPos.slopeAcc = slopeAccValue;
            mDrPos.moveDist = moveDistValue;
            mDrPos.posAcc = posAcc;
            // 航向角误差
            mDrPos.courseAcc = courseAcc;
            mDrPos.altAcc = altAcc;
            mDrPos.speedAcc = speedAcc;
            mDrPos.course = bearing;
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        return mDrPos;
    }

    /**
     * Returns the first byte of the string in the platform default charset, or defaultValue for
     * null or empty text. For "S" this is the byte of 'S'; a multi-byte character gives only its
     * first byte.
     */
    public byte getLocationString2Byte(String value, byte defaultValue) {
        byte byteValue = defaultValue;
        if (TextUtils.isEmpty(value)) {
            return byteValue;
        }

        byte[] bytes = value.getBytes();
        if (bytes != null) {
            if (bytes.length <= 0) {
                return byteValue;
            } else {
                byteValue = bytes[0];
            }
        }
        return byteValue;
    }

    /**
     * Returns null when the service is absent or the property stays empty. The property is read
     * once, then up to 10 more times with no delay, stopping at the first non-empty result.
     * Invalid JSON is reported and also gives null. Missing angle keys yield NaN, and a missing
     * hasMountAngle yields false.
     */
    public LocMountAngle getMountAngleInfo() {
        if (AmapAutoService.getInstance() == null) {
            return null;
        }
        String json = AmapAutoService.getInstance().getProperty(1073741834);
        Logger.d(TAG, "AmapAutoService getMountAngleInfo json = {?}", json);
        if (TextUtils.isEmpty(json)) {
            for(int i = 0;i < 10 ;i++){
                json = AmapAutoService.getInstance().getProperty(1073741834);
                if(!TextUtils.isEmpty(json)){
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Logger.d(TAG, "AmapAutoService getMountAngleInfo end json = {?}", json);
        LocMountAngle mountAngle = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean hasMountAngle = jsonObject.optBoolean("hasMountAngle");
            double yawMountAngle = jsonObject.optDouble("yawMountAngle");
            double pitchMountAngle = jsonObject.optDouble("pitchMountAngle");
            double rollMountAngle = jsonObject.optDouble("rollMountAngle");
            mountAngle = new LocMountAngle();
            mountAngle.isValid = hasMountAngle;
            mountAngle.yaw = yawMountAngle;
            mountAngle.pitch = pitchMountAngle;
            mountAngle.roll = rollMountAngle;
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        return mountAngle;
    }

    /**
     * The interval runs from the arrival of the previous call, not from the tickTime argument,
     * which is only logged. Example: calls at 1000 ms and 1020 ms elapsed realtime send interval
     * 20 with tick 1020. The stored time updates even when no Locator is available.
     */
    public void handleLocAcce(int axis, float x, float y, float z, int accuracy, double tickTime) {
        int interval = 0;
        if (mAccTickTime == 0) {
            mAccTickTime = SystemClock.elapsedRealtime();
        } else {
            long mAccTickTimeNow = SystemClock.elapsedRealtime();
            // The gap is cast to int, which holds it exactly for gaps up to about 24.8 days.
            interval = (int) (mAccTickTimeNow - mAccTickTime);
            mAccTickTime = mAccTickTimeNow;
        }

        Logger.d(TAG, "acce: axis={?}, x={?}, y={?}, z={?}, interval={?}, tickTime={?}, mAccTickTime={?}, accInterval={?}",
                axis, x, y, z, accuracy, tickTime, mAccTickTime, interval);
        //z x y 对调
        Locator locator = AppContextHolder.getInstance().getLocator();
        if (locator == null) {
            return;
        }
        locator.sendAccel(axis, z, x, y, interval, mAccTickTime);
    }

    /**
     * Uses the same timing as handleLocAcce, kept in its own field. The interval argument is only
     * logged and the computed gap is sent instead, with accuracy passed after the reordered axes.
     */
    public void handleLocGyro(int axis, float x, float y, float z, float accuracy, int interval, double tickTime) {
        int gyrointerval = 0;
        if (mGyrTickTime == 0) {
            mGyrTickTime = SystemClock.elapsedRealtime();
        } else {
            long mGyrTickTimeNow = SystemClock.elapsedRealtime();
            gyrointerval = (int) (mGyrTickTimeNow - mGyrTickTime);
            mGyrTickTime = mGyrTickTimeNow;
        }

        Logger.d(TAG, "gyro: axis={?}, x={?}, y={?}, z={?}, temperature={?}, interval={?}, tickTime={?}, mGyrTickTime={?}, gyrInterval={?}",
                axis, x, y, z, accuracy, interval, tickTime, mGyrTickTime, gyrointerval);
        // z x y 对调
        Locator locator = AppContextHolder.getInstance().getLocator();
        if (locator == null) {
            return;
        }
        locator.sendGyro(axis, z, x, y, accuracy, gyrointerval, mGyrTickTime);
    }

    /**
     * Uses the same timing again in a separate field. The pulse value is sent as it is, with no
     * axis reordering.
     */
    public void handleLocPulse(float value, int interval, double tickTime) {
        int movInterval = 0;
        if (mMovTickTime == 0) {
            mMovTickTime = SystemClock.elapsedRealtime();
        } else {
            long mMovTickTimeNow = SystemClock.elapsedRealtime();
            movInterval = (int) (mMovTickTimeNow - mMovTickTime);
            mMovTickTime = mMovTickTimeNow;
        }

        Logger.d(TAG, "pluse: value={?}, interval={?}, tickTime={?}, mMovTickTime={?}, movInterval={?}",
                value, interval, tickTime, mMovTickTime, movInterval);
        Logger.d("DR", "@MOV after onUbxInfoChanged handleLocPulse {?} | {?} | {?} | {?} | {?}",
                value, interval, tickTime, mMovTickTime, movInterval);
        Locator locator = AppContextHolder.getInstance().getLocator();
        if (locator == null) {
            return;
        }
        locator.sendPulse(value, movInterval, mMovTickTime);
    }
}
