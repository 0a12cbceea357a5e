/*
 * Feeds positions to GnssLocationReporter in one of two modes chosen by the inherited
 * frontEndFusion flag. In playback, sendNmea parses a JSON dead-reckoning record into a Location
 * and a LocDrPos and sends the LocDrPos on; live fixes and update requests are ignored. In live
 * mode, onLocationChanged filters and time-shifts each fix and stores it in lastLocation.
 * setLocDrPos then asks ChannelManager for a matching LocDrPos, sends it with the time since the
 * previous one, and sets PosService's calibration status. Map-match feedback is serialized by
 * ChannelManager and handed to the platform GPS provider as an extra command.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Time;

import com.autonavi.amapauto.jni.PosService;
import com.autonavi.amapauto.location.model.GPSDatetime;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocViaductValid;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provider that passes live fixes and dead-reckoning data to GnssLocationReporter and PosService.
 * In playback mode it takes positions only from the DR strings given to sendNmea.
 */
public class LocationFrontEndFusion extends LocationFusionBase {
    public LocationFrontEndFusion(Context context) {
        super(context);
    }

    /**
     * Does nothing for null feedback or when ChannelManager yields an empty string; otherwise the
     * JSON travels in a Bundle under the same key as the command name.
     */
    private void sendMapMatchFeedback(LocMMFeedbackInfo locMMFeedback) {
        Logger.D("====dev LocationFrontEndFusion sendMapMatchFeedback locMMFeedback = {?}", locMMFeedback);
        if (locMMFeedback == null) {
            return;
        }
        Logger.D("DRS sendMapMatchFeedback elapsedRealtime = {?} ticktime = {?}", SystemClock.elapsedRealtime(), locMMFeedback.ticktime);
        String json = ChannelManager.getInstance().getMapMatchFeedbackInfo(locMMFeedback);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Logger.D("====dev LocationFrontEndFusion sendMapMatchFeedback json = {?}", json);
        Bundle bundle = new Bundle();
        bundle.putString("AmapAutoMMF", json);
        // Uses the application context from AppContextHolder, not the one passed to the
        // constructor.
        LocationManager locationManager = (LocationManager) AppContextHolder.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
        locationManager.sendExtraCommand("gps", "AmapAutoMMF", bundle);
    }

    /**
     * Returns the first byte of the string in the platform default charset, so "S" gives the byte
     * for 'S'; null or "" gives defaultValue. This lets a missing hemisphere or status fall back
     * to 'N', 'E' or 'A'.
     */
    private byte firstByteOr(String s, byte defaultValue) {
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        byte[] bytes = s.getBytes();
        if (bytes == null) {
            return defaultValue;
        }
        if (bytes.length <= 0) {
            return defaultValue;
        }
        return bytes[0];
    }

