/*
 * Holds one snapshot of cruise guidance data, copied field by field from a GuideInfoProtocolData
 * by of(), with a primary camera and a supplementary camera whose numeric fields start at -1 to
 * mean absent. eleEyeViewType packs three facts into a bit code: whether a camera is shown,
 * whether two are shown, and whether distance and spacing can be shown. It picks one of two rule
 * sets depending on AutoVersionGate, and the newer rules may first move the supplementary camera
 * into the primary slot, so calling it changes the object. hasLimitedSpeed reports a limit when
 * either camera has a positive speed.
 */
package com.autonavi.autofloat.dto;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.utils.Logger;

import unnamed.AutoVersionGate;

/**
 * 巡航信息的数据载体
 *
 */
public class CruiseInfoDTO extends BaseInfoDTO {

    /**
     * 当前速度
     */
    private Integer currentSpeed;
    /**
     * 当前所行驶的道路名
     */
    private String currentRoadName;
    /**
     * 当前摄像头距离
     */
    private int cameraDist;
    /**
     * 当前摄像头的类型
     */
    private int cameraType;
    /**
     * 当前摄像头的限速
     */
    private int cameraSpeed;
    /**
     * 当前摄像头的索引
     */
    private int cameraIndex;

    /**
     * 增补摄像头的距离
     */
    private int cameraExtraDist;
    /**
     * 增补摄像头的类型
     */
    private int cameraExtraType;
    /**
     * 增补摄像头的限速
     */
    private int cameraExtraSpeed;
    /**
     * 增补摄像头的索引
     */
    private int cameraExtraIndex;
    /**
     * 双摄像头间隔距离
     */
    private double cameraSpacing;

    /**
     * Every camera field starts at -1, so an instance not filled by of() reads as having no camera
     * in both view-type methods and no limit in hasLimitedSpeed.
     */
    public CruiseInfoDTO() {
        cameraDist = -1;
        cameraType = -1;
        cameraSpeed = -1;
        cameraIndex = -1;

        cameraExtraDist = -1;
        cameraExtraType = -1;
        cameraExtraSpeed = -1;
        cameraExtraIndex = -1;

        cameraSpacing = -1;
    }

    /**
     * 当前摄像头是否可见（类型14、22、23不显示）
     *
     * @param cameraType
     * @return
     */
    private boolean isCameraVisible(int cameraType) {
        return !((cameraType == 14) || (cameraType == 22)
            || (cameraType == 23));
    }

    /**
     * 构建本地DTO
     *
     * @param guideInfo
     * @return
     */
    public static CruiseInfoDTO of(GuideInfoProtocolData guideInfo) {
        // A null source yields null rather than an empty DTO, so callers must check the result
        // before use.
        if (guideInfo == null) {
            return null;
        }
        CruiseInfoDTO dto = new CruiseInfoDTO();
        // Values are copied as they are, replacing the constructor's -1 defaults with whatever the
        // source reports, including its own empty values.
        dto.setExistsData(guideInfo.isExistMapData());
        dto.setCurrentRoadName(guideInfo.getCurRoadName());
        dto.setCurrentSpeed(guideInfo.getCurSpeed());
        dto.setCameraDist(guideInfo.getCameraDist());
        dto.setCameraType(guideInfo.getCameraType());
        dto.setCameraSpeed(guideInfo.getCameraSpeed());
        dto.setCameraIndex(guideInfo.getCameraIndex());
        dto.setCameraExtraDist(guideInfo.getCameraExtraDist());
        dto.setCameraExtraType(guideInfo.getCameraExtraType());
        dto.setCameraExtraSpeed(guideInfo.getCameraExtraSpeed());
        dto.setCameraExtraIndex(guideInfo.getCameraExtraIndex());
        dto.setCameraSpacing(guideInfo.getCameraSpacing());
        return dto;
    }

