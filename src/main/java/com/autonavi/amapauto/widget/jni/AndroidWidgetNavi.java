package com.autonavi.amapauto.widget.jni;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.widget.framework.mode.GlobalInfos;

import java.util.List;

import unnamed.AutoWidgetManager;

/**
 * The engine's guidance state for the widgets (whether it guides, real or simulated) and the
 * guidance updates it hands them.
 */
public class AndroidWidgetNavi {
    public static final int NAVI_STATUS_START = 1;
    public static final int NAVI_STATUS_STOP = 2;

    public static native boolean isInNavi();

    public static native boolean isInSimulateNavi();

    /** Keeps the update for the widgets and tells them to redraw. */
    public static void onUpdateNaviInfo(List<NaviInfo> naviInfos, GuideInfoProtocolData data) {
        GlobalInfos.sNaviInfos = naviInfos;
        GlobalInfos.sGuideProtocolData = data;
        AutoWidgetManager.getInstance().sendGuideInfoBroadcast();
    }

    /** 1 guidance started, 2 guidance ended (its data is dropped); the widgets redraw. */
    public static void onNaviStatusChange(int status) {
        if (status == NAVI_STATUS_STOP) {
            GlobalInfos.sNaviInfos = null;
            GlobalInfos.sGuideProtocolData = null;
            GlobalInfos.sNaviCameras = null;
            GlobalInfos.destroyGuideTrafficBitmap();
        }
        AutoWidgetManager.getInstance().sendGuideInfoBroadcast();
    }
}
