package unnamed;

import java.net.InetSocketAddress;

/**
 * RTPPeer represents a peer destination for this RTP session instance.
 */
public class RtpPeer
{
	protected boolean isSender = false;
	protected long baseTimestamp = -1;
	protected InetSocketAddress rtpAddress = null;
	protected InetSocketAddress rtcpAddress = null;
	protected InetSocketAddress remoteRtpAddress = null;
	protected InetSocketAddress remoteRtcpAddress = null;
	protected long ssrc = -1;
	protected String cname = null;

	protected String userName = null;
	protected String email = null;
	protected String phone = null;
	protected String location = null;
	protected String tool = null;
	protected String note = null;
	protected String other = null;
	protected int baseSeq = -1;

	// highest sequence number received in an RTP data packet
	protected int maxSeq = 0;

	// count of sequence number cycles
	protected long seqCycles = 0;

	// total number of RTP data packets from this source
	protected long received = 0;

	protected long totalBytes = 0;

	// packets received since the last fraction lost calculation
	protected int intervalPackets = 0;

	protected int lastReportSeq = 0;

	// interarrival jitter estimate
	protected double jitter = -1.0;

	protected long lastTimestamp = 0;
	protected long ntpMiddle = 0;
	protected long lastArrivalTime = -1;
	protected long lastReceiveTime = 0;
	protected double clockRate = -1.0;
	protected long firstTimestamp = 0;
	protected long recvBytes = 0;
	protected long sendPackets = 0;
	protected long expectedSeq = -1;
	protected SendQueue sendQueue = null;
	protected long lastSrTime = -1;
	protected long lastRrTime = -1;
	protected long lastRtcpTime = -1;
	protected long lastSenderReport = -1;

	/**
	 * RTPPeer Constructor default constructor.
	 */
	protected RtpPeer()
	{
		super();
	}

	/**
	 * Constructor for a netCast recipient.
	 * 
	 * @param ip
	 *            the external IP address of the recipient.
	 * @param rtpPort
	 *            the external port number of the recipient's RTP socket.
	 * @param rtcpPort
	 *            the external port number of the recipient's RTCP socket.
	 */
	public RtpPeer(String ip, int rtpPort, int rtcpPort)
	{
		if (rtpPort > 0)
		{
			try
			{
				rtpAddress = new InetSocketAddress(ip, rtpPort);
			} 
			catch (Exception e)
			{
			}
		}
		if (rtcpPort > 0)
		{
			try
			{
				rtcpAddress = new InetSocketAddress(ip, rtcpPort);
			} 
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Constructor for an unencapsulated recipient.
	 * 
	 * @param rtpAddr
	 *            the IP address and port number of the recipient's RTP socket.
	 * @param rtcpAddr
	 *            the IP address and port number of the recipient's RTCP socket.
	 * @param ssrcSend
	 *            the SSRC value of the sender.
	 */
	protected RtpPeer(InetSocketAddress rtpAddr, InetSocketAddress rtcpAddr, long ssrcSend)
	{
		this.remoteRtpAddress = rtpAddr;
		this.remoteRtcpAddress = rtcpAddr;
		this.ssrc = ssrcSend;
		this.isSender = true;
	} // end RtpPeer()

	public String getCname()
	{
		return cname;
	}

	/**
	 * @param ln
	 * @param sample
	 */
	protected void updateStats(int ln, SampleSource sample)
	{
		int seq = sample.getSeqNumber();

		// Record base sequence number
		if (baseSeq < 0)
		{
			baseSeq = seq;
		}

		// Update byte count
		totalBytes += ln;
		intervalPackets++;

		// Update received pkt count
		received++;
		long arrival = System.currentTimeMillis();

		// Update highest sequence number received
		if (maxSeq < seq)
		{
			maxSeq = seq;
		}
		else if ((seq - maxSeq) < -100)
		{
			maxSeq = seq;
			seqCycles += 1;
		}

		// Update interarrival jitter estimate
		if (lastArrivalTime > 0)
		{
			long d = (arrival - lastArrivalTime) - (sample.getTimestamp() - lastTimestamp);
			if (d < 0)
			{
				d = -d;
			}
			jitter += (d - jitter) / 16.0;
		}
		lastArrivalTime = arrival;
		lastTimestamp = sample.getTimestamp();
	} // end updateStats()

	/**
	 * Sets the RTPPeer's sender report timestamp.
	 * 
	 * @param secs
	 *            the timestamp as a high-order word (seconds).
	 * @param frac
	 *            the timestamp as a low-order word (fraction of a second).
	 */
	protected void setLastSr(long secs, long frac)
	{
		// Calculate the middle 32 bits of the timestamp
		byte[] mwBytes = ByteUtil.uintToBytes(secs);
		byte[] lwBytes = ByteUtil.uintToBytes(frac);
		lwBytes[3] = lwBytes[1];
		lwBytes[2] = lwBytes[0];
		lwBytes[1] = mwBytes[3];
		lwBytes[0] = mwBytes[2];
		ntpMiddle = ByteUtil.bytesToUint(lwBytes, 0);
	} // end setLastSR()

	public long getSsrc()
	{
		return ssrc;
	} // end getSsrc

	/**
	 * Returns the RTPPeer's extended highest sequence number.
	 * 
	 * @return the 32bits of the RTPPeer's extended highest sequence number.
	 */
	protected long extendedHighestSeq()
	{
		return (seqCycles * 65536) + maxSeq;
	} // end extendedHighestSeq()

	/**
	 * Returns the RTPPeer's fraction lost value.
	 * 
	 * @return int representing the valid bits of the RTPPeer's fraction lost
	 *         value.
	 */
	protected int fractionLost()
	{
		int s = (maxSeq - lastReportSeq);
		if (s < 0)
		{
			s += 65536;
		}
		int fraction = 0;
		if (s > 0)
		{
			fraction = (int) ((s - intervalPackets) * 256) / s;
		}
		intervalPackets = 0;
		lastReportSeq = maxSeq;
		return fraction;
	} // end fractionLost()

	/**
	 * Returns the RTPPeer's cumulative pkt lost value
	 * 
	 * @return a long representing the valid bits of the cumulative pkt lost
	 *         value.
	 */
	protected long cumulativeLost()
	{
		long lost = (extendedHighestSeq() - baseSeq - received);
		if (lost < 0)
		{
			lost = 0;
		}
		return lost;
	} // end cumulativeLost()

	/**
	 * Returns the RTPPeer's delay since the last sender report value in 1/65536
	 * sec. units.
	 * 
	 * @return long representing the RTPPeer's delay since the last sender report
	 *         value.
	 */
	protected long delaySinceLastSr()
	{
		if (lastReceiveTime < 1)
		{
			return 0;
		}

		long diff = System.currentTimeMillis() - lastReceiveTime;
		return (long) (diff * 65.536);
	} // end delaySinceLastSR()
}
