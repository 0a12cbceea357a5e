/*
 * Reports an upload's result: the still-open connection, or the thrown failure.
 */
package unnamed;

import java.net.HttpURLConnection;

public interface CrashUploadCallback {

    void onUploadSuccess(HttpURLConnection connection);
    void onUploadError(Throwable error);
}
