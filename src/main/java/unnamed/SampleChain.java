package unnamed;

/**
 * A link in the chain of packets that make up one outgoing frame.
 */
public class SampleChain
{
	protected SampleSource sample;
	protected int packetCount;
	protected long timestamp;
	protected int seqNum;
	protected SampleChain next;

	protected SampleChain(SampleSource sample, int packetCount)
	{
		this.sample = sample;
		this.packetCount = packetCount;
		this.timestamp = sample.getTimestamp();
		this.seqNum = sample.getSeqNumber();
	}
}
