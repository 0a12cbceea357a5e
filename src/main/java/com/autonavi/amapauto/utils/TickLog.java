/*
 * Times one step between begin and end and logs both, labelled with the owner's simple class name
 * and the step name.
 */
package com.autonavi.amapauto.utils;

import android.os.SystemClock;

/** Logs how long a step took: begin() marks the start, end() logs the time since. */
public class TickLog {
    private final String tag;
    private final String name;
    private long beginTime;

    public TickLog(String tag, Object owner, String name) {
        this.tag = tag;
        // A null owner gives just the name; an owner of class Foo with name load gives Foo.load.
        this.name = (owner == null ? "" : owner.getClass().getSimpleName() + ".") + name;
    }

    public void begin() {
        begin(null);
    }

    public void begin(String info) {
        beginTime = SystemClock.elapsedRealtime();
        Logger.d(tag, "{?} begin {?}", name, info == null ? "" : info);
    }

    public void end() {
        end(null);
    }

    public void end(String info) {
        // The cost is measured from the latest begin call, and a new begin restarts it.
        Logger.d(tag, "{?} end {?} cost={?}ms", name, info == null ? "" : info,
                SystemClock.elapsedRealtime() - beginTime);
    }
}
