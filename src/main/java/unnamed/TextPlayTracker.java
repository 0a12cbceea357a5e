/*
 * Collects text-to-speech playback telemetry in static state and formats it into bracketed log
 * records passed to LogSpy.collectDataEx, or written only to the debug log when AppFlags.testModel
 * is set. trackTextPlayEvent is the entry point for play-node events: a start node opens a
 * per-session node list and, through startDelayTracking, a delay record; later nodes either append
 * to the list or stamp times into that record; an abnormal or happy end uploads the list and
 * discards it. handleDelayTrackingData closes the delay record. It compares the navigation segment
 * info captured at start and at end, and uploads a delay record when a turn prompt ends on another
 * segment or farther from its end. Separately, addRawAudioTime, markStartTime and finishLogData
 * fill one AudioLogData per playback, and startTracking, countSilentFailure and resetTracking
 * count silent failures between a start and a reset.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.AndroidDriveNavigation;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.jni.config.AudioConfigData;
import com.autonavi.amapauto.jni.config.TextPlayDelayTrackingData;
import com.autonavi.amapauto.jni.config.TextPlayTrackingData;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextPlayTracker {
    /**
     * Number of reports already sent per silent type, keyed by the type passed to
     * uploadAudioSilent; entries are never cleared, so the limits hold for the life of the
     * process.
     */
    public static final SparseArray<Integer> silentLogCounts = new SparseArray();
    /**
     * Set to 0 by startTracking and resetTracking; this is a separate field from
     * AudioLogData.lastTtsTime, which markStartTime sets.
     */
    public static long lastTtsTime = 0;
    /**
     * Per session id, the play nodes gathered since the start node; an abnormal end, a happy end
     * or a 101001999 node for the next session removes the list.
     */
    public static Map<Integer, List<TextPlayTrackingData>> sessionTrackingMap = new HashMap();
    /**
     * Created on demand by getCurrentLogData and set back to null by finishLogData, so each
     * playback gets a fresh record.
     */
    private static AudioLogData currentLogData;
    /**
     * Only countSilentFailure increments this, and it survives a resetTracking call while
     * isUploadPending is true.
     */
    private static int silentFailureCount = 0;
    /**
     * Gates countSilentFailure: failures are counted only between startTracking and resetTracking.
     */
    private static boolean isTracking = false;
    /**
     * Set when a failure is counted, and read once by resetTracking to decide whether the failure
     * count survives.
     */
    private static boolean isUploadPending = false;
    /**
     * Session id of the most recent 101001999 node; its node list is dropped when the next such
     * node arrives.
     */
    private static int lastSessionId;
    /**
     * Uptime of the last navi_warning tip sound, or 0 after a delay record is closed;
     * startDelayTracking compares text callbacks against it.
     */
    private static long naviWarningTime;
    /**
     * Playback length accumulated by addRawAudioTime for the current delay record; reset to 0 each
     * time a delay record is closed or dropped.
     */
    private static long rawAudioTime;
    /**
     * Per session id, the timing record opened by startDelayTracking and closed by
     * handleDelayTrackingData or by an abnormal end.
     */
    private static Map<Integer, TextPlayDelayTrackingData> delayTrackingMap = new HashMap<>();

    /**
     * Lazily creates the shared record, so callers always get a non-null object, even right after
     * finishLogData has cleared it.
     */
    public static AudioLogData getCurrentLogData() {
        if (currentLogData == null) {
            currentLogData = new AudioLogData();
        }
        return currentLogData;
    }

    /**
     * Adds the length of a written audio chunk to both the per-playback record and the
     * delay-tracking total.
     */
    public static void addRawAudioTime(int byteCount) {
        // The byte count is divided by 32, so 3200 bytes add 100.
        float length = (float) (byteCount / 32.0);
        AudioLogData logData = getCurrentLogData();
        // The sum is cast back to long on every call, so fractions are dropped per chunk: two
        // 16-byte chunks each yield 0.5 and together add nothing.
        logData.rawAudioTime = (long) (logData.rawAudioTime + length);
        rawAudioTime = (long) (length + rawAudioTime);
    }

    /**
     * Builds a silent-audio report for silentType and uploads it, subject to the per-type limits
     * kept in silentLogCounts.
     */
    public static void uploadAudioSilent(int silentType, String message) {
        Integer newCount;

        // each type is reported at most five times, type 99 only once
        Integer count = silentLogCounts.get(silentType);
        // Tracing the limits: no entry stores 1 and sends; a count of 4 becomes 5 and sends; a
        // count of 5 returns without sending.
        if (count != null) {
            if (99 == silentType && count.intValue() > 0) {
                return;
            }
            if (count.intValue() >= 5) {
                return;
            }
            newCount = count.intValue() + 1;
        } else {
            newCount = Integer.valueOf(1);
        }
        // For type 99 the caller's message is discarded and replaced by the current stream type
        // and the two audio API flags.
        if (silentType == 99) {
            message = String.format(Locale.US, "streamType:%d isUserHighVersionAudioApi:%b isUseAudioTrack:%b", new Object[]{Integer.valueOf(AndroidAudioControl.getStreamType()), Boolean.valueOf(AutoAudioManager.getInstance().getAudioConfig().isUserHighVersionAudioApi), Boolean.valueOf(AutoAudioManager.getInstance().getAudioConfig().isUseAudioTrack)});
        }
        String logData = String.format(Locale.US, "[%s][2][%d][%s]", new Object[]{Integer.valueOf(100000051), Integer.valueOf(silentType), message});
        Logger.d("AudioLogSpy", "uploadAudioSilent logID:{?} LogData:{?}", Integer.valueOf(100000051), logData);
        // The count is stored before the test-mode check, so reports suppressed in test mode still
        // use up the per-type limit.
        silentLogCounts.put(silentType, newCount);
        if (AppFlags.testModel) {
            Logger.d("AudioLogSpy", "uploadAudioSilent test model not need upload");
        } else {
            Logger.d("AudioLogSpy", "uploadAudioSilent GLogSpy.collectDataEx upload");
            LogSpy.collectDataEx("AUTO_BASE", 100000051, logData, 50);
        }
    }

    /**
     * Uploads a play-event record and marks audio as blocked when either the delay or the duration
     * is too long; a null record is ignored.
     */
    public static void checkAndUpload(UploadRecord uploadRecord) {
        if (uploadRecord != null) {
            // The duration gets twice the threshold: with a threshold of 500, a delay of 600
            // triggers, and so does a duration of 1000, while a delay of 100 with a duration of
            // 999 does not.
            if (uploadRecord.delayMs >= uploadRecord.threshold || uploadRecord.durationMs >= uploadRecord.threshold * 2) {
                uploadPlayEventLog(uploadRecord);
                AudioBlockHelper.markBlocked();
            }
        }
    }

    /**
     * Formats the seven AudioLogData values into a log record and uploads it; unlike the other
     * upload methods, it does not check test mode.
     */
    private static void uploadTtsPlayTimes(AudioLogData audioLogData) {
        String logData = String.format(Locale.US, "[100000049][7][%d][%d][%d][%d][%d][%d][%s]", new Object[]{Long.valueOf(audioLogData.rawAudioTime), Long.valueOf(audioLogData.realPlayTime), Integer.valueOf(audioLogData.startDelay), Integer.valueOf(audioLogData.afterDelay), Integer.valueOf(audioLogData.isWriteEmptyStart), Integer.valueOf(audioLogData.isWriteEmptyAfter), audioLogData.contentData});
        Logger.d("AudioLogSpy", "uploadTTSPlayTimesLog logID:{?} LogData:{?}", Integer.valueOf(100000049), logData);
        LogSpy.collectDataEx("AUTO_BASE", 100000049, logData, 10);
    }

    /**
     * Opens the delay record for a session, keyed by its session id, and replaces any record
     * already present for that id.
     */
    public static void startDelayTracking(String playText, TextPlayTrackingData textPlayTrackingData) {
        if (TextUtils.isEmpty(playText) || textPlayTrackingData == null) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: text is null or textPlayTrackingData is null and return");
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        TextPlayDelayTrackingData textPlayDelayTrackingData = new TextPlayDelayTrackingData();
        textPlayDelayTrackingData.mSessionId = textPlayTrackingData.iSessionId;
        textPlayDelayTrackingData.mTbtCallbackTime = uptimeMillis;
        textPlayDelayTrackingData.mCreateTime = SystemClock.elapsedRealtime();
        // The text counts as a turn prompt only if it arrives within 50 ms of the last
        // navi_warning tip; with naviWarningTime at 0 this is false whenever the device has been
        // up longer than 50 ms.
        textPlayDelayTrackingData.mIsTurnPlayText = Math.abs(uptimeMillis - naviWarningTime) <= 50;
        textPlayDelayTrackingData.mPlayText = playText;
        // Native key 5007 supplies the start navigation info, a JSON string that
        // handleDelayTrackingData later reads for curSegIdx, curSegRemainDist, speed, lon and lat.
        textPlayDelayTrackingData.mStartPlayTTSInfo = AndroidAdapterConfiger.nativeGetStringValue(5007);
        delayTrackingMap.put(Integer.valueOf(textPlayTrackingData.iSessionId), textPlayDelayTrackingData);
    }

    /**
     * Routes one play-node event by its ePlaynode; it returns false only for a null event, or when
     * a node in the default branch has no open session list.
     */
    public static boolean trackTextPlayEvent(TextPlayTrackingData textPlayTrackingData) {
        if (textPlayTrackingData == null) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking: playTrackingData is null and return false");
            return false;
        }
        TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking playTrackingData:{?}", textPlayTrackingData.toString());
        // Cases that return directly never enter the session list; only the default branch appends
        // nodes.
        switch (textPlayTrackingData.ePlaynode) {
            // Start node: creates the session list, then reads strMessage as up to four
            // "::"-separated fields (text, volume increase, load type, role path) into the shared
            // audio config.
            case 101001001:
                AudioConfigData audioConfig = AutoAudioManager.getInstance().getAudioConfig();
                ArrayList newSessionNodes = new ArrayList();
                // The new list replaces any list already stored for this session id, so a repeated
                // start node discards earlier nodes.
                sessionTrackingMap.put(Integer.valueOf(textPlayTrackingData.iSessionId), newSessionNodes);
                // With an empty message the list stays empty and no delay record is opened, so
                // later timing nodes for this session find nothing to update.
                if (TextUtils.isEmpty(textPlayTrackingData.strMessage)) {
                    return true;
                }
                String[] parts = textPlayTrackingData.strMessage.split("::");
                newSessionNodes.add(textPlayTrackingData);
                if (parts == null || parts.length <= 0) {
                    return true;
                }
                for (int index = 0; index < parts.length; index++) {
                    String part = parts[index];
                    if (index == 0) {
                        audioConfig.textplay = part;
                        // Only the first field, the play text, opens the delay record; for "Turn
                        // left::3::1::role" this stores "Turn left", volume increase 3, load type
                        // 1 and role path "role".
                        startDelayTracking(part, textPlayTrackingData);
                    } else if (index == 1) {
                        audioConfig.ttsVolumeIncrease = ConvertUtil.parseInt(part, 0);
                    } else if (index == 2) {
                        audioConfig.resLoadType = ConvertUtil.parseInt(part, 0);
                    } else if (index == 3) {
                        audioConfig.rolepath = part;
                    }
                    Logger.d("AudioLogSpy", "textPlayEventTracking: index={?} content={?}", Integer.valueOf(index), part);
                }
                return true;
            // Drops the node list of the previous session, makes this session current and stamps
            // its HMI callback time.
            case 101001999:
                List previousNodes = sessionTrackingMap.remove(Integer.valueOf(lastSessionId));
                Logger.d("AudioLogSpy", "textPlayEventTracking: before sessionId={?}, data={?}", Integer.valueOf(lastSessionId), previousNodes);
                lastSessionId = textPlayTrackingData.iSessionId;
                updateDelayTrackingData(textPlayTrackingData);
                return true;
            // Both nodes trigger a cut and are not stored.
            case 201000000:
            case 201000002:
                TtsLogManager.getInstance().triggerCut(true);
                return true;
            // Only a tip sound path containing navi_warning records its time; any other path
            // leaves naviWarningTime unchanged.
            case 201000001:
                String tipSoundPath = textPlayTrackingData.strMessage;
                Logger.d("AudioLogSpy", "textPlayEventTracking: tipSoundPath={?}", tipSoundPath);
                if (TextUtils.isEmpty(tipSoundPath) || !tipSoundPath.contains("navi_warning")) {
                    return true;
                }
                naviWarningTime = SystemClock.uptimeMillis();
                Logger.d("AudioLogSpy", "textPlayEventTracking: current tip is navi_warning, mNaviWarningTime={?}", Long.valueOf(naviWarningTime));
                return true;
            // Stores the node's message as sound info on the delay record; the node itself is not
            // added to the session list.
            case 201000013:
                updateDelayTrackingData(textPlayTrackingData);
                return true;
            case 201000014:
                TtsLogManager.getInstance().triggerMitCut(true);
                return true;
            // Uploads this single node on its own, then requests the cut with false; it does not
            // touch the session list.
            case 201007000:
                ArrayList singleNode = new ArrayList();
                singleNode.add(textPlayTrackingData);
                uploadPlayEvents(singleNode, false);
                TtsLogManager.getInstance().triggerMitCut(false);
                return true;
            // Both engine nodes report the role path carried in strMessage; 201007007 sets the
            // flag to true and 201007006 to false.
            case 201007006:
                uploadTtsEngineEvent(false, textPlayTrackingData.strMessage);
                return true;
            case 201007007:
                uploadTtsEngineEvent(true, textPlayTrackingData.strMessage);
                return true;
            // The cut node triggers the cut and then falls through, so it enters the session's
            // list and a later happy end finds it.
            case 201003005:
                TtsLogManager.getInstance().triggerCut(true);
            default:
                // Nodes 201000003 to 201000011 stamp their step time into the delay record and
                // then still go on to be stored like any other node.
                if (textPlayTrackingData.ePlaynode >= 201000003 && textPlayTrackingData.ePlaynode <= 201000011) {
                    updateDelayTrackingData(textPlayTrackingData);
                }
                // Node 201000012 closes the delay record, which may upload a delay report before
                // the record is removed.
                if (textPlayTrackingData.ePlaynode == 201000012) {
                    TtsLogManager.getInstance().triggerCut(false);
                    handleDelayTrackingData(textPlayTrackingData);
                }
                // An abnormal end drops the delay record and resets the warning and audio totals
                // even when no session list exists.
                if (textPlayTrackingData.isAbEnd) {
                    delayTrackingMap.remove(Integer.valueOf(textPlayTrackingData.iSessionId));
                    naviWarningTime = 0;
                    rawAudioTime = 0;
                }
                List sessionNodes = sessionTrackingMap.get(Integer.valueOf(textPlayTrackingData.iSessionId));
                if (sessionNodes == null) {
                    TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking: iSessionId {?} has null datalist", Integer.valueOf(textPlayTrackingData.iSessionId));
                    return false;
                } else if (textPlayTrackingData.isAbEnd) {
                    // The field receives wall-clock milliseconds, which uploadPlayEvents later
                    // writes out as "duration".
                    textPlayTrackingData.durtaion = System.currentTimeMillis();
                    sessionNodes.add(textPlayTrackingData);
                    uploadPlayEvents(sessionNodes, false);
                    sessionTrackingMap.remove(Integer.valueOf(textPlayTrackingData.iSessionId));
                    // Nodes 201007001 to 201007005 trigger the MIT cut; any other abnormal end
                    // triggers the normal cut.
                    if (textPlayTrackingData.ePlaynode == 201007001 || textPlayTrackingData.ePlaynode == 201007002 || textPlayTrackingData.ePlaynode == 201007003 || textPlayTrackingData.ePlaynode == 201007004 || textPlayTrackingData.ePlaynode == 201007005) {
                        TtsLogManager.getInstance().triggerMitCut(true);
                        return true;
                    }
                    TtsLogManager.getInstance().triggerCut(true);
                    return true;
                } else if (textPlayTrackingData.isHappyEnd) {
                    Logger.d("AudioLogSpy", "textPlayEventTracking: current status is isHappyEnd and remove data");
                    boolean hasCutNode = false;
                    Iterator it = sessionTrackingMap.get(Integer.valueOf(textPlayTrackingData.iSessionId)).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (201003005 == ((TextPlayTrackingData) it.next()).ePlaynode) {
                            hasCutNode = true;
                            break;
                        }
                    }
                    if (hasCutNode) {
                        uploadPlayEvents(sessionNodes, true);
                    }
                    sessionTrackingMap.remove(Integer.valueOf(textPlayTrackingData.iSessionId));
                    return true;
                } else {
                    // Any other node is stamped with the current wall-clock time and appended,
                    // waiting for an end node.
                    textPlayTrackingData.durtaion = System.currentTimeMillis();
                    sessionNodes.add(textPlayTrackingData);
                    return true;
                }
        }
    }

    /**
     * Serializes one session's nodes, together with the audio config, location and device data,
     * into a single log record; it returns false for an empty list or a thrown exception.
     */
    public static boolean uploadPlayEvents(List<TextPlayTrackingData> list, boolean isHappyEnd) {
        String content;
        Logger.d("AudioLogSpy", "textPlayEventTracking: nodeList={?}", list);
        if (list == null || list.size() <= 0) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking: uploadPlayEventTracking nodeList is null or length is 0");
            return false;
        }
        AudioConfigData audioConfig = AutoAudioManager.getInstance().getAudioConfig();
        // Defaults used when the list has no start node with a message, as with the single-node
        // list built for 201007000.
        String rolePath = "default";
        String abEndMessage = "";
        int ttsVolumeIncrease = -1;
        String playText = "none";
        int resLoadType = -1;
        int abEndNode = 0;
        try {
            JSONArray nodeArray = new JSONArray();
            for (int index = 0; index < list.size(); index++) {
                TextPlayTrackingData textPlayTrackingData = list.get(index);
                // Re-parses the start node's message in the same field order as
                // trackTextPlayEvent, so the record carries this session's text and not whatever
                // the shared config holds now.
                if (textPlayTrackingData.ePlaynode == 101001001 && !TextUtils.isEmpty(textPlayTrackingData.strMessage)) {
                    String[] parts = textPlayTrackingData.strMessage.split("::");
                    if (parts != null && parts.length > 0) {
                        int partIndex = 0;
                        while (true) {
                            if (partIndex >= parts.length) {
                                break;
                            }
                            String part = parts[partIndex];
                            if (partIndex == 0) {
                                playText = part;
                            } else if (partIndex == 1) {
                                ttsVolumeIncrease = ConvertUtil.parseInt(part, 0);
                            } else if (partIndex == 2) {
                                resLoadType = ConvertUtil.parseInt(part, 0);
                            } else if (partIndex == 3) {
                                rolePath = part;
                            }
                            partIndex++;
                        }
                        Logger.d("AudioLogSpy", "textPlayEventTracking: uploadPlayEventTracking playText={?} ttsVolumeIncrease={?}, resLoadType={?}, rolePath={?}", playText, Integer.valueOf(ttsVolumeIncrease), Integer.valueOf(resLoadType), rolePath);
                    }
                }
                // If several nodes are abnormal ends, the last one in the list supplies the
                // reported node and message.
                if (textPlayTrackingData.isAbEnd) {
                    abEndNode = textPlayTrackingData.ePlaynode;
                    abEndMessage = textPlayTrackingData.strMessage;
                }
                // Each node becomes an object with index, duration, sessionId and message, in list
                // order.
                JSONObject nodeJson = new JSONObject();
                nodeJson.put("index", textPlayTrackingData.ePlaynode);
                nodeJson.put("duration", textPlayTrackingData.durtaion);
                nodeJson.put("sessionId", textPlayTrackingData.iSessionId);
                nodeJson.put("message", textPlayTrackingData.strMessage);
                nodeArray.put(nodeJson);
            }
            String jsonText = nodeArray.toString();
            try {
                // The JSON array is sent Base64-encoded from its UTF-8 bytes, without line breaks,
                // so it sits inside one bracketed field.
                String base64Content = Base64.encodeToString(jsonText.getBytes("UTF-8"), Base64.NO_WRAP);
                Logger.d("AudioLogSpy", "textPlayEventTracking:Base64 before:{?} base64content:{?}", jsonText, base64Content);
                content = base64Content;
            } catch (Exception e) {
                TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking:Base64 exception={?}", e.toString());
                content = jsonText;
            }
            try {
                // Longitude and latitude are cast to float and divided by 1E06, so a stored
                // 30000000 becomes 30.0; the two following coordinate fields are always sent as
                // 0.0.
                String logData = String.format(Locale.US, "[100000162][35][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%d][%f][%f][%f][%f][%s][%s][%d][%d][%d][%d][%d][%s][%s][%s][%s][%f][%s][%s][%s]", Integer.valueOf(audioConfig.ttsDelayAfterPlay), Integer.valueOf(audioConfig.ttsDelayBeforePlay), Integer.valueOf(audioConfig.isNeedWriteEmptyAudioDataAfterTts ? 1 : 0), Integer.valueOf(audioConfig.isNeedWriteEmptyAudioDataBeforeTts ? 1 : 0), Integer.valueOf(audioConfig.isVolumeZeroNeedPauseBackgroundNoises ? 1 : 0), Integer.valueOf(audioConfig.getStreamType()), Integer.valueOf(audioConfig.isNeedContinueTtsAfterFocusLoss ? 1 : 0), Integer.valueOf(audioConfig.isAudioStreamCustomSync ? 1 : 0), Integer.valueOf(audioConfig.isNeedAudioRequestFocus ? 1 : 0), Integer.valueOf(audioConfig.audioMode), Integer.valueOf(audioConfig.isPlayWarningSoundNeedRequestFocus ? 1 : 0), Integer.valueOf(audioConfig.audioTrackBuffersize), Integer.valueOf(audioConfig.isUserHighVersionAudioApi ? 1 : 0), Integer.valueOf(audioConfig.isUseAudioTrack ? 1 : 0), Integer.valueOf(audioConfig.isPlayWithoutFocusSucced ? 1 : 0), Integer.valueOf(FuncConfig.getInstance().getBooleanConfig(FuncConfig.playBySystemTtsKey, false) ? 1 : 0), Double.valueOf((float) DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getLon() / 1E06), Double.valueOf((float) DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getLat() / 1E06), Float.valueOf(0.0F), Float.valueOf(0.0F), playText, rolePath, Integer.valueOf(ttsVolumeIncrease), Integer.valueOf(resLoadType), Integer.valueOf(audioConfig.isAudioDataSameWithAmap ? 1 : 0), Integer.valueOf(audioConfig.isNeedStopAudioTrack ? 1 : 0), Integer.valueOf(list.size()), content, Integer.valueOf(isHappyEnd ? 1 : 0), Integer.valueOf(abEndNode), abEndMessage, Float.valueOf((float) Build.VERSION.SDK_INT), "arg1", "arg2", "arg3");
                if (AppFlags.testModel) {
                    Logger.d("AudioLogSpy", "uploadPlayEventTracking test model not need upload ftLogData:{?}", logData);
                } else {
                    LogSpy.collectDataEx("AUTO_AL", 100000162, logData, 100);
                    TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking: logID={?}, LogData={?}", Integer.valueOf(100000162), logData);
                }
                // True is returned in test mode too, although nothing was uploaded.
                return true;
            } catch (Exception formatException) {
                TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking: exception={?}", formatException.toString());
                return false;
            }
        } catch (Exception e) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking: exception={?}", e.toString());
            return false;
        }
    }

    /**
     * Reports a TTS engine event with the isMit flag as 1 or 0; every path, including the
     * exception path, returns true.
     */
    public static boolean uploadTtsEngineEvent(boolean isMit, String rolePath) {
        Logger.d("AudioLogSpy", "uploadTtsEngineEventTracking: isMit={?};rolePath={?}", Boolean.valueOf(isMit), rolePath);
        try {
            String logData = String.format(Locale.US, "[100000172][5][%d][%s][%s][%s][%s]", new Object[]{Integer.valueOf(isMit ? 1 : 0), rolePath, "arg1", "arg2", "arg3"});
            if (AppFlags.testModel) {
                Logger.d("AudioLogSpy", "uploadTtsEngineEventTracking test ftLogData:{?}", logData);
                return true;
            }
            LogSpy.collectDataEx("AUTO_AL", 100000172, logData, 100);
            TtsLogHelper.logTtsPlay("AudioLogSpy", "uploadTtsEngineEventTracking: logID={?}, LogData={?}", Integer.valueOf(100000172), logData);
            return true;
        } catch (Exception e) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "uploadTtsEngineEventTracking: exception={?}", e.toString());
            return true;
        }
    }

    /**
     * Must be called before finishLogData; otherwise lastTtsTime is 0 and the reported play time
     * equals the full uptime.
     */
    public static void markStartTime() {
        getCurrentLogData().lastTtsTime = SystemClock.uptimeMillis();
    }

    /**
     * Stamps the uptime of one playback step into the session's delay record; events without an
     * open record are logged and ignored.
     */
    public static void updateDelayTrackingData(TextPlayTrackingData textPlayTrackingData) {
        if (textPlayTrackingData == null) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: updateDelayTrackingData textPlayTrackingData is null and return");
            return;
        }
        TextPlayDelayTrackingData textPlayDelayTrackingData = delayTrackingMap.get(Integer.valueOf(textPlayTrackingData.iSessionId));
        if (textPlayDelayTrackingData == null) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: updateDelayTrackingData delayTrackingData is null and return");
            return;
        }
        // Each node sets one field, and a repeated node overwrites the earlier stamp; nodes not
        // listed leave the record unchanged.
        switch (textPlayTrackingData.ePlaynode) {
            case 101001999:
                textPlayDelayTrackingData.mHmiCallbackTime = SystemClock.uptimeMillis();
                return;
            case 201000003:
                textPlayDelayTrackingData.mALStartTextPlayTime = SystemClock.uptimeMillis();
                return;
            case 201000004:
                textPlayDelayTrackingData.mALStartTextPushTime = SystemClock.uptimeMillis();
                return;
            case 201000005:
                textPlayDelayTrackingData.mALEndTextPushTime = SystemClock.uptimeMillis();
                return;
            case 201000006:
                textPlayDelayTrackingData.mALHandleQueueInfoTime = SystemClock.uptimeMillis();
                return;
            case 201000007:
                textPlayDelayTrackingData.mALStartTTSTime = SystemClock.uptimeMillis();
                return;
            case 201000008:
                textPlayDelayTrackingData.mALStartISSStartTime = SystemClock.uptimeMillis();
                return;
            case 201000009:
                textPlayDelayTrackingData.mALEndISSStartTime = SystemClock.uptimeMillis();
                return;
            case 201000010:
                textPlayDelayTrackingData.mALStartISSGetTime = SystemClock.uptimeMillis();
                return;
            case 201000011:
                textPlayDelayTrackingData.mALStartFirstPcmTime = SystemClock.uptimeMillis();
                return;
            case 201000013:
                textPlayDelayTrackingData.mSoundInfo = textPlayTrackingData.strMessage;
                Logger.d("AudioLogSpy", "textPlayEventTracking-delay: soundInfo={?}", textPlayDelayTrackingData.mSoundInfo);
                return;
            default:
                return;
        }
    }

    /**
     * Formats an UploadRecord into a log record with count, threshold, delay, duration and
     * content, uploading it unless in test mode.
     */
    private static void uploadPlayEventLog(UploadRecord uploadRecord) {
        String logData = String.format(Locale.US, "[100000144][5][%d][%d][%d][%d][%s]", Integer.valueOf(uploadRecord.count), Long.valueOf(uploadRecord.threshold), Long.valueOf(uploadRecord.delayMs), Long.valueOf(uploadRecord.durationMs), uploadRecord.content);
        Logger.d("AudioLogSpy", "logID:{?}, LogData:{?}", Integer.valueOf(100000144), logData);
        if (AppFlags.testModel) {
            Logger.d("AudioLogSpy", "uploadPlayEventTracking test model not need upload ftLogData:{?}", logData);
        } else {
            LogSpy.collectDataEx("AUTO_AL", 100000144, logData, 20);
        }
    }

    /**
     * Completes the current playback record from the time since markStartTime and the current
     * delay config, uploads it, and discards it so the next playback starts from a fresh one.
     */
    public static void finishLogData() {
        AudioLogData logData = getCurrentLogData();
        // Uptime 12500 with lastTtsTime 10000 gives a real play time of 2500 ms.
        logData.realPlayTime = SystemClock.uptimeMillis() - logData.lastTtsTime;
        AudioConfigData audioConfig = AutoAudioManager.getInstance().getAudioConfig();
        logData.afterDelay = audioConfig.ttsDelayAfterPlay;
        logData.startDelay = audioConfig.ttsDelayBeforePlay;
        logData.isWriteEmptyAfter = audioConfig.isNeedWriteEmptyAudioDataAfterTts ? 1 : 0;
        logData.isWriteEmptyStart = audioConfig.isNeedWriteEmptyAudioDataBeforeTts ? 1 : 0;
        uploadTtsPlayTimes(logData);
        currentLogData = null;
    }

    /**
     * Closes a session's delay record at the end of play; it uploads a delay report only for a
     * turn prompt whose navigation position shows it ended late.
     */
    public static void handleDelayTrackingData(TextPlayTrackingData textPlayTrackingData) {
        if (textPlayTrackingData == null) {
            rawAudioTime = 0;
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: handleDelayTrackingData playTrackingData is null and return");
            return;
        }
        TextPlayDelayTrackingData textPlayDelayTrackingData = delayTrackingMap.get(Integer.valueOf(textPlayTrackingData.iSessionId));
        if (textPlayDelayTrackingData == null) {
            rawAudioTime = 0;
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: handleDelayTrackingData delayTrackingData is null and return");
            return;
        }
        // The audio length summed by addRawAudioTime since the last reset is attached to this
        // record before the totals are cleared below.
        textPlayDelayTrackingData.rawAudioTime = rawAudioTime;
        textPlayDelayTrackingData.mALEndPlayTime = SystemClock.uptimeMillis();
        // 1 marks a turn prompt, 0 any other scene
        int playScene = 0;
        // Outside navigation the scene stays 0, so nothing beyond the cleanup runs.
        if (AndroidDriveNavigation.isInNavi()) {
            if (textPlayDelayTrackingData.mIsTurnPlayText) {
                playScene = 1;
            } else {
                // For non-turn text, the sound info is parsed as JSON; a missing value or a parse
                // failure is only logged, and the scene stays 0.
                String soundInfo = textPlayDelayTrackingData.mSoundInfo;
                if (!TextUtils.isEmpty(soundInfo)) {
                    try {
                        JSONObject soundJson = new JSONObject(soundInfo);
                        soundJson.getInt("ringType");
                        soundJson.getInt("sceneType");
                    } catch (Exception e) {
                        TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: parse soundInfo exception is {?}", e.toString());
                    }
                } else {
                    TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: soundInfo is invalid");
                }
            }
        }
        // Only these scenes read the end navigation info from native key 5008; both start and end
        // info must be non-empty to be compared.
        if (playScene == 1 || playScene == 2) {
            textPlayDelayTrackingData.mEndPlayTTSInfo = AndroidAdapterConfiger.nativeGetStringValue(5008);
            if (TextUtils.isEmpty(textPlayDelayTrackingData.mStartPlayTTSInfo) || TextUtils.isEmpty(textPlayDelayTrackingData.mEndPlayTTSInfo)) {
                TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: current playScene is {?} and ttsInfo is invalid", Integer.valueOf(playScene));
            } else {
                try {
                    JSONObject startInfo = new JSONObject(textPlayDelayTrackingData.mStartPlayTTSInfo);
                    JSONObject endInfo = new JSONObject(textPlayDelayTrackingData.mEndPlayTTSInfo);
                    int startSegIndex = startInfo.getInt("curSegIdx");
                    int startSegRemainDist = startInfo.getInt("curSegRemainDist");
                    int endSegIndex = endInfo.getInt("curSegIdx");
                    int endSegRemainDist = endInfo.getInt("curSegRemainDist");
                    textPlayDelayTrackingData.mTbtCallbackSpeed = startInfo.getDouble("speed");
                    textPlayDelayTrackingData.mTbtCallBackSegRemainDis = startInfo.getInt("curSegRemainDist");
                    textPlayDelayTrackingData.mTbtCallBackSegIndex = startInfo.getInt("curSegIdx");
                    textPlayDelayTrackingData.mTbtCallbackLon = startInfo.getDouble("lon");
                    textPlayDelayTrackingData.mTbtCallBackLat = startInfo.getDouble("lat");
                    textPlayDelayTrackingData.mEndPlaySegRemainDis = endInfo.getInt("curSegRemainDist");
                    textPlayDelayTrackingData.mEndPlaySegIndex = endInfo.getInt("curSegIdx");
                    textPlayDelayTrackingData.mEndTextPlayLon = endInfo.getDouble("lon");
                    textPlayDelayTrackingData.mEndTextPlayLat = endInfo.getDouble("lat");
                    TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: {?}", textPlayDelayTrackingData.toString());
                    TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: {?}", textPlayDelayTrackingData.getAllTTSInfo());
                    // The check counts a play as late when the segment changed or the remaining
                    // distance grew: start segment 3 at 120 with end segment 3 at 80 passes, while
                    // end segment 4 uploads.
                    if (playScene == 1 && (startSegIndex != endSegIndex || endSegRemainDist > startSegRemainDist)) {
                        TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: current playScene is turn scene and delay");
                        uploadDelayPlayData(textPlayTrackingData);
                    }
                } catch (Exception e) {
                    TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: parse ttsInfo exception is {?}" + e.toString());
                }
            }
        } else {
            Logger.d("AudioLogSpy", "textPlayEventTracking-delay: current playScene is not turn scene or camera scene");
        }
        // Cleanup runs after the upload because uploadDelayPlayData looks up the record in this
        // map and reads naviWarningTime.
        delayTrackingMap.remove(Integer.valueOf(textPlayTrackingData.iSessionId));
        naviWarningTime = 0;
        rawAudioTime = 0;
    }

    /**
     * Starts a silent-failure window; the failure count itself is left as resetTracking last left
     * it.
     */
    public static void startTracking() {
        isTracking = true;
        lastTtsTime = 0;
    }

    /**
     * Uploads a delay report built from the session's delay record, the current audio config and
     * the Base64 forms of the diff times and the start and end info.
     */
    public static void uploadDelayPlayData(TextPlayTrackingData textPlayTrackingData) {
        if (textPlayTrackingData == null) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: uploadDelayPlayData playTrackingData is null and return");
            return;
        }
        TextPlayDelayTrackingData textPlayDelayTrackingData = delayTrackingMap.get(Integer.valueOf(textPlayTrackingData.iSessionId));
        if (textPlayDelayTrackingData == null) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: uploadDelayPlayData delayTrackingData is null and return");
            return;
        }
        AudioConfigData audioConfig = AutoAudioManager.getInstance().getAudioConfig();
        // The three strings are encoded in order, so an exception on one leaves it and every later
        // one unencoded.
        String allDiffTime = textPlayDelayTrackingData.getAllDiffTime();
        String startTtsInfo = textPlayDelayTrackingData.mStartPlayTTSInfo;
        String endTtsInfo = textPlayDelayTrackingData.mEndPlayTTSInfo;
        // values not yet encoded when an exception occurs are uploaded as they are
        String encodedDiffTime = allDiffTime;
        String encodedStartInfo = startTtsInfo;
        String encodedEndInfo = endTtsInfo;
        try {
            encodedDiffTime = Base64.encodeToString(allDiffTime.getBytes("UTF-8"), Base64.NO_WRAP);
            Logger.d("AudioLogSpy", "textPlayEventTracking-delay: diffTime before={?} base64content={?}", allDiffTime, encodedDiffTime);
            encodedStartInfo = Base64.encodeToString(startTtsInfo.getBytes("UTF-8"), Base64.NO_WRAP);
            Logger.d("AudioLogSpy", "textPlayEventTracking-delay: startTTSInfo before={?} after={?}", startTtsInfo, encodedStartInfo);
            encodedEndInfo = Base64.encodeToString(endTtsInfo.getBytes("UTF-8"), Base64.NO_WRAP);
            Logger.d("AudioLogSpy", "textPlayEventTracking-delay: endTTSInfo before={?} after={?}", endTtsInfo, encodedEndInfo);
        } catch (Exception e) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: Base64 exception={?}", e.toString());
        }
        try {
            // Reported spans include the distance from the warning tip, the hop from callback to
            // HMI callback, and the span from text play start to play end; for example, 3000 and
            // 3020 give 20.
            String logData = String.format(Locale.US, "[100000163][29][%d][%s][%d][%d][%d][%d][%d][%f][%d][%d][%d][%d][%f][%f][%f][%f][%d][%d][%d][%d][%d][%d][%d][%d][%d][%f][%s][%s][%s]", Integer.valueOf(textPlayDelayTrackingData.mSessionId), textPlayDelayTrackingData.mPlayText, Long.valueOf(naviWarningTime), Long.valueOf(textPlayDelayTrackingData.mCreateTime), Long.valueOf(Math.abs(textPlayDelayTrackingData.mTbtCallbackTime - naviWarningTime)), Long.valueOf(textPlayDelayTrackingData.mHmiCallbackTime - textPlayDelayTrackingData.mTbtCallbackTime), Long.valueOf(textPlayDelayTrackingData.mALEndPlayTime - textPlayDelayTrackingData.mALStartTextPlayTime), Double.valueOf(textPlayDelayTrackingData.mTbtCallbackSpeed), Integer.valueOf(textPlayDelayTrackingData.mTbtCallBackSegRemainDis), Integer.valueOf(textPlayDelayTrackingData.mTbtCallBackSegIndex), Integer.valueOf(textPlayDelayTrackingData.mEndPlaySegRemainDis), Integer.valueOf(textPlayDelayTrackingData.mEndPlaySegIndex), Double.valueOf(textPlayDelayTrackingData.mTbtCallbackLon), Double.valueOf(textPlayDelayTrackingData.mTbtCallBackLat), Double.valueOf(textPlayDelayTrackingData.mEndTextPlayLon), Double.valueOf(textPlayDelayTrackingData.mEndTextPlayLat), Integer.valueOf(audioConfig.ttsDelayAfterPlay), Integer.valueOf(audioConfig.ttsDelayBeforePlay), Integer.valueOf(audioConfig.isNeedWriteEmptyAudioDataAfterTts ? 1 : 0), Integer.valueOf(audioConfig.isNeedWriteEmptyAudioDataBeforeTts ? 1 : 0), Integer.valueOf(audioConfig.isPlayWarningSoundNeedRequestFocus ? 1 : 0), Integer.valueOf(audioConfig.audioTrackBuffersize), Integer.valueOf(audioConfig.isUserHighVersionAudioApi ? 1 : 0), Integer.valueOf(audioConfig.isUseAudioTrack ? 1 : 0), Integer.valueOf(FuncConfig.getInstance().getBooleanConfig(FuncConfig.playBySystemTtsKey, false) ? 1 : 0), Double.valueOf((double) Build.VERSION.SDK_INT), encodedDiffTime, encodedStartInfo, encodedEndInfo);
            if (AppFlags.testModel) {
                Logger.d("AudioLogSpy", "uploadPlayEventTracking-delay: uploadDelayPlayData test model not need upload ftLogData:{?}", logData);
                return;
            }
            LogSpy.collectDataEx("AUTO_AL", 100000163, logData, 100);
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: uploadDelayPlayData logID={?}, LogData={?}", Integer.valueOf(100000163), logData);
        } catch (Exception e) {
            TtsLogHelper.logTtsPlay("AudioLogSpy", "textPlayEventTracking-delay: uploadDelayPlayData exception={?}", e.toString());
        }
    }

    /**
     * Ends the window; a failure count survives one reset after a window with failures, so
     * failures add up across consecutive windows.
     */
    public static void resetTracking() {
        // Example: three failures, then a reset, keep the count at 3; two more failures in the
        // next window reach 5 and trigger the upload, while a window with no failure followed by a
        // reset clears the count.
        if (!isUploadPending) {
            silentFailureCount = 0;
        }
        isTracking = false;
        isUploadPending = false;
        lastTtsTime = 0;
    }

    /**
     * Counts one silent failure, but only inside a window started by startTracking.
     */
    public static void countSilentFailure() {
        if (isTracking) {
            isUploadPending = true;
            silentFailureCount++;
            // The report fires only when the count reaches exactly 5, with the device build
            // fingerprint as message; later failures do not trigger it again.
            if (silentFailureCount == 5) {
                uploadAudioSilent(5, Build.FINGERPRINT);
            }
        }
    }

    /**
     * Returns the session id last recorded by a 101001999 node, or 0 before any such node.
     */
    public static int getLastSessionId() {
        return lastSessionId;
    }

    /**
     * Input for checkAndUpload: delayMs and durationMs are compared with threshold, and all five
     * fields go into the uploaded record.
     */
    public static class UploadRecord {
        public int count;
        public long threshold;
        public long delayMs;
        public long durationMs;
        public String content;

    }

    /**
     * Per-playback values reported by uploadTtsPlayTimes: filled by addRawAudioTime, markStartTime
     * and finishLogData.
     */
    public static class AudioLogData {
        public long rawAudioTime;
        public long realPlayTime;
        public int startDelay;
        public int afterDelay;
        public int isWriteEmptyStart;
        public int isWriteEmptyAfter;
        public String contentData;
        /**
         * Uptime stamped by markStartTime; finishLogData subtracts it from the current uptime to
         * get realPlayTime.
         */
        public long lastTtsTime;

        /**
         * Lists all fields except lastTtsTime, for use in debug logs.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("AudioLogData[rawAudioTime=");
            builder.append(rawAudioTime);
            builder.append(", realPlayTime=");
            builder.append(realPlayTime);
            builder.append(", startDelay=");
            builder.append(startDelay);
            builder.append(", afterDelay=");
            builder.append(afterDelay);
            builder.append(", isWriteEmptyStart=");
            builder.append(isWriteEmptyStart);
            builder.append(", isWriteEmptyAfter=");
            builder.append(isWriteEmptyAfter);
            builder.append(", contentData=");
            builder.append(contentData);
            builder.append(']');
            return builder.toString();
        }
    }
}
