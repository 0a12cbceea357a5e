/*
 * Receives an HTTP result code and a JSON body for one request sent through HttpRequestManager.
 */
package unnamed;

public interface HttpResponseCallback {
    void onResult(int resultCode, String result);
}
