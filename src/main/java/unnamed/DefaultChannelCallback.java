/*
 * Returns the given channel id unchanged after logging it, as a default TextTransformer.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

public class DefaultChannelCallback implements TextTransformer {

    @Override
    public String transform(String channelId) {
        Logger.d("DefaultChannelCallback", "  initRealChannel channelId= {?}", channelId);
        return channelId;
    }
}
