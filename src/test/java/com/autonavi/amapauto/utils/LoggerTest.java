package com.autonavi.amapauto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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

    @Test
    public void writesLogFileOnlyWhileSwitchedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Logger.init(context);
        Logger.d("LoggerTest", "before {?}", "switch");
        assertTrue(ShadowLog.getLogsForTag("LoggerTest").isEmpty());

        // the engine's log switch, as GAdaAndroid.autoLogControl turns it on
        Logger.setIsALLogChecked(true);
        context.getSharedPreferences("SharedPreferences", 0).edit().putBoolean("isWriteLog", true).commit();
        Logger.checkFile();
        Logger.createLogDir();
        Logger.d("LoggerTest", "on {?}", 1);
        Logger.setIsALLogChecked(false);
        Logger.d("LoggerTest", "off {?}", 2);

        File file = new File(PathUtils.getAutoLogRootPath(), "auto_java.log");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("LoggerTest") && text.contains("on 1") && !text.contains("off 2"));
    }
}
