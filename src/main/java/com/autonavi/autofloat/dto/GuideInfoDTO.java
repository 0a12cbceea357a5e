/*
 * Turns one GuideInfoProtocolData snapshot into a mutable guidance DTO and then works out a camera
 * display code from two camera slots, the primary and the extra, plus their spacing and penalty
 * flags. of() copies every field one to one. After that, eleEyeViewType() and hasLimitedSpeed()
 * both read and rewrite the same camera fields. hasLimitedSpeed() can fill an empty slot with
 * ROAD_LIMITED_SPEED_TYPE, and eleEyeViewType() can move the extra camera into the primary slot,
 * so the order of these calls changes what each one returns. A slot counts as empty when its index
 * is -1.
 */
package com.autonavi.autofloat.dto;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.utils.Logger;

import unnamed.AutoVersionGate;

/**
 * Every camera field starts at -1, and the checks below treat an index of -1 as an empty slot;
 * of() overwrites all of them, so these defaults only apply to instances built with new.
 */
public class GuideInfoDTO extends BaseInfoDTO {

    /**
     * Index value that hasLimitedSpeed() writes into an empty slot. The single and double camera
     * tests exclude a slot holding it, so a road speed limit alone yields only the "camera
     * present" bit.
     */
    public static final int ROAD_LIMITED_SPEED_TYPE = 9;

    /**
     * Road name.
     */
    private String currentRoadName;

    /**
     * The next road name.
     */
    private String nextRoadName;

    /**
     * Speed.
     */
    private Integer currentSpeed;

    /**
     * Speed limit.
     */
    private Integer limitedSpeed;

    /**
     * Guide icon.
     */
    private Integer turnIcon;

    /**
     * Online icon.
     */
    private byte[] onlineIcon;

    /**
     * Online icon width.
     */
    private int onlineIconWidth;

    /**
     * Online icon height.
     */
    private int onlineIconHeight;

    /**
     * Roundabout number.
     */
    private Integer roundAboutNum;

    /**
     * Remaining distance of the segment.
     */
    private int segRemainDistance;

    /**
     * Remaining distance of the segment as text.
     */
    private String segRemainDistanceAuto;

    /**
     * Distance of electronic eyes.
     */
    private int cameraDist = -1;

    /**
     * Camera type.
     */
    private int cameraType = -1;

    /**
     * Camera speed.
     */
    private int cameraSpeed = -1;

    /**
     * Camera id.
     */
    private int cameraIndex = -1;

    /**
     * Distance of the extra camera.
     */
    private int cameraExtraDist = -1;

    /**
     * Type of the extra camera.
     */
    private int cameraExtraType = -1;

    /**
     * Speed of the extra camera.
     */
    private int cameraExtraSpeed = -1;

    /**
     * Id of the extra camera.
     */
    private int cameraExtraIndex = -1;

    /**
     * Interchange information.
     */
    private String exitNameInfo;

    /**
     * Interchange direction information.
     */
    private String exitDirectionInfo;

    /**
     * Spacing between the two cameras.
     */
    private double cameraSpacing;

    /**
     * Is approaching penalty camera.
     */
    private boolean isCameraPenalty = false;

    /**
     * Is another camera approaching the penalty.
     */
    private boolean isCameraExtraPenalty = false;

    /**
     * Whether to approach the camera.
     */
    private boolean isImminent = false;


    /**
     * Only types 14, 22 and 23 are hidden; any other value is visible, including the default -1.
     */
    private boolean isCameraVisible(int type) {
        if ((type != 14) && (type != 22) && (type != 23)) {
            return true;
        }
        return false;
    }

