/*
 * Creates and starts one shared HandlerThread when the class first loads, so its looper is ready
 * for handlers.
 */
package unnamed;

import android.os.HandlerThread;

public class HandlerThreadHolder {
    public static HandlerThread thread;

    static {
        // 处理RTP视频包的线程
        thread = new HandlerThread("RtpHandlerThread");
        thread.start();
    }

}
