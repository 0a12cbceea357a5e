/*
 * Maps camera and facility type codes 0 to 5 to their icon resources for cruise. The guidance
 * table is filled as a copy at class load, so both tables show the same six icons.
 */
package com.autonavi.amapauto.widget.framework.constant;

import java.util.HashMap;
import java.util.Map;

import unnamed.ResourceIds;

/**
 * Camera and facility types the widgets draw, with the icon each shows in cruise and in
 * guidance.
 */
public class WidgetGlobal {
    public static final Map<Integer, Integer> mTrafficResID = new HashMap<>();
    public static final Map<Integer, Integer> mNaviTrafficResID = new HashMap<>();

    static {
        mTrafficResID.put(0, ResourceIds.Drawables.global_image_electronic_camera_big);
        mTrafficResID.put(1, ResourceIds.Drawables.global_image_electronic_light_big);
        mTrafficResID.put(2, ResourceIds.Drawables.global_image_electronic_bus_big);
        mTrafficResID.put(3, ResourceIds.Drawables.global_image_electronic_urgen_big);
        mTrafficResID.put(4, ResourceIds.Drawables.global_image_electronic_speed_big);
        mTrafficResID.put(5, ResourceIds.Drawables.global_image_electronic_bicycle_big);
        // Runs after all six puts, so the copy holds every entry.
        mNaviTrafficResID.putAll(mTrafficResID);
    }

    public static boolean isCurrentCameraInContainer(int type) {
        // Any other type, for example 6, returns false, and the widget has no icon for it.
        return mTrafficResID.containsKey(type);
    }
}
