/*
 * Converts an Android Location into a LocDrPos. When the fix comes from the network provider or
 * has no "AmapAutoDRPos" extra, only the Location's own fields are used; the DOP values are set to
 * -1 and every validity flag to false. Otherwise the extra is parsed as JSON for speed, tick time,
 * hemisphere, satellite count, DOP, accuracies, DR status and the altitude, slope and distance
 * values with their flags. Position, altitude, bearing and time always come from the Location,
 * shifted by the configured GPS offset and split into calendar fields. getMapMatchFeedbackInfo
 * goes the other way, serializing a map-match feedback record into a JSON string.
 */
package com.autonavi.amapauto.business.utils;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.autonavi.amapauto.common.Coord3DDouble;
import com.autonavi.amapauto.location.model.GPSDatetime;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocFeedbackNode;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocViaductValid;
import com.autonavi.amapauto.utils.Logger;

import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionReporter;
import unnamed.FuncConfig;

/**
 * <pre>
 * 处理 GPSLocation 数据的工具类
 * Android GPSLocation data handle utils class
 * </pre>
 */
public class LocationUtils {
    private static final String LOG_TAG = "DR";

    /**
     * Get Default LocDrPos.
     *
     * @param gpsLocation GPSLocation
     * @return LocDrPos
     */
    public static LocDrPos getLocationInfo(Location gpsLocation) {
        // A speed rate of 1 is non-negative, so moveStatus comes from the DR data or stays 0.
        return getLocationInfo(gpsLocation, 1);
    }

