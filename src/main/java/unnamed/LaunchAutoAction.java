/*
 * Brings up the navigation app and records which app asked for it. That source comes from an
 * Intent extra, a URI query parameter or a request model. When isVersionAtLeast490 holds, a new
 * ReqEnterAutoModel is sent. Otherwise the native launchAuto call gets the sequence id and the
 * source.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqEnterAutoModel;

public class LaunchAutoAction
  extends BaseProtocolAction
{
  private String sourceApp;
  
  public LaunchAutoAction() {}
  
  public LaunchAutoAction(Intent intent)
  {
    sourceApp = intent.getStringExtra("SOURCE_APP");
  }
  
  public LaunchAutoAction(Uri uri)
  {
    sourceApp = uri.getQueryParameter("sourceApplication");
  }
  
  public LaunchAutoAction(ReqEnterAutoModel model)
  {
    super.setJsonFormat(false);
    sourceApp = model.getSourceApp();
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  @Override
  public void execute()
  {
    if (AutoVersionGate.isVersionAtLeast490())
    {
      // Even an action built from a model sends a fresh model, and that model carries only the
      // source app.
      ReqEnterAutoModel enterModel = new ReqEnterAutoModel();
      enterModel.setSourceApp(sourceApp);
      sendModel(enterModel);
      return;
    }
    AndroidProtocolExe.launchAuto(getSequenceId(), sourceApp);
  }
}
