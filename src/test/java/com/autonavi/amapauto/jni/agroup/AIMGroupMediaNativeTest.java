/*
 * Drives group voice recording and playback through the AIMGroupMediaNative statics and checks the
 * results in two places. One is the "code:path" state strings that ShadowAIMGroupMediaNative
 * collects. The other is the Robolectric shadows of AudioRecord, MediaPlayer and AudioManager.
 * setUp clears the collected states and feeds AudioRecord a synthetic tone, so each recording has
 * real samples to encode. Recording results arrive asynchronously and are polled through waitFor,
 * while playback only advances when the test moves the main looper's clock.
 */
package com.autonavi.amapauto.jni.agroup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Group voice as the engine drives it: AIMGroupMediaNative calls in, states back through nativePlayeStatus. */
@RunWith(RobolectricTestRunner.class)
public class AIMGroupMediaNativeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Empties the shared state list first, so the exact-list assertion in
        // recordsAnAmrFileAndPlaysIt sees only this test's states.
        ShadowAIMGroupMediaNative.reset();
        // The microphone: a 20 ms frame of a tone at a time, as a real one delivers it.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    // The sleep paces reads like real capture, so 300 ms of recording yields about
                    // fifteen reads rather than an unbounded burst.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so whoever interrupted the reading thread can
                    // still see it.
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i < sizeInShorts; i++) {
                    // A sine wave with a 16-sample period and amplitude 8000 out of the 32767
                    // short range: i = 4 gives 8000 * sin(pi/2) = 8000, and i = 8 gives 0. The
                    // phase restarts at 0 on every read.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i * 2 * Math.PI / 16));
                }
                // Reports the whole requested size as read, so the recorder never sees a short
                // read.
                return sizeInShorts;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        // Puts AUDIO_INCREASE back to 7 so the 0 set in recordsAnAmrFileAndPlaysIt does not carry
        // over to the next test.
        AIMGroupMediaNative.setAIMAudioParam(AIMGroupMediaNative.AIM_PARAM_AUDIO_INCREASE, 7);
    }

    /**
     * In the record mode the engine set (MR475, 13-byte frames) record starts and stops
     * (3 with the .amr file), then that file plays (0, then 9 at its end).
     */
    @Test
    public void recordsAnAmrFileAndPlaysIt() throws Exception {
        File dir = tmp.newFolder("agroup");
        AIMGroupMediaNative.init(dir.getPath());
        assertTrue(AIMGroupMediaNative.setAIMAudioParam(AIMGroupMediaNative.AIM_PARAM_AUDIO_INCREASE, 0));
        AIMGroupMediaNative.onAudioStateChanged(2, null);
        // Keeps the recorder running about 300 ms, long enough for several 20 ms reads and so for
        // more than one encoded frame.
        Thread.sleep(300);
        AIMGroupMediaNative.onAudioStateChanged(3, null);
        // Stop is reported asynchronously; waitFor polls until an entry starting with "3:"
        // appears, for up to about 4 s.
        String stopped = waitFor("3:");

        // substring(2) strips the "3:" prefix, leaving the path of the recorded file.
        File amr = new File(stopped.substring(2));
        assertEquals(dir, amr.getParentFile());
        assertTrue(amr.getName().endsWith(".amr"));
        byte[] bytes = Files.readAllBytes(amr.toPath());
        assertArrayEquals("#!AMR\n".getBytes("US-ASCII"), Arrays.copyOf(bytes, 6));
        // With a 6-byte header and 13-byte frames, a length above 19 made of whole frames means at
        // least two frames: the smallest length that passes is 6 + 2 * 13 = 32.
        assertTrue(bytes.length > 6 + 13);
        assertEquals(0, (bytes.length - 6) % 13);
        // Offset 6 is the first byte after the file header, so this checks the first frame's
        // header byte.
        assertEquals(0x04, bytes[6]);

        // Registers the file with ShadowMediaPlayer as 1000 ms long with no preparation delay, so
        // the player can open and run it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(amr.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AIMGroupMediaNative.onAudioStateChanged(0, amr.getPath());
        // Two seconds of main-looper time runs playback past the 1000 ms end, which produces the 9
        // state.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The exact list also shows that starting the recording with state 2 adds no entry.
        assertEquals(Arrays.asList("3:" + amr.getPath(), "0:" + amr.getPath(), "9:" + amr.getPath()), states());
    }

    /** The engine reads play status 0 while a group voice plays and 1 once it has ended. */
    @Test
    public void playStatusIsZeroWhileAVoicePlays() throws Exception {
        File voice = tmp.newFile("voice.amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AIMGroupMediaNative.onAudioStateChanged(0, voice.getPath());
        // Runs only the tasks due now, which starts playback without moving the clock toward the
        // 1000 ms end.
        ShadowLooper.idleMainLooper();
        assertEquals(0, AIMGroupMediaNative.getPlayStatus());
        // Advancing 2 s passes the end of the 1000 ms file, so the status turns to 1.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, AIMGroupMediaNative.getPlayStatus());
    }

    /** With group voice set to need focus, recording takes the group-voice scene's focus and gives it back on stop. */
    @Test
    public void recordingTakesAndGivesBackTheScenesFocus() throws Exception {
        standin.engine.ShadowTurboConfig.putFuncConfig("isAGroupVoiceNeedRequestFocus", "true");
        com.autonavi.amapauto.jni.config.AudioConfigData config = new com.autonavi.amapauto.jni.config.AudioConfigData();
        config.audioMode = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        // Pushes the transient-gain mode that the focus request is expected to carry; it is
        // checked against durationHint below.
        com.autonavi.amapauto.jni.config.AndroidAdapterConfiger.jniNotifyAudioConfiger(config);
        // A new process has no AudioManager cached from an earlier Application.
        java.lang.reflect.Field cached = unnamed.AimMediaManager.class.getDeclaredField("audioManager");
        cached.setAccessible(true);
        // Clearing the cached field makes the manager fetch this test application's AudioManager,
        // whose shadow records focus requests and abandons.
        cached.set(unnamed.AimMediaManager.getInstance(), null);
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

        AIMGroupMediaNative.init(tmp.newFolder("scene").getPath());
        AIMGroupMediaNative.onAudioStateChanged(2, null);
        // The request can come after onAudioStateChanged returns, so this polls up to 100 times at
        // 20 ms, about 2 s; if none arrives, the next line fails on null.
        for (int i = 0; i < 100 && shadowOf(am).getLastAudioFocusRequest() == null; i++) {
            Thread.sleep(20);
        }
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(am).getLastAudioFocusRequest().listener;
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(am).getLastAudioFocusRequest().durationHint);
        AIMGroupMediaNative.onAudioStateChanged(3, null);
        waitFor("3:");
        for (int i = 0; i < 100 && shadowOf(am).getLastAbandonedAudioFocusListener() == null; i++) {
            Thread.sleep(20);
        }
        // Abandoning with the same listener object is what gives back the focus taken at record
        // start.
        assertEquals(listener, shadowOf(am).getLastAbandonedAudioFocusListener());
    }

    private static String waitFor(String prefix) throws InterruptedException {
        // Polls up to 200 times at 20 ms, about 4 s, and returns the first entry with the prefix,
        // not the newest.
        for (int i = 0; i < 200; i++) {
            for (String s : states()) {
                if (s.startsWith(prefix)) {
                    return s;
                }
            }
            Thread.sleep(20);
        }
        // The message lists every state seen, to show what arrived instead.
        throw new AssertionError("no state " + prefix + " in " + states());
    }

    private static List<String> states() {
        // Copies under the list's monitor, so callers iterate a snapshot rather than the live list
        // the shadow appends to.
        synchronized (ShadowAIMGroupMediaNative.states) {
            return new ArrayList<>(ShadowAIMGroupMediaNative.states);
        }
    }
}
