/*
 * Adapter for three channel IDs that picks its custom ID from ADAS and AR bits in the car config.
 * It decides from another car-config field whether the external screen, device 1001, may be
 * presented, and it supplies a fixed mount angle. Every query reads ConfigManager afresh rather
 * than caching, and the constructor hooks config initialization to wake suspended screens.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous;

import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.extscreen.dto.PresentationConfig;
import com.beltenor.serversdk.config.ConfigManager;

import unnamed.ExceptionReporter;
import unnamed.AppContextHolder;
import unnamed.MultiScreenManager;

// C04010229046: default, C04010229047: ADAS, C04010229049: AR-HUD
@ChannelAnnotation({"C04010229046", "C04010229047", "C04010229049"})
public class SF_CD569InteractionImpl extends CaAutonomousBaseAdapterImpl {
    /*byte index.*/
    private static final int INDEX_BYTE_EXSCREEN = 3;
    private static final int INDEX_BYTE_ADAS = 31;

    /*bit index.*/
    private static final int INDEX_BIT_INDEX_OFFSET_EXSCREEN = 1;

    private static final int INDEX_BIT_ADAS = 3;
    private static final int INDEX_BIT_AR = 2;

    /*bit config.*/
    private static final int CONFIG_BIT_VALUE_EXSCREEN = 0x07;

    /*config enum.*/
    private static final int CONFIG_OPEN_EXSCREEN = 3;

    private static final int SCREEN_ID_EXSCREEN = 1001;

    public SF_CD569InteractionImpl() {
        // Each constructed instance registers another listener; on successful config
        // initialization it wakes suspended screens.
        ConfigManager.getInstance(AppContextHolder.getInstance().getContext()).registerListener(new ConfigManager.OnConfigListener() {
            @Override
            public void onInitSuccess() {
                MultiScreenManager.getInstance().wakeSuspendedScreens();
            }
        });
    }

    @Override
    public String getExtenalCustomId() {
        boolean isAdas = ConfigManager.getInstance(AppContextHolder.getInstance().getContext()).isFunctionConfig(INDEX_BYTE_ADAS, INDEX_BIT_ADAS);
        boolean isAR = ConfigManager.getInstance(AppContextHolder.getInstance().getContext()).isFunctionConfig(INDEX_BYTE_ADAS, INDEX_BIT_AR);

        ALLogUtils.dSys2Al("SF_CD569InteractionImpl",
                "ConfigManager.getInstance().isFunctionConfig({?}, {?}, {?}), isAdas = {?}, isAR = {?}", INDEX_BYTE_ADAS, INDEX_BIT_ADAS, INDEX_BIT_AR, isAdas, isAR);

        // AR wins over ADAS: with byte 31 bit 2 set the result is C04010229049 whatever bit 3
        // holds; bit 3 alone gives C04010229047; neither gives C04010229046.
        return isAR ? "C04010229049" : isAdas ? "C04010229047" : "C04010229046";

    }

    @Override
    public LocMountAngle getMountAngleInfo() {
        // Fixed angles regardless of config: yaw 0, pitch -90, roll 0, always marked valid.
        LocMountAngle angleInfo = new LocMountAngle();
        angleInfo.isValid = true;
        angleInfo.yaw = 0d;
        angleInfo.pitch = -90d;
        angleInfo.roll = 0d;
        return angleInfo;
    }
    @Override
    public int onInterruptMultiscreen(PresentationConfig conf) {
        // Only screen 1001 is decided here; every other device uses the base rule.
        if (conf.deviceId == SCREEN_ID_EXSCREEN) {
            int configValue;
            try {
                // Takes bits 1 to 3 of config byte 3. A byte of 6 (binary 110) shifts to 3 and
                // masks to 3, the open value, so the method returns 0. A byte of 14 gives 7, so it
                // returns 1.
                configValue = (ConfigManager.getInstance(AppContextHolder.getInstance().getContext()).getCarConfig()[INDEX_BYTE_EXSCREEN] >> INDEX_BIT_INDEX_OFFSET_EXSCREEN) & 0x07;

                ALLogUtils.dSys2Al("SF_CD569InteractionImpl",
                        "ConfigManager.getInstance().getCarConfig({?}) >> {?}, ret = {?}", INDEX_BYTE_EXSCREEN, INDEX_BIT_INDEX_OFFSET_EXSCREEN, configValue);
            } catch (Exception e) {
                // Any exception while reading or indexing the config is reported, logged and
                // answered with 2 instead of propagating.
                ExceptionReporter.report(e);

                ALLogUtils.dSys2Al("SF_CD569InteractionImpl",
                        "ConfigManager.getInstance().getCarConfig({?}) >> {?}, error = {?}", INDEX_BYTE_EXSCREEN, INDEX_BIT_INDEX_OFFSET_EXSCREEN, e.getMessage());

                // 2 when the car config cannot be read
                return 2;
            }
            // 0 when the external screen is configured open, else 1
            return configValue == CONFIG_OPEN_EXSCREEN ? 0 : 1;
        }

        return super.onInterruptMultiscreen(conf);
    }

    @Override
    protected boolean isNavigationDisFormatedWithKm() {
        return false;
    }
}
