/*
 * Keeps one static HeartBeatServer. start stops any existing server and replaces it with a fresh
 * instance, because a stopped server has discarded its handler. setListener reaches only the
 * current server and drops the listener when none exists.
 */
package unnamed;

public class HeartBeatManager {
    public static HeartBeatServer heartBeatServer;

    public static void start() {
        if (heartBeatServer != null) {
            heartBeatServer.stop();
            heartBeatServer = null;
        }
        heartBeatServer = new HeartBeatServer();
        heartBeatServer.start();
    }

    public static void setListener(CallbackHolder.SendListener listener) {
        synchronized (HeartBeatManager.class) {
            if (HeartBeatManager.heartBeatServer != null) {
                HeartBeatManager.heartBeatServer.setListener(listener);
            }
        }
    }

    public static void stop() {
        if (heartBeatServer != null) {
            heartBeatServer.stop();
            heartBeatServer = null;
        }
    }
}
