/*
 * Applies a network-positioning switch through the Locator held by AppContextHolder. It uses mode
 * 2 when the flag is on and mode 0 when it is off. The flag comes from an Intent extra or a
 * request model, and the action reports not enabled.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;
import com.autonavi.amapauto.service.Locator;

public class NetworkPositionSwitchAction extends BaseProtocolAction
{

    private boolean autoIsOpenNetworkLocation;

    public NetworkPositionSwitchAction()
    {
        autoIsOpenNetworkLocation = false;
        super.setJsonFormat(false);
    }

    public NetworkPositionSwitchAction(Intent intent)
    {
        autoIsOpenNetworkLocation = false;
        // A missing extra defaults to true, while the other constructors start from false. This
        // constructor also leaves the JSON format as the base class sets it.
        autoIsOpenNetworkLocation = intent.getBooleanExtra("EXTRA_AUTO_IS_OPEN_NETWORK_LOCATION", true);
    }

    public NetworkPositionSwitchAction(ReqNetworkPositionSwitchModel model)
    {
        autoIsOpenNetworkLocation = false;
        super.setJsonFormat(false);
        // A null model keeps the flag false, so execute uses mode 0.
        if (model != null)
        {
            autoIsOpenNetworkLocation = model.getAutoIsOpenNetworkLocation();
        }
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public void execute()
    {
        Locator locator;
        int mode;
        if (autoIsOpenNetworkLocation)
        {
            // Execute returns without touching the locator when either the holder or its locator
            // is null. The same check guards both branches.
            if (AppContextHolder.getInstance() == null || AppContextHolder.getInstance().getLocator() == null)
            {
                return;
            }
            locator = AppContextHolder.getInstance().getLocator();
            mode = 2;
        } else
        {
            if (AppContextHolder.getInstance() == null || AppContextHolder.getInstance().getLocator() == null)
            {
                return;
            }
            locator = AppContextHolder.getInstance().getLocator();
            mode = 0;
        }
        locator.isProviderAvailable(mode);
    }
}
