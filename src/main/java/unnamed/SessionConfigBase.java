/*
 * Default SessionConfig values returned by plain getters; each field is fixed at construction.
 */
package unnamed;

public class SessionConfigBase implements SessionConfig {
    private String multicastAddress = "239.192.0.1";
    // The projection peer; the setting "projection.peer.address" points it elsewhere (tests: loopback).
    private String address = System.getProperty("projection.peer.address", "10.255.255.106");
    /**
     * port and localPort become the RTP and RTCP socket bind ports in InitSession, and both are
     * also passed to its peer.
     */
    private int port = 9026;
    private int localPort = 1028;

    public SessionConfigBase() {
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public int getLocalPort() {
        return this.localPort;
    }
}
