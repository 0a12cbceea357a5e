/*
 * Sends a local file to a URL as a POST body, either Base64-encoded with timestamp, key and
 * signature headers (uploadSigned) or streamed raw (uploadFile). Both methods open the connection
 * and give an HTTPS connection a trust manager chosen from CrashDumpController's settings. They
 * then set headers and 5-second timeouts, write the body, and pass the connection to the callback.
 * The file is closed and the connection disconnected in finally. getDefaultTrustManager supplies
 * the platform's X.509 trust manager, or null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpUploader {

    private static String httpsScheme = "https";

    /**
     * Returns without calling the callback if url, key or signature is empty, or file is null or
     * missing. Otherwise onUploadSuccess runs after the body is written, and onUploadError runs on
     * any Throwable, including one thrown by onUploadSuccess itself.
     */
    public void uploadSigned(String url, long timeStamp, String key, String signature, File file, CrashUploadCallback callback) {

        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(signature) || file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        // 创建url对象并连接
        FileInputStream fis = null;
        HttpURLConnection connection = null;
        try {
            URL httpUrl = new URL(url);
            connection = (HttpURLConnection)httpUrl.openConnection();

            // Only HTTPS connections get a custom socket factory; the cast below holds because an
            // https URL opens an HttpsURLConnection.
            if (url.toLowerCase().startsWith(httpsScheme)) {
                X509TrustManager trustManager;
                // A PinnedTrustManager built from the trust key is used only when custom trust is
                // enabled and the key is non-empty; every other case uses the platform default.
                if (CrashDumpController.isCustomTrustEnabled()) {
                    String pinned = CrashDumpController.getTrustKey();
                    if (TextUtils.isEmpty(pinned)) {
                        trustManager = getDefaultTrustManager();
                    } else {
                        trustManager = new PinnedTrustManager(true, pinned);
                    }
                } else {
                    trustManager = getDefaultTrustManager();
                }
                SSLContext sslContext = SSLContext.getInstance("SSL");
                SecureRandom secureRandom = new SecureRandom();
                // When getDefaultTrustManager returned null, passing null makes SSLContext fall
                // back to the installed default trust managers.
                sslContext.init(null, trustManager == null ? null : new TrustManager[]{trustManager}, secureRandom);
                SSLSocketFactory factory = sslContext.getSocketFactory();
                ((HttpsURLConnection)connection).setSSLSocketFactory(factory);
                DebugLogger.log("do https request");
            }

            // 设置http请求类型
            connection.setRequestMethod("POST");
            // 设置为表单数据类型
            connection.setRequestProperty("Content-Type", "multipart/form-data;file=" + file.getName());

            // The timestamp is sent as its decimal string, so 42 becomes the header value "42".
            connection.setRequestProperty("timestamp", String.valueOf(timeStamp));
            connection.setRequestProperty("key", key);
            connection.setRequestProperty("signature", signature);


            // Output must be enabled before getOutputStream is called below, or that call throws.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            //设置连接超时的时间
            connection.setConnectTimeout(5000);
            // 设置读取主机资源的超时时间
            connection.setReadTimeout(5000);

            fis = new FileInputStream(file);
            // 读取整个文件，编码后写入请求体
            byte[] bytes = new byte[fis.available()];
            OutputStream fos = connection.getOutputStream();
            fis.read(bytes);
            // The body is the Base64 text in the platform default charset, not the raw file bytes
            // as in uploadFile.
            bytes = Base64Encoder.encode(bytes).getBytes(Charset.defaultCharset());
            fos.write(bytes, 0, bytes.length);

            fos.flush();
            fos.close();

            // The callback receives the connection before finally disconnects it, so any response
            // code or body must be read inside onUploadSuccess.
            if (callback != null) {
                callback.onUploadSuccess(connection);
            }
        } catch (Throwable e) {
            ExceptionReporter.report(e);
            if (callback != null) {
                callback.onUploadError(e);
            }
        } finally {
            // Close and disconnect failures are swallowed so they cannot replace the result
            // already delivered to the callback.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {}
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable ignored) {}
            }
        }
    }

    /**
     * Uses the same silent early return when url is empty or file is null or missing; sends no
     * signing headers and streams the file unencoded.
     */
    public void uploadFile(String url, File file, CrashUploadCallback callback) {

        if(TextUtils.isEmpty(url) || file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }

        // 每次要读取的字节
        byte[] bytes = new byte[500];
        // 创建url对象并连接
        URL httpUrl;
        FileInputStream fis = null;
        HttpURLConnection connection = null;
        try {
            httpUrl = new URL(url);
            connection = (HttpURLConnection) httpUrl.openConnection();

            if (url.toLowerCase().startsWith(httpsScheme)) {
                X509TrustManager trustManager;
                if (CrashDumpController.isCustomTrustEnabled()) {
                    String pinned = CrashDumpController.getTrustKey();
                    if (TextUtils.isEmpty(pinned)) {
                        trustManager = getDefaultTrustManager();
                    } else {
                        trustManager = new PinnedTrustManager(true, pinned);
                    }
                } else {
                    trustManager = getDefaultTrustManager();
                }
                SSLContext sslContext = SSLContext.getInstance("SSL");
                SecureRandom secureRandom = new SecureRandom();
                sslContext.init(null, trustManager == null ? null : new TrustManager[]{trustManager}, secureRandom);
                SSLSocketFactory factory = sslContext.getSocketFactory();
                ((HttpsURLConnection)connection).setSSLSocketFactory(factory);
                DebugLogger.log("do https request");
            }

            // 设置http请求类型
            connection.setRequestMethod("POST");
            // 设置为表单数据类型
            connection.setRequestProperty("Content-Type", "multipart/form-data;file=" + file.getName());

            connection.setDoInput(true);
            connection.setDoOutput(true);
            //设置连接超时的时间
            connection.setConnectTimeout(5000);
            // 设置读取主机资源的超时时间
            connection.setReadTimeout(5000);

            fis = new FileInputStream(file);
            OutputStream fos = connection.getOutputStream();
            int len;
            // A 1200-byte file goes out as writes of 500, 500 and 200 bytes, then read returns -1
            // and the loop ends.
            while ((len = fis.read(bytes)) >= 0) {
                fos.write(bytes, 0, len);
            }
            fos.flush();
            fos.close();

            if (callback != null) {
                callback.onUploadSuccess(connection);
            }
        } catch (Throwable e) {
            // Only the message is logged here; unlike uploadSigned, nothing is passed to
            // ExceptionReporter.
            DebugLogger.log("upload error " + e.getMessage());
            if (callback != null) {
                callback.onUploadError(e);
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {}
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable ignored) {}
            }
        }
    }



    /**
     * Initialising the factory with a null KeyStore makes it use the system CA store. Returns null
     * unless it yields exactly one trust manager and that one is an X509TrustManager, and also
     * returns null if the lookup throws.
     */
    private X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                DebugLogger.log("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                return null;
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            DebugLogger.log("Unexpected exception" + e.getMessage());
            return null;
        }
    }
}