    /**
     * A null input gives a null result; otherwise values are copied as given, with no range
     * checks, so any -1 sent by the protocol marks an empty camera slot.
     */
    public static GuideInfoDTO of(GuideInfoProtocolData protocolData) {
        if (protocolData == null) {
            return null;
        }
        GuideInfoDTO guideInfoDTO = new GuideInfoDTO();

        // Passes isExistMapData() to the setter inherited from BaseInfoDTO.
        guideInfoDTO.setExistsData(protocolData.isExistMapData());

        guideInfoDTO.setCurrentRoadName(protocolData.getCurRoadName());

        guideInfoDTO.setNextRoadName(protocolData.getNextRoadName());

        guideInfoDTO.setCurrentSpeed(protocolData.getCurSpeed());

        guideInfoDTO.setLimitedSpeed(protocolData.getLimitedSpeed());

        guideInfoDTO.setTurnIcon(protocolData.getIcon());

        guideInfoDTO.setOnlineIcon(protocolData.getOnlineIcon());

        guideInfoDTO.setOnlineIconWidth(protocolData.getOnlineIconWidth());

        guideInfoDTO.setOnlineIconHeight(protocolData.getOnlineIconHeight());

        guideInfoDTO.setRoundAboutNum(protocolData.getRoundAboutNum());

        guideInfoDTO.setSegRemainDistance(protocolData.getSegRemainDis());

        guideInfoDTO.setSegRemainDistanceAuto(protocolData.getSegRemainDisAuto());

        // The primary and extra camera groups must stay consistent with each other, because
        // eleEyeViewType() compares index, type, distance and spacing across both slots.
        guideInfoDTO.setCameraDist(protocolData.getCameraDist());

        guideInfoDTO.setCameraType(protocolData.getCameraType());

        guideInfoDTO.setCameraSpeed(protocolData.getCameraSpeed());

        guideInfoDTO.setCameraIndex(protocolData.getCameraIndex());

        guideInfoDTO.setCameraExtraDist(protocolData.getCameraExtraDist());

        guideInfoDTO.setCameraExtraType(protocolData.getCameraExtraType());

        guideInfoDTO.setCameraExtraSpeed(protocolData.getCameraExtraSpeed());

        guideInfoDTO.setCameraExtraIndex(protocolData.getCameraExtraIndex());

        guideInfoDTO.setCameraSpacing(protocolData.getCameraSpacing());

        guideInfoDTO.setExitNameInfo(protocolData.getExitNameInfo());

        guideInfoDTO.setExitDirectionInfo(protocolData.getExitDirectionInfo());

        guideInfoDTO.setCameraPenalty(protocolData.isCameraPenalty());

        guideInfoDTO.setCameraExtraPenalty(protocolData.isCameraExtraPenalty());

        guideInfoDTO.setImminent(protocolData.isImminent());

        return guideInfoDTO;
    }

