package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of the update steps: init with the start's bundle, then report a status (0 = apply).
 */
public class UpdateBase {

    public boolean init(Context context, Bundle bundle) {
        return false;
    }

    public int getStatus(TaskResult result) {
        return 1;
    }
}
