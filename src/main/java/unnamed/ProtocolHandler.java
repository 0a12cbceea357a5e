/*
 * Android Handler that turns message codes into protocol packets written to a socket supplied
 * through setSocket. Each handled msg.what (1, 2, 3, 5, 6, 8, 9) is passed unchanged as the send
 * type to ProtocolUtil.sendPackage, and any other code is ignored. Send failures are caught,
 * recorded with ExceptionLogger and, when debug logging is on, logged with their stack trace, so
 * no exception leaves handleMessage. Codes 2 and 3 also set RenderFlags.enabled after the attempt.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.autonavi.amapauto.utils.Logger;

import java.net.Socket;

public class ProtocolHandler extends Handler
{
	private Socket socket;
	
	/**
	 * Binds to the Looper of the constructing thread, so that thread must have a Looper.
	 */
	public ProtocolHandler()
	{
		super();
	}

	public ProtocolHandler(Looper looper)
	{
		super(looper);
	}
	
	/**
	 * Until this is called the socket is null, and sendPackage then only logs and writes nothing.
	 */
	public void setSocket(Socket s)
	{
		socket = s;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch (msg.what)
		{
		case 5:
			try 
			{
				ProtocolUtil.sendPackage(socket, 5);
			} 
			catch (Exception e)
			{
				ExceptionLogger.log(e);
				
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolHandler.rzc", "MSG_ID_RESPONSE_BACKGROUND_MAP_ERROR e = {?}", Log.getStackTraceString(e));
				}
			}
			break;
		case 6:
			try 
			{
				ProtocolUtil.sendPackage(socket, 6);
			} 
			catch (Exception e)
			{
				ExceptionLogger.log(e);
				
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolHandler.rzc", "MSG_ID_RESPONSE_BACKGROUND_MAP_SUCCESS {?}", Log.getStackTraceString(e));
				}
			}
			break;
		case 8:
			try 
			{
				ProtocolUtil.sendPackage(socket, 8);
			} 
			catch (Exception e)
			{
				ExceptionLogger.log(e);
				
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolHandler.rzc", "MSG_ID_RESPONSE_PARTIAL_MAP_ERROR e = {?}", Log.getStackTraceString(e));
				}
			}
			break;
		case 9:
			try 
			{
				ProtocolUtil.sendPackage(socket, 9);
			} 
			catch (Exception e)
			{
				ExceptionLogger.log(e);
				
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolHandler.rzc", "MSG_ID_RESPONSE_PARTIAL_MAP_SUCCESS e = {?}", Log.getStackTraceString(e));
				}
			}
			break;
		case 2:
			try
			{
				ProtocolUtil.sendPackage(socket, 2);
			}
			catch (Exception e)
			{
				ExceptionLogger.log(e);
				
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolHandler.rzc", "MSG_ID_PLAY e = {?}", Log.getStackTraceString(e));
				}
			}
			// Set after the try block, so rendering is switched on even when the socket is null or
			// the write throws; sendPackage only sets the flag when a socket exists.
			RenderFlags.enabled = true;
			break;
		case 3:
			try
			{
				ProtocolUtil.sendPackage(socket, 3);
			} 
			catch (Exception e)
			{
				ExceptionLogger.log(e);
				
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolHandler.rzc", "MSG_ID_STOP e = {?}", Log.getStackTraceString(e));
				}
			}
			RenderFlags.enabled = false;
			break;
		case 1:
			try 
			{
				ProtocolUtil.sendPackage(socket, 1);
			} 
			catch (Exception e)
			{
				ExceptionLogger.log(e);
				
				if (DebugConfig.logEnabled)
				{
					Logger.d("ProtocolHandler.rzc", "MSG_ID_Heart e = {?}", Log.getStackTraceString(e));
				}
			}
			break;
		default:
			break;
		}
	}
}
