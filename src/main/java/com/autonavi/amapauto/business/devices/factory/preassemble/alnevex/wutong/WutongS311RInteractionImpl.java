/*
 * Binds channel C04010229036 to the shared adapter with the dual-map check on. It also reads the
 * car type once at construction from the SDK's offline config into mCarMode.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong;

import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.annotaion.ChannelAnnotation;
import com.beltenor.wt.rpc.IncallOfflineConfig;

/**
 * S311 R设备接口实现，设备标识C04010229036
 */
@ChannelAnnotation("C04010229036")
public class WutongS311RInteractionImpl extends WutongBaseAdapterImpl {
    private static final String TAG = "WutongS311RInteractionImpl";

    private static final int CAR_MODE_LEV3 = 0;
    private static final int CAR_MODE_LEV4 = 1;
    private static final String CAR_MODE_KEY_LEV3 = "LEV3";
    private static final String CAR_MODE_KEY_LEV4 = "LEV4";
    /**
     * Set once in the constructor; holds CAR_MODE_LEV3 or CAR_MODE_LEV4.
     */
    private int mCarMode = CAR_MODE_LEV3;

    public WutongS311RInteractionImpl() {
        mCarMode = getCarMode();
    }

    private int getCarMode() {
        String carType = IncallOfflineConfig.getCarType(CAR_MODE_KEY_LEV3);
        ALLogUtils.dSys2Al(TAG, "IncallOfflineConfig.getCarType, defaultType = {?}, ret = {?}",
                CAR_MODE_KEY_LEV3, carType);
        // Only "LEV4" selects LEV4 mode. Any other result, including null, gives LEV3, which is
        // also the default passed to the lookup.
        if (CAR_MODE_KEY_LEV4.equals(carType)) {
            return CAR_MODE_LEV4;
        }
        return CAR_MODE_LEV3;
    }

    @Override
    public String getExtenalCustomId() {
        return "C04010229036";
    }

    @Override
    protected boolean isDoubleMap() {
        return true;
    }
}
