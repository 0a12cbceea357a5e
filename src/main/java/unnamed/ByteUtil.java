package unnamed;

/**
 * Big-endian conversions between unsigned 32-bit values and bytes, as RTP/RTCP headers carry them.
 */
public class ByteUtil
{
	public static byte[] uintToBytes(long value)
	{
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	public static long bytesToUint(byte[] bytes, int offset)
	{
		return ((bytes[offset] & 0xFFL) << 24) | ((bytes[offset + 1] & 0xFFL) << 16)
				| ((bytes[offset + 2] & 0xFFL) << 8) | (bytes[offset + 3] & 0xFFL);
	}
}
