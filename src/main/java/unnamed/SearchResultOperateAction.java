/*
 * Forwards a search result operation. When the 470 check passes it sends a rebuilt request model;
 * otherwise it passes the fields to a native call with the sequence id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSearchResultOperateModel;

public class SearchResultOperateAction
  extends BaseProtocolAction
{
  private int choice;
  private int operateType;
  private int pageTurning;
  private int screenTurning;
  
  public SearchResultOperateAction() {}
  
  public SearchResultOperateAction(Intent intent)
  {
    // Missing extras default to -1 for choice, page turning and screen turning, and to 0 for
    // operateType.
    this.choice = intent.getIntExtra("EXTRA_CHOICE", -1);
    this.pageTurning = intent.getIntExtra("EXTRA_PAGE_TURNING", -1);
    this.screenTurning = intent.getIntExtra("EXTRA_SCREEN_TURNING", -1);
    this.operateType = intent.getIntExtra("EXTRA_PAGE_OPERATETYPE", 0);
  }
  
  public SearchResultOperateAction(ReqSearchResultOperateModel model)
  {
    this.choice = model.getPoiIndex();
    this.pageTurning = model.getPageTurning();
    this.screenTurning = model.getScreenTurning();
    this.operateType = model.getOperateType();
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast470())
    {
      // The model constructor takes screen turning, operate type, choice and page turning in that
      // order, which differs from the field order. The native call below receives no operateType.
      sendModel(new ReqSearchResultOperateModel(this.screenTurning, this.operateType, this.choice, this.pageTurning));
      return;
    }
    AndroidProtocolExe.nativeSearchResultOperate(getSequenceId(), this.choice, this.pageTurning, this.screenTurning);
  }
}
