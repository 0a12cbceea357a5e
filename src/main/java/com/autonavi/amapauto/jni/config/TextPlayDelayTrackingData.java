/*
 * Collects timestamps and route context for one spoken text, from the Tbt callback time through
 * the HMI callback and the AL stage times to the end of playback. getAllDiffTime turns consecutive
 * timestamps into stage durations as JSON, getAllTTSInfo joins the three TTS info strings, and
 * toString prints the raw fields followed by the JSON from getAllDiffTime. All fields are public
 * and set by callers; nothing in this class fills them.
 */
package com.autonavi.amapauto.jni.config;

import android.support.annotation.NonNull;

import org.json.JSONObject;

import unnamed.TtsLogHelper;

public class TextPlayDelayTrackingData {
    private static final String TAG = "TextPlayDelayTrackingData";
    /**
     * getAllDiffTime pairs the mAL times in its own stage order, not in the alphabetical order of
     * these declarations.
     */
    public long mALEndISSStartTime;
    public long mALEndPlayTime;
    public long mALEndTextPushTime;
    public long mALHandleQueueInfoTime;
    public long mALStartFirstPcmTime;
    public long mALStartISSGetTime;
    public long mALStartISSStartTime;
    public long mALStartTTSTime;
    public long mALStartTextPlayTime;
    public long mALStartTextPushTime;
    public long mCreateTime;
    /**
     * Segment index and remaining distance are kept twice, once with the Tbt callback and once at
     * play end; toString prints both pairs, and getAllDiffTime uses neither.
     */
    public int mEndPlaySegIndex;
    public int mEndPlaySegRemainDis;
    /**
     * These three default to "" so getAllTTSInfo never prints "null" for an unset value; mPlayText
     * has no default and prints "null" until it is set.
     */
    public String mEndPlayTTSInfo = "";
    public double mEndTextPlayLat;
    public double mEndTextPlayLon;
    public long mHmiCallbackTime;
    public boolean mIsTurnPlayText;
    public String mPlayText;
    public int mSessionId;
    public String mSoundInfo = "";
    public String mStartPlayTTSInfo = "";
    public double mTbtCallBackLat;
    public int mTbtCallBackSegIndex;
    public int mTbtCallBackSegRemainDis;
    public double mTbtCallbackLon;
    public double mTbtCallbackSpeed;
    public long mTbtCallbackTime;
    /**
     * Copied into the JSON as rawTime exactly as stored, not as a difference.
     */
    public long rawAudioTime;

    public String getAllDiffTime() {
        try {
            JSONObject data = new JSONObject();
            // Each entry is the later stage time minus the earlier one, so any unset field (0)
            // gives a large or negative value. Example: mTbtCallbackTime 1000 and mHmiCallbackTime
            // 1040 give tbt2HmiTime 40.
            data.put("tbt2HmiTime", this.mHmiCallbackTime - this.mTbtCallbackTime);
            data.put("hmi2AlTime", this.mALStartTextPlayTime - this.mHmiCallbackTime);
            data.put("al2PushTime", this.mALStartTextPushTime - this.mALStartTextPlayTime);
            data.put("pushTime", this.mALEndTextPushTime - this.mALStartTextPushTime);
            data.put("push2QueueTime", this.mALHandleQueueInfoTime - this.mALEndTextPushTime);
            data.put("queue2TTSPlayTime", this.mALStartTTSTime - this.mALHandleQueueInfoTime);
            data.put("TTSPlay2ISSStartTime", this.mALStartISSStartTime - this.mALStartTTSTime);
            data.put("ISSStartTime", this.mALEndISSStartTime - this.mALStartISSStartTime);
            data.put("ISSStart2ISSGETTime", this.mALStartISSGetTime - this.mALEndISSStartTime);
            data.put("ISSSGet2PcmTime", this.mALStartFirstPcmTime - this.mALStartISSGetTime);
            data.put("pcm2EndPlayTime", this.mALEndPlayTime - this.mALStartFirstPcmTime);
            data.put("rawTime", this.rawAudioTime);
            // The durations from al2PushTime through pcm2EndPlayTime add up to exactly this value,
            // because the differences telescope from mALStartTextPlayTime to mALEndPlayTime.
            data.put("start2endTime", this.mALEndPlayTime - this.mALStartTextPlayTime);
            return data.toString();
        } catch (Exception e) {
            TtsLogHelper.logTtsPlay(TAG, "textPlayEventTracking getAllDiffTime exception is {?}", e.toString());
            return "getAllDiffTime failed";
        }
    }

