package unnamed;

import android.content.Intent;

/**
 * Tells clients the navigation state changed (engine status 314); it carries no payload. The code
 * names no KEY_TYPE for it; 12118 is the one chosen here.
 */
public class NaviStateAction extends BaseAction implements IntentProvider {

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12118);
        return intent;
    }
}
