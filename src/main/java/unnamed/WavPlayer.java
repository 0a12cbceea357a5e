/*
 * Queues files for playback at a volume percent and releases the player.
 */
package unnamed;

public interface WavPlayer extends PlayStateProvider {


    void release();

    void addPlayFile(String filePath, int volumePercent);

}
