/*
 * Feeds positioning input to the native PosService. Each send or report method packs one kind of
 * reading (pulse, W4M, drive signal, 3D acceleration, gyro, DR position, satellite list or a
 * platform Location) into a LocSignData tagged with a dataType, then hands it to
 * PosService.setSignInfo. initLocator must run first: it initializes PosService, stores the static
 * Locator that the satellite paths use and reads the encrypted flag. SDK level picks the satellite
 * source: on API 24 and up a GnssStatus.Callback drives reportGnssStatus, and below that the
 * nested SensorGpsListener drives reportGpsStatus. Both paths reschedule a main-thread task that
 * sends an empty satellite list once no status has arrived for three seconds. The listener also
 * forwards sensor events from its own thread through sendGyro.
 */
package unnamed;

import android.annotation.TargetApi;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.GpsStatus.Listener;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Time;

import com.autonavi.amapauto.jni.PosService;
import com.autonavi.amapauto.location.model.LocAcce3d;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocGnss;
import com.autonavi.amapauto.location.model.LocGpgsv;
import com.autonavi.amapauto.location.model.LocGyro;
import com.autonavi.amapauto.location.model.LocModeType;
import com.autonavi.amapauto.location.model.LocPulse;
import com.autonavi.amapauto.location.model.LocSignData;
import com.autonavi.amapauto.location.model.LocW4M;
import com.autonavi.amapauto.location.model.PosWorkPath;
import com.autonavi.amapauto.service.Locator;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Used as a process-wide instance through getInstance, though the public constructor lets other
 * instances exist, each with its own handler, timing fields and satellite lists.
 */
