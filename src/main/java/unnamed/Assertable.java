/*
 * Contract for checking one protocol message and then showing the results.
 */
package unnamed;

public interface Assertable {
    boolean doAssert(String protocolBodyData, String protocolId, String protocolName);

    void showAssertUi();
}
