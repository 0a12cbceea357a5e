/*
 * Gathers device and environment details. Static helpers read build properties, /proc and /sys
 * files, display metrics, storage and sensors. A lazily created singleton holds cell-network data,
 * location, timing and screen values. toString drives the main path: it refreshes cell data
 * through a short-lived worker thread that calls getCellInfo on the singleton, loads and clears
 * the stored app start and stop times, then serializes the instance fields with toByte and
 * hex-encodes the bytes. The five sensor checks share one cached set of sensor types on the
 * singleton, while mNetType and the last cell refresh time are static.
 */
package com.autonavi.amapauto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import com.autonavi.amapauto.business.utils.SystemPropertiesUtil;

import unnamed.AppContextHolder;
import unnamed.ExceptionReporter;
import unnamed.StorageUtil;

public class DeviceInfo {
   private static final long CELL_LOCATION_UPDATE_SPAN = 10000L;
   private static final String MaxPath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
   private static final String MinPath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
   private static final String TAG = "DeviceInfo";
   /**
    * Singleton created by getInstance under the class lock; the context passed on later calls is
    * ignored.
    */
   private static DeviceInfo instance;
   /**
    * Starts at 0, so the first updateCellInfo call always passes the 10 second check and
    * refreshes.
    */
   private static long lastCellLocationUpdateTime;
   /**
    * Written by setNetType during a cell refresh; stays null until a refresh sees a network type
    * in the known 0 to 11 range.
    */
   private static String mNetType;
   /**
    * getKernelVersion returns "" until setKernelVersionPath supplies a non-empty path.
    */
   private static String sKernelVersionPath;
   /**
    * Captured when the class loads and captured again by setStartTime; toByte writes it into the
    * record.
    */
   private static int sSDKVersion = Build.VERSION.SDK_INT;
   /**
    * Type of the active connection from ConnectivityManager, set by getCellInfo only when an
    * active network exists.
    */
   private int ant;
   private int bid;
   private int cid;
   private int lac;
   private String mAMapVersion;
   private int mAccurate;
   private Context mContext;
   private final String mDevice;
   private DeviceScreenInfo mDeviceScreenInfo;
   private String mGLRender;
   /**
    * -1 means the stored start time has not been loaded yet; getAppTimeStamp reads the preferences
    * only while both this and mLastStopTime are -1.
    */
   private int mLastStartTime;
   /**
    * Same -1 marker as mLastStartTime; toByte sets both to 0 after writing, so later toString
    * calls skip the preference read until setStartTime restores -1.
    */
   private int mLastStopTime;
   private int mLat;
   private int mLon;
   private final String mManufacture;
   private final String mModel;
   private float mSpeed;
   private int mStartTime;
   private int mStopTime;
   private int mStrength;
   private int mcc;
   /**
    * -1 until getCellInfo parses digits after the first three characters of the operator string.
    */
   private int mnc;
   private int nid;
   private int nt;
   private int pt;
   /**
    * Cache of Sensor.getType values, filled by whichever getType* check runs first and then shared
    * by all of them.
    */
   private Set<Integer> sensorSet;
   private int sid;

   /**
    * Captures the build strings once; the caller must pass a non-null context because
    * getApplicationContext is called on it before any check.
    */
   private DeviceInfo(Context context) {
      this.mModel = getBuildModel();
      this.mDevice = getBuildDevice();
      this.mManufacture = getBuildManufacturer();
      this.mAMapVersion = "";
      this.mGLRender = "";
      this.mnc = -1;
      this.mLastStartTime = -1;
      this.mLastStopTime = -1;
      this.mDeviceScreenInfo = null;
      this.mContext = context.getApplicationContext();
      // mAMapVersion keeps its "" default when the application context or its resources are null.
      if(this.mContext != null) {
         if(this.mContext.getResources() == null) {
            return;
         }

         this.mAMapVersion = AppContextHolder.getInstance().getVersionName();
      }

   }

