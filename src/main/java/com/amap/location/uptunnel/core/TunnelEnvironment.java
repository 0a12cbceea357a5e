package com.amap.location.uptunnel.core;

import android.content.Context;

/**
 * What the tunnel's worker thread shares: the context and its counters, readable from any thread
 * through getLongValue.
 */
public class TunnelEnvironment {
    public static final int PENDING_COUNT = 1;
    public static final int UPLOADED_COUNT = 2;
    public static final int FAILED_UPLOADS = 3;
    public static final int LAST_UPLOAD_TIME = 4;
    public static final int DROPPED_COUNT = 5;

    private final Context context;
    private final long[] values = new long[6];

    public TunnelEnvironment(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The counter of that type; -1 for an unknown type. */
    public long getLongValue(int type) {
        synchronized (values) {
            return type > 0 && type < values.length ? values[type] : -1L;
        }
    }

    void setLongValue(int type, long value) {
        synchronized (values) {
            values[type] = value;
        }
    }

    void addLongValue(int type, long delta) {
        synchronized (values) {
            values[type] += delta;
        }
    }
}
