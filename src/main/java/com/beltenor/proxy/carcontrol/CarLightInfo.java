/*
 * Carries a snapshot of ten vehicle lighting settings between processes as an Android Parcelable.
 * Each setting is a nested enum whose constants each carry an explicit signed byte code. The byte
 * index field is what goes into the parcel, and getByIndex maps a received byte back to a constant
 * by scanning values(). writeToParcel emits exactly ten bytes and readFromParcel consumes them in
 * the same order, so the field list and both methods must change together. CREATOR builds an empty
 * instance and fills it through readFromParcel.
 */
package com.beltenor.proxy.carcontrol;

import android.os.Parcel;
import android.os.Parcelable;

public class CarLightInfo implements Parcelable {

    //车头灯状态
    public static enum HeadLightStatus{
        /**
         * Codes are explicit rather than ordinals, so reordering constants does not change what
         * goes into the parcel; here -1 is the code reserved for INVALID.
         */
        OFF((byte)0), HIGH_ON((byte)1), DIPPED_ON((byte)2),
        HIGH_DIPPED_REPLACE((byte)3), INVALID((byte)-1);
        public final byte index;
        HeadLightStatus(byte index) {
            this.index = index;
        }
        /**
         * Linear scan over the constants. A byte with no matching code, such as 4, falls back to
         * INVALID, so the result is never null.
         */
        public static HeadLightStatus getByIndex(byte index){
            for(HeadLightStatus status:values()){
                if(status.index == index)
                    return status;
            }
            return INVALID;
        }
    }
    //环境灯颜色
    public enum AmbLightColor{
        OFF((byte)0), RED((byte)1), ORANGE((byte)2),
        PINK((byte)3), WHITE((byte)4), GREEN((byte)5),
        LIGHT_BLUE((byte)6), MAZARINE((byte)7),
        OTHER((byte)-2), INVALID((byte)-1);
        public final byte index;
        AmbLightColor(byte index){
            this.index = index;
        }
        public static AmbLightColor getByIndex(byte index){
            for(AmbLightColor status: values()){
                if(status.index == index)
                    return status;
            }
            return INVALID;
        }
    }
    //环境灯亮度
    public enum AmbLightLightness{
        /**
         * Lightness codes skip 1: LEVEL1 is 2 and LEVEL6 is 7. A received 1 therefore matches
         * nothing and getByIndex returns INVALID, the same result as 0.
         */
        INVALID((byte)0), LEVEL1((byte)2), LEVEL2((byte)3),
        LEVEL3((byte)4), LEVEL4((byte)5), LEVEL5((byte)6),
        LEVEL6((byte)7), ERROR((byte)-1);
        public final byte index;
        AmbLightLightness(byte i){
            this.index = i;
        }
        public static AmbLightLightness getByIndex(byte i){
            for(AmbLightLightness l:values()){
                if(l.index == i)
                    return l;
            }
            // Unmatched bytes become INVALID, not ERROR; ERROR comes back only for an incoming -1.
            return INVALID;
        }
    }
    //车头灯灯光延时亮灭状态
    public enum HeadLightDelay{
        /**
         * OFF takes code 1, so the delay steps are codes 2 to 5; a received 6 falls back to
         * INVALID.
         */
        INVALID((byte)0), OFF((byte)1),
        DELAY_10S((byte)2), DELAY_30S((byte)3),
        DELAY_60S((byte)4), DELAY_120S((byte)5),
        ERROR((byte)-1);
        public final byte index;
        HeadLightDelay(byte i){
            this.index = i;
        }
        public static HeadLightDelay getByIndex(byte i){
            for(HeadLightDelay l:values()){
                if(l.index == i)
                    return l;
            }
            return INVALID;
        }
    }
    //转向灯闪烁次数
    public enum TurnLightNum{
        /**
         * OFF is 1 and the flash counts 3, 5 and 7 are codes 2 to 4; anything above 4 decodes as
         * INVALID.
         */
        INVALID((byte)0), OFF((byte)1), NUM_3((byte)2),
        NUM_5((byte)3), NUM_7((byte)4), ERROR((byte)-1);
        public final byte index;
        TurnLightNum(byte i){
            this.index = i;
        }
        public static TurnLightNum getByIndex(byte i){
            for(TurnLightNum l:values()){
                if(l.index == i)
                    return l;
            }
            return INVALID;
        }
    }
    //远光灯自动状态
    public enum AutoHighLightStatus{
        OFF((byte)0), ON((byte)1), ERROR((byte)-1);
        public final byte index;
        AutoHighLightStatus(byte i){
            this.index = i;
        }
        public static AutoHighLightStatus getByIndex(byte i){
            for(AutoHighLightStatus l:values()){
                if(l.index == i)
                    return l;
            }
            // This enum has no INVALID constant, so an unknown byte yields ERROR instead; for
            // example 2 gives ERROR.
            return ERROR;
        }
    }
    //环境灯自动模式设置
    public enum AmbAutoMode{
        INVALID((byte)0), DARCK((byte)1), CLOSE((byte)2),
        ERROR((byte)-1);
        public final byte index;
        AmbAutoMode(byte i){
            this.index = i;
        }
        public static AmbAutoMode getByIndex(byte i){
            for(AmbAutoMode l:values()){
                if(l.index == i)
                    return l;
            }
            return INVALID;
        }
    }

