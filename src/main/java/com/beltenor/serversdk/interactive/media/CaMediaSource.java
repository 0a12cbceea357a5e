/*
 * Carries the identity of the media now playing across Binder as a Parcelable: its play ID, its
 * source type and its song, singer and program names. It also renders these fields as a JSON
 * string in toString.
 */
package com.beltenor.serversdk.interactive.media;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExceptionReporter;

public class CaMediaSource implements Parcelable {

    public int playingId;
    public int sourceType;
    /**
     * The string fields start empty, but after a Parcel round trip a field is null if the sender's
     * field was null.
     */
    public String songName = "";
    public String singerName = "";
    public String programName = "";

    public CaMediaSource() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    protected CaMediaSource(Parcel in) {
        playingId = in.readInt();
        sourceType = in.readInt();
        songName = in.readString();
        singerName = in.readString();
        programName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(playingId);
        dest.writeInt(sourceType);
        dest.writeString(songName);
        dest.writeString(singerName);
        dest.writeString(programName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CaMediaSource> CREATOR = new Creator<CaMediaSource>() {
        @Override
        public CaMediaSource createFromParcel(Parcel in) {
            return new CaMediaSource(in);
        }

        @Override
        public CaMediaSource[] newArray(int size) {
            return new CaMediaSource[size];
        }
    };

    @Override
    public String toString() {
        // A null string field is left out of the JSON, because put with a null value removes the
        // key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("playingId", playingId);
            jsonObject.put("sourceType", sourceType);
            jsonObject.put("songName", songName);
            jsonObject.put("singerName", singerName);
            jsonObject.put("programName", programName);
            return jsonObject.toString();
        } catch (JSONException e) {
            ExceptionReporter.report(e);
        }
        return super.toString();
    }
}