    @Override
    public int eleEyeViewType() {
        // Without the version gate, the simpler rules apply, which judge cameras by index alone
        // and ignore their types.
        if (!AutoVersionGate.isVersionAtLeast510()) {
            return eleEyeViewTypeB510();
        }
        //如果当前电子眼不可见而增补电子眼可见，用增补电子眼替换当前电子眼
        if (cameraIndex >= 0 && !isCameraVisible(cameraType) && cameraExtraIndex >= 0
            && isCameraVisible(cameraExtraType)) {
            // The promotion writes into the fields themselves and resets the supplementary slot to
            // -1, so later getters and any second call see a single camera; e.g. primary type 14
            // with a visible supplementary type 1 leaves only the former supplementary camera.
            cameraIndex = cameraExtraIndex;
            cameraType = cameraExtraType;
            cameraDist = cameraExtraDist;
            cameraSpeed = cameraExtraSpeed;

            cameraExtraIndex = -1;
            cameraExtraType = -1;
            cameraExtraDist = -1;
            cameraExtraSpeed = -1;
        }

        //是否有电子眼
        boolean haveElecEyeFlag = (cameraIndex >= 0 && isCameraVisible(cameraType));
        //是否是单电子眼
        boolean bSingleElecEye = (cameraIndex >= 0 && isCameraVisible(cameraType)
            && (cameraExtraIndex == -1 || (!isCameraVisible(cameraExtraType))));
        //是否是双电子眼
        boolean bDoubleElecEye = (cameraIndex >= 0 && isCameraVisible(cameraType) && cameraExtraIndex >= 0
            && isCameraVisible(cameraExtraType));

        // 判断电子眼是否要显示 距离和间隔
        boolean bDistFlag = (bSingleElecEye || (bDoubleElecEye && cameraDist >= 0 && cameraExtraDist >= 0
            && cameraSpacing >= 1));
        // Bit 0x04 means a camera is shown, 0x02 two cameras, 0x01 distance and spacing can be
        // shown; e.g. a visible primary with a hidden supplementary gives 4 + 0 + 1 = 5, while two
        // visible cameras with spacing 0.5 give 4 + 2 + 0 = 6.
        int aRet = (haveElecEyeFlag ? 0x04 : 0x00) + (bDoubleElecEye ? 0x02 : 0x00) + (bDistFlag ? 0x01 : 0x00);
        Logger.d("CruiseInfoDTO", "{?}-{?}-{?}===============================================", aRet, cameraDist,
            cameraExtraDist);
        Logger.d("CruiseInfoDTO",
            " eleEyeViewType GuideInfo haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?}",
            haveElecEyeFlag, bDoubleElecEye, bDistFlag);
        return aRet;
    }


    /**
     * Builds the same bit code without checking types or promoting cameras; a supplementary index
     * that is negative but not -1, e.g. -2, makes the camera neither single nor double, so the
     * result is 4.
     */
    public int eleEyeViewTypeB510() {
        //是否有电子眼
        boolean haveElecEyeFlag = (cameraIndex >= 0);
        //是否是单电子眼
        boolean bSingleElecEye = (cameraIndex >= 0 && cameraExtraIndex == -1);
        //是否是双电子眼
        boolean bDoubleElecEye = (cameraIndex >= 0 && cameraExtraIndex >= 0);

        // 判断电子眼是否要显示 距离和间隔
        boolean bDistFlag = (bSingleElecEye || (bDoubleElecEye && cameraDist >= 0 && cameraExtraDist >= 0
            && cameraSpacing >= 1));
        // For example, index 2 with supplementary index 3, distances 100 and 250 and spacing 150
        // gives 4 + 2 + 1 = 7; a primary index of -1 makes every flag false and the result 0.
        int aRet = (haveElecEyeFlag ? 0x04 : 0x00) + (bDoubleElecEye ? 0x02 : 0x00) + (bDistFlag ? 0x01 : 0x00);
        Logger.d("CruiseInfoDTO", "{?}-{?}-{?}===============================================", aRet, cameraDist,
            cameraExtraDist);
        Logger.d("CruiseInfoDTO",
            " eleEyeViewType GuideInfo haveElecEyeFlag:{?} bDoubleElecEye:{?} bDistFlag:{?}",
            haveElecEyeFlag, bDoubleElecEye, bDistFlag);
        return aRet;
    }

    /**
     * 获取当前距离摄像头的距离
     *
     * @return
     */
    public int getCameraDist() {
        return cameraDist;
    }

    /**
     * @return
     */
    public int getCameraExtraDist() {
        return cameraExtraDist;
    }

    public int getCameraExtraIndex() {
        return cameraExtraIndex;
    }

    public int getCameraExtraSpeed() {
        return cameraExtraSpeed;
    }

