/*
 * Collects one guidance snapshot from the engine on top of the inherited answer fields: road
 * names, remaining and total distance and time, camera and sapa entries, roundabout counts, car
 * position and speed, and the turn icon as a code, a Bitmap and raw bytes. Every field is private
 * behind a plain getter and setter that neither checks nor converts, so a reader sees exactly what
 * the sender set and Java defaults (0, false, null) for anything it skipped. The int type becomes
 * a guidance kind only on demand, through NaviType.getNaviType.
 */
package com.autonavi.amapauto.jni.protocol.data;

import android.graphics.Bitmap;

/**
 * Guidance state the engine reports while navigating, simulating or cruising.
 */
public class GuideInfoProtocolData extends ALResponeData {
    /**
     * Kept as a raw int rather than the enum; pass it to NaviType.getNaviType, which gives null
     * for any code other than -1, 0 or 1, so check the result before switching on it.
     */
    private int type;
    /**
     * Road names are null until set; nothing here replaces a missing name with an empty string, so
     * readers must handle null.
     */
    private String curRoadName;
    private String nextRoadName;
    /**
     * cameraDist, cameraType, cameraSpeed and cameraIndex describe one camera, and the cameraExtra
     * fields further down repeat the set for a second one; the groups are filled independently, so
     * one may hold data while the other keeps its zero defaults.
     */
    private int cameraDist;
    private int cameraType;
    private int cameraSpeed;
    private int cameraIndex;
    /**
     * The turn icon code is held apart from nextNextTurnIcon, turnIconBitmap and onlineIcon;
     * setting one of them leaves the others unchanged.
     */
    private int icon;
    /**
     * Route remainders and totals are separate ints that nothing recomputes, so a progress figure
     * taken from routeRemainDis and routeAllDis, such as 1 - 3000 / 12000 = 0.75, is only right if
     * the sender kept both current.
     */
    private int routeRemainDis;
    private int routeRemainTime;
    /**
     * Segment remainders are whole ints and live beside the text field segRemainDisAuto; the class
     * never derives one from the other.
     */
    private int segRemainDis;
    private int segRemainTime;
    private int carDirection;
    /**
     * Unset coordinates stay 0.0, which looks the same as a real reading of 0, so a reader cannot
     * tell an unfilled position from one at that point.
     */
    private double carLatitude;
    private double carLongitude;
    private int limitedSpeed;
    private int curSegNum;
    private int curPointNum;
    /**
     * roundAboutNum and roundAllNum are set separately; no check keeps the first at or below the
     * second.
     */
    private int roundAboutNum;
    private int roundAllNum;
    private int routeAllDis;
    private int routeAllTime;
    private int curSpeed;
    private int trafficLightNum;
    /**
     * The sapa fields and the nextSapa fields below hold two entries side by side, each with an
     * int distance and a text distance; neither the entries nor the two forms are derived from one
     * another.
     */
    private int sapaDist;
    private int sapaType;
    private int sapaNum;
    private String sapaName;
    private int roadType;
    /**
     * Text forms of the remaining distance and time, kept next to the ints; because the class
     * neither formats nor parses, updating routeRemainDis alone leaves this string as it was.
     */
    private String routeRemainDistanceAuto;
    private String routeRemainTimeAuto;
    private String nextNextRoadName;
    private int nextNextTurnIcon;
    private int nextSegRemainDis;
    private int nextSegRemainTime;
    /**
     * sapaDistAuto, segRemainDisAuto and nextSapaDistAuto are text forms that the class keeps
     * beside their int counterparts without comparing them.
     */
    private String sapaDistAuto;
    private String segRemainDisAuto;
    private int nextSapaDist;
    private int nextSapaType;
    private String nextSapaName;
    private String nextSapaDistAuto;
    private String exitNameInfo;
    private String exitDirectionInfo;
    private int segAssistantAction;
    private int roundaboutOutAngle;
    private String etaText;
    /**
     * Stored as given without clamping, so a sender's value outside 0 to 100 passes through
     * unchanged.
     */
    private int nextRoadProgressPrecent;
    /**
     * The accessors store and return the same Bitmap object, so it is shared with whoever set it
     * rather than copied.
     */
    private Bitmap turnIconBitmap;
    private boolean cameraPenalty;
    private boolean nextRoadNOAOrNot;
    private int cameraSpacing;
    private int cameraExtraDist;
    private int cameraExtraType;
    private int cameraExtraSpeed;
    private int cameraExtraIndex;
    private boolean cameraExtraPenalty;
    /**
     * Defaults to false, so an answer built without calling setExistMapData reads as having no map
     * data.
     */
    private boolean existMapData;
    private boolean imminent;
    /**
     * onlineIcon, onlineIconWidth and onlineIconHeight are set by three separate calls; nothing
     * ties the array's length to the width and height, so readers must pair them themselves.
     */
    private byte[] onlineIcon;
    private int onlineIconWidth;
    private int onlineIconHeight;

