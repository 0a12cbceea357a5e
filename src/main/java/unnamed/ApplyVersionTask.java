/*
 * Reads from the supplied bundle whether a downloaded version should be applied, and reports that
 * choice as its status. init also registers a DexOptimizeManager for download callbacks, and it
 * must run before getStatus, which uses the stored context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class ApplyVersionTask extends UpdateBase {

    private boolean applyVersion;
    private final String applyVersionKey = "apply_version";

    private DexOptimizeManager dexOptimizer = new DexOptimizeManager();
    private Context context;

    // 0 when the downloaded version is to be applied, 1 otherwise
    @Override
    public int getStatus(TaskResult result) {
        DexExtractor.getNeedVersionPath(context);
        if (!applyVersion)
            return 1;

        return 0;
    }

    @Override
    public boolean init(Context context, Bundle bundle) {
        this.context = context;
        dexOptimizer.init(context);
        if (bundle != null) {
            // A missing key or a null bundle leaves this false, so getStatus returns 1.
            applyVersion = bundle.getBoolean(applyVersionKey, false);
        }
        return false;
    }
}
