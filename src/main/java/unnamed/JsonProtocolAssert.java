/*
 * Field checker that just gives ProtocolFieldAssert its own log tag.
 */
package unnamed;

public class JsonProtocolAssert extends ProtocolFieldAssert {
    public JsonProtocolAssert(boolean simulateMode) {
        super(simulateMode);
        this.tag = "JsonProtocolAssert";
        this.buildLogTag();
    }
}
