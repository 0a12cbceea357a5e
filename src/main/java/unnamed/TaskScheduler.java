package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/** Schedules start-up work off the main thread, on a looper thread of its own. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Handler handler;

    private TaskScheduler() {
        HandlerThread thread = new HandlerThread("TaskScheduler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
