package com.autonavi.amapauto.widget.jni;

import java.util.List;

/**
 * A guidance update for the widget: route remainder, current road and the manoeuvre panels
 * ({@link #NaviInfoFlag} picks the panel shown).
 */
public class NaviInfo {
    public int type;
    public int routeRemainDist;
    public long routeRemainTime;
    public String routeRemainDistAuto;
    public String curRouteName;
    public int ringOutCnt;
    public int NaviInfoFlag;
    public List<NaviInfoPanel> NaviInfoData;
}