    public int getType() {
        return type;
    }

    /**
     * Accepts any int with no mapping, so an unknown code is kept here and only shows up as null
     * when looked up in NaviType.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getCurRoadName() {
        return curRoadName;
    }

    public void setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public int getCameraDist() {
        return cameraDist;
    }

    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public void setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getRouteRemainDis() {
        return routeRemainDis;
    }

    public void setRouteRemainDis(int routeRemainDis) {
        this.routeRemainDis = routeRemainDis;
    }

    public int getRouteRemainTime() {
        return routeRemainTime;
    }

    public void setRouteRemainTime(int routeRemainTime) {
        this.routeRemainTime = routeRemainTime;
    }

    public int getSegRemainDis() {
        return segRemainDis;
    }

    public void setSegRemainDis(int segRemainDis) {
        this.segRemainDis = segRemainDis;
    }

    public int getSegRemainTime() {
        return segRemainTime;
    }

    public void setSegRemainTime(int segRemainTime) {
        this.segRemainTime = segRemainTime;
    }

    public int getCarDirection() {
        return carDirection;
    }

    public void setCarDirection(int carDirection) {
        this.carDirection = carDirection;
    }

    public double getCarLatitude() {
        return carLatitude;
    }

    public void setCarLatitude(double carLatitude) {
        this.carLatitude = carLatitude;
    }

    public double getCarLongitude() {
        return carLongitude;
    }

    public void setCarLongitude(double carLongitude) {
        this.carLongitude = carLongitude;
    }

    public int getLimitedSpeed() {
        return limitedSpeed;
    }

    public void setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public int getCurSegNum() {
        return curSegNum;
    }

    public void setCurSegNum(int curSegNum) {
        this.curSegNum = curSegNum;
    }

    public int getCurPointNum() {
        return curPointNum;
    }

    public void setCurPointNum(int curPointNum) {
        this.curPointNum = curPointNum;
    }

    public int getRoundAboutNum() {
        return roundAboutNum;
    }

    public void setRoundAboutNum(int roundAboutNum) {
        this.roundAboutNum = roundAboutNum;
    }

    public int getRoundAllNum() {
        return roundAllNum;
    }

    public void setRoundAllNum(int roundAllNum) {
        this.roundAllNum = roundAllNum;
    }

    public int getRouteAllDis() {
        return routeAllDis;
    }

    public void setRouteAllDis(int routeAllDis) {
        this.routeAllDis = routeAllDis;
    }

    public int getRouteAllTime() {
        return routeAllTime;
    }

    public void setRouteAllTime(int routeAllTime) {
        this.routeAllTime = routeAllTime;
    }

    public int getCurSpeed() {
        return curSpeed;
    }

    public void setCurSpeed(int curSpeed) {
        this.curSpeed = curSpeed;
    }

    public int getTrafficLightNum() {
        return trafficLightNum;
    }

    public void setTrafficLightNum(int trafficLightNum) {
        this.trafficLightNum = trafficLightNum;
    }

    public int getSapaDist() {
        return sapaDist;
    }

    public void setSapaDist(int sapaDist) {
        this.sapaDist = sapaDist;
    }

    public int getSapaType() {
        return sapaType;
    }

    public void setSapaType(int sapaType) {
        this.sapaType = sapaType;
    }

    public int getSapaNum() {
        return sapaNum;
    }

    public void setSapaNum(int sapaNum) {
        this.sapaNum = sapaNum;
    }

    public String getSapaName() {
        return sapaName;
    }

    public void setSapaName(String sapaName) {
        this.sapaName = sapaName;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public String getRouteRemainDistanceAuto() {
        return routeRemainDistanceAuto;
    }

    public void setRouteRemainDistanceAuto(String routeRemainDistanceAuto) {
        this.routeRemainDistanceAuto = routeRemainDistanceAuto;
    }

    public String getRouteRemainTimeAuto() {
        return routeRemainTimeAuto;
    }

    public void setRouteRemainTimeAuto(String routeRemainTimeAuto) {
        this.routeRemainTimeAuto = routeRemainTimeAuto;
    }

    public String getNextNextRoadName() {
        return nextNextRoadName;
    }

    public void setNextNextRoadName(String nextNextRoadName) {
        this.nextNextRoadName = nextNextRoadName;
    }

    public int getNextNextTurnIcon() {
        return nextNextTurnIcon;
    }

    public void setNextNextTurnIcon(int nextNextTurnIcon) {
        this.nextNextTurnIcon = nextNextTurnIcon;
    }

    public int getNextSegRemainDis() {
        return nextSegRemainDis;
    }

    public void setNextSegRemainDis(int nextSegRemainDis) {
        this.nextSegRemainDis = nextSegRemainDis;
    }

    public int getNextSegRemainTime() {
        return nextSegRemainTime;
    }

    public void setNextSegRemainTime(int nextSegRemainTime) {
        this.nextSegRemainTime = nextSegRemainTime;
    }

    public String getSapaDistAuto() {
        return sapaDistAuto;
    }

    public void setSapaDistAuto(String sapaDistAuto) {
        this.sapaDistAuto = sapaDistAuto;
    }

    public String getSegRemainDisAuto() {
        return segRemainDisAuto;
    }

    public void setSegRemainDisAuto(String segRemainDisAuto) {
        this.segRemainDisAuto = segRemainDisAuto;
    }

    public int getNextSapaDist() {
        return nextSapaDist;
    }

    public void setNextSapaDist(int nextSapaDist) {
        this.nextSapaDist = nextSapaDist;
    }

    public int getNextSapaType() {
        return nextSapaType;
    }

    public void setNextSapaType(int nextSapaType) {
        this.nextSapaType = nextSapaType;
    }

    public String getNextSapaName() {
        return nextSapaName;
    }

    public void setNextSapaName(String nextSapaName) {
        this.nextSapaName = nextSapaName;
    }

    public String getNextSapaDistAuto() {
        return nextSapaDistAuto;
    }

    public void setNextSapaDistAuto(String nextSapaDistAuto) {
        this.nextSapaDistAuto = nextSapaDistAuto;
    }

    public String getExitNameInfo() {
        return exitNameInfo;
    }

    public void setExitNameInfo(String exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public String getExitDirectionInfo() {
        return exitDirectionInfo;
    }

    public void setExitDirectionInfo(String exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public int getSegAssistantAction() {
        return segAssistantAction;
    }

    public void setSegAssistantAction(int segAssistantAction) {
        this.segAssistantAction = segAssistantAction;
    }

    public int getRoundaboutOutAngle() {
        return roundaboutOutAngle;
    }

    public void setRoundaboutOutAngle(int roundaboutOutAngle) {
        this.roundaboutOutAngle = roundaboutOutAngle;
    }

    public String getEtaText() {
        return etaText;
    }

    public void setEtaText(String etaText) {
        this.etaText = etaText;
    }

    public int getNextRoadProgressPrecent() {
        return nextRoadProgressPrecent;
    }

    public void setNextRoadProgressPrecent(int nextRoadProgressPrecent) {
        this.nextRoadProgressPrecent = nextRoadProgressPrecent;
    }

    public Bitmap getTurnIconBitmap() {
        return turnIconBitmap;
    }

    public void setTurnIconBitmap(Bitmap turnIconBitmap) {
        this.turnIconBitmap = turnIconBitmap;
    }

    /**
     * The penalty flags for both cameras default to false when unset.
     */
    public boolean isCameraPenalty() {
        return cameraPenalty;
    }

