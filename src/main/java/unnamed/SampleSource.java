/*
 * Holds one outgoing RTP packet in final fields: its sequence number, send timestamp, RTP time,
 * payload bytes and marker flag. SampleChain copies the timestamp and sequence number from it when
 * a chain link is built.
 */
package unnamed;

/**
 * One outgoing RTP packet of a sample: its sequence number, times and bytes.
 */
public class SampleSource
{
	private final int seqNumber;
	private final long timestamp;
	private final long rtpTime;
	private final byte[] payload;
	private final boolean marked;

	public SampleSource(int seqNumber, long timestamp, long rtpTime, byte[] payload, boolean marked)
	{
		this.seqNumber = seqNumber;
		this.timestamp = timestamp;
		this.rtpTime = rtpTime;
		this.payload = payload;
		this.marked = marked;
	}

	public int getSeqNumber()
	{
		return seqNumber;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public long getRtpTime()
	{
		return rtpTime;
	}

	/**
	 * Wraps the single timestamp in a new one-element array on each call.
	 */
	public long[] getSampleTimes()
	{
		return new long[] { timestamp };
	}

	public int getPayloadLength()
	{
		return payload.length;
	}

	/**
	 * Returns the same array the constructor received, so writing to it changes this packet's
	 * bytes.
	 */
	public byte[] getPayload()
	{
		return payload;
	}

	public boolean isMarked()
	{
		return marked;
	}
}
