/*
 * Eagerly created singleton that resolves a channel id into a CarServiceCallback through
 * ChannelResolver and registers it with ChannelManager. Each call to initProjectInteraction
 * overwrites inputChannelId and the stored implementation, so the most recent call decides both.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

public class BusinessConfigManager {
    private static BusinessConfigManager INSTANCE = new BusinessConfigManager();
    private static final String TAG = "BusinessConfigManager";
    private CarServiceCallback interactionImpl = null;
    public String inputChannelId;

    public static BusinessConfigManager getInstance() {
        return INSTANCE;
    }

    private BusinessConfigManager() {
    }

    public CarServiceCallback initProjectInteraction( String channelId) {
        inputChannelId = channelId;
        Logger.d(TAG, " initProjectInteractionImpl "
                        + "mInputChannelId = {?};"
                        + "PYTHON_CHANNEL_LABEL:{?}",
                inputChannelId, 1);

        // The fallback type is set on ChannelResolver before resolveChannel runs, so it applies to
        // this resolution.
        ChannelResolver.setFallbackType(1);
        //根据输入的渠道值解析出工程交互实现
        interactionImpl = ChannelResolver.resolveChannel(inputChannelId, null);

        // A null result from resolveChannel throws NullPointerException here, before registration
        // happens and before anything is returned.
        Logger.d(TAG, " initProjectInteractionImpl impl = {?}", interactionImpl.getClass().getSimpleName());
        //将工程交互实现注册到配置管理中。
        ChannelManager.getInstance().registerChannel(interactionImpl);

        return interactionImpl;
    }
}
