/*
 * Checks that a test-card broadcast makes the app post its coverage file as a multipart upload.
 * The upload URL comes from a system property pointing at a local UploadServer. The test sends the
 * broadcast, then alternates main-looper idles and server reads until a request shows up, and
 * checks its path, content type and form part. tearDown clears the property and stops the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.upload.UploadServer;

/** Another app's test-card broadcast (popup 202) sends the coverage dump to the upload server as a multipart POST (no agent here: an empty file). */
@RunWith(RobolectricTestRunner.class)
public class CoverageUploadTest {
    private UploadServer server;

    @After
    public void tearDown() {
        // The property is global to the JVM, so it is cleared for later tests even if this one
        // fails.
        System.clearProperty("coverage.upload.url");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void coverageFileIsPostedToTheUploadServer() throws Exception {
        server = new UploadServer();
        System.setProperty("coverage.upload.url", server.url("/api/upload/coverage"));

        // KEY_TYPE 20202 with POPUP_ID 202 is the combination that starts the upload.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 20202).putExtra("POPUP_ID", 202).putExtra("EXTRA_TEST_PARAM", "cleanup"));

        UploadServer.Received request = null;
        // Bounded to 1000 rounds; each idle lets work posted to the main looper run before the
        // server is read again.
        for (int i = 0; i < 1000 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.take(20);
        }
        assertNotNull(request);
        assertEquals("/api/upload/coverage", request.path);
        // The boundary value is generated, so only the multipart prefix is checked.
        assertTrue(request.header("Content-Type").startsWith("multipart/form-data; boundary="));
        String body = new String(request.body, StandardCharsets.UTF_8);
        assertTrue(body.contains("name=\"testData\""));
        assertTrue(body.contains("filename=\"test_coverage.ec\""));
    }
}
