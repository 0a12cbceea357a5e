/*
 * Carries playback progress for one playing ID, its current and total time, across Binder as a
 * Parcelable, and renders it as JSON in toString.
 */
package com.beltenor.serversdk.interactive.media;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionReporter;

public class CaMediaTime implements Parcelable {

    public int playingId;
    public int sourceCurTime;
    public int sourceTotalTime;

    public CaMediaTime() {
    }

    /**
     * The order must mirror writeToParcel, because the Parcel holds just three consecutive ints
     * with no names.
     */
    protected CaMediaTime(Parcel in) {
        playingId = in.readInt();
        sourceCurTime = in.readInt();
        sourceTotalTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(playingId);
        dest.writeInt(sourceCurTime);
        dest.writeInt(sourceTotalTime);
    }

    @Override
    public int describeContents() {
        // Zero means the object holds no file descriptors.
        return 0;
    }

    public static final Creator<CaMediaTime> CREATOR = new Creator<CaMediaTime>() {
        @Override
        public CaMediaTime createFromParcel(Parcel in) {
            return new CaMediaTime(in);
        }

        @Override
        public CaMediaTime[] newArray(int size) {
            return new CaMediaTime[size];
        }
    };

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("playingId", playingId);
            jsonObject.put("sourceCurTime", sourceCurTime);
            jsonObject.put("sourceTotalTime", sourceTotalTime);
            return jsonObject.toString();
        } catch (JSONException e) {
            // If the JSON can't be built, the error is reported and Object's default toString is
            // returned.
            ExceptionReporter.report(e);
        }
        return super.toString();
    }
}
