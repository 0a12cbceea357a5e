/*
 * Carries one string and turns it into an intent tagged with KEY_TYPE 13031, with the string
 * placed under EXTRA_EXTERNAL_ALC_INFO; it offers no protocol model.
 */
package unnamed;

import android.content.Intent;

public class AlcInfoAction extends BaseAction implements IntentProvider {
    private String alcInfo;

    public AlcInfoAction(String alcInfo) {
        this.alcInfo = alcInfo;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 13031);
        intent.putExtra("EXTRA_EXTERNAL_ALC_INFO", this.alcInfo);
        return intent;
    }
}