   // Reads the stored start/stop times once and resets them in the preferences.
   private void getAppTimeStamp() {
      // The guard makes this a one-time read per cycle: a fresh instance or setStartTime leaves
      // both values at -1, and toByte moves them to 0 afterwards.
      if(this.mLastStartTime == -1 && this.mLastStopTime == -1) {
         // Mode 0 is Context.MODE_PRIVATE; the file and key names must match whatever code stores
         // these times.
         SharedPreferences preferences = this.mContext.getSharedPreferences("SharedPreferences", 0);
         this.mLastStartTime = preferences.getInt("AppStartTime", 0);
         this.mLastStopTime = preferences.getInt("AppStopTime", 0);
         SharedPreferences.Editor editor = preferences.edit();
         editor.putInt("AppStartTime", 0);
         editor.putInt("AppStopTime", 0);
         // commit writes synchronously, so the stored times are zeroed before toString serializes
         // them, and a second reader would not count them twice.
         editor.commit();
      }

   }

   public static String getBaseBand() {
      return SystemPropertiesUtil.get("gsm.version.baseband");
   }

   public static String getBoard() {
      return Build.BOARD;
   }

   public static String getBuildDevice() {
      return Build.DEVICE;
   }

   public static String getBuildID() {
      return String.valueOf(Build.ID);
   }

   public static String getBuildManufacturer() {
      return Build.MANUFACTURER;
   }

   public static String getBuildModel() {
      return Build.MODEL;
   }

   public static String getCPUCores() {
      return String.valueOf(getNumCores());
   }

   /**
    * Joins the two frequency readers. For example, files holding 300000 and 1804800 kHz give
    * "300-1804MHZ", and missing files give "0-0MHZ".
    */
   public static String getCPUFreq() {
      StringBuilder builder = new StringBuilder();
      builder.append(getMinCPU());
      builder.append("-");
      builder.append(getMaxCPU());
      builder.append("MHZ");
      return builder.toString();
   }

   /**
    * Element 1 of getCpuName is the Hardware value; the result is "" when parsing failed and null
    * when no Hardware line was found.
    */
   public static String getCPUHardWare() {
      List<String> cpuName = getCpuName();
      String result = "";
      if(cpuName != null) {
         if(cpuName.size() > 1) {
            result = cpuName.get(1);
         }
      }

      return result;
   }

   /**
    * Element 0 is the Processor value or the model name; it is null when neither line exists, and
    * "" only when getCpuName returned null.
    */
   public static String getCPUProcessor() {
      List<String> cpuName = getCpuName();
      String result;
      if(cpuName != null) {
         result = cpuName.get(0);
      } else {
         result = "";
      }

      return result;
   }

   public static ConnectivityManager getConnectivityService(Context context) {
      ConnectivityManager manager;
      try {
         // "connectivity" is Context.CONNECTIVITY_SERVICE; any exception is logged and turned into
         // a null return, so callers must check for null.
         manager = (ConnectivityManager)context.getSystemService("connectivity");
      } catch (Exception e) {
         Logger.e("AutoNetworkUtil", "Exception={?}", e);
         manager = null;
      }

      return manager;
   }

   // Returns [processor (or model name when empty), hardware] parsed from /proc/cpuinfo.
   public static List<String> getCpuName() {
      FileReader fileReader = null;
      BufferedReader bufferedReader = null;
      try {
         fileReader = new FileReader("/proc/cpuinfo");
         bufferedReader = new BufferedReader(fileReader);
         String processor = null;
         String hardware = null;
         String modelName = null;
         String line;
         while((line = bufferedReader.readLine()) != null) {
            // Splits at the first colon followed by whitespace, limit 2. A matching key line
            // without that separator has no parts[1], and the resulting exception makes the method
            // return null.
            String[] parts = line.split(":\\s+", 2);
            if(parts[0].startsWith("Processor")) {
               processor = parts[1];
            } else if(parts[0].startsWith("Hardware")) {
               hardware = parts[1];
            } else if(parts[0].startsWith("model name")) {
               modelName = parts[1];
            }

            // Reading stops once Processor and Hardware are both seen, so a model name line after
            // them is never read.
            if(processor != null && hardware != null) {
               break;
            }
         }

         List<String> list = new ArrayList<>(2);
         // A non-empty Processor value takes slot 0; otherwise the model name, possibly null, is
         // used.
         if(!TextUtils.isEmpty(processor)) {
            modelName = processor;
         }

         list.add(modelName);
         list.add(hardware);
         return list;
      } catch (Exception e) {
         ExceptionReporter.report(e);
         return null;
      } finally {
         // Both readers are closed only when the FileReader was opened; a close failure is
         // reported and not rethrown.
         if(fileReader != null) {
            try {
               fileReader.close();
               bufferedReader.close();
            } catch (IOException e) {
               ExceptionReporter.report(e);
            }
         }
      }
   }

