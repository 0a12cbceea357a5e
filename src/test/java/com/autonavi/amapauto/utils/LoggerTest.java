package com.autonavi.amapauto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.autonavi.amapauto.AutoApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.engine.EngineUpCalls;

@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class LoggerTest {

    @After
    public void tearDown() {
        Logger.setLog(false);
        Logger.setIsALLogChecked(false);
    }

    @Test
    public void fillsPlaceholdersInOrderAndKeepsUnfilledOnes() {
        Logger.setLog(true);
        Logger.d("LoggerTest", "a={?}, b={?}, c={?}", 1, "two");
        assertEquals("a=1, b=two, c={?}", ShadowLog.getLogsForTag("LoggerTest").get(0).msg);
    }

    /** The start opens the log (MapApplication.initLogger); the engine's switch turns file logging on and off. */
    @Test
    @Config(application = AutoApplication.class)
    public void writesTheStartsLogFileOnlyWhileTheEngineSwitchesItOn() throws Exception {
        Logger.d("LoggerTest", "before {?}", "switch");

        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.GAdaAndroid", "autoLogControl", new Class<?>[] {boolean.class}, true);
        Logger.d("LoggerTest", "on {?}", 1);
        EngineUpCalls.callStatic("com.autonavi.amapauto.jni.GAdaAndroid", "autoLogControl", new Class<?>[] {boolean.class}, false);
        Logger.d("LoggerTest", "off {?}", 2);

        File file = new File(PathUtils.getAutoLogRootPath(), "auto_java.log");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("on 1") && !text.contains("off 2") && !text.contains("before switch"));
    }
}
