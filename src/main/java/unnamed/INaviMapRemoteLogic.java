package unnamed;

/**
 * Decides whether an incoming protocol message from a sender is collected for the simulator's records.
 */
public interface INaviMapRemoteLogic {
    boolean isNeedCollection(String sender);
}
