/*
 * Runs one Runnable on a given Looper after a delay, through a Handler-backed dispatcher. schedule
 * replaces any pending run, so at most one is queued, and cancel and cancelAll both remove it.
 */
package com.amap.location.cellsupport;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class DelayedRunner {

  private Dispatcher dispatcher;

  public DelayedRunner(@NonNull Looper looper, @NonNull Runnable task) {
    dispatcher = new HandlerDispatcher(looper, task);
  }

  public void cancel() {
    dispatcher.cancel();
  }

  public void schedule(long milis) {
    dispatcher.schedule(milis);
  }

  public void cancelAll() {
    dispatcher.cancelAll();
  }

  abstract static class Dispatcher {

    protected Runnable task;

    protected Dispatcher(Runnable task) {
      this.task = task;
    }

    abstract void cancel();

    abstract void schedule(long milis);

    abstract void cancelAll();
  }

  static class HandlerDispatcher extends Dispatcher {

    private Handler handler;

    protected HandlerDispatcher(Looper looper, Runnable task) {
      super(task);
      handler = new Handler(looper);
    }

    @Override
    void cancel() {
      handler.removeCallbacks(task);
    }

    @Override
    void schedule(long milis) {
      // Removing before posting means a repeated schedule call restarts the delay instead of
      // stacking extra runs.
      handler.removeCallbacks(task);
      handler.postDelayed(task, milis);
    }

    @Override
    void cancelAll() {
      handler.removeCallbacks(task);
    }
  }
}
