package unnamed;

import android.os.SystemClock;

import com.autonavi.amapauto.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 脉冲发送
 */

public class VelocityPulseSender {

    /**
     * A cancelled Timer cannot be reused, and a TimerTask cannot be scheduled twice, so
     * startPulse replaces the timer and schedules a fresh task each time.
     */
    Timer timer = new Timer();

    public void startPulse() {
        // Pulses are sent only in location mode 3, once per second from the start.
        final boolean isNeedDrivingSpeed = FuncConfig.getInstance().getLocationMode() == 3;
        Logger.d("VelocityPulse", "doStart isNeedDrivingSpeed={?}", isNeedDrivingSpeed);
        if (isNeedDrivingSpeed) {

            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    speedTask.run();
                }
            }, 0, 1000);
        }


    }


    TimerTask speedTask = new TimerTask() {

        @Override
        public void run() {

            float speed = ChannelManager.getInstance().getFloatValue(50000);

            Logger.d("VelocityPulse", "TimerTask speed={?}", speed);

            // -1 means no speed is available, so that tick sends nothing. The timestamp is
            // elapsedRealtime in milliseconds.
            if (speed != -1) {
                long tinks = SystemClock.elapsedRealtime();

                GnssLocationReporter.getInstance().sendPulse(speed, 1000, tinks);
            }
        }
    };

    public void stopPulse() {
        timer.cancel();
    }
}
