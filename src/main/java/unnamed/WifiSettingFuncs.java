/*
 * Provides alternative ways to open a Wi-Fi or network settings screen, one MainStateQuery per
 * strategy, which FuncGroupTable exposes as its first row. Each execute() builds an Intent and
 * then does one of three things: starts an activity through IntentLauncher, sends a broadcast from
 * the application context, or asks PackageManager for a package's launch intent and starts that.
 * Broadcast entries return true once the broadcast is sent, because sendBroadcast gives no result.
 * Activity entries return whatever IntentLauncher reports, and launch-intent entries return false
 * when the package has no launch intent. PackageSettingFunc serves the entries that differ only by
 * package name.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.main.MainModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.utils.Logger;

public class WifiSettingFuncs {

    /**
     * Application context captured once at class load; it backs every broadcast and every
     * PackageManager lookup below. Because it is not an Activity, any activity started directly
     * from it needs FLAG_ACTIVITY_NEW_TASK.
     */
    private static final Context appContext = AppContextHolder.getInstance().getContext().getApplicationContext();

    /**
     * Entry order fixes each strategy's position in the first row of FuncGroupTable.funcTable. The
     * numbered comments count these positions from 1.
     */
    static final MainModuleFuncGroup.MainStateQuery[] wifiFuncs = {

            // wifi设置
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    return IntentLauncher.startComponentIntent(
                            Intent.ACTION_MAIN,
                            new ComponentName("com.android.settings", "com.banyac.midrive.connectionsettings.activity.WifiActivity"),
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                }
            },
            // wifi设置 2
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    // Asks a launcher over broadcast to open an app chosen by the int type extra.
                    // The entry returns true once the broadcast is sent, whether or not any
                    // receiver handles it.
                    Intent intent = new Intent("com.caros.launcher.action.START_APP");
                    intent.putExtra("com.caros.launcher.extra.APP_TYPE", 1011);
                    appContext.sendBroadcast(intent);
                    return true;
                }
            },
            // wifi设置 3
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    // A plain broadcast with no extras; success is assumed as soon as it is sent.
                    Intent intent = new Intent("action.dudu.launcher.startWifiSetting");
                    appContext.sendBroadcast(intent);
                    return true;
                }
            },
            // wifi设置 4
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    // The standard Wi-Fi settings action is narrowed with setPackage, so only
                    // activities in that one package can match it.
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    intent.setPackage("com.cneeds.gosmart.setting");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 5
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName componentName = new ComponentName("com.hsae.d531mc.systemsetting", "com.hsae.d531mc.systemsetting.connect.activity.WifiActivity");
                    intent.setComponent(componentName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 6
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    // A custom action with no package set, so any installed activity that declares
                    // this action may handle it.
                    Intent intent = new Intent("com.broadsense.set.WIFI_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置7
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    // Builds the same intent as the fourth entry, but starts it directly on the
                    // application context instead of through IntentLauncher, with its own failure
                    // handling.
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    intent.setPackage("com.cneeds.gosmart.setting");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        appContext.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // On failure, for example when no matching activity exists, the entry
                        // shows a short toast, records the exception message and returns false.
                        Toast.makeText(AppContextHolder.getInstance().getContext(), "应用不存在", Toast.LENGTH_SHORT).show();
                        AdapteResultCollectionUtils.collect(3, 0, 2, 0, AdapterInfoProvider.getInstance().getAdapterInfo(), e.getMessage());
                        return false;
                    }
                }
            },
            // wifi设置 8
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    // The broadcast asks a settings app to switch pages, naming the target page in
                    // extra_page. The entry always returns true.
                    Intent intent = new Intent("action_switch_settings_page");
                    intent.putExtra("extra_page", "无线网络");
                    appContext.sendBroadcast(intent);
                    return true;
                }
            },
            // wifi设置 9
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent("com.spt.carengine.VOICE.OFFLINE.COMMAND");
                    // Sends a broadcast whose int extra value is passed through unchanged. The
                    // entry returns true regardless of who receives it.
                    intent.putExtra("com.spt.carengine.VOICE.OFFLINE.COMMAND.VALUE", 22);
                    appContext.sendBroadcast(intent);
                    return true;
                }
            },
            // wifi设置 10
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    // Opens the platform's general wireless settings screen rather than the Wi-Fi
                    // page itself.
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 11
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    // Implicit action with a gosettings extra that names the wifi page.
                    Intent intent = new Intent("android.intent.action.autoai.settings");
                    intent.putExtra("gosettings", "wifi");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 12
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent("com.android.settings/com.android.settings.Settings.WifiSettingsActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 13
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    PackageManager packageManager = appContext.getPackageManager();
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity. This entry reports that case as false without
                    // trying to start anything.
                    Intent carCloudIntent = packageManager.getLaunchIntentForPackage("com.adayo.settings");
                    if (carCloudIntent != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("settings_fragment_name", "WIFI_SETTINGS");
                        carCloudIntent.putExtras(bundle);
                        // addFlags keeps whatever flags the launch intent already carries and adds
                        // NEW_TASK and CLEAR_TASK. CLEAR_TASK clears the target's existing task
                        // before the activity starts with the fragment-name extra.
                        carCloudIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        return IntentLauncher.startIntent(carCloudIntent);
                    }
                    return false;
                }
            },
            // wifi设置 14
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent();
                    // Implicit action with an int type extra of 1. On a fresh Intent, addFlags and
                    // setFlags both leave only NEW_TASK set.
                    intent.setAction("ACTION_SETTINGS_WIFI_SETTING");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", 1);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 15
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent("com.skyworth.car.systemsettings.action.WIFI");
                    // Both the action and the package are set, so the start can resolve only
                    // inside that package.
                    intent.setPackage("com.skyworth.car.systemsettings");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 16
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent();
                    // Opens the package's general SettingsActivity without any extra selecting a
                    // Wi-Fi page.
                    ComponentName cn = new ComponentName("com.hcn.hcnsettings", "com.hcn.hcnsettings.activity.SettingsActivity");
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 17
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.hazens.hazenswifi", "com.hazens.hazenswifi.WifiActivity");
                    intent.setComponent(cn);
                    // EXCLUDE_FROM_RECENTS keeps the launched screen out of the recent-apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 18
            new MainModuleFuncGroup.MainStateQuery() {

                private final String leecoAction = "android.intent.action.leeco.settings";
                private final String leecoActionKey = "letv_setting_action";
                private final String leecoWifiValue = "letv_setting_wifi";

                @Override
                public boolean execute() {
                    Intent intent = new Intent();
                    intent.setAction(leecoAction);
                    // The extra key and value travel in a Bundle that putExtras merges into the
                    // intent. Setting the flags before the merge has no effect on the extras.
                    Bundle bundle = new Bundle();
                    bundle.putString(leecoActionKey, leecoWifiValue);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 19
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent("com.android.settings.category.wireless");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 20
            new PackageSettingFunc("com.neusoft.ca.setting"),
            // wifi设置 21
            new PackageSettingFunc("com.beltenor.apps.setting"),
            // wifi设置22
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    PackageManager packageManager = appContext.getPackageManager();
                    // Targets the same package as entry 21 but sends different extras, IS_SYSTEMUI
                    // false and otherApp WIFI, and adds no flags to the launch intent. It returns
                    // false when the package has no launch intent.
                    Intent carCloudIntent = packageManager.getLaunchIntentForPackage("com.beltenor.apps.setting");

                    if (carCloudIntent != null) {
                        carCloudIntent.putExtra("IS_SYSTEMUI", false);
                        carCloudIntent.putExtra("otherApp", "WIFI");
                        return IntentLauncher.startIntent(carCloudIntent);
                    }
                    return false;
                }
            },
            // wifi设置 23
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    Intent intent = new Intent("coagent.settings.WIFI_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 24
            new MainModuleFuncGroup.MainStateQuery() {
                @Override
                public boolean execute() {
                    try {
                        // The launch goes ahead only if this class can be loaded. When
                        // Class.forName throws, the failure is logged and recorded and the entry
                        // returns false without starting anything.
                        Class.forName("android.vehicle.listeners.VehicleListenerBase");
                    } catch (Exception e) {
                        Log.d("quangqi", "VehicleListenerBase exception");
                        AdapteResultCollectionUtils.collect(3, 0, 2, 0, AdapterInfoProvider.getInstance().getAdapterInfo(), e.getMessage());
                        return false;
                    }
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.gaei.settings", "com.gaei.settings.SettingsActivity"));
                    intent.putExtra("tab_index", 4);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 25
            new MainModuleFuncGroup.MainStateQuery() {

                // Constants for the explicit target and its int extra. Static fields are allowed
                // in this anonymous class only because they are compile-time constants.
                private static final String GUANGQI_PACKGE_NAME = "com.ts.app.settings";
                private static final String GUANGQI_CLASS_NAME = "com.ts.app.settings.MainActivity";
                private static final String GUANGQI_PUT_EXTRA_KEY = "index";
                private static final int GUANGQI_PUT_EXTRA_CODE = 8;

                @Override
                public boolean execute() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(GUANGQI_PACKGE_NAME, GUANGQI_CLASS_NAME));
                    intent.putExtra(GUANGQI_PUT_EXTRA_KEY, GUANGQI_PUT_EXTRA_CODE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Logger.d("GuangQiMMA18InteractionImpl", "getBooleanValue() SHOW_NETWORK_SETTING");
                    return IntentLauncher.startIntent(intent);
                }
            },
            // wifi设置 26
            new MainModuleFuncGroup.MainStateQuery() {

                @Override
                public boolean execute() {
                    final String packageName = "com.iflytek.autofly.setting";
                    PackageManager packageManager = appContext.getPackageManager();
                    // A null result, meaning the package is missing or has no launcher activity,
                    // gives false. Otherwise the isFromNavi extra is added and the launch intent
                    // is started without changing its flags.
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        intent.putExtra("isFromNavi", true);
                        return IntentLauncher.startIntent(intent);
                    }
                    return false;
                }
            },
            // wifi设置 27
            new MainModuleFuncGroup.MainStateQuery() {

                @Override
                public boolean execute() {
                    final String action = "com.autopai.system.settings.ACTION";
                    final String PACKGE_NAME = "com.autopai.system.settings";
                    final String CLASS_NAME = "com.autopai.system.settings.MainActivity";
                    final String MODULE_EXTRA_KEY = "module";
                    final String MODULE_EXTRA_VALUE = "network";

                    // Both an action and an explicit component are set, so the component picks the
                    // target and the action is delivered to it. CLEAR_TOP closes any activities
                    // sitting above an existing instance in its task.
                    Intent intent = new Intent(action);
                    intent.setComponent(new ComponentName(PACKGE_NAME, CLASS_NAME));
                    intent.putExtra(MODULE_EXTRA_KEY, MODULE_EXTRA_VALUE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    return IntentLauncher.startIntent(intent);
                }
            }
    };

    /**
     * Opens a package's own launch activity with an int WIFI extra. It is shared by the entries
     * that differ only by package name and holds nothing but the name given at construction.
     */
    static class PackageSettingFunc implements MainModuleFuncGroup.MainStateQuery {

        private String packageName;

        PackageSettingFunc(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public boolean execute() {
            // setFlags replaces any flags on the returned launch intent with NEW_TASK alone,
            // unlike the entries that use addFlags. A null launch intent, from a missing package
            // or one with no launcher activity, is logged with the package name and returns false.
            PackageManager packageManager = appContext.getPackageManager();
            Intent carCloudIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (carCloudIntent != null) {
                carCloudIntent.putExtra("WIFI", 666);
                carCloudIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return IntentLauncher.startIntent(carCloudIntent);
            } else {
                Logger.d("AlnevexImplShowWifiSettingFunc", "setWifiSetting, getLaunchIntentForPackage return null.settingPackage={?}",
                        packageName);
                return false;
            }
        }
    }

}
