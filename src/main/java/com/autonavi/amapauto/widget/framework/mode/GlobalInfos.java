/*
 * Holds the widget display data in static fields that every caller shares, with no locking. Engine
 * callbacks store the latest guidance, camera, traffic-bar and lane data here, and the providers
 * read it back. destroyGlobalInfos resets the whole set: it nulls references, zeroes the
 * traffic-bar counters and recycles the four bitmaps through recycle, which also clears each
 * field.
 */
package com.autonavi.amapauto.widget.framework.mode;

import android.graphics.Bitmap;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.amapauto.widget.jni.NaviCamera;
import com.autonavi.amapauto.widget.jni.NaviInfo;

import java.util.List;

/**
 * What the widgets show, kept between the engine's updates and the providers' redraws.
 */
public class GlobalInfos {
    public static CameraInfo sCruiseCameraInfo;
    public static GuideInfoProtocolData sGuideProtocolData;
    public static List<NaviInfo> sNaviInfos;
    public static List<NaviCamera> sNaviCameras;
    public static Bitmap naviRoadLineBitmap;
    public static Bitmap naviRoadRecyleLineBitmap;
    public static Bitmap guideTrafficBitmap;
    public static Bitmap guideRecyleTrafficBitmap;
    public static List<LightBarItem> tmcBarItems;
    public static int tmcTotalDistance;
    public static int tmcRestDistance;
    public static long tmcLastUpdateTime;
    public static int[] naviLaneBackInfo;
    public static int[] naviLaneSelectInfo;
    public static int[] naviExtFlagsInfo;

    /**
     * The bitmaps are recycled, not just dropped, so their pixel memory is released at once rather
     * than waiting for garbage collection.
     */
    public static void destroyGlobalInfos() {
        sCruiseCameraInfo = null;
        sGuideProtocolData = null;
        sNaviInfos = null;
        sNaviCameras = null;
        tmcBarItems = null;
        tmcTotalDistance = 0;
        tmcRestDistance = 0;
        tmcLastUpdateTime = 0;
        naviLaneBackInfo = null;
        naviLaneSelectInfo = null;
        naviExtFlagsInfo = null;
        destroyGuideTrafficBitmap();
        destroyGuideRecyleTrafficBitmap();
        destroyNaviRoadLineBitmap();
        destroyNaviRecyleRoadLineBitmap();
    }

    public static void destroyGuideTrafficBitmap() {
        guideTrafficBitmap = recycle(guideTrafficBitmap);
    }

    public static void destroyGuideRecyleTrafficBitmap() {
        guideRecyleTrafficBitmap = recycle(guideRecyleTrafficBitmap);
    }

    public static void destroyNaviRoadLineBitmap() {
        naviRoadLineBitmap = recycle(naviRoadLineBitmap);
    }

    public static void destroyNaviRecyleRoadLineBitmap() {
        naviRoadRecyleLineBitmap = recycle(naviRoadRecyleLineBitmap);
    }

    /**
     * Recycles only a live bitmap, so calling a destroy method twice, or on a null field, does
     * nothing. It always returns null so each caller clears its field in the same assignment. A
     * reader still holding the old reference must not draw it after this.
     */
    private static Bitmap recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return null;
    }
}
