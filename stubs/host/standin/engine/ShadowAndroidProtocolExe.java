// Stand-in for: the native HMI side of the protocol bridge behind
// com.autonavi.amapauto.jni.protocol.AndroidProtocolExe (nativeRecvJsonAsync/Sync and the native
// operations the protocol actions call). It records each request in EngineLog and answers the way
// the HMI does: a "response" JsonParam through sendJsonAsync, or an ALResponeData through
// jniResponseCallback, with result 10000 unless the protocol id was set to be refused.
package standin.engine;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.jni.protocol.data.JsonResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(className = ShadowAndroidProtocolExe.EXE, isInAndroidSdk = false)
public class ShadowAndroidProtocolExe {
    static final String EXE = "com.autonavi.amapauto.jni.protocol.AndroidProtocolExe";
    public static final int OK = 10000;
    /** Protocol id (JSON path) or native operation name -> the result code the HMI answers instead of 10000. */
    public static final Map<Object, Integer> REFUSED = new ConcurrentHashMap<>();

    /** The engine has started: the protocol layer may dispatch (what the engine does after its start). */
    public static void started() {
        EngineUpCalls.post(EXE, "notifyReadyStatus", new Class<?>[]{boolean.class}, true);
    }

    @Implementation
    protected static void nativeRecvJsonAsync(JsonParam request) {
        JsonHeader header = request == null ? null : request.jsonHeader;
        EngineLog.add("protocol " + (header == null ? "?" : header.messageType + " " + header.protocolId));
        if (header == null || !"request".equals(header.messageType)) {
            return;
        }
        JsonParam response = new JsonParam();
        response.requestId = request.requestId;
        response.jsonData = request.jsonData;
        response.jsonHeader = new JsonHeader();
        response.jsonHeader.protocolId = header.protocolId;
        response.jsonHeader.messageType = "response";
        response.jsonHeader.requestCode = header.requestCode;
        response.jsonHeader.requestAuthor = header.requestAuthor;
        response.jsonResult = new JsonResult();
        response.jsonResult.resultCode = resultFor(header.protocolId);
        EngineUpCalls.post(EXE, "sendJsonAsync", new Class<?>[]{JsonParam.class}, response);
    }

    @Implementation
    protected static JsonParam nativeRecvJsonSync(JsonParam request) {
        EngineLog.add("protocol sync " + (request == null || request.jsonHeader == null ? "?" : request.jsonHeader.protocolId));
        return null;
    }

    @Implementation
    protected static void nativeBackToMap(int requestId, int type) {
        answer("nativeBackToMap", requestId);
    }

    @Implementation
    protected static void nativeShowMyLocation(int requestId, int response) {
        answer("nativeShowMyLocation", requestId);
    }

    @Implementation
    protected static void nativeSearch(com.autonavi.amapauto.jni.protocol.data.SearchData searchData) {
        EngineLog.add("protocol nativeSearch " + searchData.keyword);
        EngineSearch.search(searchData);
    }

    private static void answer(String operation, int requestId) {
        EngineLog.add("protocol " + operation + " " + requestId);
        ALResponeData data = new ALResponeData();
        data.requestALId = requestId;
        data.resultCode = resultFor(operation);
        data.isSuccessed = data.resultCode == OK;
        EngineUpCalls.post(EXE, "jniResponseCallback", new Class<?>[]{Object.class}, data);
    }

    private static int resultFor(Object key) {
        Integer refused = REFUSED.get(key);
        return refused == null ? OK : refused;
    }
}
