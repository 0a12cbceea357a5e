/*
 * Sends a day/night mode setting. When the 480 check passes, the setting model goes through
 * sendModel; otherwise the int mode goes to a native call with the sequence id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSettingDayNightModeModel;
import com.autonavi.amapauto.utils.StatisticsLogManager;

public class DayNightModeAction
  extends BaseProtocolAction
{
  private ReqSettingDayNightModeModel settingModel;
  private int dayNightMode;
  
  public DayNightModeAction() {}
  
  public DayNightModeAction(Intent intent)
  {
    this.dayNightMode = intent.getIntExtra("EXTRA_DAY_NIGHT_MODE", 0);
    // The raw extra is logged before clamping, and any value outside 0..2 then becomes 0, so 5 is
    // logged as 5 but sent as 0.
    StatisticsLogManager.addBroadcastParamLog(10048, -1, this.dayNightMode);
    if ((this.dayNightMode > 2) || (this.dayNightMode < 0)) {
      this.dayNightMode = 0;
    }
    this.settingModel = new ReqSettingDayNightModeModel();
    this.settingModel.setDayNightMode(this.dayNightMode);
  }
  
  public DayNightModeAction(ReqSettingDayNightModeModel settingModel)
  {
    this.settingModel = settingModel;
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast480())
    {
      sendModel(this.settingModel);
      return;
    }
    AndroidProtocolExe.nativeDayNightMode(getSequenceId(), this.dayNightMode);
  }
}
