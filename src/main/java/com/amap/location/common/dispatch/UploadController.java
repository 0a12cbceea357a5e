/*
 * Drives periodic uploads of data cached by an Uploader, tracking one upload task at a time. All
 * scheduling runs as messages on the Looper given to start. tryUpload checks network, quota and
 * backlog, takes a batch, hands an UploadTask to an executor and arms a timeout; the task posts
 * success or failure back, and each outcome either chains the next upload or schedules a delayed
 * retry poll. Failures and timeouts raise retryCount, and once it reaches a positive maximum from
 * the uploader, polling stops until scheduleUpload resets it. The read-write lock guards the
 * handler reference, which stop clears so that later results and polls are dropped.
 */
package com.amap.location.common.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.util.MacParser;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class UploadController {
    private int state = STATE_NOT_STARTED;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private Context context;
    private Uploader uploader;
    /**
     * elapsedRealtime of the last time data was taken; a backlog smaller than the batch waits
     * until getRetryDelay has passed since then.
     */
    private long lastUploadTime;
    /**
     * The task whose result is awaited. Result messages for any other task are ignored, and while
     * this is set tryUpload returns without doing anything.
     */
    private UploadTask currentTask;
    /**
     * Raised by each failure or timeout and reset only by a MSG_TRY_UPLOAD with arg1 1, which
     * scheduleUpload sends; a success leaves it unchanged.
     */
    private int retryCount;
    private Executor executor;
    /**
     * Records whether getExecutor built its own pool, because release shuts down only that pool.
     */
    private int executorMode = EXECUTOR_MODE_UNKNOWN;
    private Handler handler;

    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any exception while handling, including one from an Uploader callback, turns into
            // another retry poll instead of escaping the looper.
            try {
                return dispatchMessage(msg);
            } catch (Exception e) {
                scheduleRetry();
                return true;
            }
        }
    };

    private boolean dispatchMessage(Message msg) {
        switch (msg.what) {
            case MSG_TRY_UPLOAD:
                // arg1 1 marks a poll requested through scheduleUpload, which starts a fresh retry
                // budget.
                if (msg.arg1 == 1) {
                    retryCount = 0;
                }
                tryUpload();
                return true;
            case MSG_UPLOAD_SUCCESS:
                UploadTask task = (UploadTask) msg.obj;
                // The identity check drops late results from a task that has already been replaced
                // or ended by a timeout.
                if (msg.obj != currentTask) {
                    return true;
                }

                currentTask = null;
                // The pending timeout belongs to this task, so it is cancelled before the next
                // upload can arm a new one.
                try {
                    lock.readLock().lock();
                    if (handler != null) {
                        handler.removeMessages(MSG_UPLOAD_TIMEOUT);
                    }
                } finally {
                    lock.readLock().unlock();
                }

                // On success the batch is recorded, removed from the cache and reported, and the
                // next batch is tried immediately instead of after a poll interval.
                uploader.recordUpload(task.networkType, task.data);
                uploader.removeData(task.data);
                uploader.reportResult(Uploader.RESULT_SUCCESS);
                tryUpload();
                return true;
            case MSG_UPLOAD_FAILED:
                if (msg.obj != currentTask) {
                    return true;
                }

                // A failed batch is recorded but never passed to removeData.
                uploader.recordUpload(currentTask.networkType, currentTask.data);
                currentTask = null;
                try {
                    lock.readLock().lock();
                    if (handler != null) {
                        handler.removeMessages(MSG_UPLOAD_TIMEOUT);
                    }
                } finally {
                    lock.readLock().unlock();
                }
                retryCount++;
                uploader.reportResult(Uploader.RESULT_FAILED);
                scheduleRetry();
                return true;
            case MSG_UPLOAD_TIMEOUT:
                // Both result paths remove this message when they clear currentTask. cancel makes
                // the still-running task discard its own result.
                uploader.recordUpload(currentTask.networkType, currentTask.data);
                currentTask.cancel();
                currentTask = null;
                retryCount++;
                uploader.reportResult(Uploader.RESULT_TIMEOUT);
                scheduleRetry();
                return true;
            case MSG_START:
                uploader.onStart();
                return true;
            case MSG_STOP:
                release();
                return true;
        }
        return true;
    }

    /**
     * Cancels the current task so it posts nothing, shuts down only a pool built here, and drops
     * references; an executor supplied by the uploader is left running.
     */
    private void release() {
        uploader.onStop();
        if (currentTask != null) {
            currentTask.cancel();
        }
        if (executorMode == EXECUTOR_MODE_POOL) {
            ((ExecutorService) executor).shutdown();
        }
        executor = null;
        uploader = null;
        currentTask = null;
    }

    /**
     * Each gate that fails schedules a poll instead of uploading. Example: a batch limit of 50 and
     * a quota of 30 give uploadBatch 30. With 20 pending and the last upload 10 s ago under a 60 s
     * retry delay, it waits; with 30 or more pending, or once 60 s have passed, it goes on to take
     * data.
     */
    private void tryUpload() {
        if (currentTask != null) {
            return;
        }

        int networkType = MacParser.getNetworkType(context);
        if (networkType == GROUP_MODE_UNKNOWN) {
            scheduleRetry();
            return;
        }

        if (!uploader.supportsNetwork(networkType)) {
            scheduleRetry();
            return;
        }

        long quota = uploader.getNetworkQuota(networkType);
        if (quota <= 0) {
            scheduleRetry();
            return;
        }

        long pendingCount = uploader.getPendingCount();
        if (pendingCount <= 0) {
            scheduleRetry();
            return;
        }

        long uploadBatch = Math.min(uploader.getNetworkBatchLimit(networkType), quota);
        if (pendingCount < uploadBatch &&
                SystemClock.elapsedRealtime() - lastUploadTime < uploader.getRetryDelay()) {
            scheduleRetry();
            return;
        }

        //尝试获取对应数量的上传数据
        Object data = uploader.takeData(uploadBatch);
        if (data == null) {
            scheduleRetry();
            return;
        }

        // Stamped once data is taken and before the network recheck, so a network switch still
        // delays the next small batch.
        lastUploadTime = SystemClock.elapsedRealtime();

        //最后一次确认，网络类型是不是没变化
        if (networkType != MacParser.getNetworkType(context)) {
            // The taken batch is neither recorded nor removed here; onNetworkSwitch is called and
            // the next poll starts over.
            uploader.onNetworkSwitch();
            scheduleRetry();
            return;
        }

        try {
            lock.readLock().lock();
            if (handler != null) {
                // The task keeps the network type seen when the batch was taken, for its own check
                // on the executor thread.
                currentTask = new UploadTask(this, uploader, data, networkType);
                getExecutor().execute(currentTask);

                // getUploadTimeout is in milliseconds; if no result comes back first,
                // MSG_UPLOAD_TIMEOUT clears currentTask.
                handler.sendEmptyMessageDelayed(MSG_UPLOAD_TIMEOUT, uploader.getUploadTimeout());
            }
        } catch (Throwable e) {
            // 提交任务出错时不向外抛出
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Created once and reused: the uploader's executor if it returns one, otherwise a
     * single-thread pool whose queue holds up to 1024 waiting tasks.
     */
    private Executor getExecutor() {
        if (executor != null) {
            return executor;
        }

        executor = uploader.getExecutor();
        if (executor != null) {
            executorMode = EXECUTOR_MODE_CUSTOM;
            return executor;
        }

        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "UploadController");
            }
        });
        executorMode = EXECUTOR_MODE_POOL;
        return executor;
    }

    /**
     * Posts a poll after getRetryDelay unless the controller is stopped, the retry cap is reached
     * or a poll is already queued, so repeated calls never stack polls. With a maximum of 3, the
     * third failure makes retryCount 3 and every kind of polling ends; a maximum of 0 or less
     * never stops it. arg1 0 leaves retryCount as it is.
     */
    private void scheduleRetry() {
        try {
            lock.readLock().lock();
            if (handler == null) {
                return;
            }

            if (uploader.getMaxRetryCount() > 0) {
                if (retryCount >= uploader.getMaxRetryCount()) {
                    return;
                }
            }

            if (handler.hasMessages(MSG_TRY_UPLOAD)) {
                return;
            }

            Message msg = handler.obtainMessage(MSG_TRY_UPLOAD, 0, 0);
            handler.sendMessageDelayed(msg, uploader.getRetryDelay());
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Clears queued polls, timeouts and results, then releases on the looper thread directly or
     * through MSG_STOP; after this the controller cannot be started again.
     */
    public void stop() {
        try {
            lock.writeLock().lock();
            if (state == STATE_STARTED) {
                state = STATE_STOPPED;
                handler.removeCallbacksAndMessages(null);
                if (handler.getLooper() == Looper.myLooper()) {
                    release();
                } else {
                    handler.sendEmptyMessage(MSG_STOP);
                }
                handler = null;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Replaces any queued poll with one that resets retryCount; a negative delay is clamped to
     * zero.
     */
    public void scheduleUpload(long delayMillis) {
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.removeMessages(MSG_TRY_UPLOAD);
                Message msg = handler.obtainMessage(MSG_TRY_UPLOAD, 1, 0);
                handler.sendMessageDelayed(msg, Math.max(0, delayMillis));
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Only the first call takes effect. From another thread, MSG_START is queued so onStart runs
     * on the looper before any poll posted later.
     */
    public void start(Context context, Uploader uploader, Looper looper) {
        if (context == null || uploader == null || looper == null) {
            throw new RuntimeException("params not be null!");
        }

        try {
            lock.writeLock().lock();
            if (state == STATE_NOT_STARTED) {
                this.context = context;
                this.uploader = uploader;
                handler = new Handler(looper, messageCallback);

                //先让其初始化完毕
                if (Looper.myLooper() == looper) {
                    this.uploader.onStart();
                } else {
                    handler.sendEmptyMessage(MSG_START);
                }
                state = STATE_STARTED;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Weak references keep a queued task from holding the controller and uploader alive. cancelled
     * is volatile because the looper thread sets it while the executor thread reads it.
     */
    static class UploadTask implements Runnable {
        WeakReference<UploadController> controllerRef;
        WeakReference<Uploader> uploaderRef;
        Object data;
        volatile boolean cancelled;
        final int networkType;

        UploadTask(UploadController controller, Uploader uploader, Object data, int networkType) {
            controllerRef = new WeakReference<UploadController>(controller);
            uploaderRef = new WeakReference<Uploader>(uploader);
            this.data = data;
            this.networkType = networkType;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // Skipped entirely if it was cancelled while still waiting in the executor.
            if (cancelled) return;

            UploadController controller = controllerRef.get();
            Uploader uploader = uploaderRef.get();
            if (controller == null || uploader == null) {
                return;
            }

            //判断网络类型是否满足
            if (MacParser.getNetworkType(controller.context) < networkType) {
                controller.postResult(this, false);
                return;
            }

            boolean result = false;
            try {
                result = uploader.upload(data);
            } catch (Throwable e) {
                ConsoleLogger.log(e);
            }

            // A task cancelled during the upload, by a timeout or by stop, posts nothing.
            if (cancelled) {
                return;
            }

            controller.postResult(this, result);
        }
    }

    /**
     * Does nothing once stop has cleared the handler.
     */
    private void postResult(UploadTask task, boolean success) {
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.obtainMessage(success ? MSG_UPLOAD_SUCCESS : MSG_UPLOAD_FAILED, task).sendToTarget();
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private static final int STATE_NOT_STARTED = 0;
    private static final int STATE_STARTED = 1;
    private static final int STATE_STOPPED = 2;

    private static final int MSG_TRY_UPLOAD = 101;
    private static final int MSG_UPLOAD_TIMEOUT = 102;
    private static final int MSG_UPLOAD_SUCCESS = 103;
    private static final int MSG_UPLOAD_FAILED = 104;

    private static final int MSG_START = 105;
    private static final int MSG_STOP = 106;

    /**
     * When MacParser.getNetworkType returns this value, tryUpload waits for the next poll.
     */
    private static final int GROUP_MODE_UNKNOWN = -1;

    private static final int EXECUTOR_MODE_UNKNOWN = 0;
    private static final int EXECUTOR_MODE_CUSTOM = 1;
    private static final int EXECUTOR_MODE_POOL = 2;

    /**
     * Every method except upload runs on the looper thread passed to start; upload runs on the
     * executor thread.
     */
    public interface Uploader {
        /**
         * 检查网络是否符合上传要求
         *
         * @param networkMode 网络类型
         * @return 是否符合
         */
        boolean supportsNetwork(int networkMode);

        /**
         * 同一个网络下，单次上传的最少数量，缓存不足此数量时会等到轮询间隔过后再上传
         *
         * @param networkGroup 网络类型
         * @return 最小上传数量
         */
        long getNetworkBatchLimit(int networkGroup);

        /**
         * 网络配额
         *
         * @param networkGroup 网络类型
         * @return 配额，小于等于 0 时不上传
         */
        long getNetworkQuota(int networkGroup);

        /**
         * 获取当前缓存的数量
         *
         * @return 当前数量
         */
        long getPendingCount();

        /**
         * 获取指定数量的上传数据
         *
         * @param count getNetworkBatchLimit 与 getNetworkQuota 返回值中的较小值
         * @return 要上传的数据结果
         */
        Object takeData(long count);

        /**
         * 每次上传结束后，记录上传数据
         *
         * @param networkGroup 网络类型
         * @param data         takeData 返回的数据结果
         */
        void recordUpload(int networkGroup, Object data);

        /**
         * 上传成功后，删除相应的缓存数据
         *
         * @param data takeData 返回的数据结果
         */
        void removeData(Object data);

        /**
         * 具体上传操作，本方法在执行器线程中运行
         *
         * @param data takeData 返回的数据结果
         * @return 是否上传成功
         */
        boolean upload(Object data);

        /**
         * 每次定时任务的间隔，单位毫秒，用来进行轮询
         *
         * @return 轮询间隔时间
         */
        long getRetryDelay();

        /**
         * 重试的最大次数
         *
         * @return 小于等于 0 表示无上限
         */
        int getMaxRetryCount();

        /**
         * 取得当前的线程执行器
         *
         * @return 可以返回 null，此时使用内部线程池
         */
        Executor getExecutor();

        /**
         * 上传超时时间，单位毫秒
         *
         * @return 上传超时时间配置
         */
        int getUploadTimeout();

        /**
         * 任务开始回调
         */
        void onStart();

        /**
         * 任务结束回调
         */
        void onStop();

        /**
         * 网络切换回调
         */
        void onNetworkSwitch();

        /**
         * 上传结果回调
         *
         * @param result {@link #RESULT_SUCCESS}、{@link #RESULT_FAILED}、{@link #RESULT_TIMEOUT}
         */
        void reportResult(int result);

        /**
         * The values passed to reportResult.
         */
        int RESULT_SUCCESS = 1;
        int RESULT_FAILED = 0;
        int RESULT_TIMEOUT = -1;
    }
}
