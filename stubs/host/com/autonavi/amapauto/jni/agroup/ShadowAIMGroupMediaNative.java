// Stand-in for the native engine's side of AIMGroupMediaNative (Robolectric shadow): records the group
// voice play/record states the Java side reports (nativePlayeStatus).
package com.autonavi.amapauto.jni.agroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "com.autonavi.amapauto.jni.agroup.AIMGroupMediaNative")
public class ShadowAIMGroupMediaNative {
    /** "state:file" per report, in order. */
    public static final List<String> states = new ArrayList<>();

    @Implementation
    protected static void nativePlayeStatus(int state, String file) {
        synchronized (states) {
            states.add(state + ":" + file);
        }
    }

    @Resetter
    public static void reset() {
        synchronized (states) {
            states.clear();
        }
    }
}
