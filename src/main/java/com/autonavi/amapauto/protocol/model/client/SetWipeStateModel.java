/*
 * Holds wipe-state data under protocol ID 30431: a result code, a wipe state annotated to the
 * range 0 to 2, an operation selector annotated to 0 or 1, and a message. The setters do not
 * enforce those ranges and store any int unchanged. The model moves through JSON via the generated
 * parser and serializer. It can also move through a Parcel, where the four fields follow the base
 * class data in a fixed order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;

@FromJson
@ToJson
@Keep
public class SetWipeStateModel extends ProtocolBaseModel {

    private int resultcode;
    @ProtocolModelFieldInteraction(minValue = 0, maxValue = 2)
    private int wipeState;
    @ProtocolModelFieldInteraction(minValue = 0, maxValue = 1)
    private int operaSelect;
    private String msg;

    /**
     * JSON parsing relies on this no-argument constructor; the ints start at 0 and msg starts at
     * null until set.
     */
    public SetWipeStateModel() {
        setProtocolID(30431);
    }
    public int getResultcode() {
        return resultcode;
    }

    public int getWipeState() {
        return wipeState;
    }

    public int getOperaSelect() {
        return operaSelect;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public void setWipeState(int wipeState) {
        this.wipeState = wipeState;
    }

    public void setOperaSelect(int operaSelect) {
        this.operaSelect = operaSelect;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 创建内部类
     */
    public static final Parcelable.Creator<SetWipeStateModel> CREATOR = new Parcelable.Creator<SetWipeStateModel>() {
        @Override
        public SetWipeStateModel createFromParcel(Parcel in) {
            return new SetWipeStateModel(in);
        }

        @Override
        public SetWipeStateModel[] newArray(int size) {
            return new SetWipeStateModel[size];
        }
    };

    /**
     * Reads resultcode, wipeState, operaSelect and msg in exactly the order writeToParcel wrote
     * them; a new field has to be appended at the same position in both methods.
     */
    protected SetWipeStateModel(Parcel in) {
        super(in);
        resultcode = in.readInt();
        wipeState = in.readInt();
        operaSelect = in.readInt();
        msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must match the Parcel constructor, or each int lands in the wrong field.
        dest.writeInt(resultcode);
        dest.writeInt(wipeState);
        dest.writeInt(operaSelect);
        dest.writeString(msg);
    }
}
