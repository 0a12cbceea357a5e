/*
 * Builds the protocol model that reports a change to a favorite place. The model comes either from
 * a prebuilt ChangedFavoritePoiModel or from an edit type plus a PoiData. parseToAidlModel returns
 * the prebuilt model when the base class reports a session set, and otherwise builds a new one
 * from the PoiData.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.user.ChangedFavoritePoiModel;
import com.autonavi.amapauto.utils.Logger;

public class FavoriteUpdateAction
  extends BaseAction
  implements ProtocolModelProvider
{
  private ChangedFavoritePoiModel changedPoiModel;
  private int editType;
  private PoiData poiData;
  
  public FavoriteUpdateAction(int editType, PoiData poiData)
  {
    this.editType = editType;
    this.poiData = poiData;
  }
  
  public FavoriteUpdateAction(ChangedFavoritePoiModel changedPoiModel)
  {
    this.changedPoiModel = changedPoiModel;
  }
  
  @Override
  public ProtocolBaseModel parseToAidlModel()
  {
    // Returns the prebuilt model as is when isSessionSet is true; this is null if the edit-type
    // constructor was used.
    if (isSessionSet()) {
      return this.changedPoiModel;
    }
    Logger.d("FavoriteUpdateInfoDisAction", "[parseToAidlModel]editType(操作类型 1:增加/更新 2:删除):{?}", new Object[] { Integer.valueOf(this.editType) });
    if (this.poiData != null)
    {
      // Changes the caller's PoiData in place so the model carries "" instead of a null address;
      // name passes through unchanged.
      if (this.poiData.address == null) {
        this.poiData.address = "";
      }
      Logger.d("FavoriteUpdateInfoDisAction", "[parseToAidlModel]Poiid:{?}; homecopType:{?}; name:{?}; address:{?}; distance:{?}", new Object[] { this.poiData.getPoiid(), Integer.valueOf(this.poiData.homecopType), this.poiData.name, this.poiData.address, Integer.valueOf(this.poiData.distance) });
      return new ChangedFavoritePoiModel(this.poiData.getPoiid(), this.editType, this.poiData.homecopType, this.poiData.name, this.poiData.address, this.poiData.distance);
    }
    Logger.d("FavoriteUpdateInfoDisAction", "[parseToAidlModel]poiData == null");
    // Without PoiData there is nothing to report, so callers receive null.
    return null;
  }
}
