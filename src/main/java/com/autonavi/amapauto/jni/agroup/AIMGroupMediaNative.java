/*
 * Connects group-voice audio between native code and the AimMediaManager singleton. Native code
 * calls the static methods to read play status, set the record directory, audio parameters and mix
 * mode, while Java reports audio states back to native through nativePlayeStatus. Incoming state
 * changes go through onAudioStateChanged, which maps states 0 to 3 onto play and record calls on
 * the same manager.
 */
package com.autonavi.amapauto.jni.agroup;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.constant.AdaptorTypeDef;
import com.autonavi.amapauto.utils.Logger;

import unnamed.AimMediaManager;
import unnamed.AutoStatusAction;
import unnamed.ProtocolManager;

public class AIMGroupMediaNative {
    public static final int AIM_PARAM_AUDIO_INCREASE = 2;
    private static final String TAG = "AIMGroupMediaPlayer";

    /**
     * Returns 0 while the group voice plays, otherwise 1.
     */
    public static int getPlayStatus() {
        // The log runs before the query, so it always shows the starting value 1 rather than the
        // result; that same 1 is the argument handed to getAudioState.
        int state = 1;
        Logger.d(TAG, "getPlayStatus state:{?}", state);
        state = AimMediaManager.getInstance().getAudioState(state);
        return state;
    }

    public static void init(String fileDirPath) {
        Logger.d(TAG, "init fileDirPath:{?}", fileDirPath);
        AimMediaManager.getInstance().setRecordDir(fileDirPath);
    }

    /**
     * Passes a null filename to native and, unlike the two-argument overload, never queues an
     * AutoStatusAction.
     */
    public static void notifyPlayeStatus(@AdaptorTypeDef.EAgroupAudioState int state) {
        nativePlayeStatus(state, null);
    }

    public static void notifyPlayeStatus(@AdaptorTypeDef.EAgroupAudioState int state, String filename) {
        nativePlayeStatus(state, filename);
        // Only states 3, 8 and 10 queue AutoStatusAction(3008), and only after native has been
        // told; for example, state 8 notifies native and then queues the action before falling
        // into default, which just returns.
        switch (state) {
            case 3:
            case 8:
            case 10:
                ProtocolManager.getInstance().addAction(new AutoStatusAction(3008));
            default:
                return;
        }
    }

    public static void onAudioStateChanged(@AdaptorTypeDef.EAgroupAudioState int state, String filename) {
        Logger.d(TAG, "onAudioStateChanged state:{?} filename:{?}", Integer.valueOf(state), filename);
        // Exceptions from the manager are logged and swallowed here, so the caller never sees a
        // throw.
        try {
            switch (state) {
                case 0:
                    AimMediaManager.getInstance().onPlay(true, filename);
                    break;
                case 1:
                    AimMediaManager.getInstance().onPlay(false, filename);
                    break;
                case 2:
                    // State 2 halts AudioTrack playback before the recording flag is set, while
                    // state 3 only clears the flag.
                    AndroidAudioControl.stopAudioTrack(false);
                    AimMediaManager.getInstance().setRecording(true);
                    break;
                case 3:
                    AimMediaManager.getInstance().setRecording(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e(TAG, "onAudioStateChanged: ", e);
        }
    }

    public static boolean setAIMAudioParam(int paramID, int paramValue) {
        Logger.d(TAG, "setAIMAudioParam paramID:{?} paramValue:{?}", Integer.valueOf(paramID), Integer.valueOf(paramValue));
        return AimMediaManager.getInstance().setRecordMode(paramID, paramValue);
    }

    public static void setMixMode(int durationHint) {
        Logger.d(TAG, "setMixMode durationHint:{?}", Integer.valueOf(durationHint));
        AimMediaManager.getInstance().setMixMode(durationHint);
    }

    public static native void nativePlayeStatus(@AdaptorTypeDef.EAgroupAudioState int state, String filename);
}
