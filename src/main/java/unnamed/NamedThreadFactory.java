/*
 * Creates threads named from a fixed prefix plus a running counter, so threads of different
 * executors can be told apart.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description : 自定义线程工厂
 *
 */
public class NamedThreadFactory implements ThreadFactory {

  private final AtomicInteger threadNumber = new AtomicInteger(1);

  private String namePrefix;

  public NamedThreadFactory(String name) {
    this.namePrefix = name;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    // The atomic counter starts at 1, so concurrent calls get distinct names, e.g. prefix "Io"
    // gives "Io Executor#1", then "Io Executor#2".
    return new Thread(runnable, namePrefix + " Executor" + "#" + threadNumber.getAndIncrement());
  }
}
