/*
 * Carries one set of navigation guidance values between processes, either as an Android Parcel
 * (writeToParcel and the protected Parcel constructor) or as JSON (the parser and serializer
 * classes, which go through this class's getters and setters). The Parcel form is versioned. A
 * fixed block of fields is always written first. Groups added at data versions 1 to 7 follow only
 * once getDataVersion() reaches each threshold, so writer and reader must agree on that version
 * and on field order. The version-3 slot also depends on whether the peer is a 3.x client, as
 * reported by ClientVersionManager. Setters store values unchanged, except setIcon, which folds
 * some icon codes into others before storing.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.JsonLubeIgnore;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.utils.Logger;

import unnamed.ClientVersionManager;

/**
 * A field that should travel as JSON needs a getter and setter here, plus matching entries in
 * GuideInfoModel_JsonLubeParser and GuideInfoModel_JsonLubeSerializer, which address every field
 * by key name. A field that should travel by Parcel also needs a write and a read at the same
 * position on both sides.
 */
@FromJson
@ToJson
public class GuideInfoModel extends ProtocolBaseModel {

    /**
     * Log tag used for the debug line in writeToParcel.
     */
    private static final String TAG = "GuideInfoModel";


    private int type;
    private String curRoadName;
    private String nextRoadName;
    /**
     * Camera fields start at -1, not 0. The JSON parser passes each getter as its fallback, so a
     * message with no cameraDist key leaves getCameraDist() at -1. The Parcel constructor always
     * overwrites it from the stream.
     */
    private int cameraDist = -1;
    private int cameraType = -1;
    private int cameraSpeed = -1;
    private int cameraIndex = -1;
    /**
     * Holds the folded value produced by setIcon, which is not always the code the caller passed;
     * newIcon has no such folding.
     */
    private int icon;
    private int newIcon;
    private int routeRemainDis;
    private int routeRemainTime;
    private int segRemainDis;
    private int segRemainTime;
    private int carDirection;
    private double carLatitude;
    private double carLongitude;
    private int limitedSpeed;
    private int curSegNum;
    private int curPointNum;
    private int roundAboutNum;
    private int roundAllNum;
    private int routeAllDis;
    private int routeAllTime;
    private int curSpeed;
    private int trafficLightNum;
    /**
     * Like the camera fields, sapaDist and sapaType start at -1, while sapaNum starts at 0 and
     * sapaName at the empty string.
     */
    private int sapaDist = -1;
    private int sapaType = -1;
    private int sapaNum = 0;
    /**
     * Empty rather than null so the JSON serializer keeps the key. JSONObject.put with a null
     * value removes the mapping, which is what happens to curRoadName while it is still null.
     */
    private String sapaName = "";
    private int roadType;
    /**
     * A free-form string carried unchanged through both the Parcel and the JSON form; nothing in
     * this class parses its content.
     */
    private String json;
    private int currentRoadTotalDis;

    /**
     * These strings, like sapaDistAuto and segRemainDisAuto below, start empty, so they appear in
     * JSON output even when never set.
     */
    private String routeRemainDistanceAuto = "";
    private String routeRemainTimeAuto = "";
    private String nextNextRoadName;
    private int nextNextTurnIcon;

    private int nextSegRemainDis;
    private int nextSegRemainTime;

    private String sapaDistAuto = "";
    private String segRemainDisAuto = "";

    // Fields added in protocol v1
    private int nextSapaDist = -1;
    /**
     * Like nextSapaDist, these keep -1 and the empty string when the data version is below 1,
     * because the Parcel constructor then skips their reads.
     */
    private int nextSapaType = -1;
    private String nextSapaName = "";
    private String nextSapaDistAuto = "";

    // Fields added in protocol v2
    private String exitNameInfo;
    /**
     * Both exit strings start null and remain null after unparcelling when the data version is
     * below 2.
     */
    private String exitDirectionInfo;

    // Fields added in protocol v3
    private int segAssistantAction = 0;

    // Fields added in protocol v4
    private int roundaboutOutAngle = 0;

    // Fields added in protocol v5
    private String etaText;
    /**
     * Starts at 0 and travels with etaText only from data version 5.
     */
    private int nextRoadProgressPrecent = 0;

