/*
 * Process-wide singleton holding the senders whose messages the simulator collects. The remote
 * logic it hands out reads that same set on every query, so a sender added later is seen at once.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Simulator configuration: the senders whose messages are collected (none unless added).
 */
public class SimulateConfig {
    private static final SimulateConfig INSTANCE = new SimulateConfig();
    private final Set<String> collectedSenders = Collections.synchronizedSet(new HashSet<String>());
    private final INaviMapRemoteLogic remoteLogic = new INaviMapRemoteLogic() {
        @Override
        public boolean isNeedCollection(String sender) {
            // A null sender is refused before the lookup; while the set is empty every sender gets
            // false.
            return sender != null && collectedSenders.contains(sender);
        }
    };

    public static SimulateConfig getInstance() {
        return INSTANCE;
    }

    public INaviMapRemoteLogic getRemoteLogic() {
        return remoteLogic;
    }

    public void addCollectedSender(String sender) {
        collectedSenders.add(sender);
    }
}
