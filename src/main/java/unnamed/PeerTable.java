/*
 * Keeps the session's peers in two collections: a linked list and a concurrent map keyed by ssrc.
 * addPeer picks the path from session.registerBySsrc: in ssrc mode a peer only goes into the map,
 * while in address mode mergePeer matches it against existing peers by IP address and copies its
 * fields into the match. Both matching branches of mergePeer fire plugin callback 5 with the
 * merged peer. getPeerIterator reads the list and only works in address mode, while getPeer and
 * getPeerEnumeration read the map.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class maintains the list of peer destinations for the RTP session.
 */
public class PeerTable
{
	RtpSession session = null;

	LinkedList<RtpPeer> peers = new LinkedList<>();
	ConcurrentHashMap<Long, RtpPeer> peersBySsrc = new ConcurrentHashMap<>();

	protected PeerTable(RtpSession s)
	{
		session = s;
	}

	/**
	 * Returns -1 when source is 0, and -2 when the ssrc is already mapped, which keeps the
	 * existing entry. Otherwise it adds the peer to the map and returns 0.
	 */
	private int registerPeer(int source, RtpPeer p)
	{
		if (source == 0)
		{
			return -1;
		}

		if (peersBySsrc.containsKey(p.ssrc))
		{
			return -2;
		}
		peersBySsrc.put(p.ssrc, p);
		return 0;
	}

	/**
	 * Always returns 0. With source 0, a mapped sender whose remote RTCP or RTP IP equals the new
	 * peer's local one takes the new local addresses and send queue, stops being a sender, and is
	 * appended to the list in place of the new peer. With source 1 or 2, the first listed peer
	 * whose local RTP (1) or RTCP (2) IP equals the new remote one takes the remote addresses,
	 * ssrc and description fields and is mapped under that ssrc. With no match, the new peer
	 * itself is mapped.
	 */
	private int mergePeer(int source, RtpPeer p)
	{
		// Register new peer
		if (source == 0)
		{
			Enumeration<RtpPeer> e = peersBySsrc.elements();
			boolean needPeer = true;
			while (needPeer && e.hasMoreElements())
			{
				RtpPeer peer = e.nextElement();
				if (peer.isSender && ((peer.remoteRtcpAddress.getAddress().equals(p.rtcpAddress.getAddress())) 
						|| (peer.remoteRtpAddress.getAddress().equals(p.rtpAddress.getAddress()))) )
				{
					peer.rtpAddress = p.rtpAddress;
					peer.rtcpAddress = p.rtcpAddress;
					peer.sendQueue = p.sendQueue;
					peer.isSender = false;
					
					session.plugins.processCallback(5, new RtpPeer[]{peer});
					p = peer;
					needPeer = false;
				}
			}
			peers.add(p);
		}
		else
		{
			for (RtpPeer peer : peers)
			{
				if (((source == 1) && (p.remoteRtpAddress.getAddress().equals(peer.rtpAddress.getAddress()))) 
						|| ((source == 2) && (p.remoteRtcpAddress.getAddress().equals(peer.rtcpAddress.getAddress()))))
				{
					// Update the peer record and mark as finished
					peer.remoteRtpAddress = p.remoteRtpAddress;
					peer.remoteRtcpAddress = p.remoteRtcpAddress;
					peer.ssrc = p.ssrc;
					peer.cname = p.cname;
					peer.userName = p.userName;
					peer.location = p.location;
					peer.phone = p.phone;
					peer.email = p.email;
					peer.note = p.note;
					peer.tool = p.tool;
					peer.other = p.other;
					peersBySsrc.put(peer.ssrc, peer);

					session.plugins.processCallback(5, new RtpPeer[]{peer});
					return 0;
				}
			}
			peersBySsrc.put(p.ssrc, p);
		}
		return 0;
	}

	protected int addPeer(int source, RtpPeer p)
	{
		// Register new peer by ssrc
		if (session.registerBySsrc)
		{
			return registerPeer(source, p);
		}
		else
		// Register new peer by address
		{
			return mergePeer(source, p);
		}
	}

	protected Iterator<RtpPeer> getPeerIterator()
	{
		if (!session.registerBySsrc)
		{
			return peers.iterator();
		}
		// In ssrc mode the list is never filled, so callers receive null and must check for it.
		return null;
	}

	protected RtpPeer getPeer(long ssrc)
	{
		return peersBySsrc.get(ssrc);
	}

	protected Enumeration<RtpPeer> getPeerEnumeration()
	{
		return peersBySsrc.elements();
	}
}