   /**
    * Assumes the window service is available; unlike getWindowHW it returns the raw float, such as
    * 1.5.
    */
   public static float getDensity(Context context) {
      WindowManager windowManager = (WindowManager)context.getSystemService("window");
      DisplayMetrics metrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(metrics);
      return metrics.density;
   }

   /**
    * Index 2 of getWindowHW is the density as text, such as "2.0".
    */
   public static String getDensity() {
      List<String> windowHW = getWindowHW(AppContextHolder.getInstance().getContext());
      String result = "";
      if(windowHW != null) {
         if(windowHW.size() > 2) {
            result = windowHW.get(2);
         }
      }

      return result;
   }

   public static float getDensityDpi(Context context) {
      WindowManager windowManager = (WindowManager)context.getSystemService("window");
      DisplayMetrics metrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(metrics);
      return (float)metrics.densityDpi;
   }

   public static String getDeviceName() {
      return Build.PRODUCT;
   }

   /**
    * Builds the DeviceScreenInfo on first access and reuses it, so screen width, height and
    * density come from one snapshot.
    */
   private DeviceScreenInfo getDeviceScreenInfoInternal() {
      if(this.mDeviceScreenInfo == null) {
         this.mDeviceScreenInfo = new DeviceScreenInfo();
      }

      return this.mDeviceScreenInfo;
   }

   public static DeviceInfo getInstance(Context context) {
      // The class-level lock keeps two first calls from each building an instance.
      synchronized(DeviceInfo.class) {
         if(instance == null) {
            instance = new DeviceInfo(context);
         }

         return instance;
      }
   }

