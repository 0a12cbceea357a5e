/*
 * Gives app code one access point to the dual interactive service. getInstance creates a single
 * DualInteractiveManager for a fixed component string. tryBind turns the binder from
 * connectService into the service proxy, and onServiceReconnected repeats that bind so later calls
 * reach the new binder. Each instance method checks the inherited service field and forwards its
 * arguments across Binder; a null service or a RemoteException becomes a fixed failure value (-1,
 * false or an empty string) or no action. The two static checks read car type, customer id and
 * cluster status from SettingManager on every call and cache nothing.
 */
package com.beltenor.proxy.dualinteractive;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.proxy.constant.SettingsConstantsDef;
import com.beltenor.proxy.setting.SettingManager;

import unnamed.CanServiceClient;
import unnamed.ExceptionReporter;

/**
 * Client-side wrapper around the IDualInteractiveInterface service. Every call goes through
 * service; while it is null, setters do nothing and getters return their failure value.
 */
public class DualInteractiveManager extends CanServiceClient<IDualInteractiveInterface> {
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static DualInteractiveManager mDualInteractiveManager = null;

    protected DualInteractiveManager(String com) {
        super(com);
    }

    /**
     * Creates the instance on first use, passing the component string to the CanServiceClient
     * constructor. Every later call returns that same object, whatever its binding state.
     */
    public static DualInteractiveManager getInstance() {
        if (mDualInteractiveManager == null) {
            mDualInteractiveManager = new DualInteractiveManager("com.carui._dualinter_ui_service");
        }
        return mDualInteractiveManager;
    }

