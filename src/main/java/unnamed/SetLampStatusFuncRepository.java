/*
 * Pushes headlamp day/night state from vehicle broadcasts and answers polls for the current
 * dashboard state. Each GROUPS handler listens for one action. On a day or night report, onReceive
 * calls AndroidProtocolExe.setHeadLampStatus, and getDashBoardStatus reads the state back from a
 * system property, Settings.System, or a reflected PowerManager method. All handlers except the
 * first read through the static CONTEXT. Pushes and polls use opposite encodings: a night report
 * pushes 0, while a poll that finds night returns 1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle.VehicleModuleFuncGroup;
import com.autonavi.amapauto.business.utils.SystemPropertiesUtil;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * 灯光状态通知
 */
class SetLampStatusFuncRepository {
  private static String TAG = "SetLampStatusFuncRepository";
  /**
   * CONTEXT is read once, when the class is initialised. The handlers that use it need
   * AppContextHolder to hold a context by the time this class first loads.
   */
  private static Context CONTEXT = AppContextHolder.getInstance().getContext();
  static final FuncItem[] GROUPS = new FuncItem[]{

    new VehicleModuleFuncGroup.VehicleDashBoardHandler() {

      private final String ACTION_PM_STATE_2 = "FLY.ANDROID.NAVI.MSG.SENDER";
      private final String FLY_KEY_VALUE = "FLY_KEY_VALUE";
      private final String FLY_PM_MODE = "FLY_PM_MODE";
      private final String FLY_DAYNIGHT_MODE = "FLY_DAYNIGHT_MODE";
      private final String MODE_DAY = "MODE_DAY";
      private final String MODE_NIGHT = "MODE_NIGHT";

      @Override
      public List<String> getActions() {
        return Collections.singletonList(ACTION_PM_STATE_2);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // The extras are checked in the same order as the suspend handler for this action in
        // AccOffOnFuncRepository.
        String sKey = null;
        if (intent.hasExtra(FLY_KEY_VALUE)) {
          sKey = intent.getStringExtra(FLY_KEY_VALUE);
        } else if (intent.hasExtra(FLY_DAYNIGHT_MODE)) {
          sKey = intent.getStringExtra(FLY_DAYNIGHT_MODE);
        } else if (intent.hasExtra(FLY_PM_MODE)) {
          sKey = intent.getStringExtra(FLY_PM_MODE);
        }

        // Any other value, including null when no extra is present, pushes nothing and returns
        // false.
        if (MODE_DAY.equals(sKey)) {
          AndroidProtocolExe.setHeadLampStatus(0, 1);
          return true;
        } else if (MODE_NIGHT.equals(sKey)) {
          AndroidProtocolExe.setHeadLampStatus(0, 0);
          return true;
        }
        return false;
      }

      @Override
      public int getDashBoardStatus() {
        // A property value of "night" yields 1. Anything else, including an unset property, yields
        // 0.
        String sKey = SystemPropertiesUtil.get("fly.android.navi.daynightmode");
        boolean isNightMode = "night".equals(sKey);
        return isNightMode ? 1 : 0;
      }
    }

    , new VehicleModuleFuncGroup.VehicleDashBoardHandler() {

      private final String ACTION_DASHBOAD_STATE = "adayo_navi_lamplet_changed_action";

      @Override
      public List<String> getActions() {
        return Collections.singletonList(ACTION_DASHBOAD_STATE);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // The -1 default makes a missing extra a no-op. A lamplet value of 1 pushes 0; any other
        // value, such as 0 or 2, pushes 1. Unlike the other handlers, the first argument here is
        // -1.
        int lamplet = intent.getIntExtra("lamplet", -1);
        if (-1 != lamplet) {
          AndroidProtocolExe.setHeadLampStatus(-1, lamplet == 1 ? 0 : 1);
          return true;
        }
        return false;
      }

      @Override
      public int getDashBoardStatus() {
        // Returns the stored setting unchanged, or 0 when it is absent.
        return Settings.System.getInt(CONTEXT.getContentResolver(), "car_lamplet", 0);
      }
    }

    , new VehicleModuleFuncGroup.VehicleDashBoardHandler() {

      private final String ACTION_DASHBOAD_STATE = "gaei.action.DAY_NIGHT_ACTION";
      private final String ACTION = "ACTION";
      private final int ACTION_DAY = 1;
      private final int ACTION_NIGHT = 0;

      @Override
      public List<String> getActions() {
        return Collections.singletonList(ACTION_DASHBOAD_STATE);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // The default is ACTION_DAY, so an intent without the extra is treated as day and pushes
        // (0, 1). Values other than 0 and 1 return false.
        int value = intent.getIntExtra(ACTION, ACTION_DAY);
        if (value == ACTION_DAY) {
          AndroidProtocolExe.setHeadLampStatus(0, 1);//白天
          return true;
        } else if (value == ACTION_NIGHT) {
          AndroidProtocolExe.setHeadLampStatus(0, 0);//晚上
          return true;
        }
        return false;
      }

      @Override
      public int getDashBoardStatus() {
        return isNightBrightnessMode() ? 1 : 0;
      }

      // Scans the runtime PowerManager class for a method with this name, takes the first match
      // and invokes it with no arguments. If the method is absent, the result is false.
      boolean isNightBrightnessMode() {
        // look up getBrightNessMode on the PowerManager implementation via reflection
        PowerManager manger = (PowerManager) CONTEXT.getSystemService(Context.POWER_SERVICE);
        Method mGetNightModeState = null;
        boolean nRes = false;
        Class<?> clazz = manger.getClass();
        // getDeclaredMethods lists only methods declared on that exact class, not inherited ones.
        Method[] methods = clazz.getDeclaredMethods();
        for (Method method : methods) {
          if (method.getName().equals("getBrightNessMode")) {
            mGetNightModeState = method;
            break;
          }
        }
        if (mGetNightModeState == null) {
          Logger.d(TAG, "！！！！！！！！！！！！！！！示例大灯状态 无法通过发射方式获取！！！！！！！！！！！！！！！", TAG);
          return false;
        }

        int _nRes = 0;
        try {
          // If the call throws, or returns something that cannot be cast to int, the exception is
          // caught and _nRes stays 0, which counts as not night.
          _nRes = (int) mGetNightModeState.invoke(manger);
        } catch (Exception e) {
          Logger.e(TAG, "exception:", e);
        }
        // Only a result of 3 counts as night.
        nRes = _nRes == 3;
        Logger.d(TAG, "大灯状态 nRes = {?}", TAG, _nRes);
        return nRes;
      }
    }

    , new VehicleModuleFuncGroup.VehicleDashBoardHandler() {
      private final String ACTION_DASHBOAD_STATE = "com.beltenor.action.carmodechange";
      private final String CAR_MODE = "car_mode";

      @Override
      public List<String> getActions() {
        return Collections.singletonList(ACTION_DASHBOAD_STATE);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        // The -1 default matches neither branch, so a missing extra returns false without pushing.
        int value = intent.getIntExtra(CAR_MODE, -1);
        if (value == 0) {
          AndroidProtocolExe.setHeadLampStatus(0, 0);//night
          return true;
        } else if (1 == value) {
          AndroidProtocolExe.setHeadLampStatus(0, 1);//day
          return true;
        }
        return false;
      }

      @Override
      public int getDashBoardStatus() {
        // A setting of 0, which is also the default when the setting is absent, is polled as 1.
        // Every other value gives 0.
        int value = Settings.System.getInt(CONTEXT.getContentResolver(), CAR_MODE, 0);
        return (value == 0) ? 1 : 0;
      }
    }

    , new VehicleModuleFuncGroup.VehicleDashBoardHandler() {
      // Uses the same action and extra as the previous handler. This one resolves the context at
      // call time and logs the polled value.
      private final String ACTION_DASHBOAD_STATE = "com.beltenor.action.carmodechange";
      private final String CAR_MODE = "car_mode";

      @Override
      public List<String> getActions() {
        return Collections.singletonList(ACTION_DASHBOAD_STATE);
      }

      @Override
      public boolean onReceive(final String action, final Intent intent) {
        int value = intent.getIntExtra(CAR_MODE, -1);
        if (value == 0) {
          AndroidProtocolExe.setHeadLampStatus(0, 0);//night
          return true;
        } else if (1 == value) {
          AndroidProtocolExe.setHeadLampStatus(0, 1);//day
          return true;
        }
        return false;
      }

      @Override
      public int getDashBoardStatus() {
        int value = Settings.System.getInt(AppContextHolder.getInstance().getContext().getContentResolver(), CAR_MODE, 0);
        Logger.d(TAG, "GET_HEAD_LAMPS_ON, Settings.System.getInt, ret={?}", value);
        return (value == 0) ? 1 : 0;
      }
    }
  };
}
