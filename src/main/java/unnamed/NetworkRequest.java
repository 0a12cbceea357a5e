package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A POST request. Two requests with the same url and body are the same request (so one built
 * anew from the same fields can cancel it).
 */
public class NetworkRequest extends BaseRequest {
    private byte[] body;

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NetworkRequest)) {
            return false;
        }
        NetworkRequest other = (NetworkRequest) o;
        return Objects.equals(url, other.url) && Arrays.equals(body, other.body);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url) * 31 + Arrays.hashCode(body);
    }
}
