/*
 * Turns TMC segment dispatch on or off locally through CommonUtils.setTmcDispatchEnable, without
 * sending a protocol request. It answers with a ProtocolSuccessModel that wraps the incoming
 * model.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.TmcSegmentDispatchControlModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolSuccessModel;
import com.autonavi.amapauto.utils.CommonUtils;

public class TmcSegmentDispatchControlAction extends BaseProtocolAction implements ProtocolModelProvider {
   private TmcSegmentDispatchControlModel dispatchControlModel;
   /**
    * Only 1 enables dispatch. The intent default is 1, so a missing extra enables it, while the
    * no-argument constructor leaves 0 and disables it.
    */
   private int enable;

   public TmcSegmentDispatchControlAction() {
   }

   public TmcSegmentDispatchControlAction(Intent intent) {
      this.enable = intent.getIntExtra("EXTRA_TMC_DISPATCH_ENABLE", 1);
   }

   public TmcSegmentDispatchControlAction(TmcSegmentDispatchControlModel model) {
      this.enable = model.getEnable();
      this.dispatchControlModel = model;
      this.setJsonFormat(true);
   }

   @Override
   public void execute() {
      boolean enabled;
      if(this.enable == 1) {
         enabled = true;
      } else {
         enabled = false;
      }

      CommonUtils.setTmcDispatchEnable(enabled);
      this.getSession();
   }

   @Override
   public ProtocolBaseModel parseToAidlModel() {
      // dispatchControlModel is null unless the model constructor was used.
      return new ProtocolSuccessModel(this.dispatchControlModel);
   }
}
