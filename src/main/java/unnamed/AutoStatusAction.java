/*
 * Carries a single auto status code and sends it either as the EXTRA_STATE extra of a 10019 intent
 * or, after translation, as a ProtocolAutoStatusModel. The translation is a fixed table of
 * explicit codes, followed by a fallback that depends on AutoVersionGate.isVersionAtLeast480.
 * Codes the table cannot place produce no model at all.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;
import com.autonavi.amapauto.utils.Logger;

public class AutoStatusAction extends BaseAction implements ProtocolModelProvider, IntentProvider {
    private int autoStatus;

    public AutoStatusAction(int autoStatus) {
        this.autoStatus = autoStatus;
    }

    /**
     * Overrides the base default of false, so this action reports itself as enabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_STATE", this.autoStatus);
        return intent;
    }

    @Override
    public ProtocolBaseModel parseToAidlModel() {
        int value;
        ProtocolAutoStatusModel protocolAutoStatus = new ProtocolAutoStatusModel();
        // Map the internal auto status code to the protocol status type
        switch (this.autoStatus) {
            // The table is neither ordered nor monotonic. For example, 0 to 4 map to 7 to 11, 5
            // skips to 13, and 40 maps back down to 12.
            case 0:
                value = 7;
                break;
            case 1:
                value = 8;
                break;
            case 2:
                value = 9;
                break;
            case 3:
                value = 10;
                break;
            case 4:
                value = 11;
                break;
            case 5:
                value = 13;
                break;
            case 6:
                value = 14;
                break;
            case 7:
                value = 15;
                break;
            case 8:
                value = 16;
                break;
            case 9:
                value = 17;
                break;
            case 10:
                value = 33;
                break;
            case 11:
                value = 34;
                break;
            case 12:
                value = 35;
                break;
            case 15:
                value = 20;
                break;
            case 16:
                value = 19;
                break;
            case 17:
                value = 27;
                break;
            case 18:
                value = 26;
                break;
            case 19:
                value = 25;
                break;
            case 20:
                value = 23;
                break;
            case 21:
                value = 24;
                break;
            case 22:
                value = 21;
                break;
            case 23:
                value = 22;
                break;
            case 24:
                value = 28;
                break;
            case 25:
                value = 29;
                break;
            case 37:
                value = 30;
                break;
            case 38:
                value = 32;
                break;
            case 39:
                value = 18;
                break;
            case 40:
                value = 12;
                break;
            case 61:
                value = 2;
                break;
            case 62:
                value = 3;
                break;
            case 70:
                value = 40;
                break;
            case 71:
                value = 41;
                break;
            case 72:
                value = 42;
                break;
            case 101:
                value = 101;
                break;
            case 102:
                value = 102;
                break;
            // 103 maps to 0 here. Without this case the gated fallback would turn it into 1103.
            case 103:
                value = 0;
                break;
            case 104:
                value = 104;
                break;
            case 107:
                value = 107;
                break;
            case 108:
                value = 108;
                break;
            case 109:
                value = 109;
                break;
            case 110:
                value = 5;
                break;
            case 111:
                value = 6;
                break;
            // 116 and 200 swap values: 116 becomes 200 and 200 becomes 116.
            case 116:
                value = 200;
                break;
            case 200:
                value = 116;
                break;
            case 202:
                value = 43;
                break;
            case 203:
                value = 44;
                break;
            // 501 to 507 get the same +1000 offset as the fallback. Listing them explicitly keeps
            // them mapped (501 to 1501) even when the version gate fails.
            case 501:
                value = 1501;
                break;
            case 502:
                value = 1502;
                break;
            case 503:
                value = 1503;
                break;
            case 504:
                value = 1504;
                break;
            case 505:
                value = 1505;
                break;
            case 506:
                value = 1506;
                break;
            case 507:
                value = 1507;
                break;
            // These codes map to themselves. With the gate passing, the 2000-and-above fallback
            // would give the same result.
            case 3001:
                value = 3001;
                break;
            case 3002:
                value = 3002;
                break;
            case 3005:
                value = 3005;
                break;
            case 3006:
                value = 3006;
                break;
            // Unlisted codes fall through to here. Codes 2000 and above pass through unchanged
            // whichever way the gate answers.
            default:
                if (!AutoVersionGate.isVersionAtLeast480()) {
                    if (this.autoStatus >= 2000) {
                        value = this.autoStatus;
                        break;
                    }
                    // When the gate fails, any unlisted code below 2000, such as 13 or a negative
                    // value, is logged and the method returns null instead of a model.
                    Logger.d("AutoStatusDisAction", "autoStatus:{?} not match ProtocolAutoStatusType", Integer.valueOf(this.autoStatus));
                    return null;
                }
                if (this.autoStatus >= 2000) {
                    value = this.autoStatus;
                    break;
                }
                // When the gate passes, the remaining codes are shifted by 1000. For example, 50
                // becomes 1050 and 13 becomes 1013.
                value = this.autoStatus + 1000;
                break;
        }
        Logger.d("AutoStatusDisAction", "setAutoStatus ={?}", Integer.valueOf(value));
        protocolAutoStatus.setAutoStatus(value);
        return protocolAutoStatus;
    }
}
