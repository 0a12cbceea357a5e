/*
 * Reads function settings through a lazily created singleton that wraps TurboConfig. Whenever
 * AppFlags.useDefault is set, each typed getter returns its caller's default, both channel getters
 * return a fixed code, and resetSubChannel does nothing. The specific getters layer their sources:
 * a ChannelManager integer entry first, sometimes a debug file next, then TurboConfig under one of
 * the key fields. The key fields are public, non-final statics, so reassigning one changes which
 * setting later lookups read.
 */
package unnamed;

import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.utils.DebugFileUtils;
import com.autonavi.amapauto.utils.Logger;

/**
 * Reads function settings from TurboConfig. Some values are first taken from ChannelManager
 * entries, where -1 means unset.
 */
public class FuncConfig {

    /**
     * Each field holds a setting name passed to the typed getters. Within this class only
     * posTypeKey, gcj02DecryptKey, speakByTtsKey, xunfeiVoiceLineKey, locationIntervalKey and
     * gpsTimeOffsetKey are read.
     */
    public static String specialScreenKey = "isNeedForcedToSpecialScreen";
    public static String alinkKey = "isSupportAlinkFunction";
    public static String certAuthorityKey = "IsNeedCertificateAuthority";
    public static String caCertsPathKey = "CaCertsPath";
    public static String arCameraTypeKey = "GetArCameraType";
    public static String arCameraPackageKey = "gdArCameraServiceAppPackage";
    public static String arCameraActionKey = "gdArCameraServiceActionName";
    public static String phonePermissionKey = "isNeedPhonePermission";
    public static String audioPermissionKey = "isNeedAudioPermission";
    public static String playBySystemTtsKey = "isPlayBySystemTTS";
    public static String showSysTtsOptionKey = "isNeedShowSysTTSOption";
    public static String delayedPlayKey = "isRequestDelayedNeedPlay";
    public static String groupVoiceFocusKey = "isAGroupVoiceNeedRequestFocus";
    public static String dicKey = "dic";
    public static String iflytekInitKey = "isEnableInitIflytek";
    public static String nmeaPosKey = "isNeedNmeaPos";
    public static String autoDiuKey = "isCreateAutoDiuByActivateInfo";
    public static String carTeamEnabledKey = "isCarTeamEnabled";
    public static String arNaviSupportKey = "isSupportArNavi";
    public static String arCameraIdKey = "getARCameraId";
    public static String socolEnableKey = "isSocolEnable";
    public static String posTypeKey = "Pos_Type";
    public static String gcj02DecryptKey = "isLocationDecryptedIntoGcj02";
    public static String gpsStateNotifyKey = "isNeedNotifyGpsState";
    public static String networkLocationKey = "isUseNetworkLocation";
    public static String gpsTimeOffsetKey = "gpsTimeOffset";
    public static String locationIntervalKey = "locationInteval";
    public static String speakByTtsKey = "isSpeakByTTS";
    public static String xunfeiVoiceLineKey = "XunFeiVoiceLine";
    public static String statusBarKey = "isOpenSystemStatusBar";
    public static String highVersionAudioKey = "isUserHighVersionAudioApi";
    public static String ignoreVolumeBroadcastKey = "isIgnoreAndroidVolumeBroadcast";
    public static String takeoverVolumeButtonKey = "isNeedForcedTakeoverVolumeButton";
    public static String incrementWaitKey = "WaitForIncrementTimes";
    public static String directFeatureKey = "DIRECT_FEATURE_ENABLE";
    public static String agreementKey = "NewOldAgreement13004";
    public static String screencaptureKey = "IsNeedScreencapture";
    public static String dysmorphismKey = "DysmorphismInfo";
    static class FuncConfigHolder {
        /**
         * Created on first use of getInstance, with the JVM's guarantee that class initialization
         * runs once.
         */
        private static final FuncConfig instance = new FuncConfig();
    }

    private TurboConfig turboConfig;
    /**
     * -1 means not yet resolved. The field is public, so writing -1 back makes the next
     * getGpsTimeOffset call look the value up again.
     */
    public int cachedGpsOffset = -1;

    private FuncConfig() {
        this.turboConfig = TurboConfig.getInstance();
        Logger.d("FuncConfig", "TurboConfig isEnable={?}", Boolean.valueOf(TurboConfig.getInstance().isEnable()));
    }

    public static FuncConfig getInstance() {
        return FuncConfigHolder.instance;
    }

    public int getIntConfig(String key, int defaultValue) {
        // The flag is read on every call rather than once, so changing it affects all later
        // lookups.
        if (AppFlags.useDefault) {
            return defaultValue;
        }
        return this.turboConfig.getIntFuncConfig(key, defaultValue);
    }

    public String getStringConfig(String key, String defaultValue) {
        if (AppFlags.useDefault) {
            return defaultValue;
        }
        return this.turboConfig.getStringFuncConfig(key, defaultValue);
    }

