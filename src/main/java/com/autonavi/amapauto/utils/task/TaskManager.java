package com.autonavi.amapauto.utils.task;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.autonavi.amapauto.utils.HandlerUtils;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where tasks run. post/postDelayed/postAfterQueue queue a task on the main thread (removeRunable
 * takes a queued one back); run hands it to a background pool; getExecute gives a named
 * single-thread executor that lives until shutDown.
 */
public final class TaskManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new NamedFactory("TaskManager-pool"));
    private static final Map<TaskExector, ExecutorService> EXECUTORS = new EnumMap<>(TaskExector.class);

    private TaskManager() {
    }

    private static Handler handler() {
        return HandlerUtils.getUiThreadHandler();
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }

    public static void removeRunable(Runnable task) {
        handler().removeCallbacks(task);
    }

    /** Runs the task on the main thread once its queue has no task due, i.e. after all queued before. */
    public static void postAfterQueue(final Runnable task) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        task.run();
                        return false;
                    }
                });
            }
        });
    }

    /** Runs the task in the background pool. */
    public static void run(Runnable task) {
        POOL.execute(task);
    }

    public static synchronized ExecutorService getExecute(TaskExector name) {
        ExecutorService executor = EXECUTORS.get(name);
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(new NamedFactory("TaskManager-" + name));
            EXECUTORS.put(name, executor);
        }
        return executor;
    }

    /** Stops the named executor; queued tasks are dropped and a running one is interrupted. */
    public static synchronized void shutDown(TaskExector name) {
        ExecutorService executor = EXECUTORS.remove(name);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    private static class NamedFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}
