/*
 * Carries two float steering values, an angle and an angular speed, and passes them between
 * processes as a Parcelable. The Parcel constructor reads the base model's state and then the two
 * floats, in the order writeToParcel writes them.
 */
package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Steering wheel state reported by the car.
 */
@FromJson
@ToJson
public class SteeringWheelData extends ProtocolBaseModel {
    public static final Parcelable.Creator<SteeringWheelData> CREATOR = new Parcelable.Creator<SteeringWheelData>() {
        @Override
        public SteeringWheelData createFromParcel(Parcel in) {
            return new SteeringWheelData(in);
        }

        @Override
        public SteeringWheelData[] newArray(int size) {
            return new SteeringWheelData[size];
        }
    };

    private float steerAngle;
    private float angularSpeed;

    public SteeringWheelData() {
    }

    /**
     * Both values are plain floats, so reading them in another order would swap angle and speed
     * without any error.
     */
    protected SteeringWheelData(Parcel in) {
        super(in);
        steerAngle = in.readFloat();
        angularSpeed = in.readFloat();
    }

    public float getSteerAngle() {
        return steerAngle;
    }

    public void setSteerAngle(float steerAngle) {
        this.steerAngle = steerAngle;
    }

    public float getAngularSpeed() {
        return angularSpeed;
    }

    public void setAngularSpeed(float angularSpeed) {
        this.angularSpeed = angularSpeed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state is written first to match super(in) in the Parcel constructor, followed by
        // the floats in the same order they are read.
        super.writeToParcel(dest, flags);
        dest.writeFloat(steerAngle);
        dest.writeFloat(angularSpeed);
    }
}