    /**
     * A null string is ignored. Only the JSONObject constructor can throw, because every read uses
     * an opt method; in that case the error is reported and no state changes. Missing keys read as
     * NaN for doubles, 0 for ints and longs and false for booleans, unless a default is given.
     */
    private void parseLocDrPos(String drPos) {
        if (drPos == null)
            return;
        LocDrPos locDrPos = new LocDrPos();
        try {
            JSONObject jsonObject = new JSONObject(drPos);
            double lon = jsonObject.optDouble("lon");
            double lat = jsonObject.optDouble("lat");
            float course = (float) jsonObject.optDouble("course");
            long time = jsonObject.optLong("time");
            double alt = (float) jsonObject.optDouble("alt");
            float speed = (float) jsonObject.optDouble("speed");
            int satnum = jsonObject.optInt("satnum");
            String gpsStatus = jsonObject.optString("gpsStatus", "A");
            // Adds timeZoneHours whole hours, so an offset of 8 adds 28,800,000 ms.
            long localTime = time + timeZoneHours * 3600000L;
            // A record without ticktime64 is stamped with the current uptime.
            long ticktime64 = jsonObject.optLong("ticktime64", SystemClock.elapsedRealtime());
            String nsStr = jsonObject.optString("ns");
            Logger.D("====dev LocationFrontEndFusion ns = {?}", nsStr);
            byte nsByte = firstByteOr(nsStr, (byte) 'N');
            Logger.D("====dev LocationFrontEndFusion nsByte = {?}", nsByte);
            byte ewByte = firstByteOr(jsonObject.optString("ew"), (byte) 'E');
            // A value of -1 marks a missing dilution value, here and for vdop and pdop.
            float hdop = (float) jsonObject.optDouble("hdop", -1);
            float vdop = (float) jsonObject.optDouble("vdop", -1);
            float pdop = (float) jsonObject.optDouble("pdop", -1);
            byte gpsStatusByte = firstByteOr(gpsStatus, (byte) 'A');
            float posAcc = (float) jsonObject.optDouble("posAcc");
            float courseAcc = (float) jsonObject.optDouble("courseAcc");
            float altAcc = (float) jsonObject.optDouble("altAcc");
            float speedAcc = (float) jsonObject.optDouble("speedAcc");
            int drStatus = jsonObject.optInt("DRStatus");
            int moveStatus = jsonObject.optInt("moveStatus", 0);
            boolean isDeltaAltValid = jsonObject.optBoolean("isDeltaAltValid");
            float deltaAlt = (float) jsonObject.optDouble("deltaAlt");
            boolean isDeltaAltAccValid = jsonObject.optBoolean("isDeltaAltAccValid", false);
            float deltaAltAcc = (float) jsonObject.optDouble("deltaAltAcc");
            boolean isSlopeValueValid = jsonObject.optBoolean("isSlopeValueValid", false);
            float slopeValue = (float) jsonObject.optDouble("slopeValue");
            boolean isSlopeAccValid = jsonObject.optBoolean("isSlopeAccValid", false);
            float slopeAcc = (float) jsonObject.optDouble("slopeAcc");
            boolean isMoveDistValid = jsonObject.optBoolean("isMoveDistValid", false);
            double moveDist = jsonObject.optDouble("moveDist");
            Location loc = new Location(LocationManager.GPS_PROVIDER);
            loc.setLongitude(lon);
            loc.setLatitude(lat);
            loc.setTime(localTime);
            loc.setAltitude(alt);
            loc.setBearing(course);
            loc.setProvider(LocationManager.GPS_PROVIDER);
            loc.setSpeed(speed);

            // Both fields refer to this one Location instance.
            currentLocation = loc;
            lastLocation = loc;

            // Time.set reads the already shifted milliseconds in the default time zone. Its month
            // is zero-based, so the +1 below gives 1 for January.
            Time t = new Time();
            t.set(localTime);
            GPSDatetime dateTime = new GPSDatetime();
            dateTime.year = t.year;
            dateTime.month = t.month +1;
            dateTime.day = t.monthDay;
            dateTime.hour = t.hour;
            dateTime.minute = t.minute;
            dateTime.second = t.second;
            locDrPos.dateTime = dateTime;
            locDrPos.dataType = 0x200;
            locDrPos.stLat = lat;
            locDrPos.stLon = lon;
            locDrPos.alt = (float)alt;
            locDrPos.slopeValue = slopeValue;
            locDrPos.speed = speed;
            locDrPos.tickTime = ticktime64;
            locDrPos.NS = nsByte;
            locDrPos.EW = ewByte;
            locDrPos.satNum = satnum;
            locDrPos.hdop = hdop;
            locDrPos.vdop = vdop;
            locDrPos.pdop = pdop;
            locDrPos.gpsStatus = gpsStatusByte;
            locDrPos.moveStatus = moveStatus;
            locDrPos.drType = drStatus;
            // Validity flags for the five values assigned after it; each value is copied whether
            // or not its flag is set.
            LocViaductValid validField = new LocViaductValid();
            validField.deltaAlt = isDeltaAltValid;
            validField.deltaAltAcc = isDeltaAltAccValid;
            validField.slopeValue = isSlopeValueValid;
            validField.slopeAcc = isSlopeAccValid;
            validField.moveDist = isMoveDistValid;
            locDrPos.validField = validField;
            locDrPos.deltaAlt = deltaAlt;
            locDrPos.deltaAltAcc = deltaAltAcc;
            locDrPos.slopeValue = slopeValue;
            locDrPos.slopeAcc = slopeAcc;
            locDrPos.moveDist = moveDist;
            locDrPos.posAcc = posAcc;
            locDrPos.courseAcc = courseAcc;
            locDrPos.altAcc = altAcc;
            locDrPos.speedAcc = speedAcc;
            locDrPos.course = course;
            GnssLocationReporter.getInstance().sendDrPos(locDrPos);
            // lastLocation was assigned just above, so only a null gpsLocation skips this.
            if (lastLocation == null || gpsLocation == null)
                return;
            gpsLocation.setProvider(lastLocation.getProvider());
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
    }

    @Override
    public void sendFeedback(LocMMFeedbackInfo locMMFeedback) {
        Logger.D("====dev LocationFrontEndFusion onMapMatchFeedbackUpdate locMMFeedbackInfo = {?}", locMMFeedback);
        sendMapMatchFeedback(locMMFeedback);
    }

    @Override
    public void sendNmea(String drPos) {
        // Ignored outside playback, so DR strings never replace live fixes.
        if (!frontEndFusion)
            return;
        Logger.d("LocationFrontEndFusion", "DR LocationFrontEndFusion notifyLocDrPos drPos = {?}", drPos);
        parseLocDrPos(drPos);
    }

    @Override
    protected void requestLocationUpdates(int type, long minTime, float minDistance, LocationListener listener) {
        if (!started)
            return;
        // Playback supplies positions through sendNmea, so no live updates are requested.
        if (frontEndFusion) {
            Logger.d("LocationFrontEndFusion", "LocationFrontEndFusion isModeFrontEndFusionPlayback");
            return;
        }
        Logger.d("LocationFrontEndFusion", "LocationFrontEndFusion requestLocationUpdates,provider={?}", type);
        // With the network option off, the requested type is replaced by 1; with it on, the
        // caller's type is used unchanged.
        if (!FuncConfig.getInstance().getBooleanConfig(FuncConfig.networkLocationKey, false)) {
            locationManager.requestLocationUpdates(1, minTime, minDistance, listener);
        } else {
            Logger.d("LocationFrontEndFusion", "LocationFrontEndFusion,provider={?}", type);
            locationManager.requestLocationUpdates(type, minTime, minDistance, listener);
        }
    }

    /**
     * Requires a non-null lastLocation, which onLocationChanged sets just before calling. The new
     * Location copies lastLocation but takes its speed from the DR record. It becomes lastLocation
     * at the end, so the next lookup starts from it.
     */
    private void setLocDrPos() {
        LocDrPos locDrPos = ChannelManager.getInstance().getLocationInfo(lastLocation);
        if (locDrPos == null) {
            Logger.D("DRS setLocDRPos locationInfo is null");
            return;
        }
        Logger.D("DRS setLocDRPos elapsedRealtime = {?} ticktime = {?} moveStatus = {?}", SystemClock.elapsedRealtime(), locDrPos.tickTime, locDrPos.moveStatus);

        Location loc = new Location(lastLocation.getProvider());
        loc.setLongitude(lastLocation.getLongitude());
        loc.setLatitude(lastLocation.getLatitude());
        loc.setTime(lastLocation.getTime());
        loc.setAltitude(lastLocation.getAltitude());
        loc.setBearing(lastLocation.getBearing());
        loc.setProvider(lastLocation.getProvider());
        loc.setSpeed(locDrPos.speed);

        currentLocation = loc;
        int drType = locDrPos.drType;
        // Network fixes go to the reporter as plain locations with no DR record, and forcing
        // drType to 0 gives calibration status 1.
        if (LocationManager.NETWORK_PROVIDER.equals(lastLocation.getProvider())) {
            GnssLocationReporter.getInstance().reportLocation(lastLocation);
            drType = 0;
        } else {
            locDrPos.speedoMeter = ChannelManager.getInstance().getSpeedoMeter(locDrPos.speed);
            // interval receives the milliseconds since the previous call on this path, or the
            // whole uptime on the first call. lastFixTime then holds the current uptime for the
            // next call.
            int offsetInterval = 0;
            if (lastFixTime == 0) {
                offsetInterval = (int) SystemClock.elapsedRealtime();
            } else {
                offsetInterval = (int) (SystemClock.elapsedRealtime() - lastFixTime);
            }
            lastFixTime = offsetInterval;
            locDrPos.interval = (int) lastFixTime;
            lastFixTime = SystemClock.elapsedRealtime();
            GnssLocationReporter.getInstance().sendDrPos(locDrPos);
        }
        Logger.d("LocationFrontEndFusion", "handleCalibration calibrationStatus = {?},{?},", drType);
        // DR types 1 and 2 map to calibration status 0, everything else to 1
        int calibrationStatus = 1;
        if (drType == 2) {
            calibrationStatus = 0;
        } else if (drType != 1) {
            calibrationStatus = 1;
        } else {
            calibrationStatus = 0;
        }
        // Sent for every fix that reaches this method, network ones included.
        PosService.drCalibration(calibrationStatus);
        // Replaced only after the DR record is built, so ChannelManager was given the raw fix.
        lastLocation = loc;
    }

    private void clearDr() {
    }

    @Override
    public void start() {
        super.start();
        clearDr();
    }

    @Override
    public void onLocationChanged(Location location) {
        // In playback, positions come only from sendNmea.
        if (frontEndFusion)
            return;
        // A fix at exactly 0,0 is treated as empty and dropped.
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0))
            return;

