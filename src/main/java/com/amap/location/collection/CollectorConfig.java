package com.amap.location.collection;

/**
 * What the collector runs with: who it reports as (state, version, secret, tid) and which parts
 * are on.
 */
public class CollectorConfig {
    private byte state;
    private String version = "";
    private String appSecret = "";
    private String tid = "";
    private boolean debug;
    private final Options locationOptions = new Options();
    private final Options collectOptions = new Options();

    /** Switches of one part of the collector. */
    public static class Options {
        private boolean enabled;
        private boolean extraEnabled;
        private String locScene = "0";

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setExtraEnabled(boolean extraEnabled) {
            this.extraEnabled = extraEnabled;
        }

        public boolean isExtraEnabled() {
            return extraEnabled;
        }

        public void setLocScene(String locScene) {
            this.locScene = locScene;
        }

        public String getLocScene() {
            return locScene;
        }
    }

    public void setState(byte state) {
        this.state = state;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public Options getLocationOptions() {
        return locationOptions;
    }

    public Options getCollectOptions() {
        return collectOptions;
    }

    /** The collector's id in uploads: the state it was configured with. */
    public byte getId() {
        return state;
    }

    public String getModel() {
        return "fingerprint";
    }

    public String getName() {
        return "collector";
    }

    public String getType() {
        return "android";
    }

    public String getVersion() {
        return version;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
