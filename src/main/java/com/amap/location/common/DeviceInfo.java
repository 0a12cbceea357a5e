/*
 * Gathers device identifiers and caches each one in a static volatile field, so most lookups run
 * only until they first succeed. Values come from several places: pluggable providers for adiu and
 * tid, the "sp_common" SharedPreferences file (values pass through Codec encode and decode),
 * TelephonyManager, Build, and WifiManager or network interfaces. Most getters catch their
 * exceptions and return "" rather than null. The enabled flag gates the tid, IMEI, IMSI and serial
 * lookups. A provider is only consulted if it has been assigned before its getter runs.
 */
package com.amap.location.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.util.Codec;
import com.amap.location.common.util.MacParser;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class DeviceInfo {

  /**
   * Asked by getAdiu on each call until a non-empty adiu is cached; when this is null, getAdiu
   * returns "" until a setter or the prefs read fills the cache.
   */
  public static AdiuProvider adiuProvider;

  public static TidProvider tidProvider;

  private static volatile String adiu = null;

  private static volatile String tid = null;

  private static volatile String imei = null;

  private static volatile String imsi = null;

  private static volatile String serial = null;

  private static volatile String mac = null;

  /**
   * 是否启用获取Imsi & Imei & Serial & Tid
   */
  private static volatile boolean enabled = true;

  /**
   * Does not cache a null or empty provider result, so the provider is asked again on the next
   * call; provider exceptions are swallowed.
   */
  public static String getAdiu() {
    if (TextUtils.isEmpty(adiu)) {
      try {
        if (adiuProvider != null) {
          adiu = adiuProvider.getAdiu();
        }
      } catch (Exception e) {
        //ignore
      }
    }
    return adiu == null ? "" : adiu;
  }

  /**
   * Unlike getAdiu, this can return null when nothing usable was stored. A value read here is
   * cached, so getAdiu stops asking the provider.
   */
  public static String getAdiuFromPrefs(Context context) {
    if (TextUtils.isEmpty(adiu)) {
      try {
        SharedPreferences sp = context.getSharedPreferences("sp_common", Context.MODE_PRIVATE);
        adiu = Codec.decode(sp.getString("adiu", null));
      } catch (Exception e) {
        //ignore
      }
    }
    return adiu;
  }

  /**
   * Empty input is ignored, so the cached adiu can never be cleared back to empty.
   */
  public static void setAdiu(String adiu) {
    if (!TextUtils.isEmpty(adiu)) {
      DeviceInfo.adiu = adiu;
    }
  }

  /**
   * The prefs write goes through apply(), so it is asynchronous. The in-memory value is set even
   * when the write throws.
   */
  public static void saveAdiu(Context context, String adiu) {
    if (!TextUtils.isEmpty(adiu)) {
      try {
        //Save to sp.
        SharedPreferences sp = context.getSharedPreferences("sp_common", Context.MODE_PRIVATE);
        sp.edit().putString("adiu", Codec.encode(adiu)).apply();
      } catch (Exception e) {
        //ignore
      }
      DeviceInfo.adiu = adiu;
    }
  }

  /**
   * Prefs take priority over the provider. If the provider returns nothing, tid is cached as ""
   * and is not looked up again in this process. If enabled is false, tid stays null and the method
   * returns "".
   */
  public static String getTid(Context context) {
    if (tid == null) {
      try {
        if (enabled) {
          SharedPreferences sp = context.getSharedPreferences("sp_common", Context.MODE_PRIVATE);
          String tidStr = Codec.decode(sp.getString("tid", null));
          if (TextUtils.isEmpty(tidStr) && tidProvider != null) {
            tidStr = tidProvider.getTid(context);
            if (!TextUtils.isEmpty(tidStr)) {
              sp.edit().putString("tid", Codec.encode(tidStr)).apply();
            } else {
              tidStr = "";
            }
            tid = tidStr;
          } else {
            tid = tidStr;
          }
        }
      } catch (Throwable e) {
        //ignore
      }
    }

    return tid == null ? "" : tid;
  }

  public static void saveTid(Context context, String tid) {
    // Skips empty or unchanged values. Memory is updated before the write, and a null context
    // updates memory only.
    if (!TextUtils.isEmpty(tid) && !tid.equals(DeviceInfo.tid)) {
      DeviceInfo.tid = tid;
      try {
        if (context != null) {
          SharedPreferences sp = context.getSharedPreferences("sp_common", Context.MODE_PRIVATE);
          sp.edit().putString("tid", Codec.encode(tid)).apply();
        }
      } catch (Exception e) {
        //ignore
      }
    }
  }

  /**
   * Any Throwable is caught, for example a missing phone-state permission.
   */
  public static String getImei(Context context) {
    if (imei == null && enabled) {
      try {
        TelephonyManager tm =
                (TelephonyManager) context.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          imei = tm.getImei();
        } else {
          imei = tm.getDeviceId();
        }
      } catch (Throwable e) {
        //ignore
      }
      // Above API P a null result is cached as "", which ends retries. On older versions it stays
      // null, so the next call queries again.
      if (imei == null) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
          imei = "";
        }
      }
    }
    return imei == null ? "" : imei;
  }

  public static void setImei(String imei) {
    if (!TextUtils.isEmpty(imei)) {
      DeviceInfo.imei = imei;
    }
  }

  public static int getSdkVersion() {
    return Build.VERSION.SDK_INT;
  }

  public static String getModel() {
    return Build.MODEL == null ? "" : Build.MODEL;
  }

  public static String getManufacturer() {
    return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
  }

  public static String getImsi(Context context) {
    // The IMSI is only queried on API P or lower, and the query repeats while the result is empty.
    if (TextUtils.isEmpty(imsi) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
      try {
        if (enabled) {
          TelephonyManager tm =
                  (TelephonyManager) context.getApplicationContext()
                          .getSystemService(Context.TELEPHONY_SERVICE);
          imsi = tm.getSubscriberId();
        }
      } catch (Exception e) {
        //ignore
      }
    }
    return imsi == null ? "" : imsi;
  }

  public static long getMacHash(Context context) {
    return MacParser.toLong(getMac(context));
  }

  public static String getSerial() {
    if (serial == null && enabled) {
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          serial = Build.getSerial();
        } else {
          serial = Build.SERIAL;
        }
      } catch (SecurityException e) {
        //ignore
      }
      // Above API P, a null or "unknown" serial is cached as "". On older versions "unknown" is
      // kept and returned as is.
      if (serial == null || serial.equalsIgnoreCase("unknown")) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
          serial = "";
        }
      }
    }
    return serial == null ? "" : serial;
  }

  /**
   * Uses only the interface named "wlan0". Each byte is formatted as two uppercase hex digits and
   * the digits are joined with colons; bytes 0x0A, 0xFF give "0A:FF". Returns "" when there is no
   * such interface, no hardware address, or an exception occurs (the exception is logged).
   */
  private static String getWlanMac() {
    try {
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      if (interfaces != null) {
        for (NetworkInterface ni : Collections.list(interfaces)) {
          if (!ni.getName().equalsIgnoreCase("wlan0")) {
            continue;
          }

          byte[] macBytes = null;
          // NetworkInterface.getHardwareAddress only exists from API 9.
          if (Build.VERSION.SDK_INT >= 9) {
            macBytes = ni.getHardwareAddress();
          }
          if (macBytes == null) {
            return "";
          }
          StringBuilder res1 = new StringBuilder();
          for (byte b : macBytes) {
            res1.append(String.format("%02X:", b));
          }
          if (res1.length() > 0) {
            res1.deleteCharAt(res1.length() - 1);
          }
          return res1.toString();
        }
      }
      return "";
    } catch (Exception e) {
      ConsoleLogger.log(e);
    }
    return "";
  }

  /**
   * Only a non-empty result is cached, so a failure returns "" and the lookup is retried on the
   * next call.
   */
  public static String getMac(Context context) {
    if (TextUtils.isEmpty(mac)) {
      try {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
          return "";
        }
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null) {
          return "";
        }
        String macAddr = info.getMacAddress();
        // From API 23, WifiInfo reports this fixed placeholder, so the method reads the wlan0
        // interface instead.
        if (Build.VERSION.SDK_INT >= 23 && macAddr != null &&
                macAddr.equals("02:00:00:00:00:00")) {
          macAddr = getWlanMac();
        }
        if (macAddr != null && macAddr.length() > 0) {
          // Colons are stripped, so "0A:1B:2C:3D:4E:5F" becomes "0A1B2C3D4E5F".
          macAddr = macAddr.replace(":", "");
          if (macAddr != null && macAddr.length() > 0) {
            mac = macAddr;
            return macAddr;
          }
        }
        return "";
      } catch (Exception e) {
        return "";
      }
    } else {
      return mac;
    }
  }

  /**
   * Supplies an adiu when none is cached; returning null or empty makes getAdiu ask again on its
   * next call.
   */
  public interface AdiuProvider {
    String getAdiu();
  }

  /**
   * Used only when the stored tid decodes to empty. A non-empty result is persisted, and an empty
   * one is cached as "".
   */
  public interface TidProvider {
    String getTid(Context context);
  }
}
