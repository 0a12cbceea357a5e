/*
 * Value object for one failed check: the protocol or broadcast it came from, the field, a readable
 * tip and a numeric code. Only the code has a getter; the other fields leave the object through
 * toString, which showAssertUi prints one per line.
 */
package unnamed;

public class ErrorAssertModel {
    private String protocolId;
    private String fieldName;
    private String errorTip;
    /**
     * Stays 0 unless setErrorCode changes it, so errors that never set a code report 0.
     */
    private int errorCode;

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorAssertModel{protocolId='");
        sb.append(this.protocolId);
        sb.append('\'');
        sb.append(", fieldName='");
        sb.append(this.fieldName);
        sb.append('\'');
        sb.append(", errorTip='");
        sb.append(this.errorTip);
        sb.append('\'');
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append('}');
        return sb.toString();
    }
}