    public void resetSubChannel(String channel) {
        // The request is logged before the useDefault check, so it appears in the log even when
        // skipped.
        Logger.d("FuncConfig", "[resetConfigByChannelId] channel={?}, now clear sub channel config", channel);
        if (AppFlags.useDefault) {
            return;
        }
        // The result is only logged. Callers learn nothing about whether the sub channel was set.
        boolean subChannel = this.turboConfig.setSubChannel(channel);
        Logger.d("FuncConfig", "mConfigImpl.setSubChannel ret={?}", Boolean.valueOf(subChannel));
    }

    public boolean getBooleanConfig(String key, boolean defaultValue) {
        if (AppFlags.useDefault) {
            return defaultValue;
        }
        return this.turboConfig.getBooleanFuncConfig(key, defaultValue);
    }

    /**
     * Priority order: ChannelManager entry 30005 unless it is -1, then the debug file, then
     * posTypeKey with a default of 0.
     */
    public int getLocationMode() {
        int intValue = ChannelManager.getInstance().getIntValue(30005);
        if (intValue != -1) {
            return intValue;
        }
        // The debug file is consulted only when entry 30005 is -1, so a channel value always wins
        // over it.
        if (DebugFileUtils.hasConfigLocationMode()) {
            Logger.d("FuncConfig", "DebugFileUtils.hasConfigLocationMode()");
            return DebugFileUtils.getConfigLocationMode();
        }
        return getIntConfig(posTypeKey, 0);
    }

    public int getGpsTimeOffset() {
        // The first call resolves entry 30021, falling back to gpsTimeOffsetKey with default 0,
        // and caches the result. For example, an entry of 5 is cached and returned by every later
        // call without another lookup. If the resolved value is itself -1, the cache stays
        // unresolved and the lookup runs again on each call.
        if (this.cachedGpsOffset == -1) {
            this.cachedGpsOffset = ChannelManager.getInstance().getIntValue(30021);
            if (this.cachedGpsOffset != -1) {
                Logger.d("FuncConfig", "ChannelManager getGpsTimeOffset={?}", Integer.valueOf(this.cachedGpsOffset));
                return this.cachedGpsOffset;
            }
            // Reached only when entry 30021 is -1. The configured value, or 0, becomes the cached
            // offset.
            this.cachedGpsOffset = getIntConfig(gpsTimeOffsetKey, 0);
            Logger.d("FuncConfig", "getGpsTimeOffset={?}", Integer.valueOf(this.cachedGpsOffset));
        }
        return this.cachedGpsOffset;
    }

    public boolean isLocationDecryptedIntoGcj02() {
        return getBooleanConfig(gcj02DecryptKey, false);
    }

    /**
     * ChannelManager entry 30022: -1 falls back to speakByTtsKey, 1 means true, and any other
     * value (such as 0 or 2) means false.
     */
    public boolean isSpeakByTts() {
        boolean speakByTts;
        int intValue = ChannelManager.getInstance().getIntValue(30022);
        if (intValue == -1) {
            speakByTts = getBooleanConfig(speakByTtsKey, false);
        } else if (intValue == 1) {
            // For example, an entry of 2 gives false even when speakByTtsKey is set to true,
            // because the config is read only when the entry is -1.
            speakByTts = true;
        } else {
            speakByTts = false;
        }
        Logger.d("FuncConfig", "ChannelManager isSpeakByTts={?}", Boolean.valueOf(speakByTts));
        return speakByTts;
    }

    public int getXunfeiVoiceLine() {
        int intValue = ChannelManager.getInstance().getIntValue(30023);
        // Unlike isSpeakByTts, any value other than -1 is returned unchanged; for example, 3 stays
        // 3.
        if (intValue == -1) {
            intValue = getIntConfig(xunfeiVoiceLineKey, 0);
        }
        Logger.d("FuncConfig", "ChannelManager getXunfeiVoiceLine={?}", Integer.valueOf(intValue));
        return intValue;
    }

    public int getLocationInterval() {
        int intValue = ChannelManager.getInstance().getIntValue(30024);
        // Same layering as getXunfeiVoiceLine: only -1 falls back to the config value, with a
        // default of 0.
        if (intValue == -1) {
            intValue = getIntConfig(locationIntervalKey, 0);
        }
        Logger.d("FuncConfig", "ChannelManager getLocationInteval={?}", Integer.valueOf(intValue));
        return intValue;
    }

    public String getMainChannel() {
        if (AppFlags.useDefault) {
            // With useDefault set, this and getOriginChannel return the same fixed code, so the
            // main and origin channels cannot differ.
            return "C04010001001";
        }
        return this.turboConfig.getMainChannel();
    }

    public String getOriginChannel() {
        if (AppFlags.useDefault) {
            return "C04010001001";
        }
        return this.turboConfig.getOriginChannel();
    }
}
