/*
 * Reports a player's current state as an AudioTrack play-state code.
 */
package unnamed;

public interface PlayStateProvider {

    int getPlayState();

}
