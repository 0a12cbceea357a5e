/*
 * Holds a boolean state and an integer result code under protocol ID 80052, which both public
 * constructors stamp. The Parcel path writes the base fields, then the state as one byte and the
 * code as a four-byte int, and reads them back in that order. The JSON classes map both fields to
 * keys with the same names.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.annotation.Keep;

import com.alibaba.android.jsonlube.FromJson;
import com.alibaba.android.jsonlube.ToJson;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 清空历史操作状态上报<br/>
 * ProtocolId 80052
 */

@FromJson
@ToJson
@Keep
public class RspReturnStatesofClearHistoryRecordModel extends ProtocolBaseModel {
    /**
     * 清空历史记录状态
     */
    private boolean clearHistoryState;

    /**
     * 应答结果码
     */
    private int clearHistoryResultCode;

    public RspReturnStatesofClearHistoryRecordModel() {
        this.setProtocolID(80052);
    }

    protected RspReturnStatesofClearHistoryRecordModel(Parcel in) {
        super(in);
        // The byte must be read before the int because that is the write order; any nonzero byte
        // reads as true.
        clearHistoryState = in.readByte() != 0;
        clearHistoryResultCode = in.readInt();
    }

    /**
     * Android rebuilds instances through this; newArray returns an array of the given size holding
     * nulls.
     */
    public static final Creator<RspReturnStatesofClearHistoryRecordModel> CREATOR = new Creator<RspReturnStatesofClearHistoryRecordModel>() {
        @Override
        public RspReturnStatesofClearHistoryRecordModel createFromParcel(Parcel in) {
            return new RspReturnStatesofClearHistoryRecordModel(in);
        }

        @Override
        public RspReturnStatesofClearHistoryRecordModel[] newArray(int size) {
            return new RspReturnStatesofClearHistoryRecordModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取清空历史记录状态
     */
    public boolean getClearHistoryState() {
        return this.clearHistoryState;
    }

    /**
     * 获取应答结果码
     */
    public int getClearHistoryResultCode() {
        return this.clearHistoryResultCode;
    }

    /**
     * 设置清空历史记录状态
     */
    public void setClearHistoryState(boolean clearHistoryState) {
        this.clearHistoryState = clearHistoryState;
    }

    /**
     * 设置应答结果码
     */
    public void setClearHistoryResultCode(int clearHistoryResultCode) {
        this.clearHistoryResultCode = clearHistoryResultCode;
    }

    /**
     * Takes both values as given; no result code is treated specially here.
     */
    public RspReturnStatesofClearHistoryRecordModel(boolean clearHistoryState,
                                                    int clearHistoryResultCode) {
        super();
        this.clearHistoryState = clearHistoryState;
        this.clearHistoryResultCode = clearHistoryResultCode;
        this.setProtocolID(80052);
    }

    /**
     * Lists just the two fields, for example "clearHistoryState: false" then
     * "clearHistoryResultCode: 0" for a new object.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("clearHistoryState").append(": ").append(clearHistoryState).append("\n");
        sb.append("clearHistoryResultCode").append(": ").append(clearHistoryResultCode).append("\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // true is written as 1 and false as 0, as one byte placed before the int.
        dest.writeByte((byte) (clearHistoryState ? 1 : 0));
        dest.writeInt(clearHistoryResultCode);
    }
}
