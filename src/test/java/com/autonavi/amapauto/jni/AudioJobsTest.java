/*
 * Exercises AndroidAudioControl's audio jobs: volume broadcasts, a ringing phone and focus loss
 * stopping speech, warning sounds played through MediaPlayer with their reported states, WAV
 * playback into an AudioTrack, and stream type and volume set from the engine. It also covers TTS
 * log cuts after a text play ends. Engine-facing calls are observed through the lists recorded by
 * ShadowAndroidAudioControl and through the static stop count of TTSOpenslPlayer. setUp resets
 * those records, gives AppContextHolder the Robolectric application and installs a default
 * AudioConfigData, so each test starts from the same config. Where work finishes on other threads,
 * tests poll with short sleeps.
 */
package com.autonavi.amapauto.jni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.telephony.TelephonyManager;

import com.autonavi.amapauto.audio.TTSOpenslPlayer;
import com.autonavi.amapauto.jni.config.AudioConfigData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import standin.engine.ShadowAndroidAudioControl;
import unnamed.AppContextHolder;
import unnamed.AutoAudioManager;

@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {
    /**
     * Holds the WAV file; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Clears the recorded volumes, play states and focus changes, so tests can assert on index
        // 0.
        ShadowAndroidAudioControl.reset();
        AppContextHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        AutoAudioManager.getInstance().updateAudioConfig(new AudioConfigData());
    }

    /** A system volume change of the speech stream is passed on to the engine. */
    @Test
    public void volumeChangeReachesTheEngine() {
        // The receiver must be registered before the broadcast; idleMainLooper then delivers it.
        AndroidAudioControl.registerVolumeReceiver();
        Intent intent = new Intent("android.media.VOLUME_CHANGED_ACTION");
        // Uses the control's own stream type so the receiver treats the change as one for its
        // speech stream; the value 7 should then be the first recorded volume.
        intent.putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AndroidAudioControl.getStreamType());
        intent.putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        ShadowLooper.idleMainLooper();

        assertEquals(Integer.valueOf(7), ShadowAndroidAudioControl.volumes.get(0));
    }

    /** A ringing phone stops the engine's speech (the OpenSL player's too). */
    @Test
    public void ringingPhoneStopsSpeech() throws Exception {
        // Routes speech to the OpenSL player, whose stop count is the signal checked below.
        ShadowAndroidAudioControl.useAudioTrack = false;
        // The count is static and grows across tests, so only the increase from this baseline is
        // asserted.
        int stops = TTSOpenslPlayer.getStopCount();
        AndroidAudioControl.registerPhoneListener();
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        ShadowLooper.idleMainLooper();

        // Waits up to 50 × 20 ms = 1 s for the stop to happen on another thread.
        for (int i = 0; i < 50 && TTSOpenslPlayer.getStopCount() == stops; i++) {
            Thread.sleep(20);
        }
        assertEquals(stops + 1, TTSOpenslPlayer.getStopCount());
        assertEquals(true, AndroidAudioControl.isInCall());
    }

    /** The engine's warning sound is played and its end reported (6). */
    @Test
    public void warningSoundPlaysToItsEnd() {
        // MediaInfo(300, 0) gives a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/navi_warning.wav"),
                new ShadowMediaPlayer.MediaInfo(300, 0));

        AndroidAudioControl.playWarningSound("/sdcard/navi_warning.wav", 100);
        // One second of looper time is well past the 300 ms duration, so completion fires.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // Only the last recorded state is checked; earlier states may come before it.
        assertEquals(Integer.valueOf(6), ShadowAndroidAudioControl.playStates.get(ShadowAndroidAudioControl.playStates.size() - 1));
    }

    /** A warning sound that fails is reported (7), and the one queued after it still plays. */
    @Test
    public void failedWarningSoundLetsTheNextOnePlay() {
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(300, 0);
        // The error fires 100 ms into playback, before the 300 ms end.
        broken.scheduleErrorAtOffset(100, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/broken.wav"), broken);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/next.wav"), new ShadowMediaPlayer.MediaInfo(300, 0));

        AndroidAudioControl.playWarningSound("/sdcard/broken.wav", 100);
        AndroidAudioControl.playWarningSound("/sdcard/next.wav", 100);
        // 150 ms is past broken.wav's error at 100 ms but short of next.wav's 300 ms end. So only
        // the error (7) is recorded yet, and the warning state is read while next.wav plays.
        ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(java.util.Arrays.asList(7), ShadowAndroidAudioControl.playStates);
        assertEquals(3, AndroidAudioControl.getWarningPlayState());
        // A further second lets next.wav finish, which appends 6.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(java.util.Arrays.asList(7, 6), ShadowAndroidAudioControl.playStates);
    }

    /** A WAV file the engine plays through the channel's WAV player reaches the AudioTrack (its data chunk only). */
    @Test
    public void wavFilePlaysThroughTheChannelsPlayer() throws Exception {
        byte[] samples = new byte[3000];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) (i * 3);
        }
        // A canonical 44-byte header: RIFF size 36 + 3000 = 3036, a 16-byte PCM fmt chunk for mono
        // 16-bit audio at 44100 Hz, byte rate 44100 × 2 = 88200, block align 2, then a data chunk
        // of 3000 bytes.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes("US-ASCII")).putInt(36 + samples.length).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(44100).putInt(88200)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes("US-ASCII")).putInt(samples.length).put(samples);
        File file = tmp.newFile("beep.wav");
        Files.write(file.toPath(), wav.array());
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = new ShadowAudioTrack.OnAudioDataWrittenListener() {
            @Override
            public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
                played.write(data, 0, data.length);
            }
        };
        // ShadowAudioTrack keeps listeners statically, so this one is removed in finally and
        // cannot collect data in later tests.
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            assertEquals(true, AndroidAudioControl.playWav(file.getPath(), 80));
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
        // The played bytes must equal the samples exactly: the 44 header bytes never reach the
        // track, and every write happened before playWav returned.
        org.junit.Assert.assertArrayEquals(samples, played.toByteArray());
    }

    /** Focus taken for speech, then lost to another app: the engine is told and its speech stops. */
    @Test
    public void focusLossStopsSpeech() throws Exception {
        ShadowAndroidAudioControl.useAudioTrack = false;
        AudioConfigData config = new AudioConfigData();
        // Speech focus is requested only when the config asks for it.
        config.isNeedAudioRequestFocus = true;
        AutoAudioManager.getInstance().updateAudioConfig(config);
        // A new process has no AudioManager cached from an earlier Application.
        java.lang.reflect.Field cached = AutoAudioManager.class.getDeclaredField("sAudioManager");
        cached.setAccessible(true);
        // Clears the static AudioManager, so the next lookup uses this test's application, whose
        // shadow records the focus request.
        cached.set(null, null);
        int stops = TTSOpenslPlayer.getStopCount();
        assertEquals(1, AndroidAudioControl.requestFocusSystem(3));
        android.media.AudioManager am = (android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Calls the recorded focus listener directly with AUDIOFOCUS_LOSS, as the system would
        // when another app takes focus.
        shadowOf(am).getLastAudioFocusRequest().listener.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS);

        for (int i = 0; i < 50 && TTSOpenslPlayer.getStopCount() == stops; i++) {
            Thread.sleep(20);
        }
        assertEquals(stops + 1, TTSOpenslPlayer.getStopCount());
        assertEquals(Integer.valueOf(android.media.AudioManager.AUDIOFOCUS_LOSS), ShadowAndroidAudioControl.focusChanges.get(0));
    }

    /** The voice config the engine hands over names the speech stream. */
    @Test
    public void engineAudioConfigNamesTheSpeechStream() {
        AudioConfigData config = new AudioConfigData();
        config.setStreamType(android.media.AudioManager.STREAM_NOTIFICATION);

        // The config passes through the engine-facing configer entry point, and getStreamType then
        // reflects its stream.
        com.autonavi.amapauto.jni.config.AndroidAdapterConfiger.jniNotifyAudioConfiger(config);

        assertEquals(android.media.AudioManager.STREAM_NOTIFICATION, AndroidAudioControl.getStreamType());
    }

    /** The engine sets the speech volume through the channel; the system stream has it. */
    @Test
    public void engineSetsTheSpeechVolume() {
        android.media.AudioManager am = (android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

        AndroidAudioControl.setSystemVolume(6, 0);

        // The volume is checked both on the system stream and through the control's own getter.
        assertEquals(6, am.getStreamVolume(AndroidAudioControl.getStreamType()));
        assertEquals(6, AndroidAudioControl.getSystemVolume());
    }

    /** With the cloud's TTS log switch on, the end of a text play cuts the TTS log's last 100 lines. */
    @Test
    public void textPlayEndCutsTheTtsLog() throws Exception {
        // Turns on switch 1 of the cloud switch notification. It is turned off again before the
        // assertions, so it stays off for later tests even when the assertions fail.
        GAdaAndroid.cloudSwitchStatusNotify(1, true);
        File dir = new File(com.autonavi.amapauto.utils.PathUtils.getAutoLogRootPath() + "/TTS/");
        dir.mkdirs();
        // nanoTime keeps the file name unique among logs that earlier tests left in the same
        // directory.
        String name = "tts" + System.nanoTime() + ".log";
        StringBuilder log = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            log.append("tts line ").append(i).append('\n');
        }
        Files.write(new File(dir, name).toPath(), log.toString().getBytes("UTF-8"));
        com.autonavi.amapauto.jni.config.TextPlayTrackingData end = new com.autonavi.amapauto.jni.config.TextPlayTrackingData();
        end.ePlaynode = 201000012;

        AndroidAudioControl.trackTextPlayEvent(end);

        unnamed.TtsLogManager logs = unnamed.TtsLogManager.getInstance();
        for (int i = 0; i < 100 && !(name.equals(logs.getTtsFileName()) && logs.getTtsNumber() == 149); i++) {
            Thread.sleep(20);
        }
        GAdaAndroid.cloudSwitchStatusNotify(1, false);
        assertEquals(name, logs.getTtsFileName());
        assertEquals(149, logs.getTtsNumber());
    }

    /** A cut that finds fewer than 100 lines in the newest log takes the rest from the older one; the next cut sends only later lines. */
    @Test
    public void ttsLogCutReachesIntoTheOlderFileAndTheNextCutSendsNoLineTwice() throws Exception {
        GAdaAndroid.cloudSwitchStatusNotify(1, true);
        // Enables logging so the cut's lines reach ShadowLog under tag AutoIssttsManager, where
        // lines sent at ERROR level are counted.
        com.autonavi.amapauto.utils.Logger.setLog(true);
        File dir = new File(com.autonavi.amapauto.utils.PathUtils.getAutoLogRootPath() + "/TTS/");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        StringBuilder log = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            log.append("older line ").append(i).append('\n');
        }
        File older = new File(dir, "older" + System.nanoTime() + ".log");
        Files.write(older.toPath(), log.toString().getBytes("UTF-8"));
        // Explicit modification times, older at now + 60 s and newer at now + 120 s, fix which
        // file counts as newest, whatever the order they were written in.
        older.setLastModified(now + 60000);
        // each line of the newest log carries a second from 5 s ago on: the cut ends at the line of its time
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yy/MM/dd-HH:mm:ss");
        log = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            log.append(time.format(now + (i - 5) * 1000L)).append(" newer line ").append(i).append('\n');
        }
        File newer = new File(dir, "newer" + System.nanoTime() + ".log");
        Files.write(newer.toPath(), log.toString().getBytes("UTF-8"));
        newer.setLastModified(now + 120000);

        int end = cutTtsLogAfterTextPlay(newer.getName(), 0);
        // Appends a line and moves the modification time forward, so the second cut sees the file
        // as changed.
        Files.write(newer.toPath(), "newer line 30\n".getBytes("UTF-8"), java.nio.file.StandardOpenOption.APPEND);
        newer.setLastModified(now + 180000);
        // The wait ends only once the recorded line differs from the first cut's end.
        cutTtsLogAfterTextPlay(newer.getName(), end);
        com.autonavi.amapauto.utils.Logger.setLog(false);
        GAdaAndroid.cloudSwitchStatusNotify(1, false);

        int olderSent = 0;
        int endSent = 0;
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("AutoIssttsManager")) {
            boolean sent = item.type == android.util.Log.ERROR;
            olderSent += sent && item.msg.startsWith("older line ") ? 1 : 0;
            endSent += sent && item.msg.endsWith(" newer line " + end) ? 1 : 0;
        }
        assertEquals(100 - (end + 1), olderSent);
        assertEquals(1, endSent);
    }

    /** Ends a text play and waits for the TTS log cut to save a line of this file other than the one given. */
    private static int cutTtsLogAfterTextPlay(String name, int lastLine) throws Exception {
        // Node 201000012 is the end node that triggers the cut. The helper then waits up to 2 s
        // for the manager to record this file at a line other than lastLine, and returns that
        // line.
        com.autonavi.amapauto.jni.config.TextPlayTrackingData end = new com.autonavi.amapauto.jni.config.TextPlayTrackingData();
        end.ePlaynode = 201000012;
        AndroidAudioControl.trackTextPlayEvent(end);
        unnamed.TtsLogManager logs = unnamed.TtsLogManager.getInstance();
        for (int i = 0; i < 100 && !(name.equals(logs.getTtsFileName()) && logs.getTtsNumber() != lastLine); i++) {
            Thread.sleep(20);
        }
        assertEquals(name, logs.getTtsFileName());
        return logs.getTtsNumber();
    }
}
