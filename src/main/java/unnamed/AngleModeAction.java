package unnamed;

import android.content.Intent;

/**
 * Tells clients the map's view-angle mode changed (engine status 309 gives mode 0, 310 mode 1).
 * The code names no KEY_TYPE for it; 12117 is the one chosen here.
 */
public class AngleModeAction extends BaseAction implements IntentProvider {
    private int angleMode;

    public AngleModeAction(int angleMode) {
        this.angleMode = angleMode;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12117);
        intent.putExtra("EXTRA_ANGLE_MODE", this.angleMode);
        return intent;
    }
}
