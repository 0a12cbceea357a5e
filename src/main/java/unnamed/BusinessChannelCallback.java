/*
 * Turns an incoming channel id into the channel value actually used, and as a side effect sets up
 * project interaction through BusinessConfigManager. When a sub-channel file exists, the
 * sub-channel id replaces the input entirely. Otherwise the result is the string value read with
 * id 15111 from the interaction object built for the input id.
 */
package unnamed;

import com.autonavi.amapauto.business.utils.CommonUtil;
import com.autonavi.amapauto.utils.Logger;

public class BusinessChannelCallback extends DefaultChannelCallback {
    private static final String TAG = "BusinessChannelCallback";

    /**
     * 通道转换，获取实际的渠道值。
     */
    @Override
    public String transform(String channelId) {
        String customId;
        if (CommonUtil.hasSubChannelIdFile()) {
            //如果存在子渠道文件，则使用子渠道号初始化工程交互
            customId = CommonUtil.getSubChannelId();
            // The returned interaction object is ignored in this branch. The result is the
            // sub-channel id itself, and the input channelId is only logged.
            BusinessConfigManager.getInstance().initProjectInteraction(customId);
            Logger.d(TAG, "[BusinessChannelCallback]hasSubChannelIdFile channelId{?}; customId:{?}", channelId, customId);
        } else {
            //否则使用传入的渠道号初始化工程交互
            customId = BusinessConfigManager.getInstance().initProjectInteraction(channelId)
                    .getStringValue(15111);
            Logger.d(TAG, "[BusinessChannelCallback]startup channelId{?}; customId:{?}", channelId, customId);
        }
        return customId;
    }
}