    /**
     * Returns true when the current car matches any listed clause. Unlike
     * isSupportDualInteractive, the ALNEVEX_S302 customer qualifies here only when
     * getClusterStatus() is 1. An S311-like customer qualifies only with car type
     * ALNEVEX_S311_CARTYPE_5, _7 or _8. Example: customer ALNEVEX_S302 with cluster status 0 fails
     * its own clause, but car type "C212-1.6L-6AT-L4" still makes the method return true.
     */
    public static boolean isInterruptModeKey() {
        if (SettingManager.getInstance().getCurCarType().equals("L4")
                || SettingManager.getInstance().getCurCarType().equals("L3")
                || (SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.ALNEVEX_S302)
                && SettingManager.getInstance().getClusterStatus() == 1)
                || (SettingsConstantsDef.CustomerId.isLikeCAS401(SettingManager.getInstance().getCustomerId())
                && !SettingManager.getInstance().getCurCarType().equals("ALNEVEX_S401_L1"))
                || (SettingsConstantsDef.CustomerId.isLikeS311(SettingManager.getInstance().getCustomerId())
                && (SettingManager.getInstance().getCurCarType().equals("ALNEVEX_S311_CARTYPE_5")
                || SettingManager.getInstance().getCurCarType().equals("ALNEVEX_S311_CARTYPE_7")
                || SettingManager.getInstance().getCurCarType().equals("ALNEVEX_S311_CARTYPE_8")))
                || SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.ALNEVEX_C211EV)
                || SettingManager.getInstance().getCurCarType().equals("C211-1.6L-5MT-L4-C51A")
                || SettingManager.getInstance().getCurCarType().equals("C211-1.6L-6AT-L4-C51A")
                || SettingManager.getInstance().getCurCarType().equals("C212-1.6L-6AT-L4")
                || SettingManager.getInstance().getCurCarType().equals("C212_1.4T-7DCT-L4_C5")
                || SettingManager.getInstance().getCurCarType().equals("C211_1.4T-7DCT-L4_C5"))
            return true;
        return false;
    }

    /**
     * Tests customer ids more broadly than isInterruptModeKey. ALNEVEX_S302 and ALNEVEX_S311
     * qualify by id alone, with no cluster status or car type condition, and any B311-like
     * customer qualifies. Example: a CAS401-like customer with car type ALNEVEX_S401_L1 fails the
     * grouped term. It then returns false unless another clause, such as the B311-like test, also
     * matches.
     */
    public static boolean isSupportDualInteractive() {
        // && binds tighter than ||, so the CAS401 test and the ALNEVEX_S401_L1 exclusion form one
        // term. Every other term grants support on its own.
        if (SettingManager.getInstance().getCurCarType().equals("L4")
                || SettingManager.getInstance().getCurCarType().equals("L3")
                || SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.ALNEVEX_S302)
                || SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.ALNEVEX_S311)
                || SettingsConstantsDef.CustomerId.isLikeCAS401(SettingManager.getInstance().getCustomerId())
                && !SettingManager.getInstance().getCurCarType().equals("ALNEVEX_S401_L1")
                || SettingManager.getInstance().getCustomerId().equals(SettingsConstantsDef.CustomerId.ALNEVEX_C211EV)
                || SettingsConstantsDef.CustomerId.isLikeB311(SettingManager.getInstance().getCustomerId())
                || SettingManager.getInstance().getCurCarType().equals("C211-1.6L-5MT-L4-C51A")
                || SettingManager.getInstance().getCurCarType().equals("C211-1.6L-6AT-L4-C51A")
                || SettingManager.getInstance().getCurCarType().equals("C212-1.6L-6AT-L4")
                || SettingManager.getInstance().getCurCarType().equals("C211_1.4T-7DCT-L4_C5")
                || SettingManager.getInstance().getCurCarType().equals("C212_1.4T-7DCT-L4_C5")) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean tryBind() {
        boolean bRet = false;
        // When connectService yields no binder, service keeps its previous value and false is
        // returned.
        IBinder binder = this.connectService();
        if (binder != null) {
            service = IDualInteractiveInterface.Stub.asInterface(binder);
            bRet = true;
        }
        return bRet;
    }

    @Override
    protected void onServiceReconnected() {
        // Rebinds service to the new binder after a reconnect; the boolean result is ignored.
        this.tryBind();
    }


    /**
     * Fire-and-forget. It does nothing while service is null and drops a RemoteException silently,
     * so the caller gets no sign that enable_mode was not applied.
     */
    public void setAutoFullScreen(int enable_mode) {
        if (service != null) {
            try {
                service.setAutoFullScreen(enable_mode);
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * @return 服务未连接或调用失败时返回-1
     */
    public int getAutoFullScreen() {
        if (service != null) {
            try {
                return service.getAutoFullScreen();
            } catch (RemoteException e) {
            }
        }
        return -1;
    }

    /**
     * 自动主题切换设置接口
     *
     * @param theme：表示设置的切换值
     * @return 服务未连接或调用失败时返回false
     */
    public boolean setAutoTheme(int theme) {
        // When the call goes through, the service's own boolean result is passed back unchanged.
        if (service != null) {
            try {
                return service.setAutoTheme(theme);
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    /**
     * 自动主题切换获取接口
     *
     * @return -1: 获取失败;
     */
    public int getAutoTheme() {
        if (service != null) {
            try {
                return service.getAutoTheme();
            } catch (RemoteException e) {
            }
        }
        return -1;
    }

    //设置仪表端log等级
    public boolean setClusterLogLevel(int level, IDualInterClusterLogLevelSetCallBack callBack) {
        // true only means the request reached the service without a RemoteException; callBack is
        // handed to the service for the outcome. A RemoteException goes to ExceptionReporter and a
        // null service is logged under DualInterTag. Both cases end in false.
        if (service != null) {
            try {
                service.setClusterLogLevel(level, callBack);
                return true;
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.i("DualInterTag", "setClusterLogLevel mService ==null");
        }
        return false;
    }

    //获取仪表端log
    public void getClusterLog(IDualInterClusterLogCallBack callBack) {
        // Passes callBack to the service and has no return value. Failures are reported or logged
        // the same way as in setClusterLogLevel.
        if (service != null) {
            try {
                service.getClusterLog(callBack);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.i("DualInterTag", "getClusterLog mService ==null");
        }
    }

    //获取仪表版本号
    public String getClusterVersion() {
        // Returns the service's version string. A null service or a thrown call falls back to the
        // default below, and the exception is dropped without reporting.
        if (service != null) {
            try {
                return service.getClusterVersion();
            } catch (RemoteException e) {
            }
        }
        return "";
    }

    //设置仪表版本变化回调
    public void setClusterVersionChangeListener(IDualInterActiveClusterVersionChangeCallBack callBack) {
        // Registers callBack with the service. With no service, or on a RemoteException, the
        // registration is silently not made and the caller is not told.
        if (service != null) {
            try {
                service.setClusterVersionChangeListener(callBack);
            } catch (RemoteException e) {
            }
        }
    }


    //设置仪表主题
    public boolean setIPTheme(int theme, IDualInterThemeSetCallBack callBack) {
        // Returns the service's boolean result. False also covers a null service and a swallowed
        // RemoteException, so false alone does not say which of these happened.
        if (service != null) {
            try {
                return service.setIPTheme(theme, callBack);
            } catch (RemoteException e) {
            }
        }
        return false;
    }

    //获取仪表主题
    public int getIPTheme() {
        if (service != null) {
            try {
                return service.getIPTheme();
            } catch (RemoteException e) {
            }
        }
        // -1 is shared by a null service and a dropped RemoteException; a -1 sent by the service
        // itself looks the same.
        return -1;
    }

    //发送文件
    public void sendFile(String filePath, String fileName, int delayMode, int delayValue, IDualInterActiveSendFileCallBack idualinterSendFileCallBack) {
        // Forwards all five arguments unchanged. A RemoteException goes to ExceptionReporter, but
        // a null service is neither logged nor reported.
        if (service != null) {
            try {
                service.sendFile(filePath, fileName, delayMode, delayValue, idualinterSendFileCallBack);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        }
    }

    //发送数据
    public void sendData(int bus, int cmd, int type, byte[] data) {
        // Sends the data array with its bus, cmd and type values exactly as given, with no checks
        // here. A RemoteException is dropped.
        if (service != null) {
            try {
                service.sendData(bus, cmd, type, data);
            } catch (RemoteException e) {
            }
        }
    }

    //发送滑动事件
    public void sendSlideEvent(int keyCode) {
        // Follows the same silent pattern as sendData: nothing happens while service is null or
        // when the call throws.
        if (service != null) {
            try {
                service.sendSlideEvent(keyCode);
            } catch (RemoteException e) {
            }
        }
    }

    //设置自定义主题
    public void setCustomTheme(int theme, ICustomThemeCallBack callBack) {
        // There is no return value, so any outcome can only come through callBack. A
        // RemoteException is reported and a null service is logged.
        if (service != null) {
            try {
                service.setCustomTheme(theme, callBack);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.i("DualInterTag", "setCustomTheme mService ==null");
        }
    }

    //获取自定义主题
    public int getCustomTheme() {
        // -1 is returned both for a null service (logged) and for a RemoteException (reported). A
        // -1 sent by the service itself is indistinguishable from these.
        if (service != null) {
            try {
                return service.getCustomTheme();
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.i("DualInterTag", "getCustomTheme mService ==null");
        }
        return -1;
    }

    //设置源
    public void setSource(int src) {
        // setSource and setSourceState share the pattern of setCustomTheme. A RemoteException goes
        // to ExceptionReporter and a null service is logged under DualInterTag.
        if (service != null) {
            try {
                service.setSource(src);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.i("DualInterTag", "setSource mService ==null");
        }
    }

    //设置源状态
    public void setSourceState(int src, int state) {
        if (service != null) {
            try {
                service.setSourceState(src, state);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.i("DualInterTag", "setSourceState mService ==null");
        }
    }
}
