/*
 * Checks a server's certificate chain against certificates read from a file, and, when strict is
 * false, falls back to the platform's default trust store. The constructor builds both delegate
 * managers once: loadPinned reads every certificate in the file into an in-memory key store, and
 * managerFor takes the first X509TrustManager that the default TrustManagerFactory gives for a
 * store. A missing, empty or unreadable file leaves the pinned delegate null, so server checks
 * then rest on the system delegate or fail. Load errors are reported and become null instead of
 * being thrown.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the servers whose chain leads to the certificates in the pinned CA file (PEM or DER, the
 * path the adapter configuration gives). When strict is false the system's trust store is asked
 * too, after the pinned certificates fail.
 */
public class PinnedTrustManager implements X509TrustManager {
    private final boolean strict;
    private final X509TrustManager pinnedManager;
    private final X509TrustManager systemManager;

    public PinnedTrustManager(boolean strict, String pinnedCertsPath) {
        this.strict = strict;
        this.pinnedManager = loadPinned(pinnedCertsPath);
        // Passing a null key store makes the factory use the platform's default trust store; in
        // strict mode this delegate is never built.
        this.systemManager = strict ? null : managerFor(null);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("client certificates are not accepted");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        CertificateException failure;
        if (pinnedManager != null) {
            try {
                pinnedManager.checkServerTrusted(chain, authType);
                return;
            } catch (CertificateException e) {
                failure = e;
            }
        } else {
            failure = new CertificateException("no pinned certificate could be read");
        }
        // Reached only after the pinned check failed or could not run; if the system check also
        // fails, its own exception propagates and the pinned failure is dropped.
        if (!strict && systemManager != null) {
            systemManager.checkServerTrusted(chain, authType);
            return;
        }
        throw failure;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // With no pinned certificates this is an empty array, even when the system delegate would
        // accept the chain.
        return pinnedManager != null ? pinnedManager.getAcceptedIssuers() : new X509Certificate[0];
    }

    private static X509TrustManager loadPinned(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            Collection<? extends Certificate> certs = CertificateFactory.getInstance("X.509").generateCertificates(in);
            if (certs.isEmpty()) {
                return null;
            }
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store, which must be done before any
            // entry can be set.
            store.load(null, null);
            int i = 0;
            for (Certificate cert : certs) {
                // A distinct alias per certificate (pinned0, pinned1, and so on) keeps every
                // certificate of a multi-certificate PEM file; a repeated alias would replace the
                // earlier entry.
                store.setCertificateEntry("pinned" + (i++), cert);
            }
            return managerFor(store);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return null;
        }
    }

    private static X509TrustManager managerFor(KeyStore store) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(store);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }
}
