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
import com.autonavi.amapauto.jni.protocol.data.MyLocationData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(className = ShadowAndroidProtocolExe.EXE, isInAndroidSdk = false)
public class ShadowAndroidProtocolExe {
    static final String EXE = "com.autonavi.amapauto.jni.protocol.AndroidProtocolExe";
    public static final int OK = 10000;
    /** Protocol id (JSON path) or native operation name -> the result code the HMI answers instead of 10000. */
    public static final Map<Object, Integer> REFUSED = new ConcurrentHashMap<>();

    /** Protocol id -> the jsonData the HMI answers with (default: the request's own data). */
    public static final Map<Integer, String> ANSWERS = new ConcurrentHashMap<>();
    /** The current place the HMI reports to a native show-my-location: name and address. */
    public static volatile String locationName = "";
    public static volatile String locationAddress = "";
    /** Every JsonParam handed to the HMI, in order. */
    public static final List<JsonParam> RECEIVED = new CopyOnWriteArrayList<>();

    /** The HMI is up (auto status 412): the protocol layer may dispatch (what the engine does after its first frame). */
    public static void started() {
        EngineUpCalls.post(EXE, "sendAutoStatus", new Class<?>[]{int.class}, 412);
    }

    @Implementation
    protected static void nativeRecvJsonAsync(JsonParam request) {
        JsonHeader header = request == null ? null : request.jsonHeader;
        EngineLog.add("protocol " + (header == null ? "?" : header.messageType + " " + header.protocolId));
        RECEIVED.add(request);
        if (header == null || !"request".equals(header.messageType)) {
            return;
        }
        JsonParam response = new JsonParam();
        response.requestId = request.requestId;
        response.jsonData = ANSWERS.containsKey(header.protocolId) ? ANSWERS.get(header.protocolId) : request.jsonData;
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
        MyLocationData place = new MyLocationData();
        place.name = locationName;
        place.myLocationName = locationAddress;
        answer("nativeShowMyLocation", requestId, place);
    }

    @Implementation
    protected static void nativePageJumpOperate(int requestId, int pageType) {
        EngineLog.add("protocol page " + pageType);
        answer("nativePageJumpOperate", requestId);
    }

    private static void answer(String operation, int requestId) {
        answer(operation, requestId, new ALResponeData());
    }

    private static void answer(String operation, int requestId, ALResponeData data) {
        EngineLog.add("protocol " + operation + " " + requestId);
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