    /**
     * Unless isVersionAtLeast510() is true, this uses the older rules. Otherwise it first promotes
     * a visible extra camera over a hidden primary, then gives penalty cameras priority, and
     * finally builds the bit code; the fields may be changed on return.
     */
    @Override
    public int eleEyeViewType() {
        // The older path applies no visibility filter and never changes the fields.
        if (!AutoVersionGate.isVersionAtLeast510()) {
            return eleEyeViewTypeB510();
        }

        // A primary camera whose type is hidden is replaced by the extra camera when that one
        // exists and is visible. The extra slot is then reset to -1, so the fields stay changed
        // after this call. The penalty flag moves with the camera; spacing is not moved. A second call finds a visible
        // primary and changes nothing.
        if ((cameraIndex >= 0) && !isCameraVisible(cameraType)) {
            // If the extra slot is also empty or hidden, nothing moves: the primary stays hidden
            // and every flag below is false, so the result is 0.
            if ((cameraExtraIndex >= 0) && isCameraVisible(cameraExtraType)) {
                cameraIndex = cameraExtraIndex;
                cameraType = cameraExtraType;
                cameraDist = cameraExtraDist;
                cameraSpeed = cameraExtraSpeed;
                isCameraPenalty = isCameraExtraPenalty;
                cameraExtraIndex = -1;
                cameraExtraType = -1;
                cameraExtraDist = -1;
                cameraExtraSpeed = -1;
                isCameraExtraPenalty = false;
            }
        }

        // 15 is above 7, the largest sum the bit code can reach, so callers can tell the penalty
        // case apart from every camera combination.
        final int NO_ELECTRON_EYE_TYPE = 15;

        //The penalty electronic eye has the highest priority, followed by the penalty interval to display the penalty interval.
        if (((AutoVersionGate.isVersionAtLeast510()) && (isCameraPenalty) && (cameraIndex >= 0) && (isCameraVisible(cameraType))) || ((isCameraExtraPenalty) && (cameraExtraIndex >= 0) && (isCameraVisible(cameraExtraType)))) {
            // When only the extra camera is a penalty camera, its data is copied into the primary
            // slot and the extra slot's index, type, distance and speed are reset to -1.
            // isCameraExtraPenalty stays true, and on a later call the primary penalty test
            // matches, which returns 15 again.
            if ((!isCameraPenalty) && (isCameraExtraPenalty)) {
                setCameraPenalty(true);
                cameraIndex = cameraExtraIndex;
                cameraType = cameraExtraType;
                cameraDist = cameraExtraDist;
                cameraSpeed = cameraExtraSpeed;
                cameraExtraIndex = -1;
                cameraExtraType = -1;
                cameraExtraDist = -1;
                cameraExtraSpeed = -1;
                return NO_ELECTRON_EYE_TYPE;
            }
            return NO_ELECTRON_EYE_TYPE;
        }

        // The type is a bit set: 4 = camera present, 2 = double camera, 1 = distance information.
        boolean haveElecEyeFlag;
        boolean bDoubleElecEye;
        boolean bDistFlag;
        boolean bLimitFlag;
        // Example: primary index 3, visible, extra -1 gives true, single true, double false,
        // distance true, so 4+0+1=5.
        haveElecEyeFlag = (cameraIndex >= 0) && isCameraVisible(cameraType);
        // A single camera needs a real primary, and the extra slot must be empty, hold the road
        // speed limit, or have a hidden type.
        boolean bDoubleElecEyeSingle = (cameraIndex >= 0) && (cameraIndex != ROAD_LIMITED_SPEED_TYPE) && isCameraVisible(cameraType) && ((cameraExtraIndex == -1) || (cameraExtraIndex == ROAD_LIMITED_SPEED_TYPE) || !isCameraVisible(cameraExtraType));
        // Example: indexes 2 and 5, both visible, distances 100 and 300, spacing 200 give 4+2+1=7;
        // with spacing 0.5 the distance bit drops and the result is 6.
        bDoubleElecEye = (cameraIndex != ROAD_LIMITED_SPEED_TYPE) && isCameraVisible(cameraType) && (cameraIndex >= 0) && (cameraExtraIndex != ROAD_LIMITED_SPEED_TYPE) && (cameraExtraIndex >= 0) && isCameraVisible(cameraExtraType);
        // For two cameras, the distance bit needs both distances to be zero or more and a spacing
        // of at least 1.
        bDistFlag = bDoubleElecEyeSingle || (bDoubleElecEye && (cameraDist >= 0) && (cameraExtraDist >= 0) && (cameraSpacing >= 1));
        // Example: primary index 9 from hasLimitedSpeed() and extra -1 give only the present bit,
        // so 4.
        int type = ((haveElecEyeFlag) ? 4 : 0) + ((bDoubleElecEye) ? 2 : 0) + ((bDistFlag) ? 1 : 0);
        Logger.d("GuideInfoDTO", "{?}-{?}-{?}===============================================", type, cameraDist, cameraExtraDist);
        // Compares against 9, which equals ROAD_LIMITED_SPEED_TYPE; the result is only written to
        // the log.
        bLimitFlag = (cameraIndex == 9) || (cameraExtraIndex == 9);
        Logger.d("GuideInfoDTO", "eleEyeViewType type:{?} haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?} limited:{?} ", type, haveElecEyeFlag, bDoubleElecEye, bDistFlag, bLimitFlag);
        return type;
    }


