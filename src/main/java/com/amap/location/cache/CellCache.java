/*
 * Adapts CellState to the persistent signal/time cache. Each hook reads or writes fields on the
 * state, so the base class keys cells by getKey(), compares signalStrength and stamps
 * lastUpdateUtcMills.
 */
package com.amap.location.cache;

import android.content.Context;
import android.os.Handler;

import com.amap.location.common.model.CellState;

public final class CellCache extends PersistentCache<CellState> {

  public CellCache(Context context, String cacheName, Handler handler) {
    super(context, cacheName, handler);
  }

  int signal(CellState state) {
    // A null state reports 99 as its signal, so it compares as a fixed value rather than throwing.
    return state == null ? 99 : (state.signalStrength);
  }

  public String stateKey(CellState state) {
    return state == null ? "" : (state.getKey());
  }

  void setTime(CellState state, long time) {
    if (state != null) {
      state.lastUpdateUtcMills = (time);
    }
  }

  long time(CellState state) {
    return state == null ? 0 : (state.lastUpdateUtcMills);
  }

  @Override
  public String key(CellState t) {
    return stateKey(t);
  }

  @Override
  int signalOf(CellState t) {
    return signal(t);
  }

  @Override
  long timeOf(CellState t) {
    return time(t);
  }

  @Override
  void store(CellState state, long time) {
    setTime(state, time);
  }
}
