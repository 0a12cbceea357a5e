/*
 * Asks the map to jump to the page identified by pageType, taken from a model or from
 * EXTRA_VIEWTYPE. execute sends a PageJumpModel on newer versions, or calls the native jump with
 * the sequence id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.utils.Logger;

public class PageJumpAction extends BaseProtocolAction {
    /**
     * -1 when no page type was supplied; the value is passed on as is, without checks.
     */
    private int pageType = -1;

    public PageJumpAction() {
    }

    public PageJumpAction(PageJumpModel pageJumpModel) {
        this.pageType = pageJumpModel.getPageType();
    }

    public PageJumpAction(Intent intent) {
        this.pageType = intent.getIntExtra("EXTRA_VIEWTYPE", -1);
        Logger.d("PageJumpAction", "[PageJumpAction]intent pageType:{?}", Integer.valueOf(this.pageType));
    }

    @Override
    public void execute() {
        Logger.d("PageJumpAction", "[doAction] pageType:{?}", Integer.valueOf(this.pageType));
        if (AutoVersionGate.isVersionAtLeast470()) {
            PageJumpModel pageJumpModel = new PageJumpModel();
            pageJumpModel.setPageType(this.pageType);
            sendModel(pageJumpModel);
            return;
        }
        AndroidProtocolExe.nativePageJumpOperate(getSequenceId(), this.pageType);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
