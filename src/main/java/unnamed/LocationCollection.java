/*
 * Measures GPS fix timing from a stream of update() calls, one per fix, and reports two statistics
 * through LogSpy. A burst path records five fix timestamps and reports them if their average
 * spacing is long. It then waits ten minutes on the worker handler before another burst, for up to
 * four bursts. A tick path records up to 120 timestamps and counts two-second gaps; it finishes on
 * the call after the buffer fills, or by a timer set on the first tick. update() and the handler
 * hold the same lock, and once both paths end the worker thread is quit.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Date;

public class LocationCollection {
    /**
     * Cleared when a burst has ended and set again only by message 1, so each finished burst
     * schedules at most one retry.
     */
    private boolean canSample;
    private boolean finished;
    private Handler handler;
    private HandlerThread workerThread;
    private boolean retriesExhausted;
    private int retryCount;
    private boolean burstDone;
    /**
     * Timestamps of the current burst; the array is reused because fixCount returns to 0 after
     * each burst.
     */
    private long[] fixTimes;
    private int fixCount;
    /**
     * Counts gaps of exactly two whole seconds, while intervalCount counts every gap of two
     * seconds or more.
     */
    private int exactIntervals;
    private long[] tickTimes;
    private int tickIndex;
    private boolean collectionDone;
    private int intervalCount;

    private LocationCollection() {
        this.canSample = true;
        this.workerThread = new HandlerThread("LocationCollection");
        this.fixTimes = new long[5];
        this.tickTimes = new long[120];
        this.workerThread.start();
        // The handler runs on the worker thread's looper, so delayed messages fire there and not
        // on the caller's thread.
        this.handler = new CollectionHandler(this.workerThread.getLooper());
    }

    public static LocationCollection getInstance() {
        return LocationCollection.Holder.instance;
    }

    /**
     * The first five calls fill fixTimes, and the sixth call only evaluates the burst. After that,
     * the first call with canSample set schedules a retry. retryCount values 0, 1 and 2 give three
     * retries, so the fourth finished burst sets retriesExhausted instead.
     */
    private void sampleFix() {
        if (this.burstDone) {
            if (this.canSample) {
                this.canSample = false;
                if (this.retryCount < 3) {
                    ++this.retryCount;
                    // re-enable sampling after 10 minutes
                    this.handler.sendEmptyMessageDelayed(1, 600000L);
                } else {
                    this.retriesExhausted = true;
                }
            }

        } else if (this.fixCount >= 5) {
            this.burstDone = true;
            // The span from the first to the fifth fix is divided by 5. For fixes at 0, 2000,
            // 4000, 6000 and 8000 ms this gives 8 s / 5 = 1.6 s, which passes the 1.5 s test.
            float elapsedSeconds = (float) (this.fixTimes[4] - this.fixTimes[0]) / 1000.0F;
            float averageInterval = elapsedSeconds / 5.0F;
            if (averageInterval > 1.5F) {
                this.reportFix();
            }

            this.fixCount = 0;
        } else {
            this.fixTimes[this.fixCount++] = System.currentTimeMillis();
        }
    }

    private void reportFix() {
        String data = String.format("[100000045][6][%d][%d][%d][%d][%d][%d]", FuncConfig.getInstance().getLocationInterval(), this.fixTimes[0], this.fixTimes[1], this.fixTimes[2], this.fixTimes[3], this.fixTimes[4]);
        LogSpy.collectDataEx("AUTO_GPS", 100000045, data, 1);
    }

    private void recordTick() {
        if (this.tickIndex >= 120) {
            this.finishCollection();
        } else {
            // The first tick arms a 120.5 s timer, so collection ends even if fewer than 120 ticks
            // arrive.
            if (this.tickIndex == 0) {
                this.handler.sendEmptyMessageDelayed(2, 120500L);
            }

            Date now = new Date(System.currentTimeMillis());
            this.tickTimes[this.tickIndex] = now.getTime();
            if (this.tickIndex > 0) {
                // Gaps are truncated to whole seconds, so 2,900 ms counts as an exact 2 and 1,999
                // ms is not counted at all.
                int delta = (int) ((this.tickTimes[this.tickIndex] - this.tickTimes[this.tickIndex - 1]) / 1000L);
                if (delta > 2) {
                    ++this.intervalCount;
                } else if (delta == 2) {
                    ++this.exactIntervals;
                    ++this.intervalCount;
                }
            }

            ++this.tickIndex;
        }

    }

    /**
     * Reached either from the timer message or from recordTick once 120 ticks are stored.
     */
    private void finishCollection() {
        this.collectionDone = true;
        float integerRate = 0.0F;
        if (this.intervalCount > 0) {
            integerRate = (float) this.exactIntervals / (float) this.intervalCount;
        }

        // With 60 ticks this gives 59/120 ≈ 0.49, which can report. A full 120 ticks gives −1/120,
        // so a run that fills the buffer never reports.
        float skip = (float) (120 - this.tickIndex - 1) / 120.0F;
        if (integerRate > 0.8F && skip > 0.3F) {
            this.reportCollection();
        }

    }

    private void reportCollection() {
        String data = String.format("[100000044][5][%d][%d][%d][%d][%s]", this.exactIntervals, this.intervalCount, this.tickIndex, 120, "");
        LogSpy.collectDataEx("AUTO_GPS", 100000044, data, 1);
    }

    /**
     * Leaves handler null, so update() must not send again; the finished flag set before message 3
     * ensures that.
     */
    private void release() {
        this.workerThread.quit();
        this.handler = null;
        this.workerThread = null;
    }

    public synchronized void update() {
        if (!this.finished) {
            if (this.retriesExhausted && this.collectionDone) {
                this.finished = true;
                this.handler.sendEmptyMessage(3);
            } else {
                if (!this.retriesExhausted) {
                    this.sampleFix();
                }

                if (!this.collectionDone) {
                    this.recordTick();
                }

            }
        }
    }

    class CollectionHandler extends Handler {
        public CollectionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Locks the same monitor as the synchronized update(), so handler work and updates
            // never interleave.
            synchronized (LocationCollection.this) {
                switch (msg.what) {
                    case 1:
                        LocationCollection.this.burstDone = false;
                        LocationCollection.this.canSample = true;
                        break;
                    case 2:
                        LocationCollection.this.finishCollection();
                        break;
                    case 3:
                        LocationCollection.this.release();
                }
            }

        }
    }

    static class Holder {
        /**
         * Built on the first getInstance() through class initialization, which also starts the
         * worker thread.
         */
        static LocationCollection instance = new LocationCollection();
    }
}
