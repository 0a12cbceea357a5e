package unnamed;

/**
 * A response with its body.
 */
public class NetworkResponse extends BaseResponse {
    private byte[] result;

    public byte[] getResult() {
        return result;
    }

    void setResult(byte[] result) {
        this.result = result;
    }
}
