/*
 * Supplies one user-login handler that opens an external QR-code login screen, wrapped in a
 * single-row function table.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.user.UserModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.utils.Logger;

public class UserCenterFuncs {
    private static String TAG = "UserModuleFuncRepository";
    static final FuncItem[] userFuncs = {

            new UserModuleFuncGroup.UserLoginQuery() {
                @Override
                public boolean showLogin() {
                    // Starts an explicit activity in another package from the holder's activity
                    // context. NEW_TASK is set so the launch also works if that context is not an
                    // Activity. Any exception, such as the target not being installed, is logged
                    // and recorded, and the method returns true either way.
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("sourceName", "Gaode");
                        intent.setClassName("com.szlanyou.usercenter", "com.szlanyou.usercenter.view.user.QRCodeActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContextHolder.getInstance().getActivityContext().startActivity(intent);
                    } catch (Exception e) {
                        Logger.e(TAG, "showCarEnterpriseLogin exception", e);
                        AdapteResultCollectionUtils.collect(6, 0, 2, 0, AdapterInfoProvider.getInstance().getAdapterInfo(), "showCarEnterpriseLogin");
                    }
                    return true;
                }
            },
    };
    public static final FuncItem[][] funcTable = {UserCenterFuncs.userFuncs};
}
