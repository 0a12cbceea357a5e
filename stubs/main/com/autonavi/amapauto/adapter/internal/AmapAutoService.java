// Stand-in for: the car maker's adapter service side (vendor DR/vehicle data). Holds the values the
// car answers by id (0x4000000a: the mount angle JSON), records every id asked for, and passes the
// sensor stream the car pushes (NMEA, gyro, accel, pulse, wheel speeds, GSV, GPS JSON) to the sink
// the app sets at start (DrDataHandler.dispatch), the way the vendor data path enters the app.
package com.autonavi.amapauto.adapter.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AmapAutoService {
    /** Where the app takes the car's data stream. */
    public interface DataSink {
        void onData(int id, String json);
    }

    private static final AmapAutoService INSTANCE = new AmapAutoService();

    private final Map<Integer, String> values = new ConcurrentHashMap<>();
    private final List<Integer> requests = Collections.synchronizedList(new ArrayList<Integer>());
    private volatile DataSink sink;

    public static AmapAutoService getInstance() {
        return INSTANCE;
    }

    /** The car's answer for this id, or null when it holds none. */
    public String getData(int id) {
        requests.add(id);
        return values.get(id);
    }

    public String getProperty(int id) {
        return getData(id);
    }

    /** Sets what the car holds for this id. */
    public void setData(int id, String value) {
        if (value == null) {
            values.remove(id);
        } else {
            values.put(id, value);
        }
    }

    public void setDataSink(DataSink sink) {
        this.sink = sink;
    }

    /** The car pushes one sample of its data stream; dropped while the app has set no sink. */
    public void sendData(int id, String json) {
        DataSink current = sink;
        if (current != null) {
            current.onData(id, json);
        }
    }

    public List<Integer> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
