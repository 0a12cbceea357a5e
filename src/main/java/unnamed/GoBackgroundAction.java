/*
 * Moves the current activity's task to the back without finishing it. Every constructor ignores
 * its argument, so the action carries no data.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqMinimizeAutoModel;
import com.autonavi.amapauto.utils.Logger;

public class GoBackgroundAction
    extends BaseProtocolAction
{
    
    public GoBackgroundAction() {}
    
    public GoBackgroundAction(Intent intent) {}
    
    public GoBackgroundAction(ReqMinimizeAutoModel model)
    {
        super.setJsonFormat(false);
    }
    
    @Override
    public void execute()
    {
        // Nothing happens when AppContextHolder holds no activity.
        if (AppContextHolder.getInstance().getActivity() != null)
        {
            Logger.d("GoBackgroundAction", "moveTaskToBack");
            AppContextHolder.getInstance().getActivity().moveTaskToBack(true);
        }
    }
}
