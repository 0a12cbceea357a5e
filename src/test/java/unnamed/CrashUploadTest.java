package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.util.Base64;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.upload.UploadServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = unnamed.AttachedApplication.class)
public class CrashUploadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private UploadServer server;

    @After
    public void tearDown() {
        CrashDumpController.setDumpEnabled(false);
        CrashDumpController.setDumpDataSource(null);
        if (server != null) {
            server.stop();
        }
    }

    /** The first frame enables dumps; the waiting crash file reaches the server signed, then is deleted. */
    @Test
    public void waitingCrashFileIsUploadedSignedOnceDumpsAreEnabled() throws Exception {
        server = new UploadServer();
        File dir = tmp.newFolder("uploadcrash");
        File crash = new File(dir, "crash_1.txt");
        Files.write(crash.toPath(), "boom".getBytes(StandardCharsets.UTF_8));
        CrashDumpController.setDumpDataSource(dataSource(dir, server.url("/ws/upload/")));

        CrashDumpController.setDumpEnabled(true);

        UploadServer.Received got = server.take(10000);
        assertNotNull(got);
        assertEquals("/ws/upload/", got.path);
        assertEquals("k1", got.header("key"));
        String ts = got.header("timestamp");
        assertEquals(CrashDumpController.sign("k1", Long.parseLong(ts)), got.header("signature"));
        assertEquals("boom", new String(Base64.decode(got.body, Base64.NO_WRAP), StandardCharsets.UTF_8));
        for (int i = 0; i < 100 && crash.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(crash.exists());
    }

    private static CrashReportConfig dataSource(File dir, String url) {
        return (CrashReportConfig) Proxy.newProxyInstance(CrashReportConfig.class.getClassLoader(),
                new Class<?>[] {CrashReportConfig.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isAnrEnabled":
                            return true;
                        case "getLogDir":
                            return dir;
                        case "getFileDigest":
                            return url;
                        case "getChannel":
                            return "k1";
                        case "isCheckEnabled":
                            return false;
                        default:
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                });
    }
}