    public void setCameraPenalty(boolean cameraPenalty) {
        this.cameraPenalty = cameraPenalty;
    }

    public boolean isNextRoadNOAOrNot() {
        return nextRoadNOAOrNot;
    }

    public void setNextRoadNOAOrNot(boolean nextRoadNOAOrNot) {
        this.nextRoadNOAOrNot = nextRoadNOAOrNot;
    }

    public int getCameraSpacing() {
        return cameraSpacing;
    }

    public void setCameraSpacing(int cameraSpacing) {
        this.cameraSpacing = cameraSpacing;
    }

    public int getCameraExtraDist() {
        return cameraExtraDist;
    }

    public void setCameraExtraDist(int cameraExtraDist) {
        this.cameraExtraDist = cameraExtraDist;
    }

    public int getCameraExtraType() {
        return cameraExtraType;
    }

    public void setCameraExtraType(int cameraExtraType) {
        this.cameraExtraType = cameraExtraType;
    }

    public int getCameraExtraSpeed() {
        return cameraExtraSpeed;
    }

    public void setCameraExtraSpeed(int cameraExtraSpeed) {
        this.cameraExtraSpeed = cameraExtraSpeed;
    }

    public int getCameraExtraIndex() {
        return cameraExtraIndex;
    }

    public void setCameraExtraIndex(int cameraExtraIndex) {
        this.cameraExtraIndex = cameraExtraIndex;
    }

