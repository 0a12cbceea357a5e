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

import java.util.List;

import unnamed.AndroidTtsPlayer;
import unnamed.AppContextHolder;
import unnamed.AutoAudioManager;
import unnamed.VoiceTtsManager;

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

    /** With the system TTS chosen, the assistant's answer text from the engine is spoken by it. */
    @Test
    public void answerTextSpokenBySystemTts() {
        AndroidTtsPlayer.getInstance().setUseSystemTts(true);
        ShadowLooper.idleMainLooper();

        AndroidProtocolExe.jniReturnIfly(7, "前方五百米右转");

        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("前方五百米右转", tts.getLastSpokenText());
    }

    /** With speaking by the vendor's TTS configured (and no system TTS), the answer text goes to its agent. */
    @Test
    public void answerTextSpokenByVendorTts() throws Exception {
        standin.engine.ShadowTurboConfig.putFuncConfig("isSpeakByTTS", "true");
        // The manager reads the config once, when a process first builds it: as a new process would.
        java.lang.reflect.Field enabled = VoiceTtsManager.class.getDeclaredField("featureEnabled");
        enabled.setAccessible(true);
        enabled.set(VoiceTtsManager.getInstance(), unnamed.FuncConfig.getInstance().isSpeakByTts());
        try {
            AndroidProtocolExe.jniReturnIfly(8, "前方路口左转");

            List<String> spoken = com.iflytek.adapter.ttsservice.TtsServiceAgent.getInstance().getSpokenTexts();
            assertEquals("前方路口左转", spoken.get(spoken.size() - 1));
        } finally {
            enabled.set(VoiceTtsManager.getInstance(), false);
        }
    }
}
