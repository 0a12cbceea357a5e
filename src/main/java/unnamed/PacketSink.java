package unnamed;

/**
 * Receives an RTP session's events and data; the session's sender also sends its frames through it.
 */
public interface PacketSink
{
	int getPayloadType(int index);

	void onPackets(int type, RtpPeer[] peers);

	void onDataReceived(FrameBuffer frameBuffer, RtpPeer peer);

	default void sendFrame(FrameBuffer frameBuffer, RtpPeer peer)
	{
	}
}
