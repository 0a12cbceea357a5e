/*
 * Holds three int values for an additional energy notification, additioncomsupType,
 * costLoadpwrconsump and energyUnit, on top of the shared protocol fields. The no-arg constructor
 * stamps protocol ID 80035. The Parcel constructor and writeToParcel mirror each other field by
 * field. The JsonLube parser and serializer use these getters and setters with matching key names.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Notification 80035: additional power consumption.
 */
@FromJson
@ToJson
public class ReqAdditionalEnergyNotifyModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqAdditionalEnergyNotifyModel> CREATOR = new Parcelable.Creator<ReqAdditionalEnergyNotifyModel>() {
        @Override
        public ReqAdditionalEnergyNotifyModel createFromParcel(Parcel in) {
            return new ReqAdditionalEnergyNotifyModel(in);
        }

        @Override
        public ReqAdditionalEnergyNotifyModel[] newArray(int size) {
            return new ReqAdditionalEnergyNotifyModel[size];
        }
    };

    /**
     * All three ints default to 0 and are stored as given, with no range checks.
     */
    private int additioncomsupType;
    private int costLoadpwrconsump;
    private int energyUnit;

    public ReqAdditionalEnergyNotifyModel() {
        setProtocolID(80035);
    }

    protected ReqAdditionalEnergyNotifyModel(Parcel in) {
        super(in);
        // Order matters here: the ints are read back in the order writeToParcel uses,
        // additioncomsupType, then costLoadpwrconsump, then energyUnit. Swapping two reads would
        // silently exchange their values.
        additioncomsupType = in.readInt();
        costLoadpwrconsump = in.readInt();
        energyUnit = in.readInt();
    }

    public int getAdditioncomsupType() {
        return additioncomsupType;
    }

    public void setAdditioncomsupType(int additioncomsupType) {
        this.additioncomsupType = additioncomsupType;
    }

    public int getCostLoadpwrconsump() {
        return costLoadpwrconsump;
    }

    public void setCostLoadpwrconsump(int costLoadpwrconsump) {
        this.costLoadpwrconsump = costLoadpwrconsump;
    }

    public int getEnergyUnit() {
        return energyUnit;
    }

    public void setEnergyUnit(int energyUnit) {
        this.energyUnit = energyUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(additioncomsupType);
        dest.writeInt(costLoadpwrconsump);
        dest.writeInt(energyUnit);
    }
}
