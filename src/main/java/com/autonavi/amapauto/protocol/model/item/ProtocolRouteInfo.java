/*
 * Holds one planned route's totals, display texts, counts, the tmcInfosJson string, a list of via
 * cities and a list of street names. It travels as a Parcelable and as a JsonLube JSON model.
 * writeToParcel and the Parcel constructor share one layout: base class data first, then fifteen
 * fields in a fixed order ending with the two lists. Via cities are themselves Parcelable
 * ProtocolCityInfo objects, written with writeTypedList and rebuilt through that class's CREATOR.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import java.util.ArrayList;
import java.util.List;

/**
 * One planned route: length, time, their display texts, label, preference, tolls, lights, ferries, traffic and the cities and streets it passes.
 */
@FromJson
@ToJson
public class ProtocolRouteInfo extends ProtocolBaseModel {
    public static final Parcelable.Creator<ProtocolRouteInfo> CREATOR = new Parcelable.Creator<ProtocolRouteInfo>() {
        @Override
        public ProtocolRouteInfo createFromParcel(Parcel in) {
            return new ProtocolRouteInfo(in);
        }

        @Override
        public ProtocolRouteInfo[] newArray(int size) {
            return new ProtocolRouteInfo[size];
        }
    };

    /**
     * A double here, read with readDouble and optDouble, unlike the int time beside it. Changing
     * its type means changing both the parcel and the JSON paths.
     */
    private double distance;
    /**
     * The display texts are stored beside the raw distance and time, and nothing here keeps them
     * in agreement.
     */
    private String totalDistanceDes;
    private int time;
    private String totalTimeDes;
    private String labelText;
    private int routePreference;
    private int tolls;
    private int oddNum;
    private int totalOddDistance;
    private int trafficLights;
    /**
     * Stored separately from tmcInfosJson; this class never derives it from that string.
     */
    private int tmcSize;
    /**
     * Held as one string. The parser reads it with optString, so a nested object or array in the
     * JSON arrives as that value's JSON text.
     */
    private String tmcInfosJson;
    /**
     * A count set on its own and not computed from viaCities, so the two can differ, for example a
     * count of 3 with a two-element list.
     */
    private int viaCityCount;
    /**
     * Null until set. The JSON parser can place null entries in it when an array element is not an
     * object.
     */
    private List<ProtocolCityInfo> viaCities;
    private List<String> streetNames;

    public ProtocolRouteInfo() {
    }

    protected ProtocolRouteInfo(Parcel in) {
        super(in);
        distance = in.readDouble();
        totalDistanceDes = in.readString();
        time = in.readInt();
        totalTimeDes = in.readString();
        labelText = in.readString();
        routePreference = in.readInt();
        tolls = in.readInt();
        oddNum = in.readInt();
        totalOddDistance = in.readInt();
        trafficLights = in.readInt();
        tmcSize = in.readInt();
        tmcInfosJson = in.readString();
        viaCityCount = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null. It rebuilds each
        // non-null element through ProtocolCityInfo.CREATOR and keeps null elements as null.
        viaCities = in.createTypedArrayList(ProtocolCityInfo.CREATOR);
        // createStringArrayList likewise returns null for a list that was written as null.
        streetNames = in.createStringArrayList();
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTotalDistanceDes() {
        return totalDistanceDes;
    }

    public void setTotalDistanceDes(String totalDistanceDes) {
        this.totalDistanceDes = totalDistanceDes;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTotalTimeDes() {
        return totalTimeDes;
    }

    public void setTotalTimeDes(String totalTimeDes) {
        this.totalTimeDes = totalTimeDes;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public int getRoutePreference() {
        return routePreference;
    }

    public void setRoutePreference(int routePreference) {
        this.routePreference = routePreference;
    }

    public int getTolls() {
        return tolls;
    }

    public void setTolls(int tolls) {
        this.tolls = tolls;
    }

    public int getOddNum() {
        return oddNum;
    }

    public void setOddNum(int oddNum) {
        this.oddNum = oddNum;
    }

    public int getTotalOddDistance() {
        return totalOddDistance;
    }

    public void setTotalOddDistance(int totalOddDistance) {
        this.totalOddDistance = totalOddDistance;
    }

    public int getTrafficLights() {
        return trafficLights;
    }

    public void setTrafficLights(int trafficLights) {
        this.trafficLights = trafficLights;
    }

    public int getTmcSize() {
        return tmcSize;
    }

    public void setTmcSize(int tmcSize) {
        this.tmcSize = tmcSize;
    }

    public String getTmcInfosJson() {
        return tmcInfosJson;
    }

    public void setTmcInfosJson(String tmcInfosJson) {
        this.tmcInfosJson = tmcInfosJson;
    }

    public int getViaCityCount() {
        return viaCityCount;
    }

    public void setViaCityCount(int viaCityCount) {
        this.viaCityCount = viaCityCount;
    }

    public List<ProtocolCityInfo> getViaCities() {
        return viaCities;
    }

    public void setViaCities(List<ProtocolCityInfo> viaCities) {
        this.viaCities = viaCities;
    }

    public List<String> getStreetNames() {
        return streetNames;
    }

    public void setStreetNames(List<String> streetNames) {
        this.streetNames = streetNames;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(distance);
        dest.writeString(totalDistanceDes);
        dest.writeInt(time);
        dest.writeString(totalTimeDes);
        dest.writeString(labelText);
        dest.writeInt(routePreference);
        dest.writeInt(tolls);
        dest.writeInt(oddNum);
        dest.writeInt(totalOddDistance);
        dest.writeInt(trafficLights);
        dest.writeInt(tmcSize);
        dest.writeString(tmcInfosJson);
        dest.writeInt(viaCityCount);
        // writeTypedList writes a length and then each element through its own writeToParcel, so
        // ProtocolCityInfo's layout is nested inside this one.
        dest.writeTypedList(viaCities);
        dest.writeStringList(streetNames);
    }
}
