/*
 * Request model, tagged with protocol ID 30006, that carries two ints, actionType and operaType,
 * along with the shared base fields. It has no no-arg constructor, so both values are supplied
 * when it is created. It moves between processes as a Parcel, or as JSON through the sibling
 * parser and serializer.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@Keep
@FromJson
@ToJson
public class SetNaviMuteModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<SetNaviMuteModel> CREATOR = new Parcelable.Creator<SetNaviMuteModel>() {
        @Override
        public SetNaviMuteModel createFromParcel(Parcel source) {
            return new SetNaviMuteModel(source);
        }

        @Override
        public SetNaviMuteModel[] newArray(int size) {
            return new SetNaviMuteModel[size];
        }
    };
    private int actionType;
    /**
     * The annotation marks operaType as required and within 1 to 4; the constructor and setter
     * store any int without checking it.
     */
    @ProtocolModelFieldInteraction(
               isMustFill = true,
               minValue = 1,
               maxValue = 4)
    private int operaType;

    public SetNaviMuteModel(int actionType, int operaType) {
        setProtocolID(30006);
        this.actionType = actionType;
        this.operaType = operaType;
    }

    /**
     * Reads the base fields, then actionType, then operaType, in the same order writeToParcel
     * writes them. Swapping the order on only one side would exchange the two values.
     */
    protected SetNaviMuteModel(Parcel in) {
        super(in);
        this.actionType = in.readInt();
        this.operaType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getOperaType() {
        return this.operaType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.actionType);
        dest.writeInt(this.operaType);
    }
}
