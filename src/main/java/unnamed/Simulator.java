/*
 * Contract for running one simulated protocol request from its content, id and version.
 */
package unnamed;

public interface Simulator {

  boolean doSimulate(String protocolContent, String protocolId, String version);
}
