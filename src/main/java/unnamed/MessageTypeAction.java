/*
 * Reads a message type from a URI query parameter and asks ColomboMsgManager for messages of that
 * type.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class MessageTypeAction extends BaseProtocolAction {
    private int msgType;
    private String msgTypeKey = "msgType";

    public MessageTypeAction(Uri schemeData) {
        // Type 1 is used when the parameter is absent, empty or not an integer. A parse failure is
        // reported, not thrown.
        int tmpType = 1;
        String typeStr = schemeData.getQueryParameter(this.msgTypeKey);
        if (!TextUtils.isEmpty(typeStr)) {
            try {
                tmpType = Integer.parseInt(typeStr);
            } catch (NumberFormatException e) {
                ExceptionReporter.report(e);
            }
        }
        this.msgType = tmpType;
    }

    @Override
    public void execute() {
        ColomboMsgManager.requestColomboMsg(this.msgType);
    }
}