    public String getAllTTSInfo() {
        StringBuffer info = new StringBuffer();
        // append returns the same StringBuffer, so b and info name one buffer and the calls write
        // in order, giving "soundInfo=x,startTTSInfo=y,endPlayTTSInfo=z".
        StringBuffer b = info.append("soundInfo=");
        b.append(this.mSoundInfo);
        b = info.append(",");
        b = info.append("startTTSInfo=");
        b.append(this.mStartPlayTTSInfo);
        b = info.append(",");
        b = info.append("endPlayTTSInfo=");
        b.append(this.mEndPlayTTSInfo);
        return info.toString();
    }

    @Override
    @NonNull
    public String toString() {
        // Uses the same single-buffer pattern as getAllTTSInfo, and the output ends with allTime=
        // followed by the JSON text, whose own commas mix with the field separators. The three TTS
        // info strings are left to getAllTTSInfo, and rawAudioTime shows up only inside the JSON.
        StringBuffer info = new StringBuffer();
        StringBuffer b = info.append("mIsTurnPlayText=");
        b.append(this.mIsTurnPlayText);
        b = info.append(",");
        b = info.append("mSessionId=");
        b.append(this.mSessionId);
        b = info.append(",");
        b = info.append("mPlayText=");
        b.append(this.mPlayText);
        b = info.append(",");
        b = info.append("mCreateTime=");
        b.append(this.mCreateTime);
        b = info.append(",");
        b = info.append("mTbtCallbackSpeed=");
        b.append(this.mTbtCallbackSpeed);
        b = info.append(",");
        b = info.append("mTbtCallBackSegRemainDis=");
        b.append(this.mTbtCallBackSegRemainDis);
        b = info.append(",");
        b = info.append("mEndPlaySegRemainDis=");
        b.append(this.mEndPlaySegRemainDis);
        b = info.append(",");
        b = info.append("mTbtCallBackSegIndex=");
        b.append(this.mTbtCallBackSegIndex);
        b = info.append(",");
        b = info.append("mEndPlaySegIndex=");
        b.append(this.mEndPlaySegIndex);
        b = info.append(",");
        b = info.append("mTbtCallbackLon=");
        b.append(this.mTbtCallbackLon);
        b = info.append(",");
        b = info.append("mTbtCallBackLat=");
        b.append(this.mTbtCallBackLat);
        b = info.append(",");
        b = info.append("mEndTextPlayLon=");
        b.append(this.mEndTextPlayLon);
        b = info.append(",");
        b = info.append("mEndTextPlayLat=");
        b.append(this.mEndTextPlayLat);
        b = info.append(",");
        b = info.append("mTbtCallbackTime=");
        b.append(this.mTbtCallbackTime);
        b = info.append(",");
        b = info.append("mHmiCallbackTime=");
        b.append(this.mHmiCallbackTime);
        b = info.append(",");
        b = info.append("mALStartTextPlayTime=");
        b.append(this.mALStartTextPlayTime);
        b = info.append(",");
        b = info.append("mALStartTextPushTime=");
        b.append(this.mALStartTextPushTime);
        b = info.append(",");
        b = info.append("mALEndTextPushTime=");
        b.append(this.mALEndTextPushTime);
        b = info.append(",");
        b = info.append("mALHandleQueueInfoTime=");
        b.append(this.mALHandleQueueInfoTime);
        b = info.append(",");
        b = info.append("mALStartTTSTime=");
        b.append(this.mALStartTTSTime);
        b = info.append(",");
        b = info.append("mALStartISSStartTime=");
        b.append(this.mALStartISSStartTime);
        b = info.append(",");
        b = info.append("mALEndISSStartTime=");
        b.append(this.mALEndISSStartTime);
        b = info.append(",");
        b = info.append("mALStartISSGetTime=");
        b.append(this.mALStartISSGetTime);
        b = info.append(",");
        b = info.append("mALStartFirstPcmTime=");
        b.append(this.mALStartFirstPcmTime);
        b = info.append(",");
        b = info.append("mALEndPlayTime=");
        b.append(this.mALEndPlayTime);
        b = info.append(",");
        b = info.append("allTime=");
        b.append(getAllDiffTime());
        return info.toString();
    }
}
