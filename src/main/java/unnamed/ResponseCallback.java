/*
 * Callback that receives a typed engine response, bounded to ALResponeData and its subclasses.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;

public interface ResponseCallback<T extends ALResponeData> {
    void onResponse(T data);
}
