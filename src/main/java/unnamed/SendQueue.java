package unnamed;

import java.util.LinkedList;

/**
 * The frames waiting to be sent to one peer.
 */
public class SendQueue
{
	protected int size = 0;
	private final LinkedList<FrameBuffer> frames = new LinkedList<>();

	protected synchronized void addFrame(FrameBuffer frame)
	{
		frames.add(frame);
		size = frames.size();
	}

	protected synchronized FrameBuffer popFrame()
	{
		FrameBuffer frame = frames.poll();
		size = frames.size();
		return frame;
	}
}
