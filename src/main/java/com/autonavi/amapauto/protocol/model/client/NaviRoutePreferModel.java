/*
 * Carries protocol 30405, made of the ints strategy and newStrategy. newStrategy starts at -100
 * instead of 0, and both the JSON parser and the one-argument constructor keep that starting value
 * unless it is set; the Parcel constructor overwrites it with the parcelled value.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request 30405: change the route preference.
 */
@FromJson
@ToJson
public class NaviRoutePreferModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<NaviRoutePreferModel> CREATOR = new Parcelable.Creator<NaviRoutePreferModel>() {
        @Override
        public NaviRoutePreferModel createFromParcel(Parcel in) {
            return new NaviRoutePreferModel(in);
        }

        @Override
        public NaviRoutePreferModel[] newArray(int size) {
            return new NaviRoutePreferModel[size];
        }
    };

    private int strategy;
    /**
     * The initializer runs before any constructor body, so new NaviRoutePreferModel(3) has
     * strategy 3 and newStrategy -100; a parcel round trip carries -100 along unchanged.
     */
    private int newStrategy = -100;

    public NaviRoutePreferModel() {
        setProtocolID(30405);
    }

    public NaviRoutePreferModel(int strategy) {
        this();
        this.strategy = strategy;
    }

    /**
     * Base data first, then strategy and newStrategy, the same order writeToParcel uses.
     */
    protected NaviRoutePreferModel(Parcel in) {
        super(in);
        strategy = in.readInt();
        newStrategy = in.readInt();
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public int getNewStrategy() {
        return newStrategy;
    }

    public void setNewStrategy(int newStrategy) {
        this.newStrategy = newStrategy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(strategy);
        dest.writeInt(newStrategy);
    }
}
