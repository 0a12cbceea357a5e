package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.upload.UploadServer;

/** J16: the coverage dump goes to the upload server as a multipart POST (no agent here: an empty file). */
@RunWith(RobolectricTestRunner.class)
public class CoverageUploadTest {
    private UploadServer server;

    @After
    public void tearDown() {
        System.clearProperty("coverage.upload.url");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void coverageFileIsPostedToTheUploadServer() throws Exception {
        server = new UploadServer();
        System.setProperty("coverage.upload.url", server.url("/api/upload/coverage"));

        new CoverageUploader("cleanup").upload(RuntimeEnvironment.getApplication());

        UploadServer.Received request = server.take(20000);
        assertNotNull(request);
        assertEquals("/api/upload/coverage", request.path);
        assertTrue(request.header("Content-Type").startsWith("multipart/form-data; boundary="));
        String body = new String(request.body, StandardCharsets.UTF_8);
        assertTrue(body.contains("name=\"testData\""));
        assertTrue(body.contains("filename=\"test_coverage.ec\""));
    }
}
