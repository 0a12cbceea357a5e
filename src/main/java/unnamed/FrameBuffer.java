package unnamed;

/**
 * Buffers the packets of one outgoing frame.
 */
public class FrameBuffer
{
	private long deadline = -1L;
	private long timestamp;
	private long rtpTime;
	protected int sendType;
	protected int endSeq;
	private boolean hasMarker = false;
	private int state = 0; // 1: complete
	private byte[][] payloads;
	private int[] seqNums;
	private boolean[] markers;
	protected int lastSeq;
	private int totalLength = 0;
	private long[] timestamps;

	/**
	 * Creates an FrameBuffer for an outgoing SampleFrame.
	 * 
	 * @param s
	 *            the associated SampleFrame.
	 * @param peer
	 *            the RTPPeer of the destination.
	 * @param n
	 *            the number of packets to send.
	 */
	protected FrameBuffer(SampleChain s, RtpPeer peer, int n)
	{
		sendType = n;
		SampleSource sample = s.sample;
		int numPkts = s.packetCount;
		endSeq = s.packetCount;
		timestamp = s.timestamp;

		rtpTime = sample.getRtpTime();
		timestamps = sample.getSampleTimes();

		if (peer.clockRate > 0.0)
		{
			deadline = peer.baseTimestamp + (long) (peer.clockRate * (timestamp - peer.firstTimestamp));
		}

		int index = 0;
		int length = sample.getPayloadLength();
		payloads = new byte[s.packetCount][length];
		seqNums = new int[s.packetCount];
		markers = new boolean[s.packetCount];

		index = 0;
		while (index < numPkts)
		{
			byte[] data = s.sample.getPayload();

			totalLength += data.length;

			if (data.length == length)
			{
				payloads[index] = data;
			}
			else if (data.length < length)
			{
				payloads[index] = data;
			}

			seqNums[index] = s.seqNum;
			markers[index] = s.sample.isMarked();
			if (markers[index])
			{
				hasMarker = true;
			}
			s = s.next;
			index++;
		}
		lastSeq = seqNums[(index - 1)];

		if (n > 0)
		{
			int pos = 0;
			pos = endSeq - lastSeq;
			if (pos < 0)
			{
				pos = (Integer.MAX_VALUE - endSeq) + lastSeq;
			}
			if ((pos == numPkts) && (numPkts == sendType))
			{
				state = 1;
			}
		}
		else
		{
			state = -1;
		} // end if(n>0) .. else
	}

	/**
	 * Returns the packet payloads this FrameBuffer as a byte array.
	 * 
	 * @return a byte array containing the packet payloads in this buffer.
	 */
	public byte[] assemble()
	{
		if (sendType < 2)
		{
			byte[] buffer = new byte[totalLength];
			int written = 0;
			for (int i = 0; i < payloads.length; i++)
			{
				int writeSize = payloads[i].length;
				if (written + writeSize > totalLength)
				{
					writeSize = totalLength - written;
				}
				System.arraycopy(payloads[i], 0, buffer, written, writeSize);
				written += payloads[i].length;
			}
			return buffer;
		}
		return payloads[0];
	}
}
