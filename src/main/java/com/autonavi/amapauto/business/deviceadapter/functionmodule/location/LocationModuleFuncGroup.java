/*
 * Plugs location functions into the base group class through the FuncItem table in
 * FuncRegistry.fusionGroups and the name LocationModuleFuncGroup. It declares six source-only
 * LocationModuleFunc ints, 0 to 5, and six nested entry shapes. These cover satellite type and PRN
 * lookups by svId, an int worked out from a constellation type and a float svCn0, a LocMountAngle,
 * a LocDrPos built from an Android Location, and a string made from a LocMMFeedbackInfo.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.location;

import android.location.Location;
import android.support.annotation.NonNull;

import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AbstractFuncGroup;
import unnamed.FuncItem;
import unnamed.FuncRegistry;

public class LocationModuleFuncGroup extends AbstractFuncGroup {

    @Override
    @NonNull
    protected FuncItem[][] getFuncTable() {
        return FuncRegistry.fusionGroups;
    }

    @Override
    public String getGroupName() {
        return "LocationModuleFuncGroup";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationModuleFunc {
        int GET_SATELLITE_TYPE = 0;
        int GET_SATELLITE_PRN_FOR_SHOW = 1;
        int GET_SNR_FOR_SHOW = 2;
        int GET_MOUNT_ANGLE_INFO = 3;
        int GET_LOCATION_INFO = 4;
        int GET_MAPMATCH_FEEDBACK_INFO = 5;
    }

    public static interface SatelliteTypeQuery extends FuncItem {
        int getSatelliteType(int svId);
    }

    public static interface SatellitePrnQuery extends FuncItem {
        int getSatellitePrn(int svId);
    }

    public static interface SnrCalculator extends FuncItem {
        int calculate(int eConstellationType, float svCn0);
    }

    public static interface MountAngleProvider extends FuncItem {
        LocMountAngle getMountAngle();
    }

    public static interface DrPosProvider extends FuncItem {
        /**
         * Takes a platform Location and returns the app's own LocDrPos model, so implementations
         * convert from the Android type to that model.
         */
        LocDrPos getDrPos(Location location);
    }

    public static interface FeedbackInfoFormatter extends FuncItem {
        String format(LocMMFeedbackInfo info);
    }
}
