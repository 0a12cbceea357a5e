package unnamed;

import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A compound RTCP packet made of one or more RTCP packets.
 */
public class RtcpCompound
{
	/** Status for this compound packet. */
	protected int status;

	/**
	 * List of the packets contained in this compound packet, in the same order
	 * received.
	 */
	protected LinkedList<RtcpPacket> packets;

	/**
	 * Compound Constructor default constructor.
	 */
	protected RtcpCompound()
	{
		status = 0;
		packets = new LinkedList<>();
	}

	/**
	 * Compound Constructor.
	 * 
	 * @param buffer
	 * @param from
	 * @param session
	 */
	protected RtcpCompound(byte[] buffer, int len, InetSocketAddress from, RtpSession session)
	{
		status = 0;
		packets = new LinkedList<>();

		// Loop through RTCP pdu in a compound packet
		int end = Math.min(len, buffer.length);
		int index = 0;
		while ((status == 0) && (index < end))
		{
			// Make sure the common header is present
			if (index + 4 > end)
			{
				// Malformed packet
				status = -3;
				break;
			}

			// Read the length
			int length = (int) (((ByteUtil.readUnsignedShort(buffer, (index + 2)) + 1) * 4));
			if (length + index > end)
			{
				// Malformed packet
				status = -3;
				break;
			}

			// Read the packet type
			int type = (int) buffer[index + 1];
			if (type < 0)
			{
				type += 256;
			}

			// Check for Sender Report/Receiver Report
			if (index == 0)
			{
				// Check for a bad packet type
				if ((type != 200) && (type != 201))
				{
					status = -1;
				}

				// Check for padding condition
				if (((int) (buffer[index] & 0x20) >>> 5) == 1)
				{
					status = -2;
				}

				if (status != 0)
				{
					break;
				}
			}

			// Check for a Sender Report
			if (type == 200)
			{
				// Create new Sendere Report packet
				addPacket(new SenderReport(buffer, index, length));
			}
			// Check for a Receiver Report
			else if (type == 201)
			{
				// Create new Receiver Report packet
				addPacket(new ReceiverReport(buffer, index, -1));
			}
			// Check for a Source Description
			else if (type == 202)
			{
				// Create new Source Description packet
				addPacket(new SourceDescription(buffer, index, from, session.peerTable));
			}
			// Check for a Goodbye packet
			else if (type == 203)
			{
				// Create new Goodbye packet
				addPacket(new Goodbye(buffer, index));
			}
			// Check for an APP packet
			else if (type == 204)
			{
				// Create new APP packet
				addPacket(new AppPacket(buffer, index));
			}
			// Check for a Transport Feedback packet
			else if (type == 205)
			{
				// Create a new Transport Feedback Packet
				addPacket(new TransportFeedback(buffer, index, session));
			}
			// Check for a Payload Feedback packet
			else if (type == 206)
			{
				// Create a new Payload Feedback packet
				addPacket(new PayloadFeedback(buffer, index, session));
			}

			// Repeat loop for next packet in compound
			index += length;
		}
	}

	/**
	 * Adds the specified RTCP packet to this compound packet.
	 * 
	 * @param packet
	 */
	protected void addPacket(RtcpPacket packet)
	{
		if (packet.problem == 0)
		{
			packets.add(packet);
		}
		else
		{
			status = packet.problem;
		}
	}

	/**
	 * Returns this compound RTCP packet as a byte array.
	 * 
	 * @return a byte array containing this compound RTCP packet.
	 */
	protected byte[] toBytes()
	{
		ListIterator<RtcpPacket> i = packets.listIterator();

		// Compound RTCP pdu is more than one packet long.
		byte[] data = new byte[1500];
		int index = 0;
		while (i.hasNext())
		{
			RtcpPacket packet = i.next();
			if (packet.packetType == 200)
			{
				SenderReport sr = (SenderReport) packet;
				sr.encode();
				System.arraycopy(sr.rawPkt, 0, data, index, sr.rawPkt.length);
				index += sr.rawPkt.length;
			}
			else if (packet.packetType == 201)
			{
				ReceiverReport rr = (ReceiverReport) packet;
				rr.encode();
				System.arraycopy(rr.rawPkt, 0, data, index, rr.rawPkt.length);
				index += rr.rawPkt.length;
			}
			else if (packet.packetType == 202)
			{
				SourceDescription sd = (SourceDescription) packet;
				sd.encode();
				System.arraycopy(sd.rawPkt, 0, data, index, sd.rawPkt.length);
				index += sd.rawPkt.length;
			}
			else if (packet.packetType == 203)
			{
				Goodbye bye = (Goodbye) packet;
				bye.encode();
				System.arraycopy(bye.rawPkt, 0, data, index, bye.rawPkt.length);
				index += bye.rawPkt.length;
			}
			else if (packet.packetType == 204)
			{
				AppPacket app = (AppPacket) packet;
				app.encode();
				System.arraycopy(app.rawPkt, 0, data, index, app.rawPkt.length);
				index += app.rawPkt.length;
			}
			else if (packet.packetType == 205)
			{
				TransportFeedback tfb = (TransportFeedback) packet;
				tfb.encode();
				System.arraycopy(tfb.rawPkt, 0, data, index, tfb.rawPkt.length);
				index += tfb.rawPkt.length;
			}
			else if (packet.packetType == 206)
			{
				PayloadFeedback pfb = (PayloadFeedback) packet;
				pfb.encode();
				System.arraycopy(pfb.rawPkt, 0, data, index, pfb.rawPkt.length);
				index += pfb.rawPkt.length;
			}
		}

		// Truncate the buffer to its actual size
		byte[] buffer = new byte[index];
		System.arraycopy(data, 0, buffer, 0, index);
		return buffer;
	}
}
