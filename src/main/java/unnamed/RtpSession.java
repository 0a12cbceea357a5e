/*
 * Packs H.264 NAL units into RTP packets and hands each one to the send queue of every peer
 * registered at that moment. init builds the Dispatcher over the sinks and starts a SendThread
 * given it, and startSend signals sendCondition. The sequence number advances under the instance
 * lock in addNalUnit.
 */
package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Random;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import com.autonavi.amapauto.utils.Logger;

/**
 * An RTP sending session: packs H.264 NAL units into RTP packets (RFC 3550, single NAL unit or FU-A
 * fragments as RFC 6184 gives them), queues them per peer and sends them from its SendThread.
 */
public class RtpSession
{
	/**
	 * Largest payload per packet; bigger NAL units become FU-A fragments of at most 1398 data
	 * bytes after the 2-byte FU indicator and header.
	 */
	private static final int MAX_PAYLOAD = 1400;
	/**
	 * The 90 kHz video clock, so each millisecond adds 90 timestamp ticks.
	 */
	private static final int CLOCK_RATE = 90000;

	protected final DatagramSocket rtpSocket;
	protected final DatagramSocket rtcpSocket;
	protected final PeerTable peerTable = new PeerTable(this);
	protected final ReentrantLock sendLock = new ReentrantLock();
	protected final Condition sendCondition = sendLock.newCondition();
	protected volatile boolean endSession = false;
	protected boolean sendToSenders = false;
	protected boolean registerBySsrc = false;
	protected Dispatcher plugins;

	/**
	 * A random 32-bit SSRC kept unsigned in a long; the mask turns -1 into 4294967295.
	 */
	private final long ssrc = new Random().nextInt() & 0xFFFFFFFFL;
	private final long startTime = System.nanoTime();
	private int seqNum = 0;
	private SendThread sendThread;

	public RtpSession(DatagramSocket rtpSocket, DatagramSocket rtcpSocket)
	{
		this.rtpSocket = rtpSocket;
		this.rtcpSocket = rtcpSocket;
	}

	/**
	 * Starts the sender. The sinks hear the session's events; the first gives the payload type, the
	 * others may be null.
	 */
	public void init(PacketSink sink, PacketSink rtcpSink, PacketSink debugSink)
	{
		plugins = new Dispatcher(sink, rtcpSink, debugSink);
		sendThread = new SendThread(this, plugins);
		sendThread.start();
	}

	public void addPeer(RtpPeer peer)
	{
		peer.sendQueue = new SendQueue();
		peerTable.addPeer(0, peer);
	}

	public int getSeqNum()
	{
		return seqNum;
	}

	/**
	 * Queues a NAL unit (no start code) for every peer; it goes out on the next send.
	 */
	public synchronized void addNalUnit(byte[] nal)
	{
		if (nal == null || nal.length == 0)
		{
			return;
		}
		// Milliseconds since the session began, later multiplied by 90: 100 ms gives timestamp
		// 9000. All fragments of one NAL unit share it.
		long now = (System.nanoTime() - startTime) / 1000000L;
		long rtpTime = now * (CLOCK_RATE / 1000);
		// Without init the payload type falls back to 0.
		int payloadType = plugins == null ? 0 : plugins.getPayloadType(0);
		if (nal.length <= MAX_PAYLOAD)
		{
			queue(packet(payloadType, true, rtpTime, nal, 0, nal.length, null), now);
			return;
		}
		// The FU indicator keeps the NAL's F and NRI bits with type 28; the NAL header byte itself
		// is not sent, so data starts at offset 1.
		byte indicator = (byte) ((nal[0] & 0xE0) | 28);
		int offset = 1;
		while (offset < nal.length)
		{
			int len = Math.min(MAX_PAYLOAD - 2, nal.length - offset);
			// The FU header keeps the NAL type, adds the start bit on the first fragment and the
			// end bit on the last, which also carries the RTP marker. A 3000-byte NAL gives 1398,
			// 1398 and 203 bytes.
			int fuHeader = nal[0] & 0x1F;
			if (offset == 1)
			{
				fuHeader |= 0x80;
			}
			boolean last = offset + len == nal.length;
			if (last)
			{
				fuHeader |= 0x40;
			}
			queue(packet(payloadType, last, rtpTime, nal, offset, len, new byte[] { indicator, (byte) fuHeader }), now);
			offset += len;
		}
	}

