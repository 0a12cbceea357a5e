/*
 * A Parcelable value holder for fourteen int readings of instrument panel and vehicle data:
 * odometer, fuel amounts, the remaining-range figure, sound and warning-volume settings, average
 * fuel consumption and time since engine off. Senders fill it through the setters and flatten it
 * with writeToParcel. Receivers rebuild it through CREATOR, which calls the Parcel constructor.
 * Both sides rely on one fixed field order. No field is validated or converted, so any int value
 * passes through unchanged.
 */
package com.beltenor.proxy.can;

import android.os.Parcel;
import android.os.Parcelable;

public class IpInfo implements Parcelable {
    /**
     * 总里程
     */
    private int totalOdometer;

    /**
     * 可用油量
     */
    private int fuelLevel;

    /**
     * 剩余油量
     */
    private int fuelLefttover;

    /**
     * 上次保养以来重置
     */
    private int maintainReset;

    /**
     * 仪表剩余续航里程
     */
    private int ipDte;

    /**
     * 欢迎词设置状态
     */
    private int welcomeSoundSetStaus;

    /**
     * 信息提示音设置状态
     */
    private int messageAlertSoundSetStatus;

    /**
     * 警告音的设置状态
     */
    private int alarmSoundSetStaus;

    /**
     * 警告音音量设置状态
     */
    private int warningVolumeSettingFb;

    /**
     * 燃油不足
     */
    private int fuelLow;

    /**
     * 燃油仪表类型
     */
    private int fuelGageType;

    private int afeAfterIgnOn;

    /**
     * 平均油耗
     */
    private int avgFuelConsumption;

    /**
     * 熄火后的已过时间
     */
    private int engineOffTime;
    
    /**
     * Leaves every field at zero, so an object that is sent before any setter is called arrives as
     * fourteen zeros.
     */
    public IpInfo() {}

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel carries bare ints with no
     * field names. If one side is reordered, values shift silently; for example, swapping the
     * first two reads would load the odometer value into fuelLevel.
     */
    public IpInfo(Parcel in) {
        totalOdometer = in.readInt();
        fuelLevel = in.readInt();
        fuelLefttover = in.readInt();
        maintainReset = in.readInt();
        ipDte = in.readInt();
        welcomeSoundSetStaus = in.readInt();
        messageAlertSoundSetStatus = in.readInt();
        alarmSoundSetStaus = in.readInt();
        warningVolumeSettingFb = in.readInt();
        fuelLow = in.readInt();
        fuelGageType = in.readInt();
        afeAfterIgnOn = in.readInt();
        avgFuelConsumption = in.readInt();
        engineOffTime = in.readInt();
    }

    /**
     * The Android framework finds this public static final field named CREATOR to rebuild
     * instances on the receiving side, so it must keep this name and these modifiers.
     */
    public static final Creator<IpInfo> CREATOR = new Creator<IpInfo>() {
        @Override
        public IpInfo createFromParcel(Parcel in) {
            return new IpInfo(in);
        }

        @Override
        public IpInfo[] newArray(int size) {
            return new IpInfo[size];
        }
    };

    /**
     * Returns zero because the object holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each writeInt takes four bytes, so one object adds 14 × 4 =
     * 56 bytes to the parcel. Any new field must be added at the same position here and in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalOdometer);
        dest.writeInt(fuelLevel);
        dest.writeInt(fuelLefttover);
        dest.writeInt(maintainReset);
        dest.writeInt(ipDte);
        dest.writeInt(welcomeSoundSetStaus);
        dest.writeInt(messageAlertSoundSetStatus);
        dest.writeInt(alarmSoundSetStaus);
        dest.writeInt(warningVolumeSettingFb);
        dest.writeInt(fuelLow);
        dest.writeInt(fuelGageType);
        dest.writeInt(afeAfterIgnOn);
        dest.writeInt(avgFuelConsumption);
        dest.writeInt(engineOffTime);
    }

    /**
     * The getters and setters only read and write their field, with no range checks, so negative
     * or out-of-range codes are kept as they are.
     */
    public int getAfeAfterIgnOn() {
        return afeAfterIgnOn;
    }

    public int getAlarmSoundSetStaus() {
        return alarmSoundSetStaus;
    }