    /**
     * Applies the same bit code without any visibility or penalty handling, and reads fields
     * without changing them.
     */
    public int eleEyeViewTypeB510() {
        boolean haveElecEyeFlag;
        boolean bDoubleElecEye;
        boolean bDistFlag;
        boolean bLimitFlag;
        // The extra slot counts here only when its index is above 0. Example: primary -1, extra 3
        // make this true, but single and double are both false, so the result is 4.
        haveElecEyeFlag = (cameraIndex >= 0) || (cameraExtraIndex > 0);
        //Single camera
        boolean bDoubleElecEyeSingle = (cameraIndex >= 0) && (cameraIndex != 9) && ((cameraExtraIndex == -1) || (cameraExtraIndex == 9));
        //Double camera
        bDoubleElecEye = (cameraIndex != 9) && (cameraIndex >= 0) && (cameraExtraIndex != 9) && (cameraExtraIndex >= 0);
        // Same distance rule as the newer path: either a single camera, or two cameras with both
        // distances zero or more and spacing of at least 1.
        bDistFlag = bDoubleElecEyeSingle || (bDoubleElecEye && (cameraDist >= 0) && (cameraExtraDist >= 0) && (cameraSpacing >= 1));

        int type = ((haveElecEyeFlag) ? 4 : 0) + ((bDoubleElecEye) ? 2 : 0) + ((bDistFlag) ? 1 : 0);
        Logger.d("GuideInfoDTO", "{?}-{?}-{?}===============================================", type, cameraDist, cameraExtraDist);
        bLimitFlag = (cameraIndex == 9) || (cameraExtraIndex == 9);
        Logger.d("GuideInfoDTO", "eleEyeViewType type:{?} haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?} limited:{?} ", type, haveElecEyeFlag, bDoubleElecEye, bDistFlag, bLimitFlag);

        return type;
    }


    /**
     * Camera getters return the current fields, which may differ from the protocol data after
     * eleEyeViewType() or hasLimitedSpeed() has run.
     */
    public int getCameraDist() {
        return cameraDist;
    }

    public int getCameraExtraDist() {
        return cameraExtraDist;
    }

    public int getCameraExtraIndex() {
        return cameraExtraIndex;
    }

    public int getCameraExtraSpeed() {
        return cameraExtraSpeed;
    }