   /**
    * Returns "" when no path is set and null on an empty first line or any exception.
    */
   public static String getKernelVersion() {
      FileReader reader = null;
      try {
         Logger.d("DeviceInfo", "kernel version path {?}", sKernelVersionPath);
         if(TextUtils.isEmpty(sKernelVersionPath)) {
            return "";
         }

         reader = new FileReader(sKernelVersionPath);
         // Only the first line of the file is read.
         String line = (new BufferedReader(reader)).readLine();
         String version = null;
         if(!TextUtils.isEmpty(line)) {
            int index = line.indexOf("version");
            // The version number follows "version " and ends at the next space.
            String rest = line.substring("version".length() + index + 1);
            version = rest.substring(0, rest.indexOf(" "));
         }

         return version;
      } catch (Exception e) {
         Logger.e("DeviceInfo", "getKernelVersion oucur a excetion", e);
         return null;
      } finally {
         if(reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               Logger.e("DeviceInfo", "getKernelVersion oucur a excetion", e);
            }
         }
      }
   }

   // Maximum CPU frequency in MHz, 0 when unavailable.
   public static int getMaxCPU() {
      FileReader fileReader = null;
      BufferedReader bufferedReader = null;
      try {
         fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
         bufferedReader = new BufferedReader(fileReader);
         String line = bufferedReader.readLine();
         if(!TextUtils.isEmpty(line)) {
            // The file holds kHz, and integer division truncates: 1804800 becomes 1804 MHz. A
            // non-numeric line throws NumberFormatException, which this IOException catch does not
            // handle.
            return Integer.parseInt(line.trim()) / 1000;
         }

         return 0;
      } catch (IOException e) {
         ExceptionReporter.report(e);
         return 0;
      } finally {
         if(fileReader != null) {
            try {
               fileReader.close();
            } catch (IOException e) {
               ExceptionReporter.report(e);
            }
         }

         if(bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (IOException e) {
               ExceptionReporter.report(e);
            }
         }
      }
   }

   /**
    * For example, getTotalMemory returning 3814 gives "3814MB", and a failed read gives "0MB".
    */
   public static String getMemeorySize() {
      StringBuilder builder = new StringBuilder();
      builder.append(getTotalMemory());
      builder.append("MB");
      return builder.toString();
   }

   public static String getMicrophone() {
      PackageManager packageManager = AppContextHolder.getInstance().getContext().getPackageManager();
      // "Y" only when a PackageManager exists and reports the microphone feature.
      return packageManager != null && packageManager.hasSystemFeature("android.hardware.microphone")?"Y":"N";
   }

   // Minimum CPU frequency in MHz, 0 when unavailable.
   public static int getMinCPU() {
      FileReader fileReader = null;
      BufferedReader bufferedReader = null;
      try {
         fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
         bufferedReader = new BufferedReader(fileReader);
         String line = bufferedReader.readLine();
         if(!TextUtils.isEmpty(line)) {
            // Same kHz to MHz truncation as getMaxCPU; for example, 300000 becomes 300.
            return Integer.parseInt(line.trim()) / 1000;
         }

         return 0;
      } catch (IOException e) {
         ExceptionReporter.report(e);
         return 0;
      } finally {
         if(fileReader != null) {
            try {
               fileReader.close();
            } catch (IOException e) {
               ExceptionReporter.report(e);
            }
         }

         if(bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (IOException e) {
               ExceptionReporter.report(e);
            }
         }
      }
   }

   /**
    * Reflects only the most recent cell refresh; it does not trigger one.
    */
   public static String getNetType() {
      return mNetType;
   }

   /**
    * Counts entries under /sys/devices/system/cpu whose whole name is "cpu" plus one digit, so
    * "cpufreq" and "cpu10" are excluded and at most ten are counted. It falls back to 1 when the
    * listing is null or throws.
    */
   public static int getNumCores() {
      int cores;
      try {
         File[] files = (new File("/sys/devices/system/cpu/")).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
               return Pattern.matches("cpu[0-9]", file.getName());
            }
         });
         cores = 1;
         if(files != null) {
            cores = files.length;
         }
      } catch (Exception e) {
         cores = 1;
      }

      return cores;
   }

   /**
    * Joins width and height from getWindowHW, such as "1920*720"; these are the display metrics of
    * the default display.
    */
   public static String getResolution() {
      List<String> windowHW = getWindowHW(AppContextHolder.getInstance().getContext());
      String result = "";
      if(windowHW != null) {
         if(windowHW.size() > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append(windowHW.get(0));
            builder.append("*");
            builder.append(windowHW.get(1));
            result = builder.toString();
         }
      }

      return result;
   }

   public static String getSDKVersion() {
      return String.valueOf(sSDKVersion);
   }

   /**
    * Total bytes divided by 1073741824 (2^30) with two decimals and English symbols, so the
    * separator is always ".". For example, 32000000000 bytes gives "29.80GB". Because the pattern
    * is "#.00", values under 1 lose the leading zero, so 0.5 prints as ".50GB".
    */
   public static String getSdcardMemory() {
      DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
      String path = StorageUtil.getSdcardPath(AppContextHolder.getInstance().getContext(), false);
      if(TextUtils.isEmpty(path)) {
         // No storage path, so the method reports zero without touching the file system.
         return "0.00GB";
      } else {
         long totalSpace = (new File(path)).getTotalSpace();
         StringBuilder builder = new StringBuilder();
         builder.append(new DecimalFormat("#.00", symbols).format(totalSpace / 1.073741824E9));
         builder.append("GB");
         return builder.toString();
      }
   }

   public static String getSdcardSize() {
      return getSdcardMemory();
   }

   public static List<Sensor> getSensors(Context context) {
      // -1 is Sensor.TYPE_ALL, so every sensor the device reports is returned; the sensor service
      // is assumed present.
      return ((SensorManager)context.getSystemService("sensor")).getSensorList(-1);
   }

   // Total memory in MB from the first line of /proc/meminfo, 0 on failure.
   public static int getTotalMemory() {
      FileReader reader = null;
      try {
         reader = new FileReader("/proc/meminfo");
         String line = new BufferedReader(reader).readLine();
         if(line == null) {
            return 0;
         }

         // A first line such as "MemTotal:  3906240 kB" splits on whitespace into [MemTotal:,
         // 3906240, kB]; 3906240 / 1024 gives 3814 MB, truncated.
         return Integer.parseInt(line.split("\\s+")[1]) / 1024;
      } catch (Exception e) {
         return 0;
      } finally {
         if(reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               ExceptionReporter.report(e);
            }
         }
      }
   }

   /**
    * Checks for Sensor.TYPE_ACCELEROMETER (1) in the shared type cache, filling the cache on first
    * use.
    */
   public static String getTypeAcceleroMeter() {
      DeviceInfo deviceInfo = getInstance(AppContextHolder.getInstance().getContext());
      if(deviceInfo == null) {
         return "N";
      }

      // An empty cache is rebuilt every call, so on a device with no sensors each check queries
      // SensorManager again and returns "N".
      if(deviceInfo.getSensorSet() == null || deviceInfo.getSensorSet().size() == 0) {
         List<Sensor> sensors = getSensors(AppContextHolder.getInstance().getContext());
         if(sensors == null || sensors.size() == 0) {
            return "N";
         }

         Set<Integer> set = new HashSet<>();
         for(Sensor sensor : sensors) {
            set.add(sensor.getType());
         }

         // Storing the set on the singleton lets the other four sensor checks skip the query.
         deviceInfo.setSensorSet(set);
      }

      if(deviceInfo.getSensorSet().contains(1)) {
         return "Y";
      }

      return "N";
   }

   /**
    * Same cache logic as getTypeAcceleroMeter, testing Sensor.TYPE_GYROSCOPE (4).
    */
   public static String getTypeGyroscope() {
      DeviceInfo deviceInfo = getInstance(AppContextHolder.getInstance().getContext());
      if(deviceInfo == null) {
         return "N";
      }

      if(deviceInfo.getSensorSet() == null || deviceInfo.getSensorSet().size() == 0) {
         List<Sensor> sensors = getSensors(AppContextHolder.getInstance().getContext());
         if(sensors == null || sensors.size() == 0) {
            return "N";
         }

         Set<Integer> set = new HashSet<>();
         for(Sensor sensor : sensors) {
            set.add(sensor.getType());
         }

         deviceInfo.setSensorSet(set);
      }

      if(deviceInfo.getSensorSet().contains(4)) {
         return "Y";
      }

      return "N";
   }

   /**
    * Same cache logic, testing Sensor.TYPE_MAGNETIC_FIELD (2).
    */
   public static String getTypeMagneticField() {
      DeviceInfo deviceInfo = getInstance(AppContextHolder.getInstance().getContext());
      if(deviceInfo == null) {
         return "N";
      }

      if(deviceInfo.getSensorSet() == null || deviceInfo.getSensorSet().size() == 0) {
         List<Sensor> sensors = getSensors(AppContextHolder.getInstance().getContext());
         if(sensors == null || sensors.size() == 0) {
            return "N";
         }

         Set<Integer> set = new HashSet<>();
         for(Sensor sensor : sensors) {
            set.add(sensor.getType());
         }

         deviceInfo.setSensorSet(set);
      }

      if(deviceInfo.getSensorSet().contains(2)) {
         return "Y";
      }

      return "N";
   }

   /**
    * Same cache logic, testing Sensor.TYPE_ORIENTATION (3).
    */
   public static String getTypeOrientation() {
      DeviceInfo deviceInfo = getInstance(AppContextHolder.getInstance().getContext());
      if(deviceInfo == null) {
         return "N";
      }

      if(deviceInfo.getSensorSet() == null || deviceInfo.getSensorSet().size() == 0) {
         List<Sensor> sensors = getSensors(AppContextHolder.getInstance().getContext());
         if(sensors == null || sensors.size() == 0) {
            return "N";
         }

         Set<Integer> set = new HashSet<>();
         for(Sensor sensor : sensors) {
            set.add(sensor.getType());
         }

         deviceInfo.setSensorSet(set);
      }

      if(deviceInfo.getSensorSet().contains(3)) {
         return "Y";
      }

      return "N";
   }

   /**
    * Same cache logic, testing Sensor.TYPE_PRESSURE (6).
    */
   public static String getTypePressure() {
      DeviceInfo deviceInfo = getInstance(AppContextHolder.getInstance().getContext());
      if(deviceInfo == null) {
         return "N";
      }

      if(deviceInfo.getSensorSet() == null || deviceInfo.getSensorSet().size() == 0) {
         List<Sensor> sensors = getSensors(AppContextHolder.getInstance().getContext());
         if(sensors == null || sensors.size() == 0) {
            return "N";
         }

         Set<Integer> set = new HashSet<>();
         for(Sensor sensor : sensors) {
            set.add(sensor.getType());
         }

         deviceInfo.setSensorSet(set);
      }

      if(deviceInfo.getSensorSet().contains(6)) {
         return "Y";
      }

      return "N";
   }

   // Returns [width, height, density, xdpi, ydpi] as strings.
   public static List<String> getWindowHW(Context context) {
      List<String> list = new ArrayList<>(3);
      WindowManager windowManager = (WindowManager)context.getSystemService("window");
      DisplayMetrics metrics = new DisplayMetrics();
      // The getters getResolution, getDensity, getXDPI and getYDPI index this list by position, so
      // the order of the adds must not change.
      windowManager.getDefaultDisplay().getMetrics(metrics);
      int heightPixels = metrics.heightPixels;
      int widthPixels = metrics.widthPixels;
      StringBuilder builder = new StringBuilder();
      builder.append(widthPixels);
      builder.append("");
      list.add(builder.toString());
      builder = new StringBuilder();
      builder.append(heightPixels);
      builder.append("");
      list.add(builder.toString());
      builder = new StringBuilder();
      builder.append(metrics.density);
      builder.append("");
      list.add(builder.toString());
      builder = new StringBuilder();
      builder.append(metrics.xdpi);
      builder.append("");
      list.add(builder.toString());
      builder = new StringBuilder();
      builder.append(metrics.ydpi);
      builder.append("");
      list.add(builder.toString());
      return list;
   }

   /**
    * Index 3 holds the horizontal dots per inch as a float string.
    */
   public static String getXDPI() {
      List<String> windowHW = getWindowHW(AppContextHolder.getInstance().getContext());
      String result = "";
      if(windowHW != null) {
         if(windowHW.size() > 3) {
            result = windowHW.get(3);
         }
      }

      return result;
   }

   /**
    * Index 4 holds the vertical dots per inch as a float string.
    */
   public static String getYDPI() {
      List<String> windowHW = getWindowHW(AppContextHolder.getInstance().getContext());
      String result = "";
      if(windowHW != null) {
         if(windowHW.size() > 4) {
            result = windowHW.get(4);
         }
      }

      return result;
   }

   /**
    * Must be called before getKernelVersion for that method to read anything.
    */
   public static void setKernelVersionPath(String sKernelVersionPath) {
      DeviceInfo.sKernelVersionPath = sKernelVersionPath;
   }

   /**
    * Maps TelephonyManager network type codes 0 to 11 to names; any other code, such as 13,
    * returns early and leaves the previous mNetType in place.
    */
   private void setNetType(int networkType) {
      String netType;
      switch(networkType) {
      case 0:
         netType = "UNKNOWN";
         break;
      case 1:
         netType = "GPRS";
         break;
      case 2:
         netType = "EDGE";
         break;
      case 3:
         netType = "UMTS";
         break;
      case 4:
         netType = "CDMA";
         break;
      case 5:
         netType = "EVDO_0";
         break;
      case 6:
         netType = "EVDO_A";
         break;
      case 7:
         netType = "1xRTT";
         break;
      case 8:
         netType = "HSDPA";
         break;
      case 9:
         netType = "HSUPA";
         break;
      case 10:
         netType = "HSPA";
         break;
      case 11:
         netType = "IDEN";
         break;
      default:
         return;
      }

      try {
         mNetType = netType;
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Writes the fields in a fixed order that any reader of the record depends on: screen size,
    * location, cell data, SDK version, a fixed empty string, build strings, version, start and
    * stop times, GL renderer and accuracy. If a write throws, the bytes written so far are still
    * returned and the times are not reset.
    */
   private byte[] toByte() {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      try {
         stream.write(ConvertUtil.convertShort(this.getScreenWidth()));
         stream.write(ConvertUtil.convertShort(this.getScreenHeight()));
         stream.write(ConvertUtil.convertInt(this.mLon));
         stream.write(ConvertUtil.convertInt(this.mLat));
         stream.write(ConvertUtil.covertBytes((byte)this.ant));
         stream.write(ConvertUtil.covertBytes((byte)this.nt));
         stream.write(ConvertUtil.covertBytes((byte)this.pt));
         stream.write(ConvertUtil.convertShort(this.mcc));
         stream.write(ConvertUtil.convertShort(this.mnc));
         stream.write(ConvertUtil.convertInt(this.lac));
         stream.write(ConvertUtil.convertInt(this.cid));
         stream.write(ConvertUtil.convertInt(this.sid));
         stream.write(ConvertUtil.convertInt(this.nid));
         stream.write(ConvertUtil.convertInt(this.bid));
         stream.write(ConvertUtil.convertInt(this.mStrength));
         stream.write(ConvertUtil.convertShort(sSDKVersion));
         stream.write(ConvertUtil.get2BString(""));
         stream.write(ConvertUtil.get2BString(this.mModel));
         stream.write(ConvertUtil.get2BString(this.mDevice));
         stream.write(ConvertUtil.get2BString(this.mManufacture));
         stream.write(ConvertUtil.get2BString(this.mAMapVersion));
         stream.write(ConvertUtil.convertInt(this.mLastStartTime));
         stream.write(ConvertUtil.convertInt(this.mLastStopTime));
         stream.write(ConvertUtil.get2BString(this.mGLRender));
         stream.write(ConvertUtil.convertShort(this.mAccurate));
         // Zeroing the times keeps getAppTimeStamp from re-reading preferences on the next
         // toString; only setStartTime restores the -1 markers.
         this.mLastStartTime = 0;
         this.mLastStopTime = 0;
      } catch (Exception e) {
         ExceptionReporter.report(e);
      }

      return stream.toByteArray();
   }

   // Refreshes cell info on a worker thread at most every 10 seconds, waiting up to 500 ms.
   private void updateCellInfo() {
      // lastCellLocationUpdateTime is static, so the 10 second window is shared by every caller.
      if(System.currentTimeMillis() - lastCellLocationUpdateTime > 10000L) {
         try {
            GetCellInfoWorker worker = new GetCellInfoWorker();
            worker.start();
            // join waits at most 500 ms; if the worker runs longer, it keeps writing the cell
            // fields after this method returns.
            worker.join(500L);
         } catch (Throwable e) {
         }

         // The timestamp advances even when the worker failed or timed out, so the next attempt
         // waits another 10 seconds.
         lastCellLocationUpdateTime = System.currentTimeMillis();
      }
   }

   public String getAMapVersion() {
      return this.mAMapVersion;
   }

   /**
    * Each cell getter calls updateCellInfo first, so it may block for up to 500 ms.
    */
   public int getAnt() {
      this.updateCellInfo();
      return this.ant;
   }

   /**
    * Runs on GetCellInfoWorker and fills the cell fields; any exception is reported, and fields
    * already set stay set.
    */
   void getCellInfo() {
      try {
         TelephonyManager telephonyManager = (TelephonyManager)this.mContext.getSystemService("phone");
         NetworkInfo activeNetworkInfo = getConnectivityService(this.mContext).getActiveNetworkInfo();
         if(activeNetworkInfo != null) {
            this.ant = activeNetworkInfo.getType();
         }

         this.nt = telephonyManager.getNetworkType();
         this.setNetType(this.nt);
         this.pt = telephonyManager.getPhoneType();
         // Phone type 1 is TelephonyManager.PHONE_TYPE_GSM, giving lac and cid; type 2 is
         // PHONE_TYPE_CDMA, giving sid, nid and bid.
         if(this.pt == 1) {
            GsmCellLocation gsmLocation = (GsmCellLocation)telephonyManager.getCellLocation();
            if(gsmLocation != null) {
               this.lac = gsmLocation.getLac();
               this.cid = gsmLocation.getCid();
            }
         } else if(this.pt == 2) {
            CdmaCellLocation cdmaLocation = (CdmaCellLocation)telephonyManager.getCellLocation();
            if(cdmaLocation != null) {
               this.sid = cdmaLocation.getSystemId();
               this.nid = cdmaLocation.getNetworkId();
               this.bid = cdmaLocation.getBaseStationId();
            }
         }

         String networkOperator = telephonyManager.getNetworkOperator();
         // The first three characters are the country code and the rest the network code: "46001"
         // gives mcc 460 and mnc 1. A three-character value sets mcc, then parsing the empty
         // remainder throws, leaving mnc unchanged.
         if(networkOperator != null && !"null".equals(networkOperator) && networkOperator.length() >= 3) {
            this.mcc = Integer.parseInt(networkOperator.substring(0, 3));
            this.mnc = Integer.parseInt(networkOperator.substring(3));
         }
      } catch (Exception e) {
         ExceptionReporter.report(e);
      }

   }

   /**
    * Uses the cached DeviceScreenInfo rather than fresh display metrics, such as "1280*720".
    */
   public String getHardwareResolution() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getScreenWidth());
      builder.append("*");
      builder.append(this.getScreenHeight());
      return builder.toString();
   }

   public int getLat() {
      return this.mLat;
   }

   public int getLon() {
      return this.mLon;
   }

   /**
    * Returns -1 until an operator string with more than three digits has been parsed.
    */
   public int getMnc() {
      this.updateCellInfo();
      return this.mnc;
   }

   public int getNt() {
      this.updateCellInfo();
      return this.nt;
   }

   public float getScreenDensity() {
      return this.getDeviceScreenInfoInternal().deviceDensity;
   }

   public int getScreenHeight() {
      return this.getDeviceScreenInfoInternal().deviceHeight;
   }

   public int getScreenWidth() {
      return this.getDeviceScreenInfoInternal().deviceWidth;
   }

   public Set<Integer> getSensorSet() {
      return this.sensorSet;
   }

   public float getSpeed() {
      return this.mSpeed;
   }

   public void setGLRender(String mGLRender) {
      this.mGLRender = mGLRender;
   }

   /**
    * Values above 32767, the largest signed 16-bit value, are clamped, matching the convertShort
    * write of mAccurate in toByte.
    */
   public void setLocation(int mLon, int mLat, int mAccurate) {
      this.mLon = mLon;
      this.mLat = mLat;
      this.mAccurate = mAccurate;
      if(this.mAccurate > 32767) {
         this.mAccurate = 32767;
      }

   }

   public void setSensorSet(Set<Integer> sensorSet) {
      this.sensorSet = sensorSet;
   }

   public void setSpeed(float mSpeed) {
      this.mSpeed = mSpeed;
   }

   /**
    * Restores the -1 markers so the next toString reloads and clears the stored start and stop
    * times, and it refreshes the SDK version. mStrength is set to 0.
    */
   public void setStartTime() {
      sSDKVersion = Build.VERSION.SDK_INT;
      this.mStrength = 0;
      this.mStopTime = -1;
      this.mLastStartTime = -1;
      this.mLastStopTime = -1;
   }

   @Override
   public String toString() {
      // Cell data is refreshed first so toByte serializes current values. Stored times are then
      // loaded and cleared, so calling toString has side effects on preferences and on the time
      // fields.
      this.updateCellInfo();
      this.getAppTimeStamp();
      // The result is the hex text of toByte's bytes.
      return ConvertUtil.bytesToHexString(this.toByte());
   }

   /**
    * Keeps the telephony calls off the caller's thread; updateCellInfo starts it and waits
    * briefly.
    */
   static class GetCellInfoWorker extends Thread {
      public GetCellInfoWorker() {
      }

      @Override
      public void run() {
         try {
            // Uses the singleton, so the fields it writes are the ones the caller later reads; any
            // Throwable is swallowed.
            DeviceInfo.getInstance(AppContextHolder.getInstance().getContext()).getCellInfo();
         } catch (Throwable e) {
         }
      }
   }
}
