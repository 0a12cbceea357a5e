package unnamed;

import com.autonavi.amapauto.utils.task.TaskManager;

/** Schedules start-up work off the main thread, through {@link TaskManager#run(Runnable)}. */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        TaskManager.run(task);
    }
}
