/*
 * Passes a send-to-car URI to the user layer. execute logs it, converts it with
 * Send2CarUtils.converUri and stores the result through AndroidUserControl.
 */
package unnamed;

import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.user.AndroidUserControl;
import com.autonavi.amapauto.user.Send2CarUtils;
import com.autonavi.amapauto.utils.Logger;

public class Send2CarUriAction extends BaseProtocolAction<SearchResultData> {
    private final String TAG = "Send2CarAction";
    Uri mUri;

    public Send2CarUriAction(Uri uri) {
        this.mUri = uri;
    }

    @Override
    public void execute() {
        // A null URI makes execute do nothing.
        if (this.mUri != null) {
            Logger.d("Send2CarAction", "doAction uri={?}", this.mUri.toString());
            AndroidUserControl.setSend2CarMessage(Send2CarUtils.converUri(this.mUri));
        }
    }
}
