/*
 * Test hook that passes a popup id and a test string from an Intent to the native card-show call.
 * Popup 202 additionally triggers an upload of coverage data.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

public class TestCardShowAction extends BaseProtocolAction {
    private int popupId;
    private String testParam;

    public TestCardShowAction() {
    }

    public TestCardShowAction(Intent intent) {
        // A missing POPUP_ID gives 0, and a missing EXTRA_TEST_PARAM gives null.
        this.popupId = intent.getIntExtra("POPUP_ID", 0);
        this.testParam = intent.getStringExtra("EXTRA_TEST_PARAM");
    }

    @Override
    public void execute() {
        Logger.d("TestCardShowAction", "doAction popId:{?}, param:{?}", Integer.valueOf(this.popupId), this.testParam);
        AndroidProtocolExe.nativeTestCardShow(this.popupId, this.testParam);
        // The native call has already run when the upload starts. Any upload exception is reported
        // and swallowed, so execute never throws from this branch.
        if (this.popupId == 202) {
            try {
                new CoverageUploader(this.testParam).upload(AppContextHolder.getInstance().getContext());
            } catch (Exception e) {
                ExceptionReporter.report(e);
            }
        }
    }
}
