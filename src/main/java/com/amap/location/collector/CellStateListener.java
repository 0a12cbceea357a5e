/*
 * Forwards telephony callbacks to its CellCollector by posting runnables onto the collector's
 * handler, so the collector's state is only touched on that looper. Each callback holds the
 * collector's read lock while it checks and uses the handler, and once stop has nulled the handler
 * it posts nothing.
 */
package com.amap.location.collector;

import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import java.util.List;

class CellStateListener extends PhoneStateListener {

  final CellCollector owner;

  CellStateListener(CellCollector owner) {
    this.owner = owner;
  }

  /**
   * 信号变换回调
   */
  @Override
  public void onSignalStrengthsChanged(final SignalStrength signalStrength) {
    owner.lock.readLock().lock();
    try {
      if (owner.handler != null) {
        owner.handler.post(new Runnable() {
          @Override
          public void run() {
            // Stored before the report so that fillSnapshot in reportCellChange uses this
            // strength.
            owner.signalStrength = signalStrength;
            owner.reportCellChange();
          }
        });
      }
    } finally {
      owner.lock.readLock().unlock();
    }
  }

  /**
   * 基站变换回调
   */
  @Override
  public void onCellLocationChanged(final CellLocation location) {
    owner.lock.readLock().lock();
    try {
      if (owner.handler != null) {
        owner.handler.post(new Runnable() {
          @Override
          public void run() {
            // The timestamp lets getCellLocation reuse this pushed value for 1.5 s instead of
            // querying again.
            owner.cellLocation = location;
            owner.cellLocationTime = SystemClock.elapsedRealtime();
            owner.reportCellChange();
          }
        });
      }
    } finally {
      owner.lock.readLock().unlock();
    }
  }

  /**
   * The passed list is ignored; reportCellChange queries all cell info itself.
   */
  @Override
  public void onCellInfoChanged(List<CellInfo> ignore) {
    owner.lock.readLock().lock();
    try {
      if (owner.handler != null) {
        owner.handler.post(new Runnable() {
          @Override
          public void run() {
            owner.reportCellChange();
          }
        });
      }
    } finally {
      owner.lock.readLock().unlock();
    }
  }

}
