/*
 * Queries the mute state. execute asks the native layer using the sequence id. The typed
 * MuteStateData reply is later mapped either to Intent extras or to a ProtocolAutoStatusModel, and
 * both mappings switch on muteStateType. The Intent constructor ignores its argument.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.MuteStateData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.utils.Logger;

public class MuteStateAction extends BaseProtocolAction<MuteStateData>
    implements ProtocolModelProvider, IntentProvider
{

    public MuteStateAction(Intent intent)
    {
    }
    
    @Override
    public boolean isJsonFormat()
    {
        return true;
    }
    
    @Override
    public void execute()
    {
        AndroidProtocolExe.nativeGetMuteState(getSequenceId());
    }
    
    @Override
    public Intent toIntent()
    {
        // The version is set to 10072 before the response check, so it applies even when there is
        // no response and null is returned.
        setVersion(10072);
        MuteStateData data = getResponse();
        Intent intent = null;
        if (data != null)
        {
            Logger.d("MuteStateAction", "MuteStateData muteStateType={?}", new java.lang.Object[] { Integer.valueOf(data.muteStateType) });
            intent = new Intent();
            // Types 0 and 1 map inversely onto EXTRA_MUTE, where 0 gives 1 and 1 gives 0. Types 2
            // and 3 map onto EXTRA_CASUAL_MUTE, where 2 gives 1 and 3 gives 0. Any other type, for
            // example 5, returns an Intent with no extras.
            switch (data.muteStateType)
            {
            case 0:
                intent.putExtra("EXTRA_MUTE", 1);
                break;
            case 1:
                intent.putExtra("EXTRA_MUTE", 0);
                break;
            case 2:
            case 3:
                if (data.muteStateType == 2)
                {
                    intent.putExtra("EXTRA_CASUAL_MUTE", 1);
                    break;
                }
                
                intent.putExtra("EXTRA_CASUAL_MUTE", 0);
                break;
            default:
                return intent;
            }
        }
        return intent;
    }
    
    @Override
    public ProtocolBaseModel parseToAidlModel()
    {
        MuteStateData data = getResponse();
        ProtocolBaseModel result = null;
        if (data != null)
        {
            ProtocolAutoStatusModel statusModel = new ProtocolAutoStatusModel();
            // Type 0 gives status 40, types 1, 3 and 5 give 41, and type 2 gives 42. Any other
            // type, such as 4, returns a model whose status was never set. A missing response
            // returns null.
            switch (data.muteStateType)
            {
            case 0:
                statusModel.setAutoStatus(40);
                break;
            case 1:
            case 3:
            case 5:
                statusModel.setAutoStatus(41);
                break;
            case 2:
                statusModel.setAutoStatus(42);
                break;
            default:
                return statusModel;
            }
            result = statusModel;
        }
        return result;
    }
}
