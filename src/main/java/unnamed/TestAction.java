/*
 * Injects a fixed test message into the request pipeline. execute builds a JsonParam from
 * hard-coded data and header JSON and hands it to the handler registered with RequestSession.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.utils.Logger;

import org.json.JSONObject;

public class TestAction extends BaseProtocolAction {
    private Intent intent;

    public TestAction(Intent intent) {
        this.intent = intent;
    }

    private void sendTestRequest() {
        try {
            RequestSession.getHandler();
            JsonParam param = new JsonParam();
            param.jsonData = "{\"requestAuthor\":\"com.autonavi.amapauto\",\"responseCode\":\"\",\"protocolId\":66666,\"messageType\":\"request\",\"requestCode\":\"\",\"versionName\":\"4.9.0.100280\",\"message\":\"\",\"data\":{\"geolocation\":0},\"needResponse\":false,\"statusCode\":200}";
            // The header is a separate JSON object converted by JsonHeader.parseJsonToJsonHeader.
            // Its messageType and requestCode differ from those in the data string.
            JSONObject jsonHeader = new JSONObject("{\"requestCode\":\"88888\",\"responseCode\":\"\",\"needResponse\":false,\"protocolId\":66666,\"versionName\":\"4.9.0.100280\",\"requestAuthor\":\"com.autonavi.amapauto\",\"message\":\"\",\"messageType\":\"dispatch\",\"statusCode\":200}");
            param.jsonHeader = JsonHeader.parseJsonToJsonHeader(jsonHeader);

            // If no handler is registered, the message is dropped without notice. Exceptions from
            // the JSON parsing or the handler go to ExceptionReporter.
            if (RequestSession.getHandler() == null) {
                return;
            }
            RequestSession.getHandler().accept(param);
        } catch (Exception exception) {
            ExceptionReporter.report(exception);
        }
    }

    /**
     * Overrides the base handling with logging only, so a reply neither ends the action nor
     * notifies the callback.
     */
    @Override
    public void onResponse(ALResponeData data) {
        Logger.d("TestAction", "TestAction responseBack data:{?}", data);
    }

    @Override
    public void execute() {
        Logger.d("TestAction", "do receive TestAction");
        this.sendTestRequest();
    }
}
