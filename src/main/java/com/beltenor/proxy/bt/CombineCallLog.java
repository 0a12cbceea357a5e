/*
 * Extends a call log entry with a total count that survives parcelling. The copy constructor
 * starts total at 1, and increase() adds one each time it is called.
 */
package com.beltenor.proxy.bt;

import android.os.Parcel;
import android.os.Parcelable;

public class CombineCallLog extends CallLog {
    /**
     * Although typed as CallLog, the creator builds CombineCallLog instances, so unparcelling
     * yields the subclass with total restored.
     */
    public static final Parcelable.Creator<CallLog> CREATOR = new Parcelable.Creator<CallLog>() {
        @Override // android.os.Parcelable.Creator
        public CallLog createFromParcel(Parcel in) {
            return new CombineCallLog(in);
        }

        @Override // android.os.Parcelable.Creator
        public CallLog[] newArray(int size) {
            return new CombineCallLog[size];
        }
    };
    public int total;

    public CombineCallLog() {
    }

    /**
     * Copies the five base fields and counts this entry as 1, whereas a default-constructed record
     * keeps total at 0.
     */
    public CombineCallLog(CallLog callog) {
        this.index = callog.index;
        this.name = callog.name;
        this.tel = callog.tel;
        this.time = callog.time;
        this.type = callog.type;
        this.total = 1;
    }

    protected CombineCallLog(Parcel in) {
        readFromParcel(in);
    }

    public void increase() {
        this.total++;
    }

    @Override // com.beltenor.proxy.bt.CallLog
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Total is read after the base fields because writeToParcel writes it last. Changing one
        // order without the other misreads the parcel.
        this.total = in.readInt();
    }

    @Override // com.beltenor.proxy.bt.CallLog
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.total);
    }
}
