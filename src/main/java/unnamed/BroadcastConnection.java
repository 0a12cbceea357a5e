/*
 * Sends protocol results and pushed messages to other apps as broadcast intents with a fixed
 * action. Both outgoing paths build an Intent, add a request code extra in debug or test mode, log
 * the extras as JSON and hand the intent to sendBroadcast. sendBroadcast routes the intent through
 * the car service channel when one is set and otherwise through the application context.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 广播代理类
 * */
public class BroadcastConnection extends BaseProtocolConnection {

    private static final String TAG = "[NewProtocol] BroadcastConnection";

    private BroadcastDataHandle intentConverter = new BroadcastDataHandle();

    /**
     * Always returns null; no synchronous data source is used here.
     */
    @Override
    public ProtocolBaseModel getSystemData(ProtocolBaseModel aidlModel, Type type) {
        Logger.d(TAG, "[getSystemData] getCarEnterpriseUserInfo");
        return null;
    }

    @Override
    public DataConverter getConverter() {
        return intentConverter;
    }

    /**
     * Overwrites any action already on the intent. Exceptions from logging or sending are caught
     * and logged, so a failed broadcast does not reach the executor thread.
     */
    public void sendBroadcast(Intent intent) {
        if (intent == null) {
            Logger.d(TAG, "Error sendBroadcast intent={?}", intent);
            return;
        }

        try {
            intent.setAction("AUTONAVI_STANDARD_BROADCAST_SEND");
            if (intent.getExtras() != null) {
                Logger.d(TAG, "BroadcastConnection sendBroadcast intent = {?}", intent.getExtras().toString());
            } else {
                Logger.d(TAG, "BroadcastConnection sendBroadcast null extras");
            }
            // Standard broadcasts pass through the channel, which may add to them for its car.
            CarServiceCallback channel = ChannelManager.getInstance().getCarServiceCallback();
            if (channel != null) {
                channel.sendBroadcast(intent);
            } else {
                ChannelManager.getContext().sendBroadcast(intent);
            }
            Logger.d(TAG, "BroadcastConnection sendBroadcast end");
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    void doSendDataToClient(BaseProtocolAction action) {
        Intent intent = intentConverter.convertDataToClient(action);
        if (intent == null) {
            Logger.d(TAG, "doSendDataToClientAsynchronous convertDataToClient intent == null");
            return;
        }
        if (AppFlags.isDebug() || AppFlags.isTestMode) {
            intent.putExtra("EXTRA_REQUESTCODE", action.getSequenceId());
        }
        if (intent.getExtras() != null) {
            JSONObject jsonObject = null;
            try {
                // The JSON form is used only for the log; a conversion failure is reported and the
                // broadcast still goes out.
                jsonObject = ProtocolJsonUtils.bundleToJson(intent.getExtras());
            } catch (Exception e) {
                ExceptionReporter.report(e);

            }
            if (jsonObject != null) {
                Logger.d(TAG, "galtest doSendDataToClientAsynchronous protocol_res:{?}:{?}", jsonObject.toString());
            }
        }

        sendBroadcast(intent);
    }

    @Override
    void doDispatchMessage(BaseAction dispatchData) {
        if (dispatchData == null) {
            return;
        }
        if (dispatchData instanceof IntentProvider) {
            Intent intent = ((IntentProvider) dispatchData).toIntent();
            Logger.d(TAG, "doDispatchMessageAsynchronous intent={?}", intent);
            if (intent == null) {
                return;
            }

            if (AppFlags.isDebug() || AppFlags.isTestMode) {
                intent.putExtra("EXTRA_REQUESTCODE", dispatchData.priority);
            }
            if (intent.getExtras() != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = ProtocolJsonUtils.bundleToJson(intent.getExtras());
                } catch (Exception e) {
                    ExceptionReporter.report(e);
                }
                if (jsonObject != null) {
                    Logger.d(TAG, "galtest doDispatchMessageAsynchronous protocol_res:{?}:{?}", jsonObject.toString());
                }
            }
            sendBroadcast(intent);
        }
    }

    @Override
    public void connect() {
        return;
    }

    @Override
    public void release() {
        return;
    }
}