    /**
     * Get LocationInfo.
     *
     * @param gpsLocation GPSLocation
     * @param speedRate   int speedRate
     * @return LocDrPos
     */
    public static LocDrPos getLocationInfo(Location gpsLocation, int speedRate) {
        // The "AmapAutoDRPos" extra holds a JSON object. When it is absent, drPos is null and the
        // plain-Location branch below is taken.
        Bundle extras = gpsLocation.getExtras();
        String drPos = extras.getString("AmapAutoDRPos");
        byte NS = 'N';
        byte EW = 'E';
        int satnum = 0;
        float hdop = 0;
        float vdop = 0;
        float pdop = 0;
        byte gpsStatus = 'A';
        double posAcc = 0;
        float courseAcc = 0;
        float altAcc = 0;
        float speedAcc = 0;
        /* 当前是否为DR定位点 Whether is currently a point of DR*/
        int drType = 2;
        int moveStatus = 0;
        float deltaAlt = 0;
        float deltaAltAcc = 0;
        float slopeValue = 0;
        float slopeAcc = 0;
        double moveDist = 0;
        boolean deltaAltValid = false;
        boolean deltaAltAccValid = false;
        boolean slopeValueValid = false;
        boolean slopeAccValid = false;
        boolean moveDistValid = false;
        LocDrPos locInfo = new LocDrPos();
        double stLon = gpsLocation.getLongitude();
        double stLat = gpsLocation.getLatitude();
        double alt = gpsLocation.getAltitude();
        float course = gpsLocation.getBearing();
        long timeLong = gpsLocation.getTime();
        float speed = gpsLocation.getSpeed();
        // The offset is in hours. With an offset of 8, 8 × 3,600,000 = 28,800,000 ms are added to
        // the fix time before it is split into date fields.
        long timeReal = timeLong + FuncConfig.getInstance().getGpsTimeOffset() * DateUtils.HOUR_IN_MILLIS;
        Logger.d(LOG_TAG, "LocationUtils getLocationInfo drPos:{?}, speedRate:{?} ,timeLong:{?} ,timeReal:{?}", drPos, speedRate, timeLong, timeReal);
        // The default tick time is the boot-relative clock at conversion time. The JSON branch may
        // replace it with "ticktime64".
        long tickTime = SystemClock.elapsedRealtime();
        posAcc = gpsLocation.getAccuracy();
        try {
            // On this branch speed stays the Location's value, satnum stays 0, and every accuracy
            // except posAcc stays 0.
            if (gpsLocation.getProvider().equals(LocationManager.NETWORK_PROVIDER) || (drPos == null)) {
                hdop = -1;
                vdop = -1;
                pdop = -1;
                gpsStatus = 'A';
                drType = 2;
                moveStatus = 0;
                deltaAltValid = false;
                deltaAltAccValid = false;
                slopeValueValid = false;
                slopeAccValid = false;
                moveDistValid = false;
                deltaAlt = 0;
                deltaAltAcc = 0;
                slopeValue = 0;
                slopeAcc = 0;
                moveDist = 0;
                stLon = gpsLocation.getLongitude();
                stLat = gpsLocation.getLatitude();
                alt = gpsLocation.getAltitude();
                course = gpsLocation.getBearing();
                timeLong = gpsLocation.getTime();
            } else {
                // A parse failure throws JSONException here, before any locInfo field is assigned.
                // The catch then returns a LocDrPos carrying only its own defaults.
                JSONObject jObj = new JSONObject(drPos);
                /* AmapAutoDRPos */
                stLon = gpsLocation.getLongitude();
                stLat = gpsLocation.getLatitude();
                alt = gpsLocation.getAltitude();
                course = gpsLocation.getBearing();
                timeLong = gpsLocation.getTime();
                // optDouble without a default returns NaN for a missing key. An absent "speed",
                // accuracy or delta value therefore becomes NaN, not 0, and posAcc from the
                // Location is overwritten the same way.
                speed = (float) jObj.optDouble("speed");
                timeReal = timeLong + FuncConfig.getInstance().getGpsTimeOffset() * DateUtils.HOUR_IN_MILLIS;
                // Falls back to the current elapsedRealtime when "ticktime64" is absent.
                tickTime = jObj.optLong("ticktime64", SystemClock.elapsedRealtime());
                // optString returns "" for a missing key, which keeps the 'N' or 'E' default.
                // Otherwise the first byte of the value is used; for example, "S" gives 'S'.
                NS = getLocationString2Byte(jObj.optString("ns"), NS);
                EW = getLocationString2Byte(jObj.optString("ew"), EW);
                satnum = jObj.optInt("satnum");
                /* PrecisionFactor */
                hdop = (float) jObj.optDouble("hdop", -1);
                vdop = (float) jObj.optDouble("vdop", -1);
                pdop = (float) jObj.optDouble("pdop", -1);
                gpsStatus = getLocationString2Byte(jObj.optString("gpsStatus", "A"), gpsStatus);
                posAcc = (float) jObj.optDouble("posAcc");
                courseAcc = (float) jObj.optDouble("courseAcc");
                altAcc = (float) jObj.optDouble("altAcc");
                speedAcc = (float) jObj.optDouble("speedAcc");
                // optInt and optBoolean return 0 and false for missing keys. A missing "DRStatus"
                // therefore sets drType to 0, not to the initial 2.
                drType = jObj.optInt("DRStatus");
                moveStatus = jObj.optInt("moveStatus");
                deltaAltValid = jObj.optBoolean("isDeltaAltValid");
                deltaAlt = (float) jObj.optDouble("deltaAlt");
                deltaAltAccValid = jObj.optBoolean("isDeltaAltAccValid", false);
                deltaAltAcc = (float) jObj.optDouble("deltaAltAcc");
                slopeValueValid = jObj.optBoolean("isSlopeValueValid", false);
                slopeValue = (float) jObj.optDouble("slopeValue");
                slopeAccValid = jObj.optBoolean("isSlopeAccValid", false);
                slopeAcc = (float) jObj.optDouble("slopeAcc");
                moveDistValid = jObj.optBoolean("isMoveDistValid", false);
                moveDist = jObj.optDouble("moveDist");
            }
            Time time = new Time();
            String zoneId = TimeZone.getDefault().getID();
            Logger.d(LOG_TAG, "LocationUtils getLocationInfo zoneId:{?}", zoneId);
            // The Time object was created with the default time zone, so the date fields below are
            // local to that zone.
            time.set(timeReal);
            GPSDatetime gpsDatetime = new GPSDatetime();
            gpsDatetime.year = time.year;
            // Time months run from 0 to 11, so 1 is added to store 1 to 12.
            gpsDatetime.month = time.month + 1;
            gpsDatetime.day = time.monthDay;
            gpsDatetime.hour = time.hour;
            gpsDatetime.minute = time.minute;
            gpsDatetime.second = time.second;
            locInfo.dateTime = gpsDatetime;
            locInfo.dataType = 512;
            locInfo.stLat = stLat;
            locInfo.stLon = stLon;
            locInfo.alt = (float) alt;
            locInfo.speed = speed;
            locInfo.tickTime = tickTime;
            locInfo.satNum = satnum;
            locInfo.NS = NS;
            locInfo.EW = EW;
            /* Precision Factor */
            locInfo.hdop = hdop;
            locInfo.vdop = vdop;
            locInfo.pdop = pdop;
            /* GPS status */
            locInfo.gpsStatus = gpsStatus;
            // Only the sign of speedRate is used here. Any negative value forces moveStatus 2, and
            // speedRate never scales the speed itself.
            if (speedRate < 0) {
                locInfo.moveStatus = 2;// 停车,speedRate为-1时，表示停车 Need stop driving, when speedRate is -1,it means need stop driving
            } else {
                locInfo.moveStatus = moveStatus;
            }

            locInfo.drType = drType;
            locInfo.posAcc = (float) posAcc;
            // These flags mark which of deltaAlt, deltaAltAcc, slopeValue, slopeAcc and moveDist
            // carry data. All are false on the network or no-JSON branch.
            LocViaductValid validField = new LocViaductValid();
            locInfo.deltaAlt = deltaAlt;
            locInfo.course = course;
            validField.deltaAlt = deltaAltValid;
            validField.deltaAltAcc = deltaAltAccValid;
            validField.slopeValue = slopeValueValid;
            validField.slopeAcc = slopeAccValid;
            validField.moveDist = moveDistValid;
            locInfo.validField = validField;
            locInfo.deltaAlt = deltaAlt;
            locInfo.deltaAltAcc = deltaAltAcc;
            locInfo.slopeValue = slopeValue;
            locInfo.slopeAcc = slopeAcc;
            locInfo.moveDist = moveDist;
            locInfo.posAcc = (float) posAcc;
            locInfo.courseAcc = courseAcc;
            locInfo.altAcc = altAcc;
            locInfo.speedAcc = speedAcc;
            locInfo.course = course;
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        return locInfo;
    }

    /**
     * Returns the first byte of strVal in the default charset, or defaultValue for a null or empty
     * string. Longer strings contribute only their first byte.
     */
    private static byte getLocationString2Byte(String strVal, byte defaultValue) {
        byte value = defaultValue;
        if (!TextUtils.isEmpty(strVal)) {
            byte[] temp = strVal.getBytes();
            if (temp != null) {
                if (temp.length > 0) {
                    value = temp[0];
                }
            }
        }
        return value;
    }

    /**
     * Set MapMatch Feedback Info.
     *
     * @param mapMatchFeedbackInfo LocMMFeedbackInfo
     * @return json String
     */
    public static String getMapMatchFeedbackInfo(LocMMFeedbackInfo mapMatchFeedbackInfo) {
        // Returns null for a null record, a null or empty node list, or a JSON error. Otherwise it
        // returns JSON holding ticktime, count 1 and an array with one node.
        if (mapMatchFeedbackInfo == null) {
            return null;
        }
        Logger.d(LOG_TAG, "DRS LocationUtils sendMapMatchFeedback elapsedRealtime = {?} ticktime = {?}", SystemClock.elapsedRealtime(),
                mapMatchFeedbackInfo.ticktime);
        int lon;
        int lat;
        String STR_TICK_TIME = "ticktime";
        String STR_FEEDBACKNODES = "feedbackNodes";
        String STR_COUNT = "count";
        String strJson = null;
        try {
            JSONObject json = new JSONObject();
            json.put(STR_TICK_TIME, mapMatchFeedbackInfo.ticktime);
            JSONArray jsonArray = new JSONArray();
            List<LocFeedbackNode> feedbackNodeList = mapMatchFeedbackInfo.feedbackNodes;
            if (feedbackNodeList == null) {
                return strJson;
            } else if (feedbackNodeList.size() <= 0) {
                return null;
            }

            // Only the first node is serialized, even when the list holds more; the count of 1
            // below matches this.
            LocFeedbackNode feedbackNode = feedbackNodeList.get(0);
            int headingAcc = 0;
            int posAcc = 0;
            JSONObject feedbackJson = new JSONObject();
            Coord3DDouble deltaPoint = feedbackNode.deltaPoint;
            // When deltaPoint is null, the lon, lat and zLevel keys are left out.
            if (null != deltaPoint) {
                // The int cast truncates toward zero: 12.9 becomes 12 and -3.7 becomes -3.
                lon = (int) deltaPoint.lon;
                lat = (int) deltaPoint.lat;
                feedbackJson.put("lon", lon);
                feedbackJson.put("lat", lat);
                feedbackJson.put("zLevel", deltaPoint.z);
            }
            feedbackJson.put("roadAzi", feedbackNode.roadAzi);
            feedbackJson.put("probability", feedbackNode.probability);
            feedbackJson.put("feedBackType", feedbackNode.type);
            feedbackJson.put("roadWidth", feedbackNode.roadWidth);
            feedbackJson.put("aziDiffRoad2DR", feedbackNode.aziDiffRoad2DR);
            // headingAcc and posAcc are always 0 at this point.
            feedbackJson.put("headAccMM", headingAcc);
            feedbackJson.put("posAccMM", posAcc);
            jsonArray.put(0, feedbackJson);
            json.put(STR_COUNT, 1);
            json.put(STR_FEEDBACKNODES, jsonArray);
            // strJson is assigned only after every put succeeds, so a JSONException leaves it
            // null.
            strJson = json.toString();
            Logger.D("DRS LocationUtils ====dev LocationFrontEndFusion sendMapMatchFeedback json = {?}", strJson);
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        return strJson;
    }
}
