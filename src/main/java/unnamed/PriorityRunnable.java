/*
 * Wraps a task with an integer priority that PriorityThreadPoolExecutor uses to order its queue,
 * and can run the task under a temporary thread name.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 优先级 Runnable，每一个优先级任务
 *
 */
public class PriorityRunnable implements Runnable {

  /**
   * The executor's comparator reads this field directly, and a smaller value is taken from the
   * queue earlier.
   */
  public int priority;

  private Runnable task;

  private String threadName;

  private String originalThreadName;

  public PriorityRunnable(int priority, Runnable task) {
    this.priority = priority;
    this.task = task;
  }

  @Override
  public final void run() {
    // The name is switched only when a target name is set and no earlier name is already saved;
    // the saved name is restored after the task returns.
    boolean changeThreadName = !TextUtils.isEmpty(threadName) && TextUtils.isEmpty(
        originalThreadName);
    if (changeThreadName) {
      originalThreadName = Thread.currentThread().getName();
      Thread.currentThread().setName(threadName);
    }
    task.run();
    if (!TextUtils.isEmpty(originalThreadName)) {
      Thread.currentThread().setName(originalThreadName);
      originalThreadName = null;
    }
  }
}
