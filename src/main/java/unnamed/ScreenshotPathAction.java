/*
 * Carries a screenshot file path to the other side. The path is kept both in a response model and
 * in a plain field, so toIntent and parseToAidlModel report the same value.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspScreenshotPathModel;

public class ScreenshotPathAction extends BaseAction
        implements ProtocolModelProvider, IntentProvider {
    
    private RspScreenshotPathModel screenshotModel;
    
    private String screenshotPath;
    
    public ScreenshotPathAction() {
        this.screenshotModel = new RspScreenshotPathModel();
    }
    
    /**
     * Updates the model and the field together. Until this is called, the intent extra is null and
     * the model holds whatever its own constructor set.
     */
    public void setScreenshotPath(String screenshotPath) {
        this.screenshotModel.setScreenshotPath(screenshotPath);
        this.screenshotPath = screenshotPath;
    }
    
    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10060);
        intent.putExtra("EXTRA_SCREENSHOT_PATH", getScreenshotPath());
        return intent;
    }
    
    @Override
    public ProtocolBaseModel parseToAidlModel() {
        return this.screenshotModel;
    }
    
    public String getScreenshotPath() {
        return this.screenshotPath;
    }
}
