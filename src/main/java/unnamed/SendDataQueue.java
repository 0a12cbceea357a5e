package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Encoded video handed from the encoder to the RTP handler thread.
 */
public class SendDataQueue {
    private static final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();

    public static void put(byte[] data) {
        queue.offer(data);
    }

    public static byte[] take() {
        return queue.poll();
    }
}
