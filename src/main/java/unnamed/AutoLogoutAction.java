/*
 * Packs an auto-logout result into an Intent tagged with key type 12204.
 */
package unnamed;

import android.content.Intent;

public class AutoLogoutAction extends BaseAction implements IntentProvider {

    private boolean logout;

    public AutoLogoutAction(boolean logout) {
        this.logout = logout;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12204);
        // The flag is inverted on the way out: logout true is sent as 0 and false as 1.
        intent.putExtra("AUTO_LOGOUT_RESULT", logout ? 0 : 1);
        return intent;
    }
}
