package unnamed;

import com.autonavi.amapauto.jni.protocol.data.JsonParam;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Wraps a model with buildParam and hands it to the HMI. request uses messageType 0 and response
 * uses 1. needResponse is always false.
 */
public class ProtocolSender {

	/**
	 * 发送协议, 协议包类型为request.<br/>
	 * 
	 * @param protocolModel 协议model
	 * @param requestCode 序列号
	 */
	public static void sendRequest(ProtocolBaseModel protocolModel, int requestCode) {
		JsonParam jsonParam = ProtocolJsonUtils.buildParam(0, protocolModel, requestCode);
		ProtocolDistributeManager.getInstance().sendToHmi(jsonParam);
	}

	/**
	 * 发送协议, 协议包类型为response.<br/>
	 * 
	 * @param protocolModel 协议model
	 * @param requestCode 序列号
	 */
	public static void sendResponse(ProtocolBaseModel protocolModel, int requestCode) {
		JsonParam jsonParam = ProtocolJsonUtils.buildParam(1, protocolModel, requestCode);
		ProtocolDistributeManager.getInstance().sendToHmi(jsonParam);
	}

}
