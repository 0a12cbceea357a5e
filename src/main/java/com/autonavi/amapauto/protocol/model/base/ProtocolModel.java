/*
 * Lets a receiver rebuild the right model subclass without knowing it in advance. Writing puts the
 * class name ahead of the model's own fields, and reading loads that class by name and hands the
 * rest of the parcel to its public static CREATOR. A null model travels as a null name and reads
 * back as null.
 */
package com.autonavi.amapauto.protocol.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Carrier of one protocol model across AIDL. The parcel holds the concrete model's class name, then
 * the model as its own CREATOR reads it, so the other side gets the same class back.
 */
public class ProtocolModel implements Parcelable {
    private static final String TAG = "ProtocolModel";

    public static final Creator<ProtocolModel> CREATOR = new Creator<ProtocolModel>() {
        @Override
        public ProtocolModel createFromParcel(Parcel in) {
            return new ProtocolModel(in);
        }

        @Override
        public ProtocolModel[] newArray(int size) {
            return new ProtocolModel[size];
        }
    };

    private ProtocolBaseModel baseModel;

    public ProtocolModel() {
    }

    protected ProtocolModel(Parcel in) {
        String className = in.readString();
        if (className == null) {
            return;
        }
        try {
            // On the reading side the class must be visible to the class loader of ProtocolModel.
            Class<?> clazz = Class.forName(className, true, ProtocolModel.class.getClassLoader());
            // getField finds public fields only, including inherited ones, so a subclass without
            // its own CREATOR reads back as a plain ProtocolBaseModel.
            Creator<?> creator = (Creator<?>) clazz.getField("CREATOR").get(null);
            baseModel = (ProtocolBaseModel) creator.createFromParcel(in);
        } catch (Exception e) {
            // Any failure is logged and leaves baseModel null, including a missing class or a
            // creator that does not produce a ProtocolBaseModel.
            Log.e(TAG, "can't read model " + className, e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (baseModel == null) {
            dest.writeString(null);
            return;
        }
        dest.writeString(baseModel.getClass().getName());
        baseModel.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ProtocolBaseModel getBaseModel() {
        return baseModel;
    }

    public void setBaseModel(ProtocolBaseModel baseModel) {
        this.baseModel = baseModel;
    }
}
