/*
 * Base checker that owns the shared result state. Subclasses fill errorModelList in doAssert, and
 * showAssertUi later logs every entry under a timestamp and, outside simulate mode, shows them in
 * a FloatResultWindow. The constructor picks the log prefix from simulateMode and builds logTag,
 * so a subclass that changes tagName must call buildLogTag again. The base doAssert checks nothing
 * and returns false.
 */
package unnamed;

import com.autonavi.amapauto.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProtocolAssert implements Assertable {
    String logTag;
    FloatResultWindow assertDialog = new FloatResultWindow();
    List<ErrorAssertModel> errorModelList = new ArrayList();
    boolean simulateMode = true;
    String logPrefix;
    String tagName = "ProtocolAssert";
    /**
     * Millisecond timestamp format for the header line of each report.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public ProtocolAssert(boolean simulateMode) {
        this.simulateMode = simulateMode;
        if (simulateMode) {
            this.logPrefix = "[ALSimulate][Assert] ";
        } else {
            this.logPrefix = "[ALNormalAssert] ";
        }

        this.buildLogTag();
    }

    public void buildLogTag() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.logPrefix);
        builder.append(this.tagName);
        this.logTag = builder.toString();
    }

    @Override
    public void showAssertUi() {
        // A null or empty list only logs, so no window appears when every check passed.
        if (this.errorModelList != null && this.errorModelList.size() > 0) {
            Logger.d(this.logTag, "showAssertUI errorAssertModelList.size() = {?}", new Object[]{this.errorModelList.size()});
            StringBuffer buffer = new StringBuffer();
            StringBuilder dateLine = new StringBuilder();
            dateLine.append(this.dateFormat.format(new Date()));
            dateLine.append("\n");
            buffer.append(dateLine.toString());

            for (ErrorAssertModel model : this.errorModelList) {
                StringBuilder builder = new StringBuilder();
                builder.append(model.toString());
                builder.append("\n");
                buffer.append(builder.toString());
            }

            Logger.d(this.logTag, "showAssertUI errorAssertModelList = \n{?}", new Object[]{buffer.toString()});
            // only the normal (non-simulate) mode shows the result window
            if (!this.simulateMode && this.assertDialog != null) {
                // A window that is not showing is dismissed and then shown on the current activity
                // before the text is set. A window that is already showing just gets its text
                // replaced.
                if (!this.assertDialog.isShowing()) {
                    this.assertDialog.dismiss();
                    this.assertDialog.show(AppContextHolder.getInstance().getCurrentActivity());
                }

                this.assertDialog.showResult(buffer.toString());
            }
        } else {
            Logger.d(this.logTag, "showAssertUI errorAssertModelList==null || errorAssertModelList.size()<0");
        }

    }

    @Override
    public boolean doAssert(String action, String protocolName, String intentData) {
        return false;
    }
}
