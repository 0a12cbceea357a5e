/*
 * URI-driven TrafficConditionAction variant that is always enabled and reports itself as not using
 * JSON format.
 */
package unnamed;

import android.net.Uri;

public class UriDispatchAction extends TrafficConditionAction {
    public UriDispatchAction(Uri uri) {
        super(uri);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isJsonFormat() {
        return false;
    }
}
