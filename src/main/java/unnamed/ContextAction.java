/*
 * Wraps one context string as the EXTRA_CONTEXT extra of an intent tagged 12302.
 */
package unnamed;

import android.content.Intent;

public class ContextAction extends BaseAction implements IntentProvider {
    private String context;

    public ContextAction(String context) {
        this.context = context;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12302);
        intent.putExtra("EXTRA_CONTEXT", this.context);
        return intent;
    }
}