        // The base handler is given null, not the fix.
        super.onLocationChanged((Location) null);
        Logger.d("LocationFrontEndFusion", "onLocationChanged: longitude and latitude is {?},{?},", location.getLongitude(), location.getLatitude());
        Logger.d("LocationFrontEndFusion", "onLocationChanged: time={?}, direction={?}, speed={?}, isGPS={?}", location.getTime(), location.getBearing(), location.getSpeed(), LocationManager.GPS_PROVIDER.equals(location.getProvider()));
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            // Applies the same whole-hour shift as the playback path, but to the fix object
            // itself, so lastLocation keeps the shifted time; network fixes keep their own time.
            location.setTime(location.getTime() + timeZoneHours * 3600000L);
            // Message 243 is sent under the instance lock. Message 242 goes out later without it,
            // after DeviceInfo and gpsLocation are updated.
            synchronized (this) {
                handler.obtainMessage(243).sendToTarget();
            }
            sendGpsStatus(0);
        }
        // Stores degrees as truncated microdegree integers, so a longitude of 116.3971289 becomes
        // 116397128; accuracy is truncated to whole metres.
        DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).setLocation((int) (location.getLongitude() * 1E6), (int) (location.getLatitude() * 1E6), (int) location.getAccuracy());
        // Runs before lastLocation is replaced, so gpsLocation takes the provider of the
        // previous fix.
        if (lastLocation != null && gpsLocation != null)
            gpsLocation.setProvider(lastLocation.getProvider());

        if (LocationManager.GPS_PROVIDER.equals(location.getProvider()))
            handler.obtainMessage(242).sendToTarget();
        // Must come before setLocDrPos, which reads lastLocation.
        lastLocation = location;
        setLocDrPos();
    }
}
