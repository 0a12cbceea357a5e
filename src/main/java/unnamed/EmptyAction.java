/*
 * Builds an Intent that carries only key type 12109 and no other extras.
 */
package unnamed;

import android.content.Intent;

public class EmptyAction extends BaseAction implements IntentProvider {

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12109);
        return intent;
    }
}
