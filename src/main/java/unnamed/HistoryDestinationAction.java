/*
 * Requests the history-destination list and turns the reply into a ResponseHistoryPoiModel or an
 * error model. The constructor clamps the requested maximum count. execute sends that count in a
 * RequestHistoryPoiModel, or on older versions runs the native getFavoriteInfo call with type 4.
 * parseToAidlModel parses new-format JSON replies directly, and copies legacy HomeOrCopInfoData
 * entries one by one, cutting them to the clamped count.
 */
package unnamed;

import com.alibaba.android.jsonlube.JsonLube;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.ResponseHistoryPoiModel;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HistoryDestinationAction
  extends BaseProtocolAction
  implements ProtocolModelProvider
{
  /**
   * Always within 1..30 after construction.
   */
  private int maxCount;
  private String tag = "HistoryDestinationInfoAction";
  
  public HistoryDestinationAction(RequestHistoryPoiModel requestModel)
  {
    this.maxCount = requestModel.getMaxCount();
    // Zero or negative means the default 20, and anything above 30 is capped: 0 becomes 20, 45
    // becomes 30, 12 stays 12.
    if (this.maxCount <= 0) {
      this.maxCount = 20;
    } else if (this.maxCount > 30) {
      this.maxCount = 30;
    }
  }
  
  /**
   * Returns null without a response. If JsonLube throws, the error is logged and an empty model is
   * returned instead of propagating the exception.
   */
  private ResponseHistoryPoiModel parseHistoryPoiModel()
  {
    ALResponeData responseData = getResponse();
    if (responseData == null) {
      return null;
    }
    ResponseHistoryPoiModel historyPoiModel = new ResponseHistoryPoiModel();
    JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
    try
    {
      return JsonLube.fromJson(jsonObject, ResponseHistoryPoiModel.class);
    }
    catch (Exception exception)
    {
      Logger.e(this.tag, exception.getMessage(), exception);
    }
    return historyPoiModel;
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast470())
    {
      RequestHistoryPoiModel requestModel = new RequestHistoryPoiModel();
      requestModel.setMaxCount(this.maxCount);
      sendModel(requestModel);
      return;
    }
    Logger.d(this.tag, "getFavoriteInfo FAV_TYPE_HISTORY_DESTINATION");
    // The native call carries no count, so on this path the limit is applied only later, when
    // parseToAidlModel copies the entries.
    AndroidProtocolExe.getFavoriteInfo(getSequenceId(), 4);
  }
  
  @Override
  public boolean isJsonFormat()
  {
    return true;
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    ALResponeData responseData = getResponse();
    if (responseData == null) {
      return new ProtocolErrorModel(10032);
    }
    // New-format replies are parsed on success; on failure the error carries the resultCode held
    // by the base class.
    if (responseData.isNewJsonResult)
    {
      if (this.succeeded) {
        return parseHistoryPoiModel();
      }
      return new ProtocolErrorModel(this.resultCode);
    }
    new ProtocolErrorModel(10023);
    // For legacy replies the stored response must be a HomeOrCopInfoData, or this cast throws.
    HomeOrCopInfoData homeOrCopInfoData = (HomeOrCopInfoData)getResponse();
    if (homeOrCopInfoData == null) {
      return new ProtocolErrorModel(10032);
    }
    if (this.maxCount < 1) {
      return new ProtocolErrorModel(10001);
    }
    // A null or empty legacy list ends in error 10023 below.
    if ((homeOrCopInfoData.getPoiDatas() != null) && (homeOrCopInfoData.getPoiDatas().size() > 0))
    {
      ResponseHistoryPoiModel historyPoiModel = new ResponseHistoryPoiModel();
      List<HistoryPoiInfo> historyPoiInfos = new ArrayList<>();
      for (PoiData poiData : homeOrCopInfoData.getPoiDatas())
      {
        HistoryPoiInfo historyPoiInfo = new HistoryPoiInfo();
        historyPoiInfo.setAddress(poiData.address);
        historyPoiInfo.setPoiId(poiData.getPoiid());
        historyPoiInfo.setName(poiData.name);
        historyPoiInfo.setLatitude(poiData.latitude);
        historyPoiInfo.setLongitude(poiData.longitude);
        historyPoiInfo.setPoiType(String.valueOf(poiData.poitype));
        // Only the first entrance point is copied; without entrances the entry coordinates keep
        // the HistoryPoiInfo defaults.
        if ((poiData.enteryList != null) && (poiData.enteryList.size() > 0))
        {
          historyPoiInfo.setEntryLatitude(poiData.enteryList.get(0).latitude);
          historyPoiInfo.setEntryLongitude(poiData.enteryList.get(0).longitude);
        }
        historyPoiInfo.setDistance(poiData.distance);
        historyPoiInfos.add(historyPoiInfo);
        // Stops once maxCount entries are collected: 50 legacy entries with maxCount 20 give a
        // list of 20.
        if (historyPoiInfos.size() >= this.maxCount) {
          break;
        }
      }
      historyPoiModel.setHistoryPoiInfos(historyPoiInfos);
      return historyPoiModel;
    }
    return new ProtocolErrorModel(10023);
  }
}
