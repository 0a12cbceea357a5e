package com.autonavi.amapauto.jni.protocol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.autonavi.amapauto.jni.config.AudioConfigData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import standin.engine.ShadowAndroidAudioControl;
import unnamed.AndroidTtsPlayer;
import unnamed.AppContextHolder;
import unnamed.AutoAudioManager;

@RunWith(RobolectricTestRunner.class)
public class VoiceAnswerTest {

    @Before
    public void setUp() {
        AppContextHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        AutoAudioManager.getInstance().updateAudioConfig(new AudioConfigData());
    }

    @After
    public void tearDown() {
        AndroidTtsPlayer.getInstance().setUseSystemTts(false);
    }

    /** J32: with the system TTS chosen, the assistant's answer text from the engine is spoken by it. */
    @Test
    public void answerTextSpokenBySystemTts() {
        AndroidTtsPlayer.getInstance().setUseSystemTts(true);
        ShadowLooper.idleMainLooper();

        AndroidProtocolExe.jniReturnIfly(7, "前方五百米右转");

        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("前方五百米右转", tts.getLastSpokenText());
    }
}
