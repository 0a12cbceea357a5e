package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.util.Enumeration;

/**
 * This thread is responsible for sending packet out.
 */
public class SendThread extends Thread
{
	/** reference to session object **/
	RtpSession session;

	/** PacketSink **/
	PacketSink dispatcher;

	protected SendThread(RtpSession session, PacketSink sink)
	{
		this.session = session;
		this.dispatcher = sink;
	}

	@Override
	public void run()
	{
		while (!session.endSession)
		{
			// Wait until signalled to send
			session.sendLock.lock();
			try
			{
				try
				{
					session.sendCondition.await();
				} 
				catch (Exception e)
				{
					Logger.d("RTPSession", "AppCallerThread:" + e.getMessage());
				}
				// Iterate through all peer destinations, sending data to those
				// authorized to receive.
				Enumeration<RtpPeer> e = java.util.Collections.enumeration(session.peerTable.peers);
				while (e.hasMoreElements())
				{
					RtpPeer peer = (RtpPeer) e.nextElement();

					boolean done = false;
					FrameBuffer fb;
					while ((!done) && ((!peer.isSender) || session.sendToSenders) && (peer.sendQueue != null)
							&& (peer.sendQueue.size > 0))
					{
						fb = peer.sendQueue.popFrame();
						if (fb == null)
						{
							done = true;
							break;
						}
						dispatcher.sendFrame(fb, peer);
					} // end while (not done)
				}
			} 
			finally
			{
				session.sendLock.unlock();
			}
		}
	}
}
