/*
 * Remembers, per key, the last seen signal and timestamp of scanned items, and persists them to a
 * file in app storage as "key,signal,time" lines. The constructor loads that file. put and putAll
 * stamp each item with the current time when it is new or its signal changed, and with the
 * remembered time otherwise, and mark the map dirty. After start, a handler task rewrites the file
 * every minute while dirty. stop runs that task once more before clearing started.
 */
package com.amap.location.cache;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.amap.location.common.io.FileUtil;
import com.amap.location.common.log.ConsoleLogger;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PersistentCache<T> {

  Map<String, Entry> entries;
  private Handler handler;
  private boolean dirty;
  private boolean started = false;

  private File file;
  public String cacheName;

  abstract int signalOf(T state);

  abstract long timeOf(T state);

  abstract void store(T state, long time);

  public abstract String key(T state);

  @SuppressWarnings("unchecked")
  private void update(T state, long time) {
    // Items with a negative time are neither cached nor stamped. An example is an LTE or WCDMA
    // cell that CellInfoParser marks with -1.
    if (state == null || timeOf(state) < 0) {
      return;
    }
    String key = key(state);
    Entry entry = entries.get(key);
    if (entry == null) {
      store(state, time);
      entries.put(key, new Entry(signalOf(state), timeOf(state)));
      dirty = true;
    } else if (entry.signal != signalOf(state)) {
      store(state, time);
      entry.signal = signalOf(state);
      entry.time = timeOf(state);
      dirty = true;
    } else {
      // The signal is unchanged, so the earlier time is written back onto the item, which then
      // carries the time its current signal was first seen.
      store(state, entry.time);
    }
  }

  private void load() {
    for (String s : FileUtil.readLines(file)) {
      try {
        String[] ss = s.split(",");
        // Each line splits into key, signal and time. A short line or a non-numeric field throws
        // and that line is dropped.
        entries.put(ss[0],
            new Entry(Integer.parseInt(ss[1]), Long.parseLong(ss[2])));

      } catch (Exception e) {
        // malformed lines are skipped
      }
    }
  }

  private void save() {
    String content = "";
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, Entry> entry : entries.entrySet()) {
      sb.append(entry.getKey() + "," + entry.getValue().signal + "," + entry
          .getValue().time + "\n");
    }
    content = sb.toString();
    // An empty map writes nothing, so clearing the map leaves the last saved contents in place.
    if (!TextUtils.isEmpty(sb)) {
      FileUtil.write(content, file, false);
    }
  }

  // persists changed entries every minute while started
  private Runnable saveTask = new Runnable() {

    @Override
    public void run() {
      if (!started) {
        return;
      }
      if (dirty) {
        save();
        dirty = false;
      }
      if (handler != null) {
        // Reposting keeps the one-minute cycle going. Once started is false, the task returns
        // before reposting, which ends the cycle.
        handler.postDelayed(saveTask, 60 * 1000L);
      }
    }
  };

  @SuppressWarnings("unchecked")
  public PersistentCache(Context context, String cacheName, Handler handler) {
    entries = new ConcurrentHashMap<String, Entry>();
    this.handler = handler;
    if (TextUtils.isEmpty(cacheName)) {
      cacheName = "unknow";
    }
    this.cacheName = cacheName;

    if (context != null && context.getFilesDir() != null) {
      try {
        file = new File(context.getFilesDir().getAbsolutePath(), cacheName);
      } catch (Throwable th) {
        ConsoleLogger.log(th);
      }
    }
    load();
  }

  public void start() {
    if (!started && this.handler != null) {
      // Removing first stops a second pending copy of the task from being queued.
      handler.removeCallbacks(saveTask);
      handler.postDelayed(saveTask, 60 * 1000L);
    }
    started = true;
  }

  public void put(T state) {
    long systemTime = System.currentTimeMillis();
    update(state, systemTime);
  }

  public void putAll(List<T> states) {
    long systemTime = System.currentTimeMillis();
    if (states == null) {
      return;
    }
    for (T state : states) {
      update(state, systemTime);
    }
    // Every item was just passed through update, so at this point each one carries its new or
    // remembered time.
    if (entries.size() >= states.size()) {
      dirty = true;
    }
    // The map is rebuilt from this batch alone, so keys missing from it are dropped. The times
    // come from the stamps update applied above.
    entries.clear();
    for (T state : states) {
      entries.put(key(state), new Entry(signalOf(state), timeOf(state)));
    }
  }

  public void stop() {
    if (handler != null) {
      handler.removeCallbacks(saveTask);
    }
    // The final flush must run while started is still true, because run returns at once when
    // started is false.
    saveTask.run();
    started = false;
  }

  public void clear() {
    stop();
    entries.clear();
  }

  class Entry {

    public Entry(int signal, long time) {
      this.signal = signal;
      this.time = time;
    }

    int signal;
    long time;
  }

}
