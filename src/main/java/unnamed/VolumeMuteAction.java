/*
 * Packs a mute state into an intent with a fixed key type, passing the value through unchanged.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;

/**
 * 静音状态分发Action
 */
@Deprecated
public class VolumeMuteAction extends BaseAction implements IntentProvider {
    /**
     * The only constructor always overwrites this -1.
     */
    private int muteState = -1;

    public VolumeMuteAction(int muteState) {
        this.muteState = muteState;
    }

    @Override
    public Intent toIntent() {
        Logger.d("VolumeMuteStateDispatchAction", "pareseToIntent triggered | pareseToIntent state : {?}", muteState);
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13033);
        intent.putExtra("EXTRA_MUTE", muteState);
        return intent;
    }
}
