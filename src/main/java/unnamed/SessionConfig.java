/*
 * Supplies the peer address and the two ports that InitSession binds its UDP sockets to.
 */
package unnamed;

public interface SessionConfig {

    public String getAddress();

    public int getPort();

    public int getLocalPort();

}
