/*
 * Packs a link type and an enter flag into an intent with a fixed key type.
 */
package unnamed;

import android.content.Intent;

/**
 * 记录进入/退出业务流程Action
 */
public class LinkEnterAction extends BaseAction implements IntentProvider {
    private int isEnter;

    public LinkEnterAction(int isEnter) {
        this.isEnter = isEnter;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10113);
        intent.putExtra("EXTRA_LINKTYPE", 2);
        // The int is passed through unchanged.
        intent.putExtra("EXTRA_ISENTER", isEnter);
        return intent;
    }
}
