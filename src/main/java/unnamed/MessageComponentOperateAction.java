/*
 * Handles home/company tip and message-card requests that arrive as an Intent. The constructor
 * decodes the extras into homeCompanyType, cardType, searchType and maxCount. execute either
 * forwards these to one of two native calls or answers failure at once. Search results that come
 * back for a card request are turned into a broadcast Intent by toIntent, which also sets the
 * version from the search mode.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.SearchUtils;
import com.autonavi.amapauto.utils.StatisticsLogManager;

public class MessageComponentOperateAction extends BaseProtocolAction implements IntentProvider {
    /**
     * Stays -1 when the Intent is not recognised; execute then answers failure 10001 at once.
     */
    private int homeCompanyType = -1;
    private int cardType;
    private int searchType;
    private int maxCount;

    public MessageComponentOperateAction() {
    }

    public MessageComponentOperateAction(Intent data) {
        int key = data.getIntExtra("KEY_TYPE", 0);
        // Key 12004 maps the boolean extra to type 1 for true and 2 for false; the statistics log
        // records 0 and 1 for the same two cases.
        if (12004 == key) {
            boolean type = data.getBooleanExtra("EXTRA_HOME_OR_COMPANY_WHAT", false);
            this.homeCompanyType = type ? 1 : 2;
            StatisticsLogManager.addBroadcastParamLog(12004, -1, type ? 0 : 1);
        } else if (13005 == key) {
            Bundle bundle = data.getExtras();
            // Without extras the action stays unrecognised, and homeCompanyType keeps its -1.
            if (bundle == null) {
                return;
            }

            this.cardType = bundle.getInt("CARD_TYPE");
            int isCancel = data.getIntExtra("IS_CANCEL", 0);
            // Cancel is checked before the card type, so it gives type 2 for any card; for card 3
            // that value later reaches the oil-low call as 1.
            if (1 == isCancel) {
                this.homeCompanyType = 2;
                return;
            }

            if (this.cardType == 4) {
                data.getIntExtra("DEST", 0);
                // For card 4 the IS_START_NAVI extra becomes the type directly, so a value of 1
                // makes the action enabled.
                this.homeCompanyType = data.getIntExtra("IS_START_NAVI", 0);
                return;
            }

            // Card 3 always starts at type 0, so unless it was cancelled, execute passes 0 as the
            // first flag of the oil-low call; this is the only branch that switches on JSON
            // format.
            if (this.cardType == 3) {
                this.homeCompanyType = 0;
                this.searchType = bundle.getInt("EXTRA_SEARCHTYPE");
                this.maxCount = bundle.getInt("EXTRA_MAXCOUNT");
                this.setJsonFormat(true);
            }
        }

    }

    @Override
    public boolean isEnabled() {
        // True only for type 1, which comes from key 12004 with a true extra or from card 4 with
        // IS_START_NAVI set to 1.
        return this.homeCompanyType == 1;
    }

    @Override
    public void execute() {
        if (-1 == this.homeCompanyType) {
            ALResponeData data = new ALResponeData();
            data.isSuccessed = false;
            data.resultCode = 10001;
            data.requestALId = this.getSequenceId();
            ProtocolManager.getInstance().onResponse(data);
        } else {
            Logger.d("MessageComponentOperateAction", "type={?}, mSearchMode={?}, mMaxCount={?}", new Object[]{this.homeCompanyType, this.searchType, this.maxCount});
            if (this.cardType == 3) {
                // Card 3 goes to the oil-low call with type 2 mapped to 1 and every other type
                // mapped to 0; all other cards pass homeCompanyType unchanged.
                AndroidProtocolExe.nativeOilLowRemindOpera(this.getSequenceId(), this.homeCompanyType == 2?1:0, this.searchType, this.maxCount);
            } else {
                AndroidProtocolExe.nativeOperaHomeCompanyTip(this.getSequenceId(), this.homeCompanyType);
            }

        }
    }

    @Override
    public Intent toIntent() {
        SearchResultData data = (SearchResultData)this.getResponse();
        if(data == null){
            return null;
        }
        Logger.d("MessageComponentOperateAction", "pareseToIntent searchMode={?}", new Object[]{Integer.valueOf(data.getSearchMode())});
        int searchMode = data.getSearchMode();
        int seq;
        // Search mode 0 gives 10042, mode 2 gives 10057, and any other mode gives 10043; the
        // chosen value is stored as the version before the Intent is built.
        switch(searchMode) {
            case 0:
                seq = 10042;
                break;
            case 2:
                seq = 10057;
                break;
            default:
                seq = 10043;
                break;
        }
        this.setVersion(seq);
        Intent intent = new Intent();
        // Mode 2 fills the Intent through the alone-search helper with 4; the other modes carry
        // the result as JSON plus a converted result code.
        if (seq == 10057) {
            SearchUtils.fillAloneSearchResultForIntent(4, data, intent);
            return intent;
        } else {
            intent.putExtra("EXTRA_RESULT", SearchUtils.parseToBroadcastJSON(data));
            intent.putExtra("SEARCH_RESULT_CODE", BaseSearchAction.convertResultCode(data));
            return intent;
        }
    }
}
