/*
 * Reads a settingtype query parameter from a widget URI. On execute, it calls
 * AndroidWidgetUI.goHome for 1 or goCompany for 2, and any other value only logs.
 */
package unnamed;

import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.utils.ConvertUtil;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.jni.AndroidWidgetUI;

public class WidgetGoHomeCompanyAction extends BaseProtocolAction<SearchResultData> {
    int mSettingType;
    private final String TAG = "WidgetGoHomeCompanyAction";

    public WidgetGoHomeCompanyAction(Uri uri) {
        // The default of 0 selects no action in execute.
        this.mSettingType = ConvertUtil.parseInt(uri.getQueryParameter("settingtype"), 0);
    }

    @Override
    public void execute() {
        Logger.d("WidgetGoHomeCompanyAction", "doAction settingType={?}", Integer.valueOf(this.mSettingType));
        // Any value other than 1 or 2, including the default 0, falls through to the default
        // branch and only logs.
        switch (this.mSettingType) {
            case 1:
                AndroidWidgetUI.goHome();
                return;
            case 2:
                AndroidWidgetUI.goCompany();
                return;
            default:
                return;
        }
    }
}
