/*
 * Builds a URI-driven AlongWaySearchAction that sets version 5003, is always enabled and reports
 * itself as not using JSON format.
 */
package unnamed;

import android.net.Uri;

public class CodedUriAction extends AlongWaySearchAction {
    public CodedUriAction(Uri uri) {
        super(uri);
        setVersion(5003);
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
