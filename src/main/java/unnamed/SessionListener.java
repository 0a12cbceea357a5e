/*
 * Callback contract for connect and disconnect events, each reporting a type, socket address and
 * cname.
 */
package unnamed;

import java.net.InetSocketAddress;

public interface SessionListener
{
	public void onConnect(int type, InetSocketAddress address, String cname);

	public void onDisconnect(int type, InetSocketAddress address, String cname);
}