public class GnssLocationReporter {
    private static final String logTag = "mg";
    /**
     * Set only by initLocator from FuncConfig; when true, reportLocation marks each location
     * record with isEncrypted = 1.
     */
    private boolean encrypted = false;
    /**
     * Bound to the main looper, so clearTask always runs on the main thread, whatever thread
     * reported the satellites.
     */
    private Handler handler;
    /**
     * Elapsed-realtime stamp of the last list reportGpsStatus actually sent; zero means none yet,
     * which lets the first list through the 500 ms throttle.
     */
    private long lastReportTime;
    /**
     * Between reportLocation calls, holds the elapsedRealtime of the previous location, from which
     * the interval field is computed.
     */
    private long lastTickTime = 0;
    private GnssStatus.Callback gnssCallback;
    /**
     * Rebuilt by every reportGnssStatus call. Each entry is one satellite not used in the fix,
     * packed into a UtcTime whose year, month, day, hour and minute carry constellation, svid,
     * elevation, azimuth and SNR.
     */
    private List<UtcTime> unusedSatellites;
    /**
     * Posted three seconds ahead by each satellite report and cancelled by the next one, so it
     * fires only after satellite updates stop, and then sends an empty list.
     */
    private Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            clearSatellites();
        }
    };

    public GnssLocationReporter() {
        this.lastReportTime = 0L;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the instance, on the first
     * getInstance call, and class initialization runs once.
     */
    static class InstanceHolder {
        private static GnssLocationReporter instance = new GnssLocationReporter();
    }

    public static GnssLocationReporter getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Translates a platform GnssStatus constellation constant into the ConstellationType code sent
     * to PosService. SBAS, QZSS, unknown and every other value fall into OTHER; for example
     * CONSTELLATION_BEIDOU maps to ConstellationType.BEIDOU.
     */
    @TargetApi(24)
    public int mapConstellation(int constellationType) {
        switch(constellationType) {
            case GnssStatus.CONSTELLATION_GPS:
                return ConstellationType.GPS;
            case GnssStatus.CONSTELLATION_GLONASS:
                return ConstellationType.GLONASS;
            case GnssStatus.CONSTELLATION_BEIDOU:
                return ConstellationType.BEIDOU;
            case GnssStatus.CONSTELLATION_GALILEO:
                return ConstellationType.GALILEO;
            default:
                return ConstellationType.OTHER;
        }
    }


    /**
     * Uses the same dataType on the wrapper and the inner LocPulse; the double speed is narrowed
     * to float, and logVisual gets it as its first value with the other two set to zero.
     */
    public void sendPulse(double pulseSpeed, int interval, long tickTime){

        LocSignData ele = new LocSignData();
        ele.pulse = new LocPulse();
        ele.pulse.dataType = 8;
        ele.dataType = 8;
        ele.pulse.interval = interval;
        ele.pulse.value = (float)pulseSpeed;
        ele.pulse.tickTime = tickTime;
        String s = "{\"pulseSpeed\":\"" + pulseSpeed + "\", \"interval\":\"" + interval + "\", \"tickTime\":\"" + tickTime + "\"}";

        logVisual("LocWrapper", "setPulse", "PosEnum_LocDataPulse", ele.dataType,
                s, pulseSpeed, 0, 0);
        PosService.setSignInfo(ele);
    }

    /**
     * Unlike the logging senders it writes no visual log; the frame keeps references to the three
     * caller arrays rather than copies.
     */
    public void sendDriveSig(double speed, long heading, double[] accValues, double[] gyroValues, double[] magValues){

        SensorFrame frame = new SensorFrame();
        frame.type = 4096;
        frame.speed = speed;
        frame.heading = heading;
        frame.accValues = accValues;
        frame.gyroValues = gyroValues;
        frame.magValues = magValues;
        LocSignData ele = new LocSignData();
        ele.dataType = 4096;
        ele.driveSig = frame;

        PosService.setSignInfo(ele);
    }

    /**
     * Copies each argument into the matching LocW4M field, with the same dataType on wrapper and
     * inner object, and sends it without a visual log.
     */
    public void sendW4M(float vrl, float vrr, float vfl, float vfr, float steerAngle, float yawRate, int gearState, float lonAcc, float latAcc, int interval, long tickTime){

        LocSignData ele = new LocSignData();
        ele.locW4M = new LocW4M();
        ele.locW4M.dataType = 256;
        ele.dataType = 256;
        ele.locW4M.vrl = vrl;
        ele.locW4M.vrr = vrr;
        ele.locW4M.vfl = vfl;
        ele.locW4M.vfr = vfr;
        ele.locW4M.steerAngle = steerAngle;
        ele.locW4M.yawRate = yawRate;
        ele.locW4M.lonAcc = lonAcc;
        ele.locW4M.latAcc = latAcc;
        ele.locW4M.gearState = gearState;
        ele.locW4M.interval = interval;
        ele.locW4M.tickTime = tickTime;
        PosService.setSignInfo(ele);

    }

    /**
     * Takes the Z value first, then X and Y, but stores each in its matching field. The log labels
     * Z as yaw, X as pitch and Y as roll, and logVisual receives them in X, Y, Z order.
     */
    public void sendAcce3D(int axis, float acceZ, float acceX, float acceY, int interval, long tickTime){

        LocSignData ele = new LocSignData();
        ele.acce3D = new LocAcce3d();
        ele.acce3D.dataType = 2;
        ele.dataType = 2;
        ele.acce3D.axis = axis;
        ele.acce3D.interval = interval;
        ele.acce3D.acceX = acceX;
        ele.acce3D.acceY = acceY;
        ele.acce3D.acceZ = acceZ;
        ele.acce3D.tickTime = tickTime;

        String s = "{\"axis\":\"" + axis + "\", \"yaw\":\"" + acceZ + "\", \"pitch\":\"" + acceX + "\", \"roll\":\"" + acceY + "\", \"interval\":\"" + interval + "\", \"ticktime\":\"" + tickTime + "\"}";
        logVisual("LocWrapper", "setLocAcc3D", "PosEnum_LocDataAcce3D", ele.dataType,
                s, acceX, acceY, acceZ);
        PosService.setSignInfo(ele);

    }

    /**
     * Takes Z, Y, X in that order, so the sensor listener's values[0] lands in valueZ and
     * values[2] in valueX. The type argument appears only in the log string; LocGyro carries axis,
     * interval, temperature, the three values and tickTime.
     */
    public void sendGyro(int type, int axis, float valueZ, float valueY , float valueX, float temperature, int interval, long tickTime){

        LocSignData ele = new LocSignData();
        ele.gyro = new LocGyro();
        ele.gyro.dataType = 4;
        ele.dataType = 4;
        ele.gyro.axis = axis;
        ele.gyro.interval = interval;
        ele.gyro.temperature = temperature;
        ele.gyro.valueX = valueX;
        ele.gyro.valueY = valueY;
        ele.gyro.valueZ = valueZ;
        ele.gyro.tickTime = tickTime;

        String s = "{\"nType\":\"" + type + "\", " + "\"nAxis\":\"" + axis + "\", " + "\"yaw\":\"" + valueZ + "\", \"roll\":\"" + valueY + "\", \"pitch\":\"" + valueX + "\", \"nTemperature\":\"" + temperature + "\", " + "\"nInterval\":\"" + interval + "\", "+ "\"ticktime\":\"" + tickTime + "\"}";
        logVisual("LocWrapper", "setGyro", "PosEnum_LocDataGyro", ele.dataType,
                s, valueX, valueY, valueZ);
        PosService.setSignInfo(ele);
    }


    /**
     * Builds one 64-slot satellite list from a GnssStatus. Satellites used in the fix fill the
     * first slots in platform order, then unused ones follow until 64 slots are filled, and num
     * gives the filled count. Example: 10 satellites with 4 used give used slots 0-3, unused 4-9,
     * num 10. With 70 satellites and 50 used, 14 unused go into slots 50-63 and the other 6 are
     * dropped. Unlike reportGpsStatus it is not throttled.
     */
    @TargetApi(
            value = 24
    )
    public void reportGnssStatus(GnssStatus status) {

        // Resets the three-second empty-list timer on every call, even one with a null status;
        // removeCallbacksAndMessages(null) also drops anything else posted on this main-looper
        // handler.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.clearTask);
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.clearTask, 3000L);
        }

        if (status != null) {

            LocSignData ele = new LocSignData();
            // Outer dataType 1 with inner gpgsv dataType 64 is the same pair clearSatellites and
            // reportGpsStatus use, while sendGpgsv tags the wrapper with 64.
            ele.dataType = 1;
            ele.gpgsv = new LocGpgsv();
            ele.gpgsv.dataType = 64;
            ele.gpgsv.type = 0;
            // The six arrays are parallel: index i in each describes the same satellite, and slots
            // past num stay zero.
            ele.gpgsv.prn = new int[64];
            ele.gpgsv.prnLocType = new int[64];
            ele.gpgsv.elevation = new int[64];
            ele.gpgsv.azimuth = new int[64];
            ele.gpgsv.snr = new int[64];
            ele.gpgsv.isUsed = new int[64];

            int satelliteCount = status.getSatelliteCount();
            int usedCount = 0;
            unusedSatellites = new ArrayList();
            String pName = "";

            for(int index = 0; index < satelliteCount; ++index) {
                int nextCount;
                String s;
                if (status.usedInFix(index)) {
                    // Used satellites beyond the 64th are skipped outright, not moved to the
                    // unused list.
                    boolean hasRoom = usedCount < 64;
                    if (!hasRoom) {
                        continue;
                    }

                    int constellationType = status.getConstellationType(index);

                    ele.gpgsv.prnLocType[usedCount] = this.mapConstellation(constellationType);

                    int svid = status.getSvid(index);
                    ele.gpgsv.prn[usedCount] = svid;
                    // The cast truncates toward zero, so 45.7 degrees is stored as 45.
                    ele.gpgsv.elevation[usedCount] = (int)status.getElevationDegrees(index);
                    ele.gpgsv.azimuth[usedCount] = (int)status.getAzimuthDegrees(index);
                    // SNR passes through ChannelManager with the svid before it is stored, so the
                    // sent value may differ from the raw C/N0.
                    ele.gpgsv.snr[usedCount] = ChannelManager.getInstance().getSNRForShow(svid, status.getCn0DbHz(index));
                    ele.gpgsv.isUsed[usedCount] = 1;

                    // Adds one brace group per used satellite to pName, which feeds only the
                    // start-count log line.
                    StringBuilder builder = new StringBuilder();
                    builder.append(pName);
                    builder.append("{Svid=");
                    builder.append(svid);
                    builder.append(",getElevation=");
                    builder.append(status.getElevationDegrees(index));
                    builder.append(",getAzimuth=");
                    builder.append(status.getAzimuthDegrees(index));
                    builder.append(",getCn0DbHz=");
                    builder.append(status.getCn0DbHz(index));
                    builder.append(",type=");
                    builder.append(constellationType);
                    builder.append("}");
                    s = builder.toString();
                    nextCount = usedCount + 1;

                } else {

                    UtcTime satellite = new UtcTime();
                    int value = status.getConstellationType(index);

                    satellite.year = this.mapConstellation(value);
                    value = status.getSvid(index);
                    satellite.month = value;
                    satellite.day = (int)status.getElevationDegrees(index);
                    satellite.hour = (int)status.getAzimuthDegrees(index);
                    satellite.minute = ChannelManager.getInstance().getSNRForShow(value, status.getCn0DbHz(index));
                    satellite.second = 0;
                    unusedSatellites.add(satellite);
                    s = pName;
                    nextCount = usedCount;

                }

                usedCount = nextCount;
                pName = s;
            }

            Logger.d(logTag, "Gnss start count ={?},logGsvInfo={?}", new Object[]{usedCount, pName});
            // Capping total at 64 bounds the fill loop; unusedIndex never runs past the list,
            // because total minus usedCount is at most the list's size.
            int total = unusedSatellites.size() + usedCount;
            if (total >= 64) {
                total = 64;
            }

            int unusedIndex = 0;

            int slot;
            for(slot = usedCount; slot < total; ++slot) {

                UtcTime satellite = this.unusedSatellites.get(unusedIndex);
                ele.gpgsv.prnLocType[slot] = satellite.year;
                ele.gpgsv.prn[slot] = satellite.month;
                ele.gpgsv.elevation[slot] = satellite.day;
                ele.gpgsv.azimuth[slot] = satellite.hour;
                ele.gpgsv.snr[slot] = satellite.minute;
                ele.gpgsv.isUsed[slot] = 0;
                ++unusedIndex;
            }

            Logger.d(logTag, "Gnss end count ={?}", new Object[]{slot});
            if (slot >= 64) {
                total = 64;
            }
            ele.gpgsv.num = total;
            if (ele.gpgsv.num >= 0) {
                // The tick is taken at send time, not from the GnssStatus.
                ele.gpgsv.tickTime = SystemClock.elapsedRealtime();
                PosService.setSignInfo(ele);
            }
        }
    }

    private int lastMin = 0;
    /**
     * Converts a platform Location into a LocGnss record. Only the gps and network providers are
     * accepted; any other provider returns without sending.
     */
    public void reportLocation(Location location){

        if (location == null) {
            return;
        }

        int type = -1;
        LocSignData ele = new LocSignData();
        ele.dataType = 0;

        ele.gnss = new LocGnss();

        // The hash picks a candidate and equals confirms it, so only the exact names gps and
        // network set type.
        switch(location.getProvider().hashCode()) {

            case 102570:
                if (location.getProvider().equals("gps")) {
                    type = 0;
                }
                break;
            case 1843485230:
                if (location.getProvider().equals("network")) {
                    type = 1;
                }
                break;
        }

        switch(type) {
            case 0:
                ele.gnss.sourType = 0;
                break;
            case 1:
                ele.gnss.sourType = 1;
                break;
            default:
                return;
        }

        // Setting Time from epoch millis splits the instant into fields in the default time zone,
        // which is logged below. Time.month counts from 0, hence the +1.
        Time time = new Time();
        time.set(location.getTime());
        String zoneId = TimeZone.getDefault().getID();
        Logger.d("DR", "LocationUtils getLocationInfo zoneId:{?}", zoneId);
        ele.gnss.year = time.year;
        ele.gnss.month = time.month+1;
        ele.gnss.day = time.monthDay;
        ele.gnss.hour = time.hour;
        ele.gnss.minute = time.minute;
        ele.gnss.second = time.second;

        int min = ele.gnss.minute;
        // Logs the raw time only when the minute field changes, so a steady stream logs about once
        // a minute.
        if (lastMin != min) {
            lastMin = min;
            Logger.d(logTag, "setGpsInfo location.getTime() ={?},hour={?}",
                    location.getTime(),
                    time.hour);

        }
        ele.gnss.lon = location.getLongitude();
        ele.gnss.lat = location.getLatitude();

        ele.gnss.accuracy = location.getAccuracy();
        ele.gnss.alt = (float)location.getAltitude();
        ele.gnss.course = location.getBearing();
        // getSpeed is in metres per second and times 3.6 gives km/h, so 10 m/s becomes 36.0 before
        // speedoMeter is derived from it.
        ele.gnss.speed = (float)(location.getSpeed()*3.6);
        ele.gnss.tickTime = SystemClock.elapsedRealtime();

        // The hemisphere flags, satellite count, DOP values, status and mode are fixed values, not
        // taken from the Location.
        ele.gnss.isNS = 'N';
        ele.gnss.isEW = 'E';
        ele.gnss.num = 9;
        ele.gnss.hdop = 0.9f;
        ele.gnss.vdop = 0.9f;
        ele.gnss.pdop = 0.9f;
        ele.gnss.status = 'A';
        ele.gnss.mode = 'N';
        ele.gnss.speedoMeter = ChannelManager.getInstance().getSpeedoMeter(ele.gnss.speed);
        // Example: the previous location sent at elapsed 10000 and this one at 11000 give an
        // interval of 1000. lastTickTime is then overwritten with the current time for the next
        // call.
        lastTickTime = lastTickTime == 0L ? SystemClock.elapsedRealtime() : SystemClock.elapsedRealtime() - lastTickTime;
        ele.gnss.interval = (int)lastTickTime;
        lastTickTime = SystemClock.elapsedRealtime();
        if (encrypted) {
            ele.gnss.isEncrypted = 1;
        }

        String s = "{\"location\":\"" + location + "\"}";
        logVisual("LocWrapper", "setGpsInfo", "PosEnum_LocDrTypeGNSS", ele.dataType,
                s, ele.gnss.speed, ele.gnss.lat, ele.gnss.lon);

        PosService.setSignInfo(ele);
    }

    /**
     * drPos must not be null, since its speed and coordinates are read for the log; the log call
     * passes type 0 while the record is sent with dataType 512.
     */
    public void sendDrPos(LocDrPos drPos){
        LocSignData ele = new LocSignData();
        ele.dataType = 512;

        ele.drPos = drPos;

        String s = "{\"locDrPos\":\"" + drPos + "\"}";
        logVisual("LocWrapper", "setLocDrPos", "PosEnum_LocDrTypeGNSS", 0,
                s, drPos.speed, drPos.stLat, drPos.stLon);

        PosService.setSignInfo(ele);
    }

    /**
     * Forwards a caller-built list as is, with no filling, logging, clear-timer reset or
     * throttling.
     */
    public void sendGpgsv(LocGpgsv gpgsv){

        LocSignData ele = new LocSignData();
        ele.dataType = 64;
        ele.gpgsv = gpgsv;

        PosService.setSignInfo(ele);
    }

    /**
     * Must run before registerGnssCallback and SensorGpsListener.start, which dereference the
     * static locator without a null check, and before reportLocation if the encrypted flag
     * matters. Each call re-runs PosService.init with a fresh PosWorkPath and default LocModeType.
     */
    public void initLocator(Locator locator){
        GnssLocationReporter.locator = locator;
        LocModeType modeType = new LocModeType();
        PosService.init(new PosWorkPath(), modeType);

        encrypted = FuncConfig.getInstance().isLocationDecryptedIntoGcj02();

    }

    public static Locator locator;
    /**
     * Rebuilt by each reportGpsStatus call with the satellites not used in the fix, then read back
     * when filling the unused slots.
     */
    private List<GpsSatellite> satellites;

    /**
     * Pre-API-24 counterpart of reportGnssStatus that pulls a GpsStatus from the locator instead
     * of receiving one. Constellation type and shown PRN come from ChannelManager by PRN, and SNR
     * is the raw value truncated to int. Returns silently while no locator is set.
     */
    public void reportGpsStatus() {

        if (locator == null) {
            return;
        }

        if (handler != null) {

            handler.removeCallbacks(clearTask);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(clearTask, 3000);
        }

        GpsStatus status = locator.fillGpsStatus(null);
        if (status != null) {

            LocSignData ele = new LocSignData();
            ele.dataType = 1;
            ele.gpgsv = new LocGpgsv();
            ele.gpgsv.dataType = 64;
            ele.gpgsv.type = 0;
            ele.gpgsv.prn = new int[64];
            ele.gpgsv.prnLocType = new int[64];
            ele.gpgsv.elevation = new int[64];
            ele.gpgsv.azimuth = new int[64];
            ele.gpgsv.snr = new int[64];
            ele.gpgsv.isUsed = new int[64];

            int maxSatellites = status.getMaxSatellites();
            Iterator iterator = status.getSatellites().iterator();
            satellites = new ArrayList();
            int usedCount = 0;
            String pName = "";

            // The loop also stops once usedCount exceeds getMaxSatellites; a used satellite past
            // slot 63 hits continue, which still advances the iterator.
            while (iterator.hasNext() && usedCount <= maxSatellites) {

                GpsSatellite satellite = (GpsSatellite) iterator.next();
                String s;
                int nextCount;

                if (satellite.usedInFix()) {

                    boolean hasChild = usedCount < 64;
                    if (!hasChild) {
                        continue;
                    }

                    ele.gpgsv.prnLocType[usedCount] = ChannelManager.getInstance().getSatelliteType(satellite.getPrn());
                    int newPrn = ChannelManager.getInstance().getSatellitePrnForShow(satellite.getPrn());
                    ele.gpgsv.prn[usedCount] = newPrn;
                    ele.gpgsv.elevation[usedCount] = (int)satellite.getElevation();
                    ele.gpgsv.azimuth[usedCount] = (int)satellite.getAzimuth();
                    ele.gpgsv.snr[usedCount] = (int)satellite.getSnr();
                    ele.gpgsv.isUsed[usedCount] = 1;


                    StringBuilder builder = new StringBuilder();
                    builder.append(pName);
                    builder.append("{prn=");
                    builder.append(newPrn);
                    builder.append(",getElevation=");
                    builder.append(satellite.getElevation());
                    builder.append(",getAzimuth=");
                    builder.append(satellite.getAzimuth());
                    builder.append(",getSnr=");
                    builder.append(satellite.getSnr());
                    builder.append("}");
                    s = builder.toString();
                    nextCount = usedCount + 1;
                } else {
                    satellites.add(satellite);
                    s = pName;
                    nextCount = usedCount;
                }

                usedCount = nextCount;

                pName = s;
            }

            Logger.d(logTag, "start count ={?},logGsvInfo={?}", new Object[]{usedCount, pName});
            // Same cap as reportGnssStatus: 60 used and 10 unused give total 64, so only the first
            // 4 unused satellites are copied.
            int total = satellites.size() + usedCount;
            if (total >= 64) {
                total = 64;
            }
            int satelliteIndex = 0;

            int value;
            int slot;
            for(slot = usedCount; slot < total; ++slot) {
                value = ChannelManager.getInstance().getSatelliteType(satellites.get(satelliteIndex).getPrn());

                ele.gpgsv.prnLocType[slot] = value;
                value = ChannelManager.getInstance().getSatellitePrnForShow(satellites.get(satelliteIndex).getPrn());
                ele.gpgsv.prn[slot] = value;
                ele.gpgsv.elevation[slot] = (int)satellites.get(satelliteIndex).getElevation();
                ele.gpgsv.azimuth[slot] = (int)satellites.get(satelliteIndex).getAzimuth();
                ele.gpgsv.snr[slot] = (int)satellites.get(satelliteIndex).getSnr();
                ele.gpgsv.isUsed[slot] = 0;
                ++satelliteIndex;
            }

            Logger.d(logTag, "end count ={?}", new Object[]{slot});
            if (slot >= 64) {
                total = 64;
            }

            ele.gpgsv.num = total;
            if (ele.gpgsv.num >= 0) {
                ele.gpgsv.tickTime = SystemClock.elapsedRealtime();
                // report at most once every 500 ms
                if (lastReportTime > 0L && ele.gpgsv.tickTime - lastReportTime < 500L) {
                    return;
                }
                // Only a sent list updates lastReportTime, so dropped lists don't push the window
                // forward: last sent at 10000, a list at 10300 is dropped and one at 10600 is
                // sent. The clear timer was already rescheduled above, even for a dropped list.
                lastReportTime = ele.gpgsv.tickTime;
                PosService.setSignInfo(ele);
            }
        }
    }

    /**
     * Sends a satellite list with num 0 and all-zero arrays; it runs from clearTask on the main
     * thread but can also be called directly.
     */
    public void clearSatellites(){
        LocSignData ele = new LocSignData();
        ele.dataType = 1;
        ele.gpgsv = new LocGpgsv();
        ele.gpgsv.dataType = 64;
        ele.gpgsv.type = 0;
        ele.gpgsv.prn = new int[64];
        ele.gpgsv.prnLocType = new int[64];
        ele.gpgsv.elevation = new int[64];
        ele.gpgsv.azimuth = new int[64];
        ele.gpgsv.snr = new int[64];
        ele.gpgsv.isUsed = new int[64];
        ele.gpgsv.num = 0;

        PosService.setSignInfo(ele);
    }

    /**
     * On API 24 and up, wires a GnssStatus.Callback whose satellite updates go through
     * reportGnssStatus; the start, stop and first-fix callbacks only log. On older versions it
     * does nothing, and SensorGpsListener's GpsStatus listener supplies satellites instead.
     */
    @TargetApi(24)
    public void registerGnssCallback() {
        if(Build.VERSION.SDK_INT >= 24) {
            this.gnssCallback = new GnssStatus.Callback() {
                public void onFirstFix(int ttffMillis) {
                    Logger.d(logTag, "第一次定位");
                }

                public void onSatelliteStatusChanged(GnssStatus status) {
                    Logger.d("Location&DR", "onSatelliteStatusChanged");
                    reportGnssStatus(status);
                }

                public void onStarted() {
                    Logger.d(logTag, "定位启动");
                }

                public void onStopped() {
                    Logger.d(logTag, "定位结束");
                }
            };
            Logger.d("Location&DR", "registerGnssStatusCallback");
            locator.registerGnssCallback(this.gnssCallback);
        }

    }

    /**
     * Removes the callback kept in gnssCallback, so it pairs with an earlier registerGnssCallback
     * on the same instance.
     */
    @TargetApi(24)
    public void unregisterGnssCallback() {
        if(Build.VERSION.SDK_INT >= 24) {
            locator.unregisterGnssCallback(this.gnssCallback);
        }

    }

    /**
     * Writes one debug line with the method and annotation labels, the line number of stack frame
     * index 3 of the current thread, the type, the parameter string, the current elapsedRealtime
     * and three numbers. Adding a method between a caller and logVisual shifts which frame index 3
     * names.
     */
    public static void logVisual(String module, String method, String status, int type, String param, double value1, double value2, double value3) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StackTraceElement frame = stack[3];
        Logger.d(module, "DR_GNSS_VISUAL_LOG method:{?}, annotation:{?}, lineNumbers:{?}, indrsensortype:{?}, params:{?},realtime:{?} $$$[{?}, {?}, {?}]", new Object[]{method, status, frame.getLineNumber(), Integer.valueOf(type), param, Long.valueOf(SystemClock.elapsedRealtime()), value1, value2, value3});
    }

    /**
     * Pairs two input sources behind one start and stop. Below API 24 it registers as the
     * locator's GpsStatus listener, and on every level it listens to sensor type 4 on its own
     * HandlerThread, forwarding readings through the singleton's sendGyro.
     */
    public static final class SensorGpsListener implements SensorEventListener, Listener {
        /**
         * Plays the same role as lastTickTime in reportLocation: the elapsed time of the previous
         * sensor event, used to compute the interval.
         */
        private long LastSensorTime = 0L;
        private SensorManager sensorManager;
        private HandlerThread sensorThread;

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }


        /**
         * Any failure getting the SensorManager is swallowed and leaves it null; start and stop
         * then skip the sensor part.
         */
        public SensorGpsListener() {
            try {
                this.sensorManager = (SensorManager)AppContextHolder.getInstance().getContext().getSystemService("sensor");
            } catch (Throwable e) {
                this.sensorManager = null;
            }
        }



        private void startSensor() {
            if (this.sensorManager != null) {
                // Creates a thread only when none is alive. stopSensor first unregisters the
                // listener and quits any leftover thread, so at most one registration exists.
                if (this.sensorThread == null || !this.sensorThread.isAlive()) {
                    this.stopSensor();
                    StringBuilder builder = new StringBuilder();
                    builder.append(this.getClass().getName());
                    builder.append("_SensorThread");
                    this.sensorThread = new HandlerThread(builder.toString());
                    this.sensorThread.start();
                    // Delivering events on this thread's looper keeps onSensorChanged, and the
                    // sendGyro calls it makes, off the main thread.
                    Handler sensorHandler = new Handler(this.sensorThread.getLooper());
                    this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(4), 3, sensorHandler);
                }
            }
        }

        private void stopSensor() {
            if (this.sensorManager != null) {
                this.sensorManager.unregisterListener(this);
                if (this.sensorThread != null) {
                    // quitSafely, available from API 18, lets messages already due finish; quit
                    // drops all pending ones.
                    if (Build.VERSION.SDK_INT >= 18) {
                        this.sensorThread.quitSafely();
                    } else {
                        this.sensorThread.quit();
                    }

                    this.sensorThread = null;
                }
            }

        }

        public void start() {

            Logger.d("Location&DR", "Listener.start() sdk_int={?}", new Object[]{Build.VERSION.SDK_INT});
            // Below API 24, satellite status comes through this GpsStatus listener; from 24,
            // registerGnssCallback covers it, so the two paths do not both run.
            if (Build.VERSION.SDK_INT < 24) {
                Logger.d("Location&DR", "addGpsStatusListener");
                GnssLocationReporter.locator.registerGpsListener(this);
             }

            this.startSensor();
        }

        public void stop() {

            Logger.d("Location&DR", "Listener.stop()");
            if (Build.VERSION.SDK_INT < 24) {
                GnssLocationReporter.locator.unregisterGpsListener(this);
            }

            this.stopSensor();
        }

        /**
         * Only the satellite-status event does work, calling reportGpsStatus on the singleton,
         * whose 500 ms throttle limits how often lists are sent; the other events just log.
         */
        public void onGpsStatusChanged(int event) {
            switch(event) {
                case GpsStatus.GPS_EVENT_STARTED:
                    Logger.d(GnssLocationReporter.logTag, "定位启动");
                    return;
                case GpsStatus.GPS_EVENT_STOPPED:
                    Logger.d(GnssLocationReporter.logTag, "定位结束");
                    return;
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    Logger.d(GnssLocationReporter.logTag, "第一次定位");
                    return;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    GnssLocationReporter.getInstance().reportGpsStatus();
                    Logger.d(GnssLocationReporter.logTag, "卫星状态改变");
                    return;
                default:
                    return;
            }

        }

        public void onSensorChanged(SensorEvent event) {
            if (event != null && event.sensor != null) {
                int sensorType = event.sensor.getType();
                if (sensorType != 4) {
                    return;
                }

                // Example: a previous event at 5000 ms and this one at 5200 ms give an interval of
                // 200; the stored time is then reset to the current time.
                LastSensorTime = LastSensorTime == 0L ? SystemClock.elapsedRealtime() : SystemClock.elapsedRealtime() - LastSensorTime;
                // Passes type 0, axis 7 and zero temperature; values[0], [1] and [2] become Z, Y
                // and X, following sendGyro's parameter order.
                GnssLocationReporter.getInstance().sendGyro(0, 7, event.values[0], event.values[1], event.values[2], 0, (int)LastSensorTime, SystemClock.elapsedRealtime());
                LastSensorTime = SystemClock.elapsedRealtime();

            }
        }
    }
}
