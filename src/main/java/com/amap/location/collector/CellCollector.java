/*
 * Collects cell-tower readings along two paths. Telephony callbacks, posted onto the handler's
 * looper by CellStateListener, run reportCellChange, which fills reportSnapshot and uploads it.
 * locate runs once per position fix: it fills currentSnapshot only when the device moved far
 * enough or the cell data changed, uploads it, and folds its registered cells into a capped
 * history list. Both paths share the cached CellLocation, its fetch time and the latest
 * SignalStrength, and both check enabled first, which is false while airplane mode is on. stop
 * nulls the handler under the write lock, so listener callbacks that race with it post nothing
 * afterwards.
 */
package com.amap.location.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import com.amap.location.collection.model.CdmaCellInfo;
import com.amap.location.collection.model.CellEntry;
import com.amap.location.collection.model.CellSnapshot;
import com.amap.location.collection.model.GsmCellInfo;
import com.amap.location.collection.model.LteCellInfo;
import com.amap.location.collection.model.WcdmaCellInfo;
import com.amap.location.collection.upload.CellUploader;
import com.amap.location.collection.util.CellUtils;
import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.util.MacParser;
import com.amap.location.common.model.CellStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.ExceptionReporter;

@SuppressWarnings({
    "ConstantConditions", "MissingPermission"
})
public class CellCollector {

  private Context context;

  private TelephonyManager telephonyManager;

  // Runs the airplane receiver and every listener runnable. stop sets it to null, and listener
  // callbacks check it under the read lock before posting.
  Handler handler;

  // Listener callbacks hold the read lock while they test and use handler, and stop holds the
  // write lock while it nulls it, so a post cannot fall between the null check and the clearing.
  final ReentrantReadWriteLock lock;

  private boolean enabled;

  CellLocation cellLocation;

  // Elapsed-realtime at which cellLocation was stored. A value of 0 marks no cached reading and
  // forces getCellLocation to query again.
  long cellLocationTime;

  SignalStrength signalStrength;

  // The cell location, the serving cell and the position of the last sample locate accepted; the
  // next fix is compared against them to decide whether it needs a new snapshot.
  private CellLocation lastCellLocation;

  private CellInfo lastCellInfo;

  private Location lastLocation;

  // Reused for every accepted locate sample and returned to the caller, so the next accepted
  // sample refills the caller's reference. reportSnapshot is a separate instance, so callback
  // reports never overwrite it.
  private CellSnapshot currentSnapshot = new CellSnapshot();

  private CellSnapshot reportSnapshot = new CellSnapshot();

  // Kept across locate calls and used as its own monitor; addHistoryCell is given the cap 3.
  private final List<CellStatus.HistoryCell> historyCells = new ArrayList<CellStatus.HistoryCell>(3);

