/*
 * Stand-in for the engine's side of AndroidRemoteControl's natives (the remote-control module of
 * the native engine): records every link and system event the Java side reports, and answers the
 * phone's HTTP requests handed to it with the response set by setResponse (by default one that
 * sends the phone on to the request's own path, code 0). The signed-in user's nickname is
 * setNickName's (none by default).
 */
package standin.engine;

import com.autonavi.amapauto.remotecontrol.AndroidRemoteControl;
import com.autonavi.amapauto.remotecontrol.HttpSession;
import com.autonavi.amapauto.remotecontrol.RemoteControlResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(AndroidRemoteControl.class)
public class ShadowAndroidRemoteControl {
    private static final List<String> events = new ArrayList<>();
    private static final List<HttpSession> sessions = new ArrayList<>();
    private static RemoteControlResponse response;
    private static String nickName;

    /** The events so far, e.g. "bluetooth 12", "linkWifi 0 100 Phone". */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static List<HttpSession> getSessions() {
        synchronized (events) {
            return new ArrayList<>(sessions);
        }
    }

    public static void setResponse(RemoteControlResponse next) {
        response = next;
    }

    public static void setNickName(String name) {
        nickName = name;
    }

    @Resetter
    public static void reset() {
        synchronized (events) {
            events.clear();
            sessions.clear();
        }
        response = null;
        nickName = null;
    }

    @Implementation
    protected static void notifyLinkWifiChange(int linkType, int state, String name, String featureCode,
                                               String address, String version) {
        record("linkWifi " + linkType + " " + state + " " + name);
    }

    @Implementation
    protected static void notifyBluetoothConnectChange(int state, String deviceName, String deviceAddress) {
        record("linkBluetooth " + state + " " + deviceName);
    }

    @Implementation
    protected static void notifySystemBluetoothChange(int state) {
        record("bluetooth " + state);
    }

    @Implementation
    protected static void notifySystemWifiChange(int state) {
        record("wifi " + state);
    }

    @Implementation
    protected static RemoteControlResponse onHttpResponse(HttpSession session) {
        synchronized (events) {
            sessions.add(session);
            events.add("http " + session.url);
            events.notifyAll();
        }
        if (response != null) {
            return response;
        }
        RemoteControlResponse answer = new RemoteControlResponse();
        answer.requestUrl = session.url;
        return answer;
    }

    @Implementation
    protected static String getLoginUserNickName() {
        return nickName;
    }

    private static void record(String event) {
        synchronized (events) {
            events.add(event);
            events.notifyAll();
        }
    }

    /**
     * Waits up to timeoutMillis for the event; true when it came.
     */
    public static boolean awaitEvent(String event, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (events) {
            while (!events.contains(event)) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                events.wait(left);
            }
            return true;
        }
    }
}