    public boolean isCameraExtraPenalty() {
        return cameraExtraPenalty;
    }

    public void setCameraExtraPenalty(boolean cameraExtraPenalty) {
        this.cameraExtraPenalty = cameraExtraPenalty;
    }

    public boolean isExistMapData() {
        return existMapData;
    }

    public void setExistMapData(boolean existMapData) {
        this.existMapData = existMapData;
    }

    public boolean isImminent() {
        return imminent;
    }

    public void setImminent(boolean imminent) {
        this.imminent = imminent;
    }

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public byte[] getOnlineIcon() {
        return onlineIcon;
    }

    public void setOnlineIcon(byte[] onlineIcon) {
        this.onlineIcon = onlineIcon;
    }

    public int getOnlineIconWidth() {
        return onlineIconWidth;
    }

    public void setOnlineIconWidth(int onlineIconWidth) {
        this.onlineIconWidth = onlineIconWidth;
    }

    public int getOnlineIconHeight() {
        return onlineIconHeight;
    }

    public void setOnlineIconHeight(int onlineIconHeight) {
        this.onlineIconHeight = onlineIconHeight;
    }

    /**
     * Turn icon for readers of the older ICON key. The engine's icon codes are the ones those
     * readers know, so the code passes unchanged.
     */
    public int convertIcon() {
        // For example, an icon of 7 set through setIcon comes back as 7 from both getIcon and this
        // method.
        return icon;
    }

    /**
     * Kind of guidance by the engine's type code: -1 cruise, 0 navigation, 1 simulation.
     */
    public enum NaviType {
        /**
         * getNaviType returns the first constant whose value matches, in declaration order, so
         * each code here must stay distinct for the lookup to reach the intended kind.
         */
        CRUISE(-1), NAVIGATION(0), SIMULATION(1);

        /**
         * Final and assigned once in the constructor, so each constant's code cannot change at run
         * time.
         */
        private final int value;

        NaviType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Null for a code that is no guidance kind. */
        public static NaviType getNaviType(int value) {
            // values() returns a fresh array on every call and the loop scans it in order; for a
            // type of 1 it passes CRUISE and NAVIGATION before matching SIMULATION.
            for (NaviType naviType : values()) {
                if (naviType.value == value) {
                    return naviType;
                }
            }
            // Reached only when no constant matches, such as a type of 2; an unset type field is 0
            // and so maps to NAVIGATION, not to null.
            return null;
        }
    }
}