    /**
     * 增补的摄像头类型，如果无增补的摄像头，type的值为-1
     *
     * @return
     */
    public int getCameraExtraType() {
        return cameraExtraType;
    }

    /**
     * 获取摄像头索引
     *
     * @return
     */
    public int getCameraIndex() {
        return cameraIndex;
    }

    /**
     * 获取电子眼双摄间隔
     *
     * @return
     */
    public double getCameraSpacing() {
        // A spacing below 1 clears the distance bit for a double camera in both view-type methods.
        return cameraSpacing;
    }

    /**
     * 获取摄像头限速
     *
     * @return
     */
    public Integer getCameraSpeed() {
        return cameraSpeed;
    }

    /**
     * 获取摄像头的类型
     *
     * @return
     */
    public int getCameraType() {
        return cameraType;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    /**
     * 获取当前速度
     *
     * @return
     */
    public Integer getCurrentSpeed() {
        // Unlike the camera fields, this can be null, since it is an Integer that the constructor
        // leaves unset.
        return currentSpeed;
    }

    @Override
    public boolean hasLimitedSpeed() {
        Logger.d("CruiseInfoDTO", "hasLimitedSpeed:{?}  GuideInfo " + this.toString(),
            (cameraSpeed > 0 || cameraExtraSpeed > 0));
        // Either camera alone is enough; 0 and the -1 default both count as no limit, so a fresh
        // instance reports false.
        if (cameraSpeed > 0) {
            return true;
        }
        return cameraExtraSpeed > 0;
    }

    /**
     * 设置当前摄像头距离
     *
     * @param cameraDist
     */
    public void setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
    }

    /**
     * 设置extra距离
     *
     * @param cameraExtraDist
     */
    public void setCameraExtraDist(int cameraExtraDist) {
        this.cameraExtraDist = cameraExtraDist;
    }

    /**
     * 设置extra index
     *
     * @param cameraExtraIndex
     */
    public void setCameraExtraIndex(int cameraExtraIndex) {
        this.cameraExtraIndex = cameraExtraIndex;
    }

    /**
     * 设置extra限速
     *
     * @param cameraExtraSpeed
     */
    public void setCameraExtraSpeed(int cameraExtraSpeed) {
        this.cameraExtraSpeed = cameraExtraSpeed;
    }

    /**
     * 设置extra类型
     *
     * @param cameraExtraType
     */
    public void setCameraExtraType(int cameraExtraType) {
        this.cameraExtraType = cameraExtraType;
    }

    /**
     * 设置当前摄像头索引
     *
     * @param cameraIndex
     */
    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    /**
     * 设置双摄像头间隔
     *
     * @param cameraSpacing
     */
    public void setCameraSpacing(double cameraSpacing) {
        this.cameraSpacing = cameraSpacing;
    }

    /**
     * 设置当前摄像头限速
     *
     * @param cameraSpeed
     */
    public void setCameraSpeed(Integer cameraSpeed) {
        // The argument is unboxed into an int field, so passing null throws a
        // NullPointerException.
        this.cameraSpeed = cameraSpeed;
    }

    /**
     * 设置当前摄像头类型
     *
     * @param cameraType
     */
    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    /**
     * 设置当前速度
     *
     * @param currentSpeed
     */
    public void setCurrentSpeed(Integer currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CruiseInfoDTO{");
        sb.append("currentSpeed=").append(currentSpeed);
        sb.append(", currentRoadName='").append(currentRoadName).append('\'');
        sb.append(", cameraDist=").append(cameraDist);
        sb.append(", cameraType=").append(cameraType);
        sb.append(", cameraSpeed=").append(cameraSpeed);
        sb.append(", cameraIndex=").append(cameraIndex);
        sb.append(", cameraExtraDist=").append(cameraExtraDist);
        sb.append(", cameraExtraType=").append(cameraExtraType);
        sb.append(", cameraExtraSpeed=").append(cameraExtraSpeed);
        sb.append(", cameraExtraIndex=").append(cameraExtraIndex);
        sb.append(", cameraSpacing=").append(cameraSpacing);
        sb.append('}');
        // The base class text, which carries the map-data flag, follows this object's own fields.
        sb.append(' ').append(super.toString());
        return sb.toString();
    }
}