    public int getAvgFuelConsumption() {
        return avgFuelConsumption;
    }

    public int getEngineOffTime() {
        return engineOffTime;
    }

    public int getFuelGageType() {
        return fuelGageType;
    }

    public int getFuelLefttover() {
        return fuelLefttover;
    }

    public int getFuelLevel() {
        return fuelLevel;
    }

    public int getFuelLow() {
        return fuelLow;
    }

    public int getIpDte() {
        return ipDte;
    }

    public int getMaintainReset() {
        return maintainReset;
    }

    public int getMessageAlertSoundSetStatus() {
        return messageAlertSoundSetStatus;
    }

    public int getTotalOdometer() {
        return totalOdometer;
    }

    public int getWarningVolumeSettingFb() {
        return warningVolumeSettingFb;
    }

    public int getWelcomeSoundSetStaus() {
        return welcomeSoundSetStaus;
    }

    /**
     * A setter changes only this object; a copy already written to a parcel keeps its old value.
     */
    public void setAfeAfterIgnOn(int afeAfterIgnOn) {
        this.afeAfterIgnOn = afeAfterIgnOn;
    }

    public void setAlarmSoundSetStaus(int alarmSoundSetStaus) {
        this.alarmSoundSetStaus = alarmSoundSetStaus;
    }

    public void setAvgFuelConsumption(int avgFuelConsumption) {
        this.avgFuelConsumption = avgFuelConsumption;
    }

    public void setEngineOffTime(int engineOffTime) {
        this.engineOffTime = engineOffTime;
    }

    public void setFuelGageType(int fuelGageType) {
        this.fuelGageType = fuelGageType;
    }

    public void setFuelLefttover(int fuelLefttover) {
        this.fuelLefttover = fuelLefttover;
    }

    public void setFuelLevel(int fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public void setFuelLow(int fuelLow) {
        this.fuelLow = fuelLow;
    }

    public void setIpDte(int ipDte) {
        this.ipDte = ipDte;
    }

    public void setMaintainReset(int maintainReset) {
        this.maintainReset = maintainReset;
    }

    public void setMessageAlertSoundSetStatus(int messageAlertSoundSetStatus) {
        this.messageAlertSoundSetStatus = messageAlertSoundSetStatus;
    }

    public void setTotalOdometer(int totalOdometer) {
        this.totalOdometer = totalOdometer;
    }

    public void setWarningVolumeSettingFb(int warningVolumeSettingFb) {
        this.warningVolumeSettingFb = warningVolumeSettingFb;
    }

    public void setWelcomeSoundSetStaus(int welcomeSoundSetStaus) {
        this.welcomeSoundSetStaus = welcomeSoundSetStaus;
    }

    /**
     * Fields are listed in parcel order. A fresh object prints "IpInfo [totalOdometer=0,
     * fuelLevel=0, …, engineOffTime=0]".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("IpInfo [totalOdometer=");
        sb.append(totalOdometer);
        sb.append(", fuelLevel=");
        sb.append(fuelLevel);
        sb.append(", fuelLefttover=");
        sb.append(fuelLefttover);
        sb.append(", maintainReset=");
        sb.append(maintainReset);
        sb.append(", ipDte=");
        sb.append(ipDte);
        sb.append(", welcomeSoundSetStaus=");
        sb.append(welcomeSoundSetStaus);
        sb.append(", messageAlertSoundSetStatus=");
        sb.append(messageAlertSoundSetStatus);
        sb.append(", alarmSoundSetStaus=");
        sb.append(alarmSoundSetStaus);
        sb.append(", warningVolumeSettingFb=");
        sb.append(warningVolumeSettingFb);
        sb.append(", fuelLow=");
        sb.append(fuelLow);
        sb.append(", fuelGageType=");
        sb.append(fuelGageType);
        sb.append(", afeAfterIgnOn=");
        sb.append(afeAfterIgnOn);
        sb.append(", avgFuelConsumption=");
        sb.append(avgFuelConsumption);
        sb.append(", engineOffTime=");
        sb.append(engineOffTime);
        // Appends the closing bracket as a char to end the field list.
        sb.append(']');
        return sb.toString();
    }
}
