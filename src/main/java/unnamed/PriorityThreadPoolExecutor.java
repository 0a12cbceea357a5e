/*
 * Runs tasks on a thread pool whose waiting queue is ordered by PriorityRunnable priority,
 * smallest value first. A task that arrives while a core thread can still be started runs at once,
 * so only tasks that wait in the queue are reordered.
 */
package unnamed;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description : 优先级线程池
 *
 */
public class PriorityThreadPoolExecutor implements Executor {

  private final ThreadPoolExecutor threadPool;

  private final BlockingQueue<Runnable> taskQueue;

  private static final Comparator<Runnable> PRIORITY_COMPARATOR = new Comparator<Runnable>() {
    @Override
    public int compare(Runnable r1, Runnable r2) {
      // Any pair that is not two PriorityRunnable instances compares as equal, so plain Runnables
      // have no defined order. Example: priorities 5 and 2 give 3, so the task with 2 is dequeued
      // first.
      if (r1 instanceof PriorityRunnable && r2 instanceof PriorityRunnable) {
        PriorityRunnable pr1 = (PriorityRunnable) r1;
        PriorityRunnable pr2 = (PriorityRunnable) r2;
        return pr1.priority - pr2.priority;
      }
      return 0;
    }
  };

  /**
   * Defaults to three core threads.
   */
  public PriorityThreadPoolExecutor() {
    this(3, new NamedThreadFactory("Defalut"));
  }

  public PriorityThreadPoolExecutor(int coreThreadPoolSize, ThreadFactory threadFactory) {
    // 128 is only the initial capacity, because PriorityBlockingQueue grows without bound. Offers
    // never fail, so the pool does not add threads beyond coreThreadPoolSize.
    taskQueue = new PriorityBlockingQueue<>(128, PRIORITY_COMPARATOR);

    // 空闲线程存活时间 10s
    this.threadPool = new ThreadPoolExecutor(coreThreadPoolSize, 128,
        10L, TimeUnit.SECONDS, taskQueue, threadFactory);
  }

  public boolean isShutdown() {
    return threadPool.isShutdown();
  }

  @Override
  public void execute(Runnable command) {
    // The command is queued as passed, so a PriorityRunnable stays visible to the comparator's
    // instanceof checks.
    threadPool.execute(command);
  }
}
