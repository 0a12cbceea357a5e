package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request: url, headers and timeout in milliseconds (0 = the engine's default).
 */
public class BaseRequest {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<String, String>();
    protected int timeout;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    /** The body to send; null sends a GET. */
    public byte[] getBody() {
        return null;
    }
}