	/**
	 * Queues a NAL unit and sends what is queued.
	 */
	public void sendPacket(byte[] nal)
	{
		addNalUnit(nal);
		startSend(0);
	}

	/**
	 * Wakes the sender to send the queued packets.
	 */
	public void startSend(int type)
	{
		// signalAll requires holding sendLock, or the Condition throws
		// IllegalMonitorStateException.
		sendLock.lock();
		try
		{
			sendCondition.signalAll();
		}
		finally
		{
			sendLock.unlock();
		}
	}

	public void close()
	{
		// Set before signalling; being volatile, it is visible to the woken thread.
		endSession = true;
		startSend(0);
		if (rtpSocket != null)
		{
			rtpSocket.close();
		}
		if (rtcpSocket != null)
		{
			rtcpSocket.close();
		}
	}

	private byte[] packet(int payloadType, boolean marker, long rtpTime, byte[] data, int offset, int len, byte[] prefix)
	{
		int prefixLen = prefix == null ? 0 : prefix.length;
		// Fixed 12-byte header: version 2 with no padding, extension or CSRCs, then marker and
		// payload type, sequence number, timestamp, SSRC.
		byte[] pkt = new byte[12 + prefixLen + len];
		pkt[0] = (byte) 0x80;
		pkt[1] = (byte) ((marker ? 0x80 : 0) | (payloadType & 0x7F));
		pkt[2] = (byte) (seqNum >> 8);
		pkt[3] = (byte) seqNum;
		System.arraycopy(ByteUtil.uintToBytes(rtpTime), 0, pkt, 4, 4);
		System.arraycopy(ByteUtil.uintToBytes(ssrc), 0, pkt, 8, 4);
		if (prefixLen > 0)
		{
			System.arraycopy(prefix, 0, pkt, 12, prefixLen);
		}
		System.arraycopy(data, offset, pkt, 12 + prefixLen, len);
		return pkt;
	}

	private void queue(byte[] pkt, long now)
	{
		SampleSource sample = new SampleSource(seqNum, now, ByteUtil.bytesToUint(pkt, 4), pkt, (pkt[1] & 0x80) != 0);
		for (RtpPeer peer : peerTable.peers)
		{
			if (peer.sendQueue != null)
			{
				peer.sendQueue.addFrame(new FrameBuffer(new SampleChain(sample, 1), peer, 1));
			}
		}
		// Wraps at 16 bits: 65535 is followed by 0.
		seqNum = (seqNum + 1) & 0xFFFF;
	}

	/**
	 * Hands the session's events to its sinks and sends frames on the RTP socket.
	 */
	class Dispatcher implements PacketSink
	{
		private final PacketSink sink;
		private final PacketSink[] sinks;

		Dispatcher(PacketSink... sinks)
		{
			// The first sink alone gives the payload type and receives data; onPackets reaches
			// every non-null sink.
			this.sink = sinks[0];
			this.sinks = sinks;
		}

		protected void processCallback(int type, RtpPeer[] peers)
		{
			onPackets(type, peers);
		}

		@Override
		public int getPayloadType(int index)
		{
			return sink == null ? 0 : sink.getPayloadType(index);
		}

		@Override
		public void onPackets(int type, RtpPeer[] peers)
		{
			for (PacketSink s : sinks)
			{
				if (s != null)
				{
					s.onPackets(type, peers);
				}
			}
		}

		@Override
		public void onDataReceived(FrameBuffer frameBuffer, RtpPeer peer)
		{
			if (sink != null)
			{
				sink.onDataReceived(frameBuffer, peer);
			}
		}

		@Override
		public void sendFrame(FrameBuffer frameBuffer, RtpPeer peer)
		{
			// Frames are dropped when there is no socket or peer address; send failures are only
			// logged.
			if (rtpSocket == null || peer.rtpAddress == null)
			{
				return;
			}
			byte[] data = frameBuffer.assemble();
			try
			{
				rtpSocket.send(new DatagramPacket(data, data.length, peer.rtpAddress));
			}
			catch (Exception e)
			{
				Logger.d("RTPSession", "sendFrame: {?}", e.getMessage());
			}
		}
	}
}
