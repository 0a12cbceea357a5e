/*
 * Job service that starts a job by running handleAccOff in a task given to TaskManager, then posts
 * back through a Handler to log the elapsed time and mark the job finished. onStartJob keeps the
 * parameters in a field so that the posted completion can pass them to jobFinished.
 */
package com.autonavi.amapauto.business.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.SystemClock;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

public class GarageRunnerService extends JobService {

    /**
     * Built with no Looper argument, so it binds to the thread that constructs the service, which
     * is the main thread for an Android service. The completion log and jobFinished run there.
     */
    Handler handler = new Handler();
    JobParameters jobParameters = null;


    final boolean handleAccOff() {
        Logger.d("GarageRunnerService", "excute in  event:" + "11400409" + " executeTask Acc Off!!!");
        AndroidProtocolExe.nativeAccOn(1, false);
        return true;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.d("GarageRunnerService", "******onStartJob******");
        jobParameters = params;
        TaskManager.run(new Runnable() {
            public void run() {
                Logger.d("GarageRunnerService", "Start Task");
                final long startTime = SystemClock.elapsedRealtime();
                final boolean result = handleAccOff();
                final long endTime = SystemClock.elapsedRealtime();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("GarageRunnerService", "Task done,result: $result, time duration:{?} ms result:{?}", Long.valueOf(endTime - startTime), Boolean.valueOf(result));
                        // false tells the scheduler not to reschedule this run.
                        jobFinished(jobParameters, false);
                    }
                });
            }
        });
        return true;// 任务在后台线程中继续执行
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.d("GarageRunnerService", "******onStopJob******");
        // true asks the scheduler to reschedule the job if it is stopped before jobFinished is
        // called.
        return true;
    }

}
