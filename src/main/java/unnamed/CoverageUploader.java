/*
 * Dumps the in-process JaCoCo execution data to a file in the app's external files directory. It
 * then posts that file as a multipart form, together with a JSON description of the build and
 * device, to an upload server. upload() hands the work to TaskManager: writeCoverageFile runs
 * first, and uploadFile follows only when the file exists and config does not contain "upload=0".
 * The config string given to the constructor is shared state: it is sent as extraParam, and a
 * "cleanup" substring asks the agent to reset its data after the dump.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.autonavi.amapauto.utils.task.TaskManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class CoverageUploader {
    private static final String TAG = "aam";
    private String config;
    /**
     * One boundary per instance, fixed at construction from the current millisecond count, e.g.
     * "---------123". Every part delimiter and the closing footer in uploadFile, and the
     * Content-Type header, must use this same value.
     */
    private String boundary = String.format("---------%d", System.currentTimeMillis());
    public CoverageUploader(String config) {
        // Normalizing null to "" lets the contains() checks in writeCoverageFile and upload run
        // without a null check.
        this.config = null == config ? "" : config;
        Log.i(TAG, this.config);
    }

    /**
     * Value holder serialized by hand in toJson. taskId is never assigned anywhere in this class,
     * so it is always written as 0.
     */
    public static class TestInfo2 {

        private int sourceType;
        private int testType;
        private long taskId;
        private String flag;
        private String version;
        private String channelId;
        private String systemVersion;
        private String deviceName;
        private String extraParam;

        public void setTestType(int testType) {
            this.testType = testType;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setExtraParam(String extraParam) {
            this.extraParam = extraParam;
        }

        /**
         * Numbers are written bare and strings in quotes, and a null string is written as an empty
         * one. For example, setting only flag "x" gives
         * {"sourceType":0,"testType":0,"taskId":0,"flag":"x","version":"",...}.
         */
        public String toJson() {
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("\"sourceType\":");
            sb.append(sourceType);
            sb.append(",");

            sb.append("\"testType\":");
            sb.append(testType);
            sb.append(",");

            sb.append("\"taskId\":");
            sb.append(taskId);
            sb.append(",");

            sb.append("\"flag\":");
            sb.append("\"");
            sb.append(flag == null ? "" : flag);
            sb.append("\",");

            sb.append("\"version\":");
            sb.append("\"");
            sb.append(version == null ? "" : version);
            sb.append("\",");

            sb.append("\"channelId\":");
            sb.append("\"");
            sb.append(channelId == null ? "" : channelId);
            sb.append("\",");

            sb.append("\"systemVersion\":");
            sb.append("\"");
            sb.append(systemVersion == null ? "" : systemVersion);
            sb.append("\",");

            sb.append("\"deviceName\":");
            sb.append("\"");
            sb.append(deviceName == null ? "" : deviceName);
            sb.append("\",");

            sb.append("\"extraParam\":");
            sb.append("\"");
            sb.append(extraParam == null ? "" : extraParam);
            sb.append("\"");
            sb.append("}");

            return sb.toString();
        }

    }

    /**
     * Streams one multipart POST with two parts: a "testData" field holding buildTestData's JSON,
     * then a "file" part with the raw file bytes, then the closing boundary. Only HTTP 200 has its
     * body read and logged; any other code logs the status message. Exceptions are reported rather
     * than thrown, and the finally block closes whichever streams were opened and disconnects.
     */
    private void uploadFile(File file, final Context context) {
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection conn = null;
        try {
            // The upload server; the setting "coverage.upload.url" points it elsewhere (tests: loopback).
            URL url = new URL(System.getProperty("coverage.upload.url", "http://203.0.113.10/api/upload/coverage"));
            conn = (HttpURLConnection) url.openConnection();

            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            outputStream = new DataOutputStream(
                    conn.getOutputStream());

            // test data json
            StringBuffer strBuf = new StringBuffer();
            // Each part begins with CRLF, then "--" plus the boundary and CRLF, then its headers
            // and an empty line before its content.
            strBuf.append("\r\n");
            strBuf.append("--").append(boundary).append("\r\n");
            strBuf.append("Content-Disposition: form-data; name=\"testData\"\r\n\r\n");
            strBuf.append(buildTestData(context));
            outputStream.write(strBuf.toString().getBytes("UTF-8"));

            // CodeCoverage file
            strBuf = new StringBuffer();
            strBuf.append("\r\n");
            strBuf.append("--").append(boundary).append("\r\n");
            strBuf.append(String.format("Content-Disposition: form-data; name=\"file\"; filename=\"%s\"%s%s",
                    file.getName(), "\r\n", "\r\n"));
            outputStream.write(strBuf.toString().getBytes("UTF-8"));

            fileInputStream = new FileInputStream(file);

            // Copies the file in 1 KB chunks. read returns -1 at end of file, and only the first
            // len bytes of each chunk are written.
            byte[] data = new byte[1024];
            int len = 0;
            while ((len = fileInputStream.read(data)) != -1) {
                outputStream.write(data, 0, len);
            }

            // The closing delimiter is the boundary wrapped in "--" on both sides; without it the
            // server cannot tell where the file part ends.
            String foot = String.format("%s--%s--%s", "\r\n", boundary, "\r\n");
            outputStream.write(foot.getBytes("UTF-8"));
            outputStream.flush();

            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream input = conn.getInputStream();
                StringBuffer sb = new StringBuffer();
                // Lines are joined with their line breaks dropped, so a multi-line reply is logged
                // as one line.
                BufferedReader in = new BufferedReader(new InputStreamReader(input));
                String line = null;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }

                Log.i(TAG, sb.toString());
            } else {
                Log.e(TAG, "uploadFile ERROR:" + conn.getResponseMessage());
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            }

            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    ExceptionReporter.report(e1);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Combines the channel setting read under the given tag, the device model, the OS release and
     * the app's version name with a fixed test type, source type and flag; the constructor's
     * config goes in as extraParam. When the channel setting is null, a fixed default channel id
     * is used.
     */
    private String buildTestData(Context context) {
        final int testDataEnumTag = 15111;
        String serverCid = ChannelManager.getInstance().getStringValue(testDataEnumTag);
        TestInfo2 info = new TestInfo2();
        info.setChannelId(serverCid == null ? "C04010001001" : serverCid);
        info.setDeviceName(Build.MODEL);
        info.setSystemVersion(Build.VERSION.RELEASE);
        info.setTestType(16);
        info.setSourceType(0);
        info.setFlag("diff_test");
        info.setExtraParam(config);
        info.setVersion(getVersionName(context));

        return info.toJson();
    }

    /**
     * Looks up this app's own package. If the lookup fails, the error is reported and "" is
     * returned, which toJson writes as an empty version.
     */
    private String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            name = manager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionReporter.report(e);

        }
        return name;
    }

    /**
     * Creates or truncates test_coverage.ec and writes into it the byte array from the agent found
     * by reflection through RT.getAgent(). The boolean given to getExecutionData is true when
     * config contains "cleanup", which resets the agent's counters after the dump. Any failure is
     * only logged at debug level, and the File is returned anyway.
     */
    private File writeCoverageFile(Context context) {
        File coverage = null;
        FileOutputStream fos = null;

        try {
            coverage = new File(context.getExternalFilesDir(null), "test_coverage.ec");
            if (!coverage.getParentFile().exists()) {
                coverage.getParentFile().mkdirs();
            }
            if (!coverage.exists()) {
                coverage.createNewFile();
            }

            Log.d(TAG, "coverage file path:" + coverage.getAbsolutePath());
            // Append mode is off, so each dump replaces the previous content instead of adding to
            // it.
            fos = new FileOutputStream(coverage, false);

            Class<?> rt = Class.forName("org.jacoco.agent.rt.RT");
            Method method = rt.getMethod("getAgent");
            Object agent = method.invoke(null);
            method = agent.getClass().getMethod("getExecutionData", boolean.class);
            fos.write((byte[]) method.invoke(agent, config.contains("cleanup")));

        } catch (Exception e) {
            Log.d(TAG, e.toString(), e);
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    ExceptionReporter.report(e);
                }
            }
        }

        return coverage;
    }

    /**
     * Returns once the work is handed to TaskManager.run; the dump and then the upload happen in
     * that Runnable. The exists() check skips the upload only when no file was created: a file
     * created before a failed dump still exists and is sent. "upload=0" is matched as a substring,
     * so "upload=01" also skips the upload.
     */
    public void upload(final Context context) {
        TaskManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    File coverageFile = writeCoverageFile(context);
                    if (!coverageFile.exists()) {
                        return;
                    }

                    if (!config.contains("upload=0")) {
                        uploadFile(coverageFile, context);
                    }
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                }
            }
        });
    }
}