    public enum Switch {
        /**
         * Switch puts ON at 1 and OFF at 2, the reverse of DaytimeLightSwitch below. The same byte
         * 1 decodes to ON here but OFF there, so each field must use its own enum.
         */
        INVALID((byte)0), ON((byte)1),
        OFF((byte)2), ERROR((byte)-1);
        public final byte index;
        Switch(byte i){
            this.index = i;
        }
        public static Switch getByIndex(byte i){
            for(Switch l:values()){
                if(l.index == i)
                    return l;
            }
            return INVALID;
        }
    }
    public enum DaytimeLightSwitch {
        INVALID((byte)0), OFF((byte)1),
        ON((byte)2), ERROR((byte)-1);
        public final byte index;
        DaytimeLightSwitch(byte i){
            this.index = i;
        }
        public static DaytimeLightSwitch getByIndex(byte i){
            for(DaytimeLightSwitch l:values()){
                if(l.index == i)
                    return l;
            }
            return INVALID;
        }
    }

    /**
     * All ten fields start null with the no-arg constructor. readFromParcel always fills them with
     * non-null constants, because every getByIndex has a fallback.
     */
    public HeadLightStatus mHeadLightStatus; //车头灯
    public AmbLightColor mAmbLightColor;//环境灯颜色
    public AmbLightLightness mAmbLightLightness;//环境灯亮度
    public HeadLightDelay mHeadLightDelay; //车头灯灯光延时亮灭
    public TurnLightNum mTurnLightNum;//转向灯闪烁次数
    public AutoHighLightStatus mAutoHighLightStatus;//远光灯自动状态
    public AmbAutoMode mAmbAutoMode; //环境灯自动模式
    public Switch mWelcomeLightStatus;	//迎宾灯
    public DaytimeLightSwitch mDaytimeLightStatus;
    public Switch mAmbAutoSwitch;//环境灯自动开关

    /**
     * Leaves every field null. Set each one, or call readFromParcel, before writeToParcel, which
     * reads .index from every field and throws NullPointerException on a null.
     */
    public CarLightInfo (){

    }
    public CarLightInfo(HeadLightStatus headlightstatus, AmbLightColor ambLightColor, AmbLightLightness ambLightLightness,
                 HeadLightDelay headLightDelay, TurnLightNum turnLightNum, AutoHighLightStatus autoHighLightStatus,
                 AmbAutoMode ambAutoMode, Switch welcomeLightStatus, DaytimeLightSwitch daytimeLightStatus,
                 Switch ambAutoSwitch) {
        this.mHeadLightStatus = headlightstatus;
        this.mAmbLightColor = ambLightColor;
        this.mAmbLightLightness = ambLightLightness;
        this.mHeadLightDelay = headLightDelay;
        this.mTurnLightNum = turnLightNum;
        this.mAutoHighLightStatus = autoHighLightStatus;
        this.mAmbAutoMode = ambAutoMode;
        this.mWelcomeLightStatus = welcomeLightStatus;
        this.mDaytimeLightStatus = daytimeLightStatus;
        this.mAmbAutoSwitch = ambAutoSwitch;
    }

    /**
     * Unparcelling goes through the no-arg constructor and then readFromParcel, so both must stay
     * in step with writeToParcel.
     */
    public static final Creator<CarLightInfo> CREATOR = new Creator<CarLightInfo>() {

        public CarLightInfo createFromParcel(Parcel source) {
            CarLightInfo carLightInfo = new CarLightInfo();
            carLightInfo.readFromParcel(source);
            return carLightInfo;
        }

        public CarLightInfo[] newArray(int size) {
            return new CarLightInfo[size];
        }
    };
    /**
     * Returns 0 because the parcel holds only plain bytes and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reads ten bytes in the order writeToParcel uses. mWelcomeLightStatus and mAmbAutoSwitch both
     * decode through Switch, while mDaytimeLightStatus uses DaytimeLightSwitch with its swapped
     * ON/OFF codes.
     */
    public void readFromParcel(Parcel source) {
        mHeadLightStatus = HeadLightStatus.getByIndex(source.readByte());
        mAmbLightColor = AmbLightColor.getByIndex(source.readByte());
        mAmbLightLightness = AmbLightLightness.getByIndex(source.readByte());
        mHeadLightDelay = HeadLightDelay.getByIndex(source.readByte());
        mTurnLightNum = TurnLightNum.getByIndex(source.readByte());
        mAutoHighLightStatus = AutoHighLightStatus.getByIndex(source.readByte());
        mAmbAutoMode = AmbAutoMode.getByIndex(source.readByte());
        mWelcomeLightStatus = Switch.getByIndex(source.readByte());
        mDaytimeLightStatus = DaytimeLightSwitch.getByIndex(source.readByte());
        mAmbAutoSwitch = Switch.getByIndex(source.readByte());
    }

    /**
     * Writes one byte per field, ten in all, in the order readFromParcel expects; flags is
     * ignored. If a field is added or moved in only one of the two methods, every later byte lands
     * in the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mHeadLightStatus.index);
        dest.writeByte(mAmbLightColor.index);
        dest.writeByte(mAmbLightLightness.index);
        dest.writeByte(mHeadLightDelay.index);
        dest.writeByte(mTurnLightNum.index);
        dest.writeByte(mAutoHighLightStatus.index);
        dest.writeByte(mAmbAutoMode.index);
        dest.writeByte(mWelcomeLightStatus.index);
        dest.writeByte(mDaytimeLightStatus.index);
        dest.writeByte(mAmbAutoSwitch.index);
    }
}
