/*
 * Holds a response's status code and header map; the package-private set fills both together, and
 * getHeaders returns the stored map object itself.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Status code and headers of a response.
 */
public class BaseResponse {
    protected int statusCode;
    protected Map<String, List<String>> headers;

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    void set(int statusCode, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
