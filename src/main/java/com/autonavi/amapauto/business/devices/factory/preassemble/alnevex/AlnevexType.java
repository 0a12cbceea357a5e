/*
 * Maps the head unit's Android build identifier to a numeric device type and a channel id, then
 * builds the CarServiceCallback implementation for that type. create calls getCarType, which first
 * compares the first five characters of Build.ID with a set of fixed codes. Only when none of them
 * settles the type does it split Build.ID on dots and look up the first two segments in a nested
 * table. The channel id is stored in the mChannelId field and overwritten on every lookup, while
 * the numeric type alone decides what create returns, with a debug implementation for any type it
 * has no case for.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.S111_AUTONOMOUS_InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.S201ReducingInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.SF_CD569InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.SF_S111MCAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.SF_S203InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.wutong.SF_S202ICAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.byd.BYD_A001_InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.C211ICAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.C211T3InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.P201InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.S203BydInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.S302PlusInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.S311_InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.S401_18InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.neusoft.DebugAlneVexInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS111MCAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS202HInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS202MInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS302ICAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS311RInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante.S111PlusInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante.S201_MCA_InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante.S201_PLUS_InteractionImpl;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.utils.Logger;

import unnamed.CarServiceCallback;

public class AlnevexType {
    /**
     * Five-character prefixes that getCarType's switch compares against Build.ID; the comparison
     * is exact and case-sensitive against a five-character substring, so a constant of any other
     * length could never match.
     */
    private static final String CAR_MODE_SF_S111_MCA = "S1.20";
    private static final String CAR_MODE_SF_CD569 = "M8.C5";
    private static final String CAR_MODE_SF_S203 = "M8.23";
    private static final String CAR_MODE_HBS_P201 = "P2.01";
    private static final String CAR_MODE_S202_H = "20.2H";
    private static final String CAR_MODE_S202_M = "20.2M";
    private static final String CAR_MODE_S201_REDUCING = "T7.S2";
    private static final String CAR_MODE_WT_S111_MCA = "8X.S1";
    private static final String CAR_MODE_S302_ICA = "30.2I";
    private static final String CAR_MODE_S202_DA = "20.2D";
    /**
     * Kept only to be handed to the debug implementation in create; none of the device-specific
     * implementations receive it.
     */
    private Context mContext;
    private static final String TAG = "AlnevexType";
    /**
     * Channel id chosen by the most recent getCarType call; it is reset at the start of each call,
     * and within this class it is only written and logged.
     */
    private String mChannelId = "";

    /**
     * Package-private, so only code in this package can construct the factory.
     */
    AlnevexType(Context context) {
        mContext = context;
    }

    /**
     * 获取设备类型
     */
    private int getCarType() {
        // Default channel id, reset on every call so a value from an earlier lookup never leaks
        // through; it survives when Build.ID is null or when no table entry matches.
        mChannelId = "C04010001039";
        // Zero means the device is unknown; create turns it into the debug implementation.
        int mDeviceType = 0;
        final String strVer = Build.ID;
        // Returning early keeps the null identifier away from substring and split below;
        // mChannelId keeps the default set above.
        if (strVer == null) {
            Logger.d(TAG, "AlnevexAdapter mDeviceType is null!");
            return 0;
        }
        ALLogUtils.dAl2Sys(TAG, "Build.ID, ret={?}", strVer);
        Logger.d(TAG, "AlnevexAdapter version is {?}", strVer);
        Log.d(TAG, "AlnevexAdapter version is " + strVer);
        // Only the leading five characters take part in the first match, so "S1.20" followed by
        // any suffix selects the same case; e.g. Build.ID "M8.23.1" gives "M8.23", which is type
        // 70 with channel C04010229050.
        String str = strVer.substring(0, 5);
        // True means the switch settled the type on its own; the cases that clear it fall through
        // to the dot-split table below.
        boolean newMatched = true;
        switch (str) {
            case CAR_MODE_SF_S111_MCA:
                mChannelId = "C04010229044";
                mDeviceType = 67;
                break;
            case CAR_MODE_SF_CD569:
                mChannelId = "C04010229046";
                mDeviceType = 68;
                break;
            case CAR_MODE_SF_S203:
                mChannelId = "C04010229050";
                mDeviceType = 70;
                break;
            case CAR_MODE_HBS_P201:
                // Not returned here: the type only serves as the default for the version split below
                mChannelId = "C04010229016";
                mDeviceType = 69;
                // With the flag cleared, a "P2.01..." build goes on to the split, and because the
                // table has no "P2" project it keeps type 69 and channel C04010229016, so create
                // returns the P201 implementation.
                newMatched = false;
                break;
            case CAR_MODE_S202_H:
                mChannelId = "C04010229038";
                mDeviceType = 60;
                break;
            case CAR_MODE_S202_DA:
                mChannelId = "C04010229041";
                mDeviceType = 71;
                break;
            case CAR_MODE_S202_M:
                mChannelId = "C04010229040";
                mDeviceType = 61;
                break;
            case CAR_MODE_WT_S111_MCA:
                mChannelId = "C04010229045";
                mDeviceType = 66;
                break;
            case CAR_MODE_S302_ICA:
                mChannelId = "C04010229042";
                mDeviceType = 65;
                break;
            case CAR_MODE_S201_REDUCING:
                mChannelId = "C04010229039";
                mDeviceType = 62;
                break;
            default:
                // An unmatched prefix leaves type 0 and the default channel for the table below to
                // replace.
                newMatched = false;
                break;
        }

        // A prefix hit skips the table entirely, so no build identifier starting with one of the
        // matched codes can reach the nested lookup.
        if (newMatched) {
            Logger.d(TAG, "AlnevexAdapter mDeviceType newMatched is {?} mChannelId is {?}", mDeviceType, mChannelId);
            return mDeviceType;
        }

        // split takes a regular expression, hence the escaped dot; trailing empty segments are
        // dropped, so "01.05." yields ["01", "05"] and "01.05.123" yields ["01", "05", "123"], of
        // which only the first two are used.
        String[] subVersion = strVer.split("\\.");
        // An identifier without a dot gives a single segment and skips the table, leaving the
        // values set before it, which is 0 with the default channel.
        if (subVersion.length >= 2) {
            String project = subVersion[0];
            // An identifier starting with a dot, such as ".05", has an empty first segment and is
            // left unmatched.
            if (!TextUtils.isEmpty(project)) {
                String version = subVersion[1];
                // Each branch checks the project segment, then the version segment; a known
                // project with an unknown version changes nothing, so "00.09" still returns 0.
                // Example: "01.05" sets type 8 and channel C04010001313.
                if ("00".equals(project)) {
                    if ("00".equals(version)) {
                        mDeviceType = 1;
                        mChannelId = "C04010001311";
                    } else if ("01".equals(version)) {
                        mDeviceType = 2;
                        mChannelId = "C04010001310";
                    } else if ("02".equals(version)) {
                        mDeviceType = 3;
                        mChannelId = "C04010001318";
                    } else if ("03".equals(version)) {
                        mDeviceType = 4;
                        mChannelId = "C04010001317";
                    } else if ("04".equals(version)) {
                        mDeviceType = 5;
                        mChannelId = "C04010001321";
                    }
                } else if ("01".equals(project)) {
                    if ("01".equals(version)) {
                        mDeviceType = 30;
                        mChannelId = "C04010001311";
                    } else if ("02".equals(version)) {
                        mDeviceType = 6;
                        mChannelId = "C04010001311";
                    } else if ("03".equals(version)) {
                        mDeviceType = 31;
                        mChannelId = "C04010001314";
                    } else if ("04".equals(version)) {
                        mDeviceType = 7;
                        mChannelId = "C04010001314";
                    } else if ("05".equals(version)) {
                        mDeviceType = 8;
                        mChannelId = "C04010001313";
                    } else if ("06".equals(version)) {
                        mDeviceType = 9;
                        mChannelId = "C04010001322";
                    } else if ("07".equals(version)) {
                        mDeviceType = 32;
                        mChannelId = "C04010001318";
                    } else if ("08".equals(version)) {
                        mDeviceType = 10;
                        mChannelId = "C04010001319";
                    } else if ("09".equals(version)) {
                        mDeviceType = 33;
                        mChannelId = "C04010001318";
                    } else if ("10".equals(version)) {
                        mDeviceType = 11;
                        mChannelId = "C04010001318";
                    } else if ("11".equals(version)) {
                        mDeviceType = 12;
                        mChannelId = "C04010001318";
                    } else if ("12".equals(version)) {
                        mDeviceType = 13;
                        mChannelId = "C04010001316";
                    } else if ("13".equals(version)) {
                        mDeviceType = 14;
                        mChannelId = "C04010001316";
                    } else if ("14".equals(version)) {
                        mDeviceType = 15;
                        mChannelId = "C04010001315";
                    } else if ("15".equals(version)) {
                        mDeviceType = 34;
                        mChannelId = "C04010001311";
                    } else if ("16".equals(version)) {
                        mDeviceType = 17;
                        mChannelId = "C04010001324";
                    } else if ("17".equals(version)) {
                        mDeviceType = 18;
                        mChannelId = "C04010001325";
                    } else if ("18".equals(version)) {
                        mDeviceType = 19;
                        mChannelId = "C04010001326";
                    } else if ("V3".equals(version)) {
                        mDeviceType = 49;
                        mChannelId = "C04010229014";
                    }
                } else if ("02".equals(project)) {
                    if ("01".equals(version)) {
                        mDeviceType = 35;
                        mChannelId = "C04010001321";
                    } else if ("02".equals(version)) {
                        mDeviceType = 28;
                        mChannelId = "C04010001322";
                    } else if ("03".equals(version)) {
                        mDeviceType = 29;
                        mChannelId = "C04010001322";
                    } else if ("04".equals(version)) {
                        mDeviceType = 26;
                        mChannelId = "C04010001310";
                    }
                } else if ("R1".equals(project)) {
                    if ("03".equals(version)) {
                        mDeviceType = 18;
                        mChannelId = "C04010001325";
                    } else if ("11".equals(version)) {
                        mDeviceType = 37;
                        mChannelId = "C04010229003";
                    }
                } else if ("03".equals(project)) {
                    if ("J1".equals(version)) {
                        mDeviceType = 20;
                        mChannelId = "C04010254001";
                    } else if ("R1".equals(version)) {
                        mDeviceType = 41;
                        mChannelId = "C04010229007";
                    }
                } else if ("V3".equals(project)) {
                    if ("01".equals(version)) {
                        mDeviceType = 16;
                        mChannelId = "C04010001323";
                    } else if ("02".equals(version)) {
                        mDeviceType = 40;
                        mChannelId = "C04010229002";
                    }
                } else if ("F1".equals(project)) {
                    // "F1.02" repeats the type and channel of "01.16", and "J1.02" below shares
                    // that channel with a different type.
                    if ("02".equals(version)) {
                        mDeviceType = 17;
                        mChannelId = "C04010001324";
                    }
                } else if ("J1".equals(project)) {
                    if ("02".equals(version)) {
                        mDeviceType = 36;
                        mChannelId = "C04010001324";
                    }
                } else if ("C3".equals(project)) {
                    if ("01".equals(version)) {
                        mDeviceType = 21;
                        mChannelId = "C04010229001";
                    }
                } else if ("C2".equals(project)) {
                    if ("07".equals(version)) {
                        mDeviceType = 27;
                        mChannelId = "C04010001319";
                    } else if ("11".equals(version)) {
                        mDeviceType = 39;
                        mChannelId = "C04010229005";
                    } else if ("EV".equals(version)) {
                        mDeviceType = 46;
                        mChannelId = "C04010229011";
                    } else if ("37".equals(version)) {
                        mDeviceType = 56;
                        mChannelId = "C04010229032";
                    }
                } else if ("YT".equals(project)) {
                    if ("CA".equals(version)) {
                        mDeviceType = 38;
                        mChannelId = "C04010229006";
                    }
                } else if ("S1".equals(project)) {
                    if ("11".equals(version)) {
                        mDeviceType = 42;
                        mChannelId = "C04010001312";
                    }
                } else if ("S2".equals(project)) {
                    if ("01".equals(version)) {
                        mDeviceType = 54;
                        mChannelId = "C04010229024";
                    } else if ("03".equals(version)) {
                        mDeviceType = 63;
                        mChannelId = "C04010229037";
                    }
                } else if ("F2".equals(project)) {
                    if ("01".equals(version)) {
                        mDeviceType = 43;
                        mChannelId = "C04010229008";
                    }
                } else if ("B2".equals(project)) {
                    if ("11".equals(version)) {
                        mDeviceType = 44;
                        mChannelId = "C04010229004";
                    }
                } else if ("S3".equals(project)) {
                    if ("02".equals(version)) {
                        mDeviceType = 45;
                        mChannelId = "C04010229009";
                    } else if ("11".equals(version)) {
                        mDeviceType = 50;
                        mChannelId = "C04010229015";
                    }
                } else if ("S4".equals(project)) {
                    if ("01".equals(version)) {
                        mDeviceType = 47;
                        mChannelId = "C04010229010";
                    }
                } else if ("CS".equals(project)) {
                    if ("95".equals(version)) {
                        mDeviceType = 48;
                        mChannelId = "C04010229010";
                    } else if ("55".equals(version)) {
                        mDeviceType = 58;
                        mChannelId = "C04010229034";
                    }
                } else if ("11".equals(project)) {
                    if ("1R".equals(version)) {
                        mDeviceType = 37;
                        mChannelId = "C04010229003";
                    }
                } else if ("A0".equals(project)) {
                    if ("01".equals(version)) {
                        mDeviceType = 53;
                        mChannelId = "C04010229023";
                    } else if ("02".equals(version)) {
                        mDeviceType = 51;
                        mChannelId = "C04010229019";
                    }
                } else if ("B3".equals(project)) {
                    if ("11".equals(version)) {
                        mDeviceType = 52;
                        mChannelId = "C04010229019";
                    }
                } else if ("T7".equals(project)) {
                    if ("C2".equals(version)) {
                        mDeviceType = 55;
                        mChannelId = "C04010229031";
                    } else if ("S1".equals(version)) {
                        mDeviceType = 57;
                        mChannelId = "C04010229033";
                    }
                } else if ("31".equals(project)) {
                    if ("1R".equals(version)) {
                        mDeviceType = 59;
                        mChannelId = "C04010229036";
                    }
                }
            }
        }
        // Logs the final pair for every path that passed the null check but was not settled by the
        // prefix switch, including the unmatched case where both keep their defaults.
        Logger.d(TAG, "AlnevexAdapter mDeviceType is {?} mChannelId is {?}", mDeviceType, mChannelId);
        return mDeviceType;
    }

    /**
     * 获取车机接口对象
     */
    public CarServiceCallback create(CarServiceCallback carServiceCallback) {
        // The type is recomputed from Build.ID on every call, which also resets and rewrites
        // mChannelId before the switch below runs.
        int carType = getCarType();
        // Fallback used for every unknown device type
        DebugAlneVexInteractionImpl debugImpl = new DebugAlneVexInteractionImpl(mContext);
        // Only these types get a dedicated implementation; each case builds a new instance with no
        // arguments, so repeated calls never share an object.
        switch (carType) {
            case 42:
                return new S111PlusInteractionImpl();
            case 45:
                return new S302PlusInteractionImpl();
            case 47:
                return new S401_18InteractionImpl();
            case 50:
                return new S311_InteractionImpl();
            case 53:
                return new BYD_A001_InteractionImpl();
            case 54:
                return new S201_MCA_InteractionImpl();
            case 55:
                return new C211ICAInteractionImpl();
            case 56:
                return new C211T3InteractionImpl();
            case 57:
                return new S111_AUTONOMOUS_InteractionImpl();
            case 58:
                return new S201_PLUS_InteractionImpl();
            case 59:
                return new WutongS311RInteractionImpl();
            case 60:
                return new WutongS202HInteractionImpl();
            case 61:
                return new WutongS202MInteractionImpl();
            case 62:
                return new S201ReducingInteractionImpl();
            case 63:
                return new S203BydInteractionImpl();
            case 65:
                return new WutongS302ICAInteractionImpl();
            case 66:
                return new WutongS111MCAInteractionImpl();
            case 67:
                return new SF_S111MCAInteractionImpl();
            case 68:
                return new SF_CD569InteractionImpl();
            case 69:
                return new P201InteractionImpl();
            case 70:
                return new SF_S203InteractionImpl();
            case 71:
                return new SF_S202ICAInteractionImpl();
            // Covers 0 and every table type without its own case, e.g. "01.05" gives type 8, which
            // lands here and yields the debug implementation built with mContext.
            default:
                return debugImpl;
        }
    }
}