    // Fields added in protocol v6
    private int turnIconWeight;
    private int turnIconHeight;
    private Bitmap bitmap;

    // Fields added in protocol v7
    private boolean cameraPenalty;
    /**
     * Both version-7 flags travel as single bytes in the Parcel and as JSON booleans.
     */
    private boolean nextRoadNOAOrNot;

    /**
     * Used by callers and by the JSON parser; unparcelling uses the protected constructor instead.
     * Fields keep their declared defaults until set, and the protocol ID is fixed at 30407 in the
     * base class.
     */
    public GuideInfoModel() {

        setProtocolID(30407);
    }

    /**
     * Codes in 21 to 28 fold onto 11, 12, 17 or 18, and every other code is returned unchanged, so
     * 11 stays 11 and 29 stays 29. Only setIcon calls this. The Parcel constructor assigns icon
     * straight from the stream, so a parcelled value is not folded again on arrival.
     */
    private int normalizeIconType(int icon) {
        int newIcon = icon;
        switch (icon) {
            case 21:
            case 22:
            case 24:
                newIcon = 11;
                break;
            case 23:
                newIcon = 12;
                break;
            case 25:
            case 26:
            case 28:
                newIcon = 17;
                break;
            case 27:
                newIcon = 18;
                break;
            default:
                break;
        }

        return newIcon;
    }

