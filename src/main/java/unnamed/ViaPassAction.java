/*
 * Forwards a via-pass text and a control value unchanged into an Intent with KEY_TYPE 13035.
 */
package unnamed;

import android.content.Intent;

/**
 * Navigation passage instructions
 */
public class ViaPassAction extends BaseAction implements IntentProvider {
    private String mViaPass;
    /**
     * The -1 default is always overwritten by the only constructor.
     */
    private int mViaPassControl = -1;

    public ViaPassAction(String viaPass, int viaPassControl) {
        mViaPass = viaPass;
        mViaPassControl = viaPassControl;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13035);
        intent.putExtra("EXTRA_NAVI_VIA_PASS_INFO", mViaPass);
        intent.putExtra("EXTRA_NAVI_VIA_PASS_CONTROL", mViaPassControl);
        return intent;
    }
}
