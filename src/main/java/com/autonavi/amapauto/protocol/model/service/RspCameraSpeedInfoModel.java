/*
 * Holds one protocol-80105 response as fourteen plain fields (three strings, four ints and seven
 * doubles) on top of the base protocol fields, and moves it between processes as an Android
 * Parcelable. On the sending side, writeToParcel writes the base fields and then these fields. On
 * the receiving side, CREATOR calls the Parcel constructor, which reads them back in the same
 * order. Both constructors meant for callers set the protocol ID, so an instance built either way
 * reports 80105. JSON conversion lives in the companion parser and serializer, which reach the
 * fields only through the public getters and setters.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
@FromJson
@ToJson
public class RspCameraSpeedInfoModel extends ProtocolBaseModel {
    /**
     * Required by the Parcelable contract under exactly this public static name, because the
     * platform looks it up by reflection when unmarshalling; renaming it breaks every receiver.
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<RspCameraSpeedInfoModel> CREATOR = new Creator<RspCameraSpeedInfoModel>() {

        @Override
        public RspCameraSpeedInfoModel createFromParcel(Parcel source) {
            return new RspCameraSpeedInfoModel(source);
        }

        @Override
        public RspCameraSpeedInfoModel[] newArray(int size) {
            return new RspCameraSpeedInfoModel[size];
        }

    };
    /**
     * Only the order inside writeToParcel and the Parcel constructor matters at runtime, not this
     * declaration order. The JSON parser and serializer use these field names verbatim as keys.
     */
    private String startDistanceText;
    private int state;
    private double slat;
    private double dlat;
    private double slon;
    private int averageSpeed;
    private double startDistance;
    private double endDistance;
    private int limitedSpeed;
    private String endDistanceText;
    private String intervalDistanceText;
    private int cameraType;
    private double dlon;
    private double intervalDistance;

    /**
     * The JSON parser starts from this constructor, so every field a message omits keeps this
     * state: null strings, zero numbers and protocol ID 80105.
     */
    public RspCameraSpeedInfoModel() {
        setProtocolID(80105);
    }

    /**
     * Reads in exactly the sequence writeToParcel writes, after the base class consumes its own
     * fields through super(in). Parcel values carry no names, so adding, removing or moving one
     * read without the matching write shifts every later value; for example, dropping the slat
     * read would put the sent slat value into dlat.
     */
    protected RspCameraSpeedInfoModel(Parcel in) {
        super(in);
        startDistanceText = in.readString();
        state = in.readInt();
        slat = in.readDouble();
        dlat = in.readDouble();
        slon = in.readDouble();
        averageSpeed = in.readInt();
        startDistance = in.readDouble();
        endDistance = in.readDouble();
        limitedSpeed = in.readInt();
        endDistanceText = in.readString();
        intervalDistanceText = in.readString();
        cameraType = in.readInt();
        dlon = in.readDouble();
        intervalDistance = in.readDouble();
    }

    /**
     * Fills every field directly and then sets the protocol ID, so the ID never depends on the
     * arguments. No argument is checked, and null text values are stored as given.
     */
    public RspCameraSpeedInfoModel(String startDistanceText, int state, double slat, double dlat, double slon, int averageSpeed, double startDistance, double endDistance, int limitedSpeed, String endDistanceText,
                                   String intervalDistanceText, int cameraType, double dlon, double intervalDistance) {
        this.startDistanceText = startDistanceText;
        this.state = state;
        this.slat = slat;
        this.dlat = dlat;
        this.slon = slon;
        this.averageSpeed = averageSpeed;
        this.startDistance = startDistance;
        this.endDistance = endDistance;
        this.limitedSpeed = limitedSpeed;
        this.endDistanceText = endDistanceText;
        this.intervalDistanceText = intervalDistanceText;
        this.cameraType = cameraType;
        this.dlon = dlon;
        this.intervalDistance = intervalDistance;
        setProtocolID(80105);
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this flag
     * signals.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public int getCameraType() {
        return cameraType;
    }

    public double getDlat() {
        return dlat;
    }

    public double getDlon() {
        return dlon;
    }

    public double getEndDistance() {
        return endDistance;
    }

    public String getEndDistanceText() {
        return endDistanceText;
    }

    public double getIntervalDistance() {
        return intervalDistance;
    }

    public String getIntervalDistanceText() {
        return intervalDistanceText;
    }

    public int getLimitedSpeed() {
        return limitedSpeed;
    }

    public double getSlat() {
        return slat;
    }

    public double getSlon() {
        return slon;
    }

    public double getStartDistance() {
        return startDistance;
    }

    public String getStartDistanceText() {
        return startDistanceText;
    }

    public int getState() {
        return state;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setDlat(double dlat) {
        this.dlat = dlat;
    }

    public void setDlon(double dlon) {
        this.dlon = dlon;
    }

    public void setEndDistance(double endDistance) {
        this.endDistance = endDistance;
    }

    public void setEndDistanceText(String endDistanceText) {
        this.endDistanceText = endDistanceText;
    }

    public void setIntervalDistance(double intervalDistance) {
        this.intervalDistance = intervalDistance;
    }

    public void setIntervalDistanceText(String intervalDistanceText) {
        this.intervalDistanceText = intervalDistanceText;
    }

    public void setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public void setSlat(double slat) {
        this.slat = slat;
    }

    public void setSlon(double slon) {
        this.slon = slon;
    }

    public void setStartDistance(double startDistance) {
        this.startDistance = startDistance;
    }

    public void setStartDistanceText(String startDistanceText) {
        this.startDistanceText = startDistanceText;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Lists only this class's fields, one "name: value" pair per line, each ending with a newline.
     * Base-class fields are left out, and a null text field prints as the word null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("startDistanceText").append(": ").append(startDistanceText).append("\n");
        sb.append("state").append(": ").append(state).append("\n");
        sb.append("slat").append(": ").append(slat).append("\n");
        sb.append("dlat").append(": ").append(dlat).append("\n");
        sb.append("slon").append(": ").append(slon).append("\n");
        sb.append("averageSpeed").append(": ").append(averageSpeed).append("\n");
        sb.append("startDistance").append(": ").append(startDistance).append("\n");
        sb.append("endDistance").append(": ").append(endDistance).append("\n");
        sb.append("limitedSpeed").append(": ").append(limitedSpeed).append("\n");
        sb.append("endDistanceText").append(": ").append(endDistanceText).append("\n");
        sb.append("intervalDistanceText").append(": ").append(intervalDistanceText).append("\n");
        sb.append("cameraType").append(": ").append(cameraType).append("\n");
        sb.append("dlon").append(": ").append(dlon).append("\n");
        sb.append("intervalDistance").append(": ").append(intervalDistance).append("\n");
        return sb.toString();
    }

    /**
     * Calls the base class first so its fields lead the parcel, then writes this class's fields in
     * the exact order the Parcel constructor reads them. writeString accepts null, and the reader
     * gets null back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(startDistanceText);
        parcel.writeInt(state);
        parcel.writeDouble(slat);
        parcel.writeDouble(dlat);
        parcel.writeDouble(slon);
        parcel.writeInt(averageSpeed);
        parcel.writeDouble(startDistance);
        parcel.writeDouble(endDistance);
        parcel.writeInt(limitedSpeed);
        parcel.writeString(endDistanceText);
        parcel.writeString(intervalDistanceText);
        parcel.writeInt(cameraType);
        parcel.writeDouble(dlon);
        parcel.writeDouble(intervalDistance);
    }
}
