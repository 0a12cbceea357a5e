/*
 * Pans the map in one of eight directions by sending a ReqMapMoveofEightDirectionModel through
 * sendModel. There is no version check and no native fallback. The model is built from Intent
 * extras or passed in directly. Every constructor sets non-JSON format, and the action reports not
 * enabled.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqMapMoveofEightDirectionModel;
import com.autonavi.amapauto.utils.Logger;

public class MapMoveEightDirectionAction extends BaseProtocolAction
{

    private ReqMapMoveofEightDirectionModel request;

    /**
     * The request stays null here, so execute passes null to sendModel.
     */
    public MapMoveEightDirectionAction()
    {
        super.setJsonFormat(false);
        request = null;
    }

    public MapMoveEightDirectionAction(Intent intent)
    {
        super.setJsonFormat(false);
        request = null;
        // When extras are missing, minOffset defaults to 500, duration to 500, and both direction
        // components to 0.
        int minOffset = intent.getIntExtra("minOffset", 500);
        int horizontalDirection = intent.getIntExtra("directionX", 0);
        int verticalDirection = intent.getIntExtra("directionY", 0);
        int duration = intent.getIntExtra("duration", 500);
        request = new ReqMapMoveofEightDirectionModel();
        request.setMinOffset(minOffset);
        request.setDirectionX(horizontalDirection);
        request.setDirectionY(verticalDirection);
        request.setDuration(duration);
    }

    public MapMoveEightDirectionAction(ReqMapMoveofEightDirectionModel model)
    {
        super.setJsonFormat(false);
        request = null;
        request = model;
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public void execute()
    {
        // When there is no request, the literal text null is logged, so the log call never
        // dereferences a null request.
        String s = "null";
        if (request != null)
        {
            s = request.toString();
        }
        Logger.d("MapMoveofEightDirectionAction", "mReqMapMoveofEightDirectionModel = {?}", new Object[] {s});
        sendModel(request);
    }
}
