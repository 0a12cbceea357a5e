// Stand-in for: the engine's update manager (libUpdateMng) behind
// com.autonavi.amapauto.bootstrap.AndroidUpdate. Exec() looks for the update tree under the data path
// given to SetPath (<data>/AutoUpdate/run/{res,lib,gframe}) and answers in AndroidUpdate.RltInfo;
// an APK dropped in <storage>/AutoUpdate/ is handed to SelfUpdateManager.applyPath; GetVerInfo reads
// the version file's first line. Every call is recorded in EngineLog.
package standin.engine;

import com.autonavi.amapauto.bootstrap.AndroidUpdate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import unnamed.SelfUpdateManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@Implements(value = AndroidUpdate.class, isInAndroidSdk = false)
public class ShadowAndroidUpdate {
    private static String dataPath;
    private static String storagePath;

    @Implementation
    protected static void Init(String updatePath) {
        EngineLog.add("AndroidUpdate.Init " + updatePath);
    }

    @Implementation
    protected static void SetVerCode(String verCode) {
        EngineLog.add("AndroidUpdate.SetVerCode " + verCode);
    }

    @Implementation
    protected static void SetProcRole() {
        EngineLog.add("AndroidUpdate.SetProcRole");
    }

    @Implementation
    protected static void EnableUpdateProc() {
        EngineLog.add("AndroidUpdate.EnableUpdateProc");
    }

    @Implementation
    protected static void SetPath(String data, String storage, String usb, String systemLib) {
        EngineLog.add("AndroidUpdate.SetPath " + data);
        dataPath = data;
        storagePath = storage;
    }

    @Implementation
    protected static void Exec() {
        EngineLog.add("AndroidUpdate.Exec");
        AndroidUpdate.RltInfo info = new AndroidUpdate.RltInfo();
        File run = new File(dataPath, "AutoUpdate/run");
        info.strConfPath = existing(new File(run, "res"));
        info.strLibPath = existing(new File(run, "lib"));
        info.strGFramePath = existing(new File(run, "gframe"));
        info.bRlt = info.strConfPath != null || info.strLibPath != null || info.strGFramePath != null;
        AndroidUpdate.RltInfo = info;
        File[] apks = new File(storagePath, "AutoUpdate").listFiles((dir, name) -> name.endsWith(".apk"));
        if (apks != null && apks.length > 0) {
            EngineLog.add("AndroidUpdate applyPath " + apks[0]);
            SelfUpdateManager.getInstance().applyPath(apks[0].getAbsolutePath());
        }
    }

    @Implementation
    protected static String GetVerInfo(String verSoPath) {
        EngineLog.add("AndroidUpdate.GetVerInfo " + verSoPath);
        try {
            return new String(Files.readAllBytes(new File(verSoPath).toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static void NotifyServiceFail() {
        EngineLog.add("AndroidUpdate.NotifyServiceFail");
    }

    @Implementation
    protected static void NotifyCrash() {
        EngineLog.add("AndroidUpdate.NotifyCrash");
    }

    @Resetter
    public static void reset() {
        dataPath = null;
        storagePath = null;
        AndroidUpdate.RltInfo = null;
    }

    private static String existing(File dir) {
        return dir.isDirectory() ? dir.getAbsolutePath() : null;
    }
}
