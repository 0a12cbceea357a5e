/*
 * Wraps a single reroute result flag, fixed at construction, into an Intent with KEY_TYPE 12103
 * under EXTRA_NAVI_REROUTE_RESULT.
 */
package unnamed;

import android.content.Intent;

public class RerouteAction extends BaseAction implements IntentProvider {

    private boolean rerouteResult;

    public RerouteAction(boolean reroute) {
        this.rerouteResult = reroute;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12103);
        intent.putExtra("EXTRA_NAVI_REROUTE_RESULT", rerouteResult);
        return intent;
    }
}
