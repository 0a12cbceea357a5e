/*
 * Carries the head unit's version number, channel number and data version for the client. The
 * values arrive through the model constructor or the setters. toIntent puts the three strings
 * under KEY_TYPE 10041, while parseToAidlModel hands back the model object itself.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSoftwareInfoNotifyModel;

/**
* 主动发送车机版本号到客户端
*
*/
public class SoftwareInfoNotifyAction extends BaseAction implements ProtocolModelProvider, IntentProvider {

private RspSoftwareInfoNotifyModel notifyModel;
private String channelNum;
private String dataVersion;
private String versionNum;

public SoftwareInfoNotifyAction() {
notifyModel = new RspSoftwareInfoNotifyModel();
}

/**
 * The fresh model is replaced at once by the argument. A null argument leaves notifyModel null and
 * all three strings null.
 */
public SoftwareInfoNotifyAction(RspSoftwareInfoNotifyModel model) {
notifyModel = new RspSoftwareInfoNotifyModel();
this.notifyModel = model;

if(notifyModel != null){
versionNum = notifyModel.getVersionNum();
channelNum= notifyModel.getChannelNum();
dataVersion = notifyModel.getDataVer();
}
}

/**
 * The setters change only the strings used by toIntent. They do not update notifyModel, so the two
 * outputs can differ.
 */
public void setVersionNum(String versionNum) {
this.versionNum = versionNum;
}

public void setChannelNum(String channelNum) {
this.channelNum = channelNum;
}

public void setDataVersion(String dataVersion) {
this.dataVersion = dataVersion;
}

public Intent toIntent() {
Intent intent = new Intent();
intent.putExtra("KEY_TYPE", 10041);
intent.putExtra("VERSION_NUM", versionNum);
intent.putExtra("CHANNEL_NUM", channelNum);
intent.putExtra("DATA_VERSION", dataVersion);
return intent;
}

/**
 * Returns null when the action was built from a null model.
 */
public ProtocolBaseModel parseToAidlModel() {
return notifyModel;
}
}