    public int getNextSapaDist() {
        return nextSapaDist;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int getSapaType() {
        return sapaType;
    }

    public void setCurrentRoadTotalDis(int currentRoadTotalDis) {
        this.currentRoadTotalDis = currentRoadTotalDis;
    }

    public int getNextSapaType() {
        return nextSapaType;
    }

    public void setNextNextTurnIcon(int nextNextTurnIcon) {
        this.nextNextTurnIcon = nextNextTurnIcon;
    }

    public int getSapaNum() {
        return sapaNum;
    }

    public void setNextSegRemainDis(int nextSegRemainDis) {
        this.nextSegRemainDis = nextSegRemainDis;
    }

    public String getSapaName() {
        return sapaName;
    }

    public void setNextSegRemainTime(int nextSegRemainTime) {
        this.nextSegRemainTime = nextSegRemainTime;
    }

    public String getNextSapaName() {
        return nextSapaName;
    }

    public void setSegAssistantAction(int segAssistantAction) {
        this.segAssistantAction = segAssistantAction;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoundaboutOutAngle(int roundaboutOutAngle) {
        this.roundaboutOutAngle = roundaboutOutAngle;
    }

    public int getCurrentRoadTotalDis() {
        return currentRoadTotalDis;
    }

    public void setNextRoadProgressPrecent(int nextRoadProgressPrecent) {
        this.nextRoadProgressPrecent = nextRoadProgressPrecent;
    }

    public String getRouteRemainDistanceAuto() {
        return routeRemainDistanceAuto;
    }

    public void setTurnIconWeight(int turnIconWeight) {
        this.turnIconWeight = turnIconWeight;
    }

    public String getRouteRemainTimeAuto() {
        return routeRemainTimeAuto;
    }

    public void setTurnIconHeight(int turnIconHeight) {
        this.turnIconHeight = turnIconHeight;
    }

    public String getSapaDistAuto() {
        return sapaDistAuto;
    }

    public String getNextSapaDistAuto() {
        return nextSapaDistAuto;
    }

    public String getSegRemainDisAuto() {
        return segRemainDisAuto;
    }

    public String getNextNextRoadName() {
        return nextNextRoadName;
    }

    public int getNextNextTurnIcon() {
        return nextNextTurnIcon;
    }

    public int getNextSegRemainDis() {
        return nextSegRemainDis;
    }

    public int getNextSegRemainTime() {
        return nextSegRemainTime;
    }

    public String getExitNameInfo() {
        return exitNameInfo;
    }

    public String getExitDirectionInfo() {
        return exitDirectionInfo;
    }

    public int getSegAssistantAction() {
        return segAssistantAction;
    }

    public int getRoundaboutOutAngle() {
        return roundaboutOutAngle;
    }

    public String getEtaText() {
        return etaText;
    }

    public int getNextRoadProgressPrecent() {
        return nextRoadProgressPrecent;
    }

    public String getJson() {
        return json;
    }

    public int getTurnIconWeight() {
        return turnIconWeight;
    }

    public int getTurnIconHeight() {
        return turnIconHeight;
    }

    public int getType() {
        return type;
    }

    public void setCarLatitude(double carLatitude) {
        this.carLatitude = carLatitude;
    }

    public void setType(int type) {
        this.type = type;
    }

    @JsonLubeIgnore
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
    }

    public void setCameraPenalty(boolean cameraPenalty) {
        this.cameraPenalty = cameraPenalty;
    }

    public boolean isCameraPenalty() {
        return cameraPenalty;
    }

    public boolean isNextRoadNOAOrNot() {
        return nextRoadNOAOrNot;
    }

    public String getCurRoadName() {
        return curRoadName;
    }

    public void setCarLongitude(double carLongitude) {
        this.carLongitude = carLongitude;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public void setNextRoadNOAOrNot(boolean nextRoadNOAOrNot) {
        this.nextRoadNOAOrNot = nextRoadNOAOrNot;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    public void setSapaName(String sapaName) {
        this.sapaName = sapaName;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getCameraDist() {
        return cameraDist;
    }

    public void setNextSapaName(String nextSapaName) {
        this.nextSapaName = nextSapaName;
    }

    public void setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setRouteRemainDistanceAuto(String routeRemainDistanceAuto) {
        this.routeRemainDistanceAuto = routeRemainDistanceAuto;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public void setRouteRemainTimeAuto(String routeRemainTimeAuto) {
        this.routeRemainTimeAuto = routeRemainTimeAuto;
    }

    /**
     * Getters do not always echo what was set: setIcon(24) followed by getIcon() returns 11.
     */
    public void setIcon(int icon) {
        // Codes 21/22/24 become 11, 23 becomes 12, 25/26/28 become 17 and 27 becomes 18
        this.icon = normalizeIconType(icon);
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public void setSapaDistAuto(String sapaDistAuto) {
        this.sapaDistAuto = sapaDistAuto;
    }

    /**
     * Stored exactly as given, with none of the folding that setIcon applies.
     */
    public void setNewIcon(int newIcon) {
        this.newIcon = newIcon;
    }

    public int getIcon() {
        return icon;
    }

    public void setNextSapaDistAuto(String nextSapaDistAuto) {
        this.nextSapaDistAuto = nextSapaDistAuto;
    }

    public void setRouteRemainDis(int routeRemainDis) {
        this.routeRemainDis = routeRemainDis;
    }

    public int getNewIcon() {
        return newIcon;
    }

    public void setSegRemainDisAuto(String segRemainDisAuto) {
        this.segRemainDisAuto = segRemainDisAuto;
    }

    public void setRouteRemainTime(int routeRemainTime) {
        this.routeRemainTime = routeRemainTime;
    }

    public int getRouteRemainDis() {
        return routeRemainDis;
    }

    public void setNextNextRoadName(String nextNextRoadName) {
        this.nextNextRoadName = nextNextRoadName;
    }

    public void setSegRemainDis(int segRemainDis) {
        this.segRemainDis = segRemainDis;
    }

    public int getRouteRemainTime() {
        return routeRemainTime;
    }

    public void setExitNameInfo(String exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public void setSegRemainTime(int segRemainTime) {
        this.segRemainTime = segRemainTime;
    }

    public int getSegRemainDis() {
        return segRemainDis;
    }

    public void setExitDirectionInfo(String exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public void setCarDirection(int carDirection) {
        this.carDirection = carDirection;
    }

    public int getSegRemainTime() {
        return segRemainTime;
    }

    public void setEtaText(String etaText) {
        this.etaText = etaText;
    }

    public void setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public int getCarDirection() {
        return carDirection;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setCurSegNum(int curSegNum) {
        this.curSegNum = curSegNum;
    }

    public double getCarLatitude() {
        return carLatitude;
    }

    public void setCurPointNum(int curPointNum) {
        this.curPointNum = curPointNum;
    }

    public double getCarLongitude() {
        return carLongitude;
    }

    public void setRoundAboutNum(int roundAboutNum) {
        this.roundAboutNum = roundAboutNum;
    }

    public int getLimitedSpeed() {
        return limitedSpeed;
    }

    public void setRoundAllNum(int roundAllNum) {
        this.roundAllNum = roundAllNum;
    }

    public int getCurSegNum() {
        return curSegNum;
    }

    public void setRouteAllDis(int routeAllDis) {
        this.routeAllDis = routeAllDis;
    }

    public int getCurPointNum() {
        return curPointNum;
    }

    public void setRouteAllTime(int routeAllTime) {
        this.routeAllTime = routeAllTime;
    }

    public int getRoundAboutNum() {
        return roundAboutNum;
    }

    public void setCurSpeed(int curSpeed) {
        this.curSpeed = curSpeed;
    }

    public int getRoundAllNum() {
        return roundAllNum;
    }

    public void setTrafficLightNum(int trafficLightNum) {
        this.trafficLightNum = trafficLightNum;
    }

    public int getRouteAllDis() {
        return routeAllDis;
    }

    public void setSapaDist(int sapaDist) {
        this.sapaDist = sapaDist;
    }

    public int getRouteAllTime() {
        return routeAllTime;
    }

    public void setNextSapaDist(int nextSapaDist) {
        this.nextSapaDist = nextSapaDist;
    }

    public int getCurSpeed() {
        return curSpeed;
    }

    public void setSapaType(int sapaType) {
        this.sapaType = sapaType;
    }

    public int getTrafficLightNum() {
        return trafficLightNum;
    }

    public void setNextSapaType(int nextSapaType) {
        this.nextSapaType = nextSapaType;
    }

    public int getSapaDist() {
        return sapaDist;
    }

    public void setSapaNum(int sapaNum) {
        this.sapaNum = sapaNum;
    }

    /**
     * Reads must mirror writeToParcel exactly in order and type; one misplaced read shifts every
     * later field. super(in) consumes the base-class part of the stream before the fixed block
     * that follows.
     */
    protected GuideInfoModel(Parcel in) {
        super(in);
        type = in.readInt();
        curRoadName = in.readString();
        nextRoadName = in.readString();
        cameraDist = in.readInt();
        cameraType = in.readInt();
        cameraSpeed = in.readInt();
        cameraIndex = in.readInt();
        icon = in.readInt();
        newIcon = in.readInt();
        routeRemainDis = in.readInt();
        routeRemainTime = in.readInt();
        segRemainDis = in.readInt();
        segRemainTime = in.readInt();
        carDirection = in.readInt();
        carLatitude = in.readDouble();
        carLongitude = in.readDouble();
        limitedSpeed = in.readInt();
        curSegNum = in.readInt();
        curPointNum = in.readInt();
        roundAboutNum = in.readInt();
        roundAllNum = in.readInt();
        routeAllDis = in.readInt();
        routeAllTime = in.readInt();
        curSpeed = in.readInt();
        trafficLightNum = in.readInt();
        sapaDist = in.readInt();
        sapaType = in.readInt();
        sapaNum = in.readInt();
        sapaName = in.readString();
        roadType = in.readInt();
        json = in.readString();
        currentRoadTotalDis = in.readInt();
        routeRemainDistanceAuto = in.readString();
        routeRemainTimeAuto = in.readString();
        nextNextRoadName = in.readString();
        nextNextTurnIcon = in.readInt();
        nextSegRemainDis = in.readInt();
        nextSegRemainTime = in.readInt();
        sapaDistAuto = in.readString();
        segRemainDisAuto = in.readString();

        // Groups behind a gate that is not reached keep their declared defaults. At data version
        // 0, for example, nextSapaDist stays -1 and nextSapaName stays empty.
        if (getDataVersion() >= 1) {
            nextSapaDist = in.readInt();
            nextSapaType = in.readInt();
            nextSapaName = in.readString();
            nextSapaDistAuto = in.readString();
        }

        if (getDataVersion() >= 2) {
            exitNameInfo = in.readString();
            exitDirectionInfo = in.readString();
        }

        // The 3.x check here is made on getPackageName(). For a 3.x package the version-3 int
        // lands in roundaboutOutAngle; otherwise it lands in segAssistantAction.
        boolean is3XClient = ClientVersionManager.isMajorVersionThree(getPackageName());
        if (getDataVersion() >= 3) {
            if (is3XClient) {
                roundaboutOutAngle = in.readInt();
            } else {
                segAssistantAction = in.readInt();
            }
        }

        // From data version 4 a second int always lands in roundaboutOutAngle, overwriting
        // whatever the 3.x branch read. For a 3.x package at version 5, both slots end in
        // roundaboutOutAngle and segAssistantAction stays 0.
        if (getDataVersion() >= 4) {
            roundaboutOutAngle = in.readInt();
        }

        if (getDataVersion() >= 5) {
            etaText = in.readString();
            nextRoadProgressPrecent = in.readInt();
        }

        // The two size ints come before the bitmap, matching the writer. readValue uses Bitmap's
        // class loader to rebuild the bitmap, and returns null when null was written.
        if (getDataVersion() >= 6) {
            turnIconWeight = in.readInt();
            turnIconHeight = in.readInt();
            bitmap = (Bitmap) in.readValue(Bitmap.class.getClassLoader());
        }

        // Each flag is one byte; any non-zero byte reads back as true.
        if (getDataVersion() >= 7) {
            cameraPenalty = in.readByte() != 0;
            nextRoadNOAOrNot = in.readByte() != 0;
        }
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base-class fields through super first, then the fixed block, then each versioned
     * group in ascending order. The Parcel constructor depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeString(curRoadName);
        dest.writeString(nextRoadName);
        dest.writeInt(cameraDist);
        dest.writeInt(cameraType);
        dest.writeInt(cameraSpeed);
        dest.writeInt(cameraIndex);
        dest.writeInt(icon);
        dest.writeInt(newIcon);
        dest.writeInt(routeRemainDis);
        dest.writeInt(routeRemainTime);
        dest.writeInt(segRemainDis);
        dest.writeInt(segRemainTime);
        dest.writeInt(carDirection);
        dest.writeDouble(carLatitude);
        dest.writeDouble(carLongitude);
        dest.writeInt(limitedSpeed);
        dest.writeInt(curSegNum);
        dest.writeInt(curPointNum);
        dest.writeInt(roundAboutNum);
        dest.writeInt(roundAllNum);
        dest.writeInt(routeAllDis);
        dest.writeInt(routeAllTime);
        dest.writeInt(curSpeed);
        dest.writeInt(trafficLightNum);
        dest.writeInt(sapaDist);
        dest.writeInt(sapaType);
        dest.writeInt(sapaNum);
        dest.writeString(sapaName);
        dest.writeInt(roadType);
        dest.writeString(json);
        dest.writeInt(currentRoadTotalDis);
        dest.writeString(routeRemainDistanceAuto);
        dest.writeString(routeRemainTimeAuto);
        dest.writeString(nextNextRoadName);
        dest.writeInt(nextNextTurnIcon);
        dest.writeInt(nextSegRemainDis);
        dest.writeInt(nextSegRemainTime);
        dest.writeString(sapaDistAuto);
        dest.writeString(segRemainDisAuto);

        if (getDataVersion() >= 1) {
            dest.writeInt(nextSapaDist);
            dest.writeInt(nextSapaType);
            dest.writeString(nextSapaName);
            dest.writeString(nextSapaDistAuto);
        }

        if (getDataVersion() >= 2) {
            dest.writeString(exitNameInfo);
            dest.writeString(exitDirectionInfo);
        }

        // The 3.x check here is made on getClientPackageName(), and the outcome is logged at debug
        // level together with the data version.
        boolean is3XClient = ClientVersionManager.isMajorVersionThree(getClientPackageName());
        Logger.d(TAG, "writeToParcel is3XClient:{?} getDataVersion:{?}",
                is3XClient,getDataVersion());
        // Worked case at data version 4: a non-3.x peer gets segAssistantAction then
        // roundaboutOutAngle, while a 3.x peer gets roundaboutOutAngle twice.
        if (getDataVersion() >= 3) {
            // 3.x clients get the roundabout angle in the slot of the assistant action
            int iAction = (is3XClient) ? roundaboutOutAngle : segAssistantAction;
            dest.writeInt(iAction);
        }

        if (getDataVersion() >= 4) {
            dest.writeInt(roundaboutOutAngle);
        }

        if (getDataVersion() >= 5) {
            dest.writeString(etaText);
            dest.writeInt(nextRoadProgressPrecent);
        }

        // writeValue tags the bitmap with its type so readValue can rebuild it; a null bitmap is
        // written as a null marker.
        if (getDataVersion() >= 6) {
            dest.writeInt(turnIconWeight);
            dest.writeInt(turnIconHeight);
            dest.writeValue(bitmap);
        }

        if (getDataVersion() >= 7) {
            // true is written as 1 and false as 0, the encoding the constructor's non-zero test
            // expects.
            dest.writeByte((byte) (cameraPenalty ? 1 : 0));
            dest.writeByte((byte) (nextRoadNOAOrNot ? 1 : 0));
        }
    }

    /**
     * Reports 7, the highest data-version gate that writeToParcel and the Parcel constructor
     * check.
     */
    @Override
    public int getModelVersion() {
        return 7;
    }

    /**
     * The Parcelable framework looks up this static field by name. createFromParcel delegates to
     * the protected constructor, and newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Creator<GuideInfoModel> CREATOR = new Creator<GuideInfoModel>() {
        @Override
        public GuideInfoModel createFromParcel(Parcel in) {
            return new GuideInfoModel(in);
        }

        @Override
        public GuideInfoModel[] newArray(int size) {
            return new GuideInfoModel[size];
        }
    };

    /**
     * Debug text built from a subset of fields. segAssistantAction, etaText, json, bitmap and
     * several of the text fields are not included, so inspect the Parcel or JSON form when those
     * matter.
     */
    @Override
    public String toString() {
        return "GuideInfoModel{" + "type=" + type + ", cameraType=" + cameraType + ", cameraSpeed=" + cameraSpeed
                + ", cameraIndex=" + cameraIndex + ", limitedSpeed=" + limitedSpeed + ", curRoadName='" + curRoadName
                + '\'' + ", nextRoadName='" + nextRoadName + '\'' + ", exitNameInfo='" + exitNameInfo + '\''
                + ", exitDirectionInfo='" + exitDirectionInfo + '\'' + ", cameraDist=" + cameraDist + ", icon=" + icon
                + ", newIcon=" + newIcon + ", routeRemainDis=" + routeRemainDis + ", routeRemainTime=" + routeRemainTime
                + ", segRemainDis=" + segRemainDis + ", segRemainTime=" + segRemainTime + ", carDirection="
                + carDirection + ", carLatitude=" + carLatitude + ", carLongitude=" + carLongitude + ", curSegNum="
                + curSegNum + ", curPointNum=" + curPointNum + ", roundAboutNum=" + roundAboutNum + ", roundAllNum="
                + roundAllNum + ", routeAllDis=" + routeAllDis + ", routeAllTime=" + routeAllTime + ", curSpeed="
                + curSpeed + ", trafficLightNum=" + trafficLightNum + ", sapaDist=" + sapaDist + ", sapaType="
                + sapaType + ", sapaNum=" + sapaNum + ", sapaName='" + sapaName + '\'' + ", roadType=" + roadType
                + ", nextSapaDist=" + nextSapaDist + ", nextSapaType=" + nextSapaType + ", nextSapaName="
                + nextSapaName + ", nextSapaDistAuto=" + nextSapaDistAuto + ", roundaboutOutAngle=" + roundaboutOutAngle
				+ ", cameraPenalty=" + cameraPenalty
                + ", nextRoadNOAOrNot=" + nextRoadNOAOrNot
                + '}';
    }

    /**
     * Each constant carries a fixed int code: CRUISE -1, NAVIGATION 0, SIMULATION 1. The code
     * differs from the ordinal (CRUISE has ordinal 0 but value -1), so compare or store
     * getValue(), not ordinal().
     */
    public enum NaviType {
        CRUISE(-1), NAVIGATION(0), SIMULATION(1);

        int value;

        NaviType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