  // 飞行模式广播监听
  private BroadcastReceiver airplaneReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      String action = intent.getAction();
      if (action == null) {
        return;
      }
      // 65535 means no match. c becomes 0 only when the hash matches the case constant and equals
      // confirms the action string, so any other action leaves both switches doing nothing.
      char c = 65535;
      switch (action.hashCode()) {
        case -1076576821:
          if (action.equals("android.intent.action.AIRPLANE_MODE")) {
            c = 0;
          }
          break;
      }
      switch (c) {
        case 0:
          // 判断是否是飞行模式，飞行模式时禁止上报
          enabled = !CellUtils.isAirplaneModeOn(CellCollector.this.context);
          // Clearing the cached location when airplane mode turns on keeps getCellLocation from
          // reusing a reading taken before the radio went off.
          if (!enabled) {
            cellLocation = null;
            cellLocationTime = 0;
          }
          break;
      }
    }
  };

  private PhoneStateListener phoneListener = new CellStateListener(this);

  // 插入当前基站信息到历史基站数据里面
  private void updateHistory(CellSnapshot cellSnapshot) {
    synchronized (historyCells) {
      CellStatus.HistoryCell as;
      for (CellEntry ce : cellSnapshot.cells) {
        // Only entries with registered equal to 1 enter the history. ok stays false, and the entry
        // is skipped, when its identifiers fail the MacParser checks or its type is not 1 to 4.
        if (1 == ce.registered) {
          as = new CellStatus.HistoryCell();
          as.lastUpdateTimeMills = SystemClock.elapsedRealtime();
          as.type = ce.type;
          boolean ok = false;
          switch (ce.type) {
          case 1:
            if (ce.info != null) {
              GsmCellInfo ci = (GsmCellInfo) ce.info;
              if (MacParser.isValidLac(ci.lac) && MacParser.isValidCid(ci.cid)) {
                as.lac = ci.lac;
                as.cid = ci.cid;
                as.rssi = ci.signal;
                ok = true;
              }
            }
            break;
          case 2:
            if (ce.info != null) {
              CdmaCellInfo ci = (CdmaCellInfo) ce.info;
              if (MacParser.isValidSid(ci.sid) && MacParser.isValidNid(ci.nid) && MacParser.isValidBid(ci.bid)) {
                as.sid = ci.sid;
                as.nid = ci.nid;
                as.bid = ci.bid;
                as.rssi = ci.signal;
                ok = true;
              }
            }
            break;
          case 3:
            if (ce.info != null) {
              WcdmaCellInfo ci = (WcdmaCellInfo) ce.info;
              if (MacParser.isValidLac(ci.lac) && MacParser.isValidCid(ci.cid)) {
                as.lac = ci.lac;
                as.cid = ci.cid;
                as.rssi = ci.signal;
                ok = true;
              }
            }
            break;
          case 4:
            if (ce.info != null) {
              LteCellInfo ci = (LteCellInfo) ce.info;
              // The LTE tac and ci are stored in the lac and cid slots, so history entries of
              // every type share one layout.
              if (MacParser.isValidLac(ci.tac) && MacParser.isValidCid(ci.ci)) {
                as.lac = ci.tac;
                as.cid = ci.ci;
                as.rssi = ci.signal;
                ok = true;
              }
            }
            break;
          }
          if (ok) {
            MacParser.addHistoryCell(as, historyCells, 3);
          }
        }
      }
      // currentSnapshot gets a copy of the history whichever snapshot was passed in. The copy is
      // taken inside the lock, so it sees a consistent list.
      currentSnapshot.historyCells.clear();
      currentSnapshot.historyCells.addAll(historyCells);
    }
  };

  // 判断当前定位是移动成了静止还是移动的开始，移动时的检测距离会更相对大些
  private boolean isMovedFar(Location location) {
    // The threshold in metres grows with speed: 15 m/s gives 2000 m and 5 m/s gives 500 m, but
    // exactly 2 m/s still gives 100 m because both tests are strict. lastLocation must be
    // non-null.
    float d = 100;
    // 超过36km/h
    if (location.getSpeed() > 10) {
      d = 2000;
    } else if (location.getSpeed() > 2) {// 超过7.2km/h
      d = 500;
    }
    return location.distanceTo(lastLocation) > d;
  }

  private CellLocation getCellLocation() {
    long now = SystemClock.elapsedRealtime();
    // Example: a value cached at 1000 ms is reused at 2400 ms (1400 ≤ 1500) but queried again at
    // 2600 ms. A failed query clears the cache, so the next call retries.
    boolean ok = cellLocation != null && cellLocationTime != 0 && (now - cellLocationTime <= 1500);
    // 1.5s 内复用已有的 CellLocation，避免频繁主动获取
    if (!ok) {
      try {
        cellLocation = telephonyManager != null ? telephonyManager.getCellLocation() : null;
        cellLocationTime = now;
      } catch (Exception e) {
        ConsoleLogger.log(e);
        cellLocation = null;
        cellLocationTime = 0;
      }
    }
    return cellLocation;
  }

  private List<CellInfo> fetchAllCellInfo() {
    try {
      // getAllCellInfo is only called on API 17 and above. Older devices, a missing
      // TelephonyManager or an exception all give null.
      return telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
          ? telephonyManager.getAllCellInfo() : null;
    } catch (Exception e) {
      ConsoleLogger.log(e);
    }
    return null;
  }

  public CellCollector(Context ctx, Looper looper) {
    this.context = ctx;
    telephonyManager = (TelephonyManager) this.context.
        getSystemService(Context.TELEPHONY_SERVICE);
    handler = new Handler(looper);
    lock = new ReentrantReadWriteLock();
  }

  public void start() {
    // 初始 enabled 状态
    enabled = !CellUtils.isAirplaneModeOn(context);
    // The receiver is registered on handler, so onReceive runs on the same looper as the listener
    // runnables. Without a TelephonyManager only airplane-mode tracking is set up.
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
    try {
      context.registerReceiver(airplaneReceiver, filter, null, handler);
      if (telephonyManager == null) {
        return;
      }
      int what = PhoneStateListener.LISTEN_CELL_LOCATION
          | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS;
      // Cell-info callbacks are requested only from API 17, the same bound fetchAllCellInfo uses.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        what |= PhoneStateListener.LISTEN_CELL_INFO;
      }
      telephonyManager.listen(phoneListener, what);
    } catch (Exception e) {
      ConsoleLogger.log(e);
    }
  }

  public void stop() {
    try {
      context.unregisterReceiver(airplaneReceiver);
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
    if (telephonyManager != null) {
      telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }
    // The listener is detached first. Then, under the write lock, pending runnables are removed
    // and handler is nulled, so a callback that already passed its null check has posted before
    // removeCallbacksAndMessages runs.
    lock.writeLock().lock();
    try {
      if (handler != null) {
        handler.removeCallbacksAndMessages(null);
        handler = null;
      }
    } finally {
      lock.writeLock().unlock();
    }
  }

  /**
   * 基站变化上报
   */
  final void reportCellChange() {
    if (!enabled) {
      return;
    }
    // Runs inside handler runnables. Any Throwable is logged and swallowed, so a failed report
    // ends that report only.
    try {
      CellLocation cl = getCellLocation();
      // Here and in locate, a CDMA location whose network id is -1 is treated as absent; when
      // there is neither a location nor a serving cell, nothing is filled.
      cl = cl instanceof CdmaCellLocation && -1 == ((CdmaCellLocation) cl)
          .getNetworkId() ? null : cl;
      List<CellInfo> cis = fetchAllCellInfo();
      CellInfo ci = cis != null ? CellUtils.findServingCell(cis) : null;
      if (cl == null && ci == null) {
        return;
      }
      CellUtils.fillSnapshot(context, reportSnapshot, cl, signalStrength, cis);
      CellUploader.upload(reportSnapshot.cells);
    } catch (Throwable e) {
      ConsoleLogger.log(e);
    }
  }

  /**
   * 用户定位请求采样
   */
  public CellSnapshot locate(Location location) {
    // Returns null when disabled, when there is no cell data, or when the sample counts as a
    // repeat; otherwise it returns the shared currentSnapshot.
    CellSnapshot snapshot = null;
    if (!enabled) {
      return snapshot;
    }
    CellLocation cl = getCellLocation();
    cl = cl instanceof CdmaCellLocation && -1 == ((CdmaCellLocation) cl)
        .getNetworkId() ? null : cl;
    // 获取邻近基站信息
    List<CellInfo> cis = fetchAllCellInfo();
    CellInfo ci = cis != null ? CellUtils.findServingCell(cis) : null;
    if (cl == null && ci == null) {
      return snapshot;
    }
    // 防止抖动，只添加一次，对比上次位置，如果静止了则不添加
    boolean needUpdate = lastLocation == null || isMovedFar(location)
        || !CellUtils.isSameCellLocation(cl, lastCellLocation) || !CellUtils.isSameCellInfo(ci, lastCellInfo);
    if (needUpdate) {
      CellUtils.fillSnapshot(context, currentSnapshot, cl, signalStrength, cis);
      // These fields change only for accepted samples, so distance is measured from the last
      // accepted position, not from the last fix.
      lastCellLocation = cl;
      lastCellInfo = ci;
      lastLocation = location;
      // 当前位置基站数据直接添加且上报
      CellUploader.upload(currentSnapshot.cells);
      // 插入当前数据到历史基站数据里面
      updateHistory(currentSnapshot);
      snapshot = currentSnapshot;
    }
    return snapshot;
  }
}
