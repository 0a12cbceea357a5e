// Stand-in for the native engine's side of AIMGroupServiceNative (Robolectric shadow): records the IM
// events the Java side sends (onAIMEventListener) and answers each auth token request at once with a
// token for the asking user.
package com.autonavi.amapauto.jni.agroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(AIMGroupServiceNative.class)
public class ShadowAIMGroupServiceNative {

    /** One event the engine received. */
    public static final class Event {
        public final int code;
        public final String payload;

        Event(int code, String payload) {
            this.code = code;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return code + ":" + payload;
        }
    }

    public static final List<Event> events = new ArrayList<>();
    public static final List<String> tokenRequests = new ArrayList<>();

    @Implementation
    protected static void onAIMEventListener(int code, String payload) {
        events.add(new Event(code, payload));
    }

    @Implementation
    protected static void onAuthTokenRequest(String uid) {
        tokenRequests.add(uid);
        AIMGroupServiceNative.onAuthTokenGotResultNotify(0, "access-" + uid + "-" + tokenRequests.size(),
                "refresh-" + uid, "");
    }

    @Resetter
    public static void reset() {
        events.clear();
        tokenRequests.clear();
    }
}
