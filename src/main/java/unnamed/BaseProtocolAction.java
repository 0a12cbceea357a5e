/*
 * Base for actions that exchange protocol messages with the HMI. A subclass's execute sends a
 * request, usually via sendModel, and the reply arrives in onResponse. onResponse stores the reply
 * and ends the action through getSession on success or finishWithCode on failure. Both endings
 * cancel the pending timeout, remove the action from ProtocolManager and set succeeded and
 * resultCode. Only then do they pass the action to the callback connection, which can read the
 * stored reply. One delayDestroyTask serves both timeouts, so a single cancel stops whichever is
 * pending.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseProtocolAction<T extends ALResponeData> implements ResponseCallback<T> {
    protected BaseProtocolConnection callback;
    public int resultCode;
    public boolean succeeded;
    public Object requestObject;
    private boolean persistent;
    private boolean jsonFormat = false;
    private T response;
    private int sequenceId = 0;
    private int version = -1;
    /**
     * Fires after the delay posted by startDelayDestroy (480000 ms, 8 minutes) or
     * startAutoStartDelay (30000 ms, 30 seconds), and ends the action as failed with code 10032.
     */
    private Runnable delayDestroyTask = new Runnable() {
        @Override
        public void run() {
            Logger.d("BaseProcotolAction", "startDelayDestory remove");
            finishWithCode(10032);
        }
    };

    public BaseProtocolAction() {
    }

    /**
     * Parses the simulation string for the given source app into key/value nodes, then lets
     * IntentCreator build the Intent from the field map plus those nodes.
     */
    public Intent buildSimulateIntent(HashMap<String, Field> hashMap, String simulateIntentString, String sourceApp) {
        Logger.d("BaseProcotolAction", "parseToSimulateIntent simulateIntentString = {?} version = {?}", simulateIntentString, sourceApp);
        IntentCreator.Builder builder = new IntentCreator.Builder();
        ArrayList nodes = SimulateDataParserUtil.parseSimulateIntentData(simulateIntentString, sourceApp);
        return builder.setFieldsByKey(hashMap).addKeyValueArray(nodes).build();
    }

    public void finishWithCode(int code) {
        this.cancelDelayDestroy();
        ProtocolManager.getInstance().removeAction(this);
        this.succeeded = false;
        this.resultCode = code;
        if (this.callback != null) {
            this.callback.sendDataToClient(this);
        }

    }

    @Override
    public void onResponse(T data) {
        // The instanceof test also fails for null, so a null reply ends the action with 10032
        // without being stored.
        if (data instanceof ALResponeData) {
            this.response = data;
            if (data.isSuccessed) {
                this.getSession();
                return;
            }

            this.finishWithCode(data.resultCode);
        } else {
            this.finishWithCode(10032);
        }

    }

    protected void sendModel(ProtocolBaseModel model) {
        JsonParam jsonParam = null;
        // A tag model in requestObject takes priority, and the model argument is then ignored.
        // With neither present, jsonParam stays null and is still passed to sendToHmi.
        if (this.requestObject instanceof AidlJsonDataHandler.ProtocolTagModel) {
            jsonParam = ProtocolJsonUtils.buildParamFromHeader((AidlJsonDataHandler.ProtocolTagModel) this.requestObject, this.getSequenceId(), this.isJsonFormat());
        } else if (model != null) {
            jsonParam = ProtocolJsonUtils.buildParamWithResponse(0, model, this.getSequenceId(), this.isJsonFormat());
        }

        ProtocolDistributeManager.getInstance().sendToHmi(jsonParam);
    }

    public void setCallback(BaseProtocolConnection ac) {
        this.callback = ac;
    }

    public void setJsonFormat(boolean json) {
        this.jsonFormat = json;
    }

    public abstract void execute();

    /**
     * Returns the flag set by setPersistent, which is false until it is set.
     */
    public boolean isEnabled() {
        return this.persistent;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setSequenceId(int session_id) {
        this.sequenceId = session_id;
    }

    /**
     * Success counterpart of finishWithCode: the same steps in the same order, but with succeeded
     * true and resultCode 10000.
     */
    public void getSession() {
        this.cancelDelayDestroy();
        ProtocolManager.getInstance().removeAction(this);
        this.succeeded = true;
        this.resultCode = 10000;
        if (this.callback != null) {
            this.callback.sendDataToClient(this);
        }

    }

    public boolean isJsonFormat() {
        return this.jsonFormat;
    }

    public int getVersion() {
        return this.version;
    }

    public T getResponse() {
        return this.response;
    }

    public int getSequenceId() {
        return this.sequenceId;
    }

    public void startDelayDestroy() {
        Logger.d("BaseProcotolAction", "startDelayDestory");
        TaskManager.postDelayed(this.delayDestroyTask, 480000L);
    }

    protected void cancelDelayDestroy() {
        TaskManager.removeRunable(this.delayDestroyTask);
    }

    public void startAutoStartDelay() {
        Logger.d("BaseProcotolAction", "BackgroudService startAutoStartDelay");
        TaskManager.postDelayed(this.delayDestroyTask, 30000L);
    }

    public void removeAutoStartDelay() {
        Logger.d("BaseProcotolAction", "BackgroudService removeAutoStartDelay");
        this.cancelDelayDestroy();
    }

    public boolean isAutoStartable() {
        return false;
    }
}
