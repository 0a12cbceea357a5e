/*
 * Turns vehicle power and ACC broadcasts into native ACC-state notifications, and for one status
 * broadcast into temporary mute changes. Each entry in RECEIVERS names the broadcast actions it
 * wants through getActions and handles a matching intent in onReceive, mostly by calling
 * AndroidProtocolExe.nativeAccOn(0, state). createGroup builds generic entries from up to three
 * action strings, where the first reports ACC on and the others report ACC off. Apart from TAG,
 * the handlers share no state.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle.VehicleModuleFuncGroup;
import com.autonavi.amapauto.jni.AndroidAudioControl;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Group of notify ACC states.
 */
public class AccOffOnFuncRepository {
  private static String TAG = "AccOffOnFuncRepository";
  /**
   * The three createGroup entries pass null as the ACC-on action, so they register only actions
   * that report ACC off.
   */
  static final FuncItem[] RECEIVERS = new FuncItem[]{
    // common handlers
    createGroup(null, "android.intent.action.POWER_OFF")
    , createGroup(null, "gaei.action.POWER_OFF", "android.intent.action.ACTION_SHUTDOWN")
    , createGroup(null, "com.hsae.auto.ACTION_ACC_STATE")

    , new VehicleModuleFuncGroup.VehicleFuncHandler() {
      private final String ACTION = "com.hsae.auto.ACTION_ACC_STATE";
      private final String EXTRA_ACC_STATE = "com.hsae.auto.EXTRA_ACC_STATE";

      @Override
      public List<String> getActions() {
        return Collections.singletonList(ACTION);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // A missing extra defaults to false, so an intent without the state is reported as ACC
        // off.
        final boolean isAccOn = intent.getBooleanExtra(EXTRA_ACC_STATE, false);
        Logger.d(TAG, "mReceiver isAccOn={?}", isAccOn);
        AndroidProtocolExe.nativeAccOn(0, isAccOn);
        // Returns true whatever the reported state.
        return true;
      }
    }

    , new VehicleModuleFuncGroup.VehicleFuncHandler() {

      private final String SYSTEM_ACTION_POWER_IGN = "com.power.action.POWER_STATE";
      private final String KEY_POWER_IGN_STATE = "status";

      @Override
      public List<String> getActions() {
        return Collections.singletonList(SYSTEM_ACTION_POWER_IGN);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // The -1 default matches no case, so an intent without the status extra changes nothing.
        final int ret = intent.getIntExtra(KEY_POWER_IGN_STATE, -1);
        Logger.d(TAG, "ACTION_POWER_IGN, intent.getIntExtra, ret={?}",
          ret);
        // Status 1 turns temporary mute on and 6 turns it off. Status 7 turns mute off and also
        // reports ACC off. Status 2 and every other value do nothing.
        switch (ret) {
          case (1):
            AndroidAudioControl.setTempMuteState(true);
            break;
          case (2):
            break;
          case (6):
            AndroidAudioControl.setTempMuteState(false);
            break;
          case (7):
          {
            //释放静音
            AndroidAudioControl.setTempMuteState(false);
            AndroidProtocolExe.nativeAccOn(0, false);
          }
          break;
          default:
            break;
        }
        // Returns false even after a mute or ACC call has been made.
        return false;
      }
    }

    , new VehicleModuleFuncGroup.VehicleFuncHandler() {

      private final String ACTION_PM_STATE_2 = "FLY.ANDROID.NAVI.MSG.SENDER";
      private final String FLY_KEY_VALUE = "FLY_KEY_VALUE";
      private final String FLY_PM_MODE = "FLY_PM_MODE";
      private final String FLY_DAYNIGHT_MODE = "FLY_DAYNIGHT_MODE";
      private final String PM_SUSPEND = "PM_SUSPEND";

      @Override
      public List<String> getActions() {
        return Collections.singletonList(ACTION_PM_STATE_2);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // The first extra present wins, so if both FLY_KEY_VALUE and FLY_PM_MODE are set, only the
        // FLY_KEY_VALUE string is checked.
        String sKey = null;
        if (intent.hasExtra(FLY_KEY_VALUE)) {
          sKey = intent.getStringExtra(FLY_KEY_VALUE);
        } else if (intent.hasExtra(FLY_DAYNIGHT_MODE)) {
          sKey = intent.getStringExtra(FLY_DAYNIGHT_MODE);
        } else if (intent.hasExtra(FLY_PM_MODE)) {
          sKey = intent.getStringExtra(FLY_PM_MODE);
        }

        // Calling equals on the constant keeps this null-safe: with none of the three extras
        // present, sKey stays null and the method returns false.
        if (PM_SUSPEND.equals(sKey)) {
          AndroidProtocolExe.nativeAccOn(0, false);
          return true;
        }
        return false;
      }
    }

    , new VehicleModuleFuncGroup.VehicleFuncHandler() {

      private final String ACTION_PM_STATE_2 = "com.stcloud.drive.EVT_ACC_STATUS";

      @Override
      public List<String> getActions() {
        return Collections.singletonList(ACTION_PM_STATE_2);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // This compares against the intent's own action, not the action parameter.
        if (ACTION_PM_STATE_2.equals(intent.getAction())) {
          String stkey = intent.getStringExtra("acc");
          // "1" reports ACC on and "0" reports ACC off. Any other value, or a missing extra, does
          // nothing but still reaches the final return true.
          if ("1".equals(stkey)) {//accon
            AndroidProtocolExe.nativeAccOn(0, true);
            return true;
          } else if ("0".equals(stkey)) {//acc off
            AndroidProtocolExe.nativeAccOn(0, false);
          }
        }
        return true;
      }
    }
  };

  /**
   * Passes null as the third action, so the handler has at most one ACC-off action.
   */
  private static VehicleModuleFuncGroup.VehicleFuncHandler createGroup(final String action1, final String action2) {
    return createGroup(action1, action2, null);
  }

  // action1 reports ACC on, action2 and action3 report ACC off
  private static VehicleModuleFuncGroup.VehicleFuncHandler createGroup(final String action1, final String action2, final String action3) {
    return new VehicleModuleFuncGroup.VehicleFuncHandler() {
      @Override
      public List<String> getActions() {
        // A fresh list is built on each call. Null or empty actions are skipped, so the list holds
        // one to three entries.
        List list = new ArrayList();
        if (!TextUtils.isEmpty(action1)) {
          list.add(action1);
        }
        if (!TextUtils.isEmpty(action2)) {
          list.add(action2);
        }
        if (!TextUtils.isEmpty(action3)) {
          list.add(action3);
        }

        return list;
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // The off actions are tested before the on action. For example, the shutdown action in the
        // second entry matches action3 and reports ACC off.
        if (!TextUtils.isEmpty(action2) && action2.equals(action)) {
          AndroidProtocolExe.nativeAccOn(0, false);
          return true;
        } else if (!TextUtils.isEmpty(action3) && action3.equals(action)) {
          AndroidProtocolExe.nativeAccOn(0, false);
          return true;
        } else if (!TextUtils.isEmpty(action1) && action1.equals(action)) {
          AndroidProtocolExe.nativeAccOn(0, true);
        }
        // Returns true even when the action matches none of the three strings.
        return true;
      }
    };
  }

}
