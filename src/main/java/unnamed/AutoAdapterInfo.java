/*
 * Carries a version string, a channel flag and inset information. Only the insets have a getter,
 * and toString prints all three fields, with "null" shown for any field that was never set.
 */
package unnamed;

public class AutoAdapterInfo {
    private String version;
    private String channelFlag;
    private DysmorphismInsets dysmorphismInfo;

    public DysmorphismInsets getDysmorphismInfo() {
        return dysmorphismInfo;
    }

    @Override
    public String toString() {
        return "AutoAdapterInfo{" +
                "version='" + version + '\'' +
                ", channelFlag='" + channelFlag + '\'' +
                ", dysmorphismInfo=" + dysmorphismInfo +
                '}';
    }
}
