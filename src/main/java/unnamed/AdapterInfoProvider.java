package unnamed;

/**
 * Names the adapter that answers for this device, for the adapter result reports: the registered
 * channel's class and the resolved channel id.
 */
public class AdapterInfoProvider {
    private static final AdapterInfoProvider INSTANCE = new AdapterInfoProvider();

    public static AdapterInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getAdapterInfo() {
        CarServiceCallback channel = ChannelManager.getInstance().getCarServiceCallback();
        String name = channel == null ? "none" : channel.getClass().getSimpleName();
        return name + "/" + ChannelManager.getInstance().getChannel();
    }
}
