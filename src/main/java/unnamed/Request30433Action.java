package unnamed;

import android.content.Intent;

/**
 * HMI request 30433 passed on to clients as its bare KEY_TYPE, with no payload.
 */
public class Request30433Action extends BaseAction implements IntentProvider {

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 30433);
        return intent;
    }
}