    public int getCameraExtraType() {
        return cameraExtraType;
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public double getCameraSpacing() {
        return cameraSpacing;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public int getCameraType() {
        return cameraType;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public Integer getCurrentSpeed() {
        return currentSpeed;
    }

    public String getExitDirectionInfo() {
        return exitDirectionInfo;
    }

    public String getExitNameInfo() {
        return exitNameInfo;
    }

    public Integer getLimitedSpeed() {
        return limitedSpeed;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public byte[] getOnlineIcon() {
        return onlineIcon;
    }

    public int getOnlineIconHeight() {
        return onlineIconHeight;
    }

    public int getOnlineIconWidth() {
        return onlineIconWidth;
    }

    public Integer getRoundAboutNum() {
        return roundAboutNum;
    }

    public int getSegRemainDistance() {
        return segRemainDistance;
    }

    public String getSegRemainDistanceAuto() {
        return segRemainDistanceAuto;
    }

    public Integer getTurnIcon() {
        return turnIcon;
    }

    /**
     * Can also place the road speed limit into an empty camera slot, which changes later
     * eleEyeViewType() results. A null limitedSpeed returns false before any field is touched.
     */
    @Override
    public boolean hasLimitedSpeed() {
        Logger.d("GuideInfoDTO", "hasLimitedSpeed " + toString());
        if (null == limitedSpeed) {
            return false;
        }
        // If the speed value is limited and the electron eye value is not set, then set the speed limit value to the electron eye.
        if ((cameraIndex == -1) && (limitedSpeed > 0 && limitedSpeed < 255)) {
            cameraIndex = ROAD_LIMITED_SPEED_TYPE;
            cameraDist = -1;
            cameraSpeed = limitedSpeed;
        } else if ((cameraExtraIndex == -1) && (cameraSpeed <= 0) && (limitedSpeed > 0 && limitedSpeed < 255)) //The speed limit value is valid, and the speed limit value can be set when the electronic eye is invalid.
        {
            cameraExtraIndex = ROAD_LIMITED_SPEED_TYPE;
            cameraExtraDist = -1;
            cameraExtraSpeed = limitedSpeed;
        }
        // The result depends only on the slot speeds, so a primary camera with speed 50 gives true
        // even when limitedSpeed is 0. On a second call the filled slot no longer holds -1, so the
        // limit is not written again.
        return (cameraSpeed > 0) || (cameraExtraSpeed > 0);
    }

    public boolean isCameraExtraPenalty() {
        return isCameraExtraPenalty;
    }

    public boolean isCameraPenalty() {
        return isCameraPenalty;
    }

    public boolean isImminent() {
        return isImminent;
    }

    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    public void setCameraExtraDist(int cameraExtraDist) {
        this.cameraExtraDist = cameraExtraDist;
    }

    public void setCameraExtraIndex(int cameraExtraIndex) {
        this.cameraExtraIndex = cameraExtraIndex;
    }

    public void setCameraExtraPenalty(boolean cameraExtraPenalty) {
        isCameraExtraPenalty = cameraExtraPenalty;
    }

    public void setCameraExtraSpeed(int cameraExtraSpeed) {
        this.cameraExtraSpeed = cameraExtraSpeed;
    }

    public void setCameraExtraType(int cameraExtraType) {
        this.cameraExtraType = cameraExtraType;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    public void setCameraPenalty(boolean cameraPenalty) {
        isCameraPenalty = cameraPenalty;
    }

    /**
     * eleEyeViewType() compares this value against 1 when deciding the distance bit for two
     * cameras.
     */
    public void setCameraSpacing(double cameraSpacing) {
        this.cameraSpacing = cameraSpacing;
    }

    public void setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public void setCurrentSpeed(Integer currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setExitDirectionInfo(String exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public void setExitNameInfo(String exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public void setImminent(boolean imminent) {
        isImminent = imminent;
    }

    public void setLimitedSpeed(Integer limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    /**
     * Keeps the given array reference rather than a copy.
     */
    public void setOnlineIcon(byte[] onlineIcon) {
        this.onlineIcon = onlineIcon;
    }

    public void setOnlineIconHeight(int onlineIconHeight) {
        this.onlineIconHeight = onlineIconHeight;
    }

    public void setOnlineIconWidth(int onlineIconWidth) {
        this.onlineIconWidth = onlineIconWidth;
    }

    public void setRoundAboutNum(Integer roundAboutNum) {
        this.roundAboutNum = roundAboutNum;
    }

    public void setSegRemainDistance(int segRemainDistance) {
        this.segRemainDistance = segRemainDistance;
    }

    public void setSegRemainDistanceAuto(String segRemainDistanceAuto) {
        this.segRemainDistanceAuto = segRemainDistanceAuto;
    }

    public void setTurnIcon(Integer turnIcon) {
        this.turnIcon = turnIcon;
    }

    @Override
    public String toString() {
        // Prints only the length of onlineIcon, or "null", instead of its bytes, and appends the
        // inherited toString() after a space.
        return "GuideInfoDTO{" + "currentRoadName='" + currentRoadName + '\'' + ", nextRoadName='" + nextRoadName + '\'' + ", currentSpeed=" + currentSpeed + ", limitedSpeed=" + limitedSpeed + ", turnIcon=" + turnIcon + ", onlineIcon=" + ((onlineIcon == null) ? "null" : onlineIcon.length) + ", onlineIconWidth=" + onlineIconWidth + ", onlineIconHeight=" + onlineIconHeight + ", roundAboutNum=" + roundAboutNum + ", segRemainDistance=" + segRemainDistance + ", segRemainDistanceAuto='" + segRemainDistanceAuto + '\'' + ", cameraDist=" + cameraDist + ", cameraType=" + cameraType + ", cameraSpeed=" + cameraSpeed + ", cameraIndex=" + cameraIndex + ", cameraExtraDist=" + cameraExtraDist + ", cameraExtraType=" + cameraExtraType + ", cameraExtraSpeed=" + cameraExtraSpeed + ", cameraExtraIndex=" + cameraExtraIndex + ", exitNameInfo='" + exitNameInfo + '\'' + ", exitDirectionInfo='" + exitDirectionInfo + '\'' + ", cameraSpacing=" + cameraSpacing + ", isCameraPenalty=" + isCameraPenalty + ", isCameraExtraPenalty=" + isCameraExtraPenalty + ", isImminent=" + isImminent + '}' + ' ' + super
                .toString();
    }

}
