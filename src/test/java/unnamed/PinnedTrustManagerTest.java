/*
 * Builds PinnedTrustManager in strict mode against a PEM file and checks which server chains it
 * accepts. The pinned certificate is copied from a test resource into a temporary folder because
 * the manager takes a file path. A second manager points at a path that is never created.
 */
package unnamed;

import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crash upload's pinned trust: a strict pin trusts only the pinned file's certificates. */
@RunWith(RobolectricTestRunner.class)
public class PinnedTrustManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void strictPinTrustsOnlyThePinnedCertificateAndNothingWithoutAReadableFile() throws Exception {
        File pinned = tmp.newFile("ca.pem");
        try (InputStream in = getClass().getResourceAsStream("/pinned/upload-a.pem")) {
            Files.copy(in, pinned.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        X509Certificate[] pinnedChain = {read("/pinned/upload-a.pem")};
        X509Certificate[] otherChain = {read("/pinned/upload-b.pem")};

        PinnedTrustManager strict = new PinnedTrustManager(true, pinned.getPath());
        // The pinned chain passes if no exception is thrown. A chain holding the other certificate
        // must throw CertificateException.
        strict.checkServerTrusted(pinnedChain, "ECDHE_ECDSA");
        assertThrows(CertificateException.class, () -> strict.checkServerTrusted(otherChain, "ECDHE_ECDSA"));

        PinnedTrustManager unreadable = new PinnedTrustManager(true, new File(tmp.getRoot(), "none.pem").getPath());
        // The file does not exist, so even the pinned chain is refused.
        assertThrows(CertificateException.class, () -> unreadable.checkServerTrusted(pinnedChain, "ECDHE_ECDSA"));
    }

    /**
     * Parses the first X.509 certificate from a PEM resource on the classpath.
     */
    private X509Certificate read(String resource) throws Exception {
        try (InputStream in = getClass().getResourceAsStream(resource)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }
}
