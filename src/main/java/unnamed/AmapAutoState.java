package unnamed;

/**
 * A state of the app told to a head unit's key handling (logged with each key event).
 */
public class AmapAutoState {
}
