/*
 * Builds fixed-layout binary packets and writes them to a socket. Each packet starts with a
 * 20-byte header that makePackageHead assembles from eight fixed-size fields in parameter order.
 * The state packets append a 4-byte big-endian state word through appendPayload, giving 24 bytes,
 * while the heartbeat is the header alone. sendPackage maps a send type to one builder, updates
 * RenderFlags for types 2 and 3, and writes the result in one write followed by a flush.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

public class ProtocolUtil
{
	/**
	 * Masks to 0..255 before formatting so negative bytes do not sign-extend, then pads to two
	 * digits: (byte)-1 gives "ff" and 10 gives "0a".
	 */
	public static String toHex(byte b)
	{
		String hex = Integer.toHexString(b & 0xFF);
		if (hex.length() < 2) 
		{
			hex = "0" + hex;
		}
		
		return hex;
	}
	
	/**
	 * A null socket or an unknown send type sends nothing and does not throw; only
	 * getOutputStream, write and flush can raise IOException, which the caller must handle. For
	 * example, type 6 selects makeBackgroundMapPackage(2), a 24-byte packet whose last byte is 2.
	 */
	public static void sendPackage(Socket socket, int sendType) throws IOException
	{
		if (socket != null)
		{
			if (DebugConfig.logEnabled)
			{
				Logger.d("ProtocolUtil.rzc", "socket!=null sendType=" + sendType);
			}
			
			byte[] dataSended = null;
			
			switch (sendType) 
			{
			case 1:
				dataSended = ProtocolUtil.makeHeartBeatPackage();
				break;
				
			case 2:
				dataSended = ProtocolUtil.makeVideoStreamStatusPackage(0);
				// The flag is set before the write, so it changes even if the write then fails.
				RenderFlags.enabled = true;
				break;
				
			case 3:
				dataSended = ProtocolUtil.makeVideoStreamStatusPackage(1);
				RenderFlags.enabled = false;
				break;
				
			case 5:
				dataSended = ProtocolUtil.makeBackgroundMapPackage(0);
				break;
				
			case 6: 
				dataSended = ProtocolUtil.makeBackgroundMapPackage(2);
				break;
				
			case 8: 
				dataSended = ProtocolUtil.makePartialMapPackage(0);
				break;
				
			case 9: 
				dataSended = ProtocolUtil.makePartialMapPackage(2);
				break;
				
			default:
				dataSended = null;
				break;
			}
			
			// A builder returns null when the header cannot be made, and that packet is then
			// silently skipped.
			if (dataSended != null)
			{
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolUtil.rzc", "sendPackage dataSended = {?}, dataSended.length = {?}", Arrays.toString(dataSended), dataSended.length);
				}
				
				OutputStream os = socket.getOutputStream();			
				os.write(dataSended, 0, dataSended.length);
				os.flush();
			}
		}
		else
		{
			if (DebugConfig.logEnabled)
			{
				Logger.d("ProtocolUtil.rzc", "socket==null");
			}
		}
	}
	
	/**
	 * Header-only packet: every field is zero except the sub-protocol bytes, including a payload
	 * length of 0.
	 */
	public static byte[] makeHeartBeatPackage() 
	{
		if (DebugConfig.logEnabled)
		{
			Logger.d("ProtocolUtil.rzc", "makeHeartBeatPackage");
		}
		
		byte[] packageHead = ProtocolUtil.makePackageHead(new byte[2], new byte[2], new byte[]{1, 47}, new byte[2], 
				new byte[2], new byte[2], new byte[4], new byte[]{0, 0, 0, 0});
		return packageHead;
	}
	
	/*
	 * 打开或者关闭后台地图
	 */
	public static byte[] makeBackgroundMapPackage(int state) 
	{
		if (DebugConfig.logEnabled)
		{
			Logger.d("ProtocolUtil.rzc", "makeOpenOrCloseBackgroundMapPackage");
		}
		
		byte[] openOrCloseBackgroundMap = null;
		// The header declares a payload length of 4 to match the state word appended below, so the
		// two must change together.
		byte[] packageHead = ProtocolUtil.makePackageHead(new byte[2], new byte[2], new byte[]{1, 45}, new byte[2], 
				new byte[2], new byte[2], new byte[4], new byte[]{0, 0, 0, 4});
		
		byte[] stateByte = new byte[4];
		// States 0 and 1 give a last byte of 0 or 1; any other value, negatives included, becomes
		// 2, so only three states reach the wire.
		if (0 == state)
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)0;	
		}
		else if (1 == state)
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)1;	
		}
		else
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)2;	
		}
		
		// Offset 20 must equal the header length, or appendPayload returns null instead of a
		// packet.
		openOrCloseBackgroundMap = ProtocolUtil.appendPayload(packageHead, 20, stateByte, 4);
		return openOrCloseBackgroundMap;
	}
	
	/**
	 * Copies the first offset bytes of head, then the first size bytes of tail, into a new array
	 * of offset + size bytes. Returns null when head is null or its length is not exactly offset.
	 * tail must hold at least size bytes, or the copy throws ArrayIndexOutOfBoundsException.
	 */
	private static byte[] appendPayload(byte[] head, int offset, byte[] tail,
			int size) 
	{
		byte[] rtvObj = null;
		
		if (null != head)
		{
			if (head.length != offset)
			{
				rtvObj = null;
			}
			else
			{
				rtvObj = new byte[offset + size];
				int i = 0, j = 0;
				
				for (; i < offset; i++)
				{
					rtvObj[i] = head[i];
				}
				
				for (; j < size; j++)
				{
					rtvObj[i+j] = tail[j];
				}
			}
		}
		
		return rtvObj;
	}

	/*
	 *  功能说明：用来拼出数据包头
	 * 	@param reserved    保留字段，用于编码扩展
	 *  @param packageMainVersion     数据包主协议号
	 *  @param packageSubVersion      数据包子协议号
	 *  @param screenWidth            分辨率宽度
	 *  @param screenHeight           分辨率高度
	 *  @param imageType              编码格式类型
	 *  @param backGroundState        后台状态
	 *  @return byte[]                拼出大包头
	 */
	private static byte[] makePackageHead(byte[] reserved, byte[] packageMainVersion, byte[] packageSubVersion, byte[] screenWidth, 
					  byte[] screenHeight, byte[] imageType, byte[] backGroundState, byte[] payload_len) 
	{
		// Stays null, with only a debug log, when any field is null or has the wrong length. Every
		// field is 2 bytes except backGroundState and payload_len, which are 4.
		byte[] rtvObj = null;
		
		if ((null == reserved) 
				|| (null == packageMainVersion) 
			 	|| (null == packageSubVersion) 
			 	|| (null == screenWidth)
			 	|| (null == screenHeight)
			 	|| (null == imageType)
			 	|| (null == backGroundState) 
			 	|| (null == payload_len))
		{
			if (DebugConfig.logEnabled)
			{
				Logger.d("ProtocolUtil.rzc", "packge head make error for null");
			}
		}
		else
		{
			if ((reserved.length != 2) 
				|| (packageMainVersion.length != 2) 
				|| (packageSubVersion.length != 2) 
				|| (screenWidth.length != 2)
				|| (screenHeight.length != 2)
				|| (imageType.length != 2)
				|| (backGroundState.length != 4) 
				|| (payload_len.length != 4))
			{
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolUtil.rzc", "packge head make error for length");
				}
			}
			else
			{
				// Bytes 0-11 hold the six 2-byte fields in order, 12-15 the state field, and 16-19
				// the payload length, most significant byte first as the callers pass it.
				rtvObj = new byte[20];
				rtvObj[0] = reserved[0];
				rtvObj[1] = reserved[1];
				rtvObj[2] = packageMainVersion[0];
				rtvObj[3] = packageMainVersion[1];
				rtvObj[4] = packageSubVersion[0];
				rtvObj[5] = packageSubVersion[1];
				rtvObj[6] = screenWidth[0];
				rtvObj[7] = screenWidth[1];
				rtvObj[8] = screenHeight[0];
				rtvObj[9] = screenHeight[1];
				rtvObj[10] = imageType[0];
				rtvObj[11] = imageType[1];
				rtvObj[12] = backGroundState[0];
				rtvObj[13] = backGroundState[1];
				rtvObj[14] = backGroundState[2];
				rtvObj[15] = backGroundState[3];
				rtvObj[16] = payload_len[0];
				rtvObj[17] = payload_len[1];
				rtvObj[18] = payload_len[2];
				rtvObj[19] = payload_len[3];
			}
		}
		
		return rtvObj;
	}
	
	/*
	 * 打开或者关闭地图组件
	 */
	public static byte[] makePartialMapPackage(int state) 
	{
		if (DebugConfig.logEnabled)
		{
			Logger.d("ProtocolUtil.rzc", "makeOpenOrClosePartialMapPackage");
		}
		
		byte[] openOrCloseBackgroundMap = null;
		// Same layout and state encoding as the background-map packet; only the header's
		// sub-protocol bytes differ.
		byte[] packageHead = ProtocolUtil.makePackageHead(new byte[2], new byte[2], new byte[]{1, 46}, new byte[2], 
				new byte[2], new byte[2], new byte[4], new byte[]{0, 0, 0, 4});
		byte[] stateByte = new byte[4];
		if (0 == state)
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)0;
		}
		else if (1 == state)
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)1;
		}
		else
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)2;
		}
		openOrCloseBackgroundMap = ProtocolUtil.appendPayload(packageHead, 20, stateByte, 4);
		return openOrCloseBackgroundMap;
	}
	
	/*
	 *  功能说明：播放或者暂停命令
	 *  @param int state          0 继续  1 暂停
	 */
	public static byte[] makeVideoStreamStatusPackage(int state) 
	{
		if (DebugConfig.logEnabled)
		{
			Logger.d("ProtocolUtil.rzc", "makeVedioStreamStatusPackage");
		}
		
		byte[] openOrCloseBackgroundMap = null;
		// sendPackage passes 0 for type 2 and 1 for type 3, so in practice the last byte is 0 or
		// 1.
		byte[] packageHead = ProtocolUtil.makePackageHead(new byte[2], new byte[2], new byte[]{1, 45}, new byte[2], 
				new byte[2], new byte[2], new byte[4], new byte[]{0, 0, 0, 4});
		
		byte[] stateByte = new byte[4];
		if (0 == state)
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)0;
		}
		else if (1 == state)
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)1;
		}
		else
		{
			stateByte[0] = (byte)0;
			stateByte[1] = (byte)0;
			stateByte[2] = (byte)0;
			stateByte[3] = (byte)2;
		}
		openOrCloseBackgroundMap = ProtocolUtil.appendPayload(packageHead, 20, stateByte, 4);
		return openOrCloseBackgroundMap;
	}
}
