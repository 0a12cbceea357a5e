/*
 * Jumps to an app page chosen by a page type. On version 490 and later it sends a PageJumpModel;
 * otherwise it calls the native startPage with the sequence id. Intent-built actions renumber the
 * caller's types for the newer protocol.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;

/**
 * 页面跳转内部协议 Action
 */
public class StartPageAction extends BaseProtocolAction {
    /**
     * Stays -1 only when the no-argument constructor is used.
     */
    private int pageType = -1;

    public StartPageAction() {
    }

    public StartPageAction(int type) {
        this.pageType = type;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * A missing EXTRA_TYPE gives 0. On 490 and later, types 0 to 5 shift to 7 to 12, so 2 becomes
     * 9; any other value passes through unchanged. On older versions, no type is renumbered.
     */
    public StartPageAction(Intent intent) {
        this.pageType = intent.getIntExtra("EXTRA_TYPE", 0);

        if (AutoVersionGate.isVersionAtLeast490()) {
            if (pageType == 0) {
                this.pageType = 7;
            } else if (pageType == 1) {
                this.pageType = 8;
            } else if (pageType == 2) {
                this.pageType = 9;
            } else if (pageType == 3) {
                this.pageType = 10;
            } else if (pageType == 4) {
                this.pageType = 11;
            } else if (pageType == 5) {
                this.pageType = 12;
            }
        }
    }

    @Override
    public void execute() {
        // The version gate is checked again here, so the choice of send path follows the gate at
        // execute time, not at construction.
        if (AutoVersionGate.isVersionAtLeast490()) {
            PageJumpModel pageJumpModel = new PageJumpModel();
            pageJumpModel.setPageType(pageType);
            sendModel(pageJumpModel);
        } else {
            AndroidProtocolExe.startPage(getSequenceId(), pageType);
        }
    }
}
