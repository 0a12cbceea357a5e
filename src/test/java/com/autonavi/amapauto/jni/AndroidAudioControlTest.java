package com.autonavi.amapauto.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;

import com.autonavi.amapauto.jni.config.AudioConfigData;
import com.autonavi.amapauto.jni.config.TextPlayTrackingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import standin.engine.EngineLog;
import standin.engine.ShadowAndroidAdapterConfiger;
import standin.engine.ShadowAndroidAudioControl;
import standin.engine.ShadowAndroidDriveNavigation;
import unnamed.AppContextHolder;
import unnamed.AutoAudioManager;
import unnamed.ChannelManager;
import unnamed.TtsAudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class AndroidAudioControlTest {

    @Before
    public void setUp() {
        ShadowAndroidAudioControl.reset();
        AppContextHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ChannelManager.getInstance().getRealChannelId("0");
        AudioConfigData config = new AudioConfigData();
        config.isUseAudioTrack = true;
        AutoAudioManager.getInstance().updateAudioConfig(config);
    }

    /** The engine's PCM, chunk by chunk into the cache buffer, reaches the AudioTrack. */
    @Test
    public void enginePcmReachesTheAudioTrack() {
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.addAudioDataListener(new ShadowAudioTrack.OnAudioDataWrittenListener() {
            @Override
            public void onAudioDataWritten(android.media.AudioTrack track, byte[] data, AudioFormat format) {
                played.write(data, 0, data.length);
            }
        });
        // As the engine does before an utterance: its TTS is ready (a stop marks it unusable).
        AndroidAudioControl.setTtsEngineStatus(1);
        assertEquals(1, AndroidAudioControl.requestFocusSystem(3));
        ByteBuffer cache = AndroidAudioControl.initCacheBuffer(16000);
        byte[] pcm = new byte[cache.capacity()];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (i * 7);
        }
        cache.put(pcm);
        cache.rewind();
        AndroidAudioControl.writePcm(pcm.length / 2);
        cache.put(pcm);
        cache.rewind();
        AndroidAudioControl.writePcm(pcm.length / 2);
        AndroidAudioControl.writePcm(0);

        byte[] out = played.toByteArray();
        byte[] expected = new byte[pcm.length];
        System.arraycopy(pcm, 0, expected, 0, pcm.length / 2);
        System.arraycopy(pcm, 0, expected, pcm.length / 2, pcm.length / 2);
        assertTrue(out.length >= expected.length);
        byte[] head = new byte[expected.length];
        System.arraycopy(out, 0, head, 0, head.length);
        assertArrayEquals(expected, head);
        assertEquals(Integer.valueOf(3), ShadowAndroidAudioControl.playStates.get(0));
    }

    /** The engine's PCM arrives late (slower than it plays) in 3 utterances: the engine is told speech stalls. */
    @Test
    public void stalledSpeechIsReportedToTheEngine() throws Exception {
        for (int utterance = 0; utterance < 3; utterance++) {
            AndroidAudioControl.setTtsEngineStatus(1);
            ByteBuffer cache = AndroidAudioControl.initCacheBuffer(16000);
            int chunk = cache.capacity() / 2;
            AndroidAudioControl.writePcm(chunk);
            // A chunk of 16 kHz mono PCM plays chunk / 32 ms; the next one comes later than that.
            Thread.sleep(chunk / 32 + 50);
            AndroidAudioControl.writePcm(chunk);
            AndroidAudioControl.writePcm(0);
        }
        assertEquals(1, ShadowAndroidAudioControl.blockNotices);
    }

    /** The first utterance after the start ends while the engine marks its TTS unusable: the end goes through. */
    @Test
    public void utteranceEndedWhileTtsUnusable_endsWithoutErrorToTheEngine() throws Exception {
        // A new process has a new player, with no track built yet.
        Field player = AutoAudioManager.class.getDeclaredField("ttsPlayer");
        player.setAccessible(true);
        player.set(AutoAudioManager.getInstance(), new TtsAudioPlayer());
        AndroidAudioControl.initCacheBuffer(16000);
        AndroidAudioControl.setTtsEngineStatus(2);
        AndroidAudioControl.writePcm(0);
        assertEquals(1, AndroidAudioControl.getPlayState());
    }

    /** The engine's play nodes of an utterance that ends abnormally are uploaded with its text. */
    @Test
    public void abnormallyEndedUtteranceIsUploaded() {
        EngineLog.clear();
        AndroidAudioControl.trackTextPlayEvent(node(101001001, "turn left::3::1::/r", false));
        AndroidAudioControl.trackTextPlayEvent(node(201000003, "", false));
        AndroidAudioControl.trackTextPlayEvent(node(201007001, "engine error", true));
        String upload = lastPlayEventsUpload();
        assertTrue(EngineLog.calls().toString(), upload != null);
        assertTrue(upload, upload.contains("[turn left][/r][3][1]") && upload.contains("[0][201007001][engine error]"));
    }

    /** An utterance that got the cut node and then ends normally is uploaded as a happy end. */
    @Test
    public void cutUtteranceEndingNormallyIsUploaded() {
        EngineLog.clear();
        AndroidAudioControl.trackTextPlayEvent(node(101001001, "turn left::3::1::/r", false));
        AndroidAudioControl.trackTextPlayEvent(node(201003005, "", false));
        TextPlayTrackingData end = node(201000012, "", false);
        end.isHappyEnd = true;
        AndroidAudioControl.trackTextPlayEvent(end);
        String upload = lastPlayEventsUpload();
        assertTrue(EngineLog.calls().toString(), upload != null);
        assertTrue(upload, upload.contains("[turn left][/r][3][1]") && upload.contains("[1][0][]"));
    }

    /** In guidance, a turn prompt still playing when the car is past its segment is uploaded as late. */
    @Test
    public void turnPromptPlayedPastItsSegmentIsUploadedAsLate() {
        EngineLog.clear();
        ShadowAndroidDriveNavigation.guideState = 1;
        try {
            ShadowAndroidAdapterConfiger.values.put(5007, "{curSegIdx:4,curSegRemainDist:120,speed:12.5,lon:116.39,lat:39.9}");
            ShadowAndroidAdapterConfiger.values.put(5008, "{curSegIdx:5,curSegRemainDist:300,speed:12.5,lon:116.4,lat:39.9}");
            AndroidAudioControl.trackTextPlayEvent(node(201000001, "/res/navi_warning.wav", false));
            AndroidAudioControl.trackTextPlayEvent(node(101001001, "turn right", false));
            AndroidAudioControl.trackTextPlayEvent(node(101001999, "", false));
            AndroidAudioControl.setTtsEngineStatus(1);
            AndroidAudioControl.writePcm(AndroidAudioControl.initCacheBuffer(16000).capacity() / 2);
            AndroidAudioControl.writePcm(0);
        } finally {
            ShadowAndroidDriveNavigation.guideState = 0;
        }
        assertTrue(EngineLog.calls().toString(), EngineLog.has("GAdaAndroid.nativeCollectionDataEx AUTO_AL 100000163 [100000163][29][77][turn right]"));
    }

    /** The last play-event upload (100000162) the engine got, or null. */
    private static String lastPlayEventsUpload() {
        String upload = null;
        for (String call : EngineLog.calls()) {
            if (call.startsWith("GAdaAndroid.nativeCollectionDataEx AUTO_AL 100000162 ")) {
                upload = call;
            }
        }
        return upload;
    }

    private static TextPlayTrackingData node(int playNode, String message, boolean abnormalEnd) {
        TextPlayTrackingData data = new TextPlayTrackingData();
        data.iSessionId = 77;
        data.ePlaynode = playNode;
        data.strMessage = message;
        data.isAbEnd = abnormalEnd;
        return data;
    }
}
