// Stand-in for: the native positioning engine behind com.autonavi.amapauto.jni.PosService. Keeps
// every LocSignData, NMEA sentence and calibration the Java side hands down, in arrival order.
package standin.location;

import com.autonavi.amapauto.location.model.LocModeType;
import com.autonavi.amapauto.location.model.LocSignData;
import com.autonavi.amapauto.location.model.PosWorkPath;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.engine.EngineLog;

/**
 * init only logs, while setSignInfo, drCalibration and nativeSetNmeaInfo only store their argument
 * in synchronized lists; the NMEA timestamp is dropped. of() copies while holding the SIGNALS
 * lock, because iterating a synchronized list needs its monitor.
 */
@Implements(className = "com.autonavi.amapauto.jni.PosService", isInAndroidSdk = false)
public class ShadowPosService {
    public static final List<LocSignData> SIGNALS = Collections.synchronizedList(new ArrayList<LocSignData>());
    public static final List<String> NMEA = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Integer> CALIBRATIONS = Collections.synchronizedList(new ArrayList<Integer>());

    @Implementation
    protected static void init(PosWorkPath workPath, LocModeType modeType) {
        EngineLog.add("PosService.init");
    }

    @Implementation
    protected static void setSignInfo(LocSignData data) {
        SIGNALS.add(data);
    }

    @Implementation
    protected static void drCalibration(int status) {
        CALIBRATIONS.add(status);
    }

    @Implementation
    protected static void nativeSetNmeaInfo(String nmea, long timestamp) {
        NMEA.add(nmea);
    }

    /** The signals of one data type, oldest first. */
    public static List<LocSignData> of(int dataType) {
        List<LocSignData> out = new ArrayList<>();
        synchronized (SIGNALS) {
            for (LocSignData data : SIGNALS) {
                if (data.dataType == dataType) {
                    out.add(data);
                }
            }
        }
        return out;
    }

    public static void clear() {
        SIGNALS.clear();
        NMEA.clear();
        CALIBRATIONS.clear();
    }
}
