/*
 * Tracks whether audio was blocked in each recent period and tells native code when blocks become
 * frequent. markBlocked sets a flag, and each recordBlockState call shifts that flag into a
 * history, clears it, and checks the last 10 entries. Three or more blocks among those 10 trigger
 * nativeNotifyVoiceBlockDynamic and reset the history. Separately, startBlockCheck schedules a
 * delayed upload report, and cancelBlockCheck withdraws it.
 */
package unnamed;

import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

public class AudioBlockHelper {
    private int bufferSize;
    private int blockHistory;
    /**
     * Static, so markBlocked and clearBlocked change one flag shared by every instance.
     */
    private static boolean blockDetected = false;
    private Runnable uploadRunnable;
    private Runnable blockCheckTask;

    public AudioBlockHelper(int bufferSize) {
        this.blockHistory = 0;
        this.uploadRunnable = new Runnable() {
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append("streamType:");
                sb.append(AutoAudioManager.getInstance().getStreamType());
                sb.append(",buffersize:");
                sb.append(AudioBlockHelper.this.bufferSize);
                Logger.d("AudioBlockHelper", "AudioBlockCheckRunnable uploadAudioSilent SILENT_TYPE_AUDIO_BLOCK ,message:{?}", sb.toString());
                TextPlayTracker.uploadAudioSilent(3, sb.toString());
            }
        };
        this.blockCheckTask = null;
        this.bufferSize = bufferSize;
    }

    public static void markBlocked() {
        blockDetected = true;
    }
    private boolean shouldNotifyBlockState() {
        float percentScale = 100.0F;
        int blockCount = this.countBlocks();
        Logger.d("AudioBlockHelper", "shouldNotifyBlockState(). blockCount = {?}", Integer.valueOf(blockCount));
        float windowSize = 10.0F;
        // The 10-entry window turns the count into a percentage: 3 blocks give 30, which notifies,
        // and 2 give 20, which does not.
        boolean shouldNotify = (float)blockCount * percentScale / windowSize >= 30.0F;
        return shouldNotify;
    }

    // Counts the set bits among the last 10 recorded states.
    private int countBlocks() {
        int count = 0;

        // Masking with 1023 keeps the last 10 entries. bits &= bits - 1 clears the lowest set bit,
        // so the loop runs once per block; for example 0b1011 counts 3.
        for(int bits = this.blockHistory & 1023; bits != 0; bits &= bits - 1) {
            ++count;
        }

        return count;
    }
    public void cancelBlockCheck() {
        if (this.blockCheckTask == null) {
            return;
        }

        Logger.d("AudioBlockHelper", "logRemoveAudioBlockCheck");
        TaskManager.removeRunable(this.blockCheckTask);
        this.blockCheckTask = null;
    }

    public void startBlockCheck(int bufSize) {
        // Cancelling first keeps at most one report pending.
        this.cancelBlockCheck();
        this.blockCheckTask = this.uploadRunnable;
        // For example, bufSize 32000 gives 1000 and an interval of 3000, which is raised to 10000;
        // bufSize 160000 gives 5000 and 15000.
        int bufSizePlayTime = (int)(bufSize / 32.0);
        long blockInterval = (long)(bufSizePlayTime * 3);
        if (blockInterval < 10000L) {
            blockInterval = 10000L;
        }

        Logger.d("AudioBlockHelper", "logStartAudioBlockCheck bufSize:{?} bufSizePlayTime:{?} blockInterval:{?}", bufSize, bufSizePlayTime, blockInterval);
        TaskManager.postDelayed(this.blockCheckTask, blockInterval);
    }

    public void clearBlocked() {
        blockDetected = false;
    }

    public void recordBlockState() {
        this.blockHistory <<= 1;
        this.blockHistory |= blockDetected ? 1 : 0;
        if (this.shouldNotifyBlockState()) {
            AndroidAudioControl.nativeNotifyVoiceBlockDynamic();
            // Resetting after a notification means the next one needs three fresh blocks.
            this.blockHistory = 0;
        }

        blockDetected = false;
    }
}
