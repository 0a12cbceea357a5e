/*
 * Runs submitted tasks one at a time, in submission order, on a single worker thread from
 * NamedThreadFactory with the "SingleThread" prefix. The LinkedBlockingQueue has no capacity
 * limit, so tasks wait there instead of being rejected for lack of room.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程执行器
 *
 */
public class SingleThreadExecutor implements Executor {

  private final ThreadPoolExecutor executor;

  public SingleThreadExecutor() {
    executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
        new NamedThreadFactory("SingleThread"));
  }

  public boolean isShutdown() {
    return executor.isShutdown();
  }

  @Override
  public void execute(@NonNull Runnable command) {
    executor.execute(command);
  }
}
