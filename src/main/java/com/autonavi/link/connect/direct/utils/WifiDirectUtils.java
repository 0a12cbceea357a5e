/*
 * Classifies Wi-Fi Direct peer names by a colon-separated scheme that carries a role prefix and a
 * four-character feature code. It also persists those codes and the connection history. The two
 * check methods classify raw names, and the get…FromP2pDevice methods then build WifiDirectDevice
 * objects from the names that pass. getWifiDirectUsage combines both with the current P2P group to
 * report 0 or 1 to an observer. Codes are stored under a caller-supplied cache directory, one per
 * line ending in CRLF: the save methods remove any old file before writing, and the readers parse
 * it back. A last helper picks and starts a heartbeat server or client thread.
 */
package com.autonavi.link.connect.direct.utils;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.link.connect.direct.heartbeat.DirectHandshakeObserver;
import com.autonavi.link.connect.direct.heartbeat.HeartBeatControlInterface;
import com.autonavi.link.connect.direct.heartbeat.HeartbeatClient;
import com.autonavi.link.connect.direct.heartbeat.HeartbeatServer;
import com.autonavi.link.connect.direct.host.WifiDirectServerHelper;
import com.autonavi.link.connect.direct.host.WifiDirectServerManager;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ExceptionReporter;

public class WifiDirectUtils {
	public static final String TAG = "WifiDirectUtils";


	/**
	 * Host names of type 1 begin with this letter followed by GAP, e.g. "M:Car:abcd1".
	 */
	public static final String SERVER_PRE_NAME = "M";

	/**
	 * Client names begin with this letter followed by GAP, e.g. "A:Phone:x9Q2".
	 */
	public static final String CLIENT_PRE_NAME = "A";
	public static final String GAP = ":";

	public static final String UNKNOWN = "unknown";

    /**
     * 保存的文件名
     */
    private static final String SERVER_CODE_FILE_NAME = "/directS";
    /**
     * Each file name already begins with a slash and is appended directly to the cache directory
     * string.
     */
    private static final String CLIENT_CODE_FILE_NAME = "/direct";
    private static final String MY_AMAP_SERVER_CODE_FILE_NAME = "/directM";

    /**
     * Selects "/directS" in the host-code file methods; MY_AMAP_SERVER_CODE_FILE_TYPE and any
     * other value select "/directM".
     */
    public static final int SERVER_CODE_FILE_TYPE = 0;
    public static final int MY_AMAP_SERVER_CODE_FILE_TYPE = 1;


	/**
	 * Prefix that matchSamsungDeviceName removes before a name is classified; the trailing space
	 * is part of the match.
	 */
	public static final String SAMSUNG_DEVICE_NAME = "[Phone] ";


	/**
	 * @param serverDevice 远程设备
	 * @return 0:非法的设备 3：有效的A开头的客户端设备
	 */
	public static int checkValidClientDevice(WifiP2pDevice serverDevice) {
		// A null device, an empty name, a name shorter than 8 characters after prefix stripping, a
		// missing "A:" start or a bad final segment all yield 0. Example: "A:Phone:x9Q2" has 12
		// characters, starts with "A:" and ends in the valid code "x9Q2", so it yields 3.
		if (serverDevice == null) {
			return 0;
		} else if (TextUtils.isEmpty(serverDevice.deviceName)) {
			return 0;
		} else {
			String oldName = serverDevice.deviceName;
			String name = matchSamsungDeviceName(oldName);
			if (name.length() < 8) {
				return 0;
			} else if (!name.startsWith(CLIENT_PRE_NAME + GAP)) {
				return 0;
			} else {
				// Everything after the last colon must be exactly four letters or digits; for a
				// name with a single colon such as "A:abcd1234" this is "abcd1234", which fails.
				String featureCode = name.substring(name.lastIndexOf(GAP) + 1);
				if (!validFeatureCode(featureCode)) {
					return 0;
				} else {
					return 3;
				}
			}
		}
	}

	public static int checkValidServerDevice(WifiP2pDevice serverDevice) {
		if (serverDevice == null) {
			return 0;
		} else
			return checkValidServerDevice(serverDevice.deviceName);
	}

	/**
	 * @param name 远程设备的名字
	 * @return 0:非法的断开 1：有效的M开头的主机设备 2:普通的Android 主机设备
	 */
	public static int checkValidServerDevice(String name) {
		// Type 1 needs "M:" and exactly five characters after the last colon. Type 2 needs the
		// part before that colon to end in a colon plus eight characters, with at least one
		// character before it. Example for type 1: "M:Car:abcd1" has length 11 and its last colon
		// at index 5 = 11-6. Example for type 2: "xy:12345678:abcd1" leaves "xy:12345678", whose
		// last colon is at 2 = 11-9, with remainder "xy".
		Logger.d(TAG, "checkValidServerDevice name = {?}", name);

		if (TextUtils.isEmpty(name)) {
			return 0;
		}

		// Stripping happens before the length test, so "[Phone] " does not count towards the
		// minimum of 8 characters.
		name = matchSamsungDeviceName(name);

		if (name.length() < 8) {
			return 0;
		} else{
			int lastGapIndex = name.lastIndexOf(GAP);
			if ((lastGapIndex == name.length()-6) && (lastGapIndex == name.length()-6)) {
				if (name.startsWith(SERVER_PRE_NAME + GAP)) {
					String onlyStr = name.substring(0,lastGapIndex);
					// "M:" plus at least one more character is required before the final colon;
					// "M::abcd1" leaves "M:" and is rejected.
					if (onlyStr.length() <= 2) {
						return 0;
					} else {
						return 1;
					}
				} else {
					String onlyStr = name.substring(0,lastGapIndex);
					int tempLastGapIndex = onlyStr.lastIndexOf(GAP);
					if (tempLastGapIndex == onlyStr.length()-9) {
						String remainStr = onlyStr.substring(0, tempLastGapIndex);

						if (remainStr.length() >= 1) {
							return 2;
						}
					}
				}

			}
		}
		return 0;
	}

	/**
	 * 把WifiP2pDeviceList 转变为需要  host模式下需要notify的对象 也就是 经过筛选只包括 可用的已知设备
	 */
	public static List<String> convertToNotifyList(WifiP2pDeviceList p2pDeviceList) {
		// Keeps AVAILABLE peers whose raw name starts with "A:" and has its last colon five from
		// the end, i.e. exactly four characters after it. The leading "A:" is dropped from each
		// entry, so "A:Phone:x9Q2" becomes "Phone:x9Q2". Null or empty input gives an empty list,
		// never null.
		List<String> returnValue = new ArrayList<String>();
		List<WifiP2pDevice> allWifiDevices = new ArrayList<WifiP2pDevice>();
		if (p2pDeviceList != null) {
			allWifiDevices.addAll(p2pDeviceList.getDeviceList());
		}

		if (allWifiDevices.isEmpty()) {
			return returnValue;
		} else {

			for (WifiP2pDevice device : allWifiDevices) {
				if (!TextUtils.isEmpty(device.deviceName) && device.status == WifiP2pDevice.AVAILABLE &&
					(device.deviceName.startsWith(CLIENT_PRE_NAME + GAP) && device.deviceName.lastIndexOf(GAP) == device.deviceName.length() - 5)) {
					returnValue.add(device.deviceName.substring(2));
				}
			}

			return returnValue;
		}
	}

	/**
	 * 1汉字两长度 1字母一长度 15个长度
	 */
	public static String cutDirectNameStr(String name) {
		// Counts characters in U+4E00–U+9FA5 as width 2 and all others as width 1, and stops
		// before the running width would reach 15, so at most 14 units are kept. Example: seven
		// such characters use 14; an eighth would make 16, so it is dropped. Fourteen Latin
		// letters fill 14 units, and a fifteenth would make exactly 15, so it is dropped too.
		if (TextUtils.isEmpty(name)) {
			return name;
		} else {
			StringBuilder builder = new StringBuilder();
			// The pattern is compiled once per call and then matched against one-character
			// substrings.
			Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
			int length = 0;

			for (int i = 0; i < name.length(); i++) {
				String temp = name.substring(i, i + 1);
				Matcher m = p.matcher(temp);
				if (m.find()) {
					// 汉字
					if (length + 2 >= 15) {
						return builder.toString();
					} else {
						length += 2;
						builder.append(temp);
					}
				} else { // 字母或数字 字符
					if (length + 1 >= 15) {
						return builder.toString();
					}
					length += 1;
					builder.append(temp);
				}
			}

			return builder.toString();
		}
	}

	/**
	 * 返回发现的客户端设备 null代表没有
	 */
	public static WifiDirectDevice getClientDeviceFromP2pDevice(WifiP2pDevice device) {
		// Only names rated 3 by checkValidClientDevice are converted; anything else returns null.
		// For "A:Phone:x9Q2" the feature code becomes "x9Q2" and the display name "Phone", i.e.
		// the text between the first two characters and the last colon.
		if (device == null) {
			return null;
		} else {
			int deviceType = checkValidClientDevice(device);
			if (deviceType != 3) {
				return null;
			}

			WifiDirectDevice tempDevice = WifiDirectDevice.getInstanceFromWifiP2pDevice(device);


			//2.还原deviceType
			tempDevice.deviceType = deviceType;


			//3.还原featureCode
			String fullName = tempDevice.deviceName;
			int lastGapIndex = fullName.lastIndexOf(GAP);
			tempDevice.featureCode = fullName.substring(lastGapIndex + 1);

			//4.保留displayName
			tempDevice.displayName = fullName.substring(2, lastGapIndex);

			return tempDevice;
		}
	}

	/**
	 * 返回所有保存好的连接历史
	 */
	public static List<WifiDirectDevice> getClientList(Context context) {
		// Each stored string is turned back into a device through
		// WifiDirectDevice.getInstanceFromString. The history is a set, so the order of the
		// returned list is not the order in which entries were saved.
		List<WifiDirectDevice> returnValue = new ArrayList<WifiDirectDevice>();

		Set<String> history = WifiDirectServerSharePreference.getStringSetFormSP(context, "WIFI_DIRECT_CONNECT_HISTORY", new HashSet<String>());
		if (history.isEmpty()) {
			return returnValue;
		} else {
			for (String str : history) {
				returnValue.add(WifiDirectDevice.getInstanceFromString(str));
			}
		}

		return returnValue;
	}

	/**
	 * 返回out list 返回 连接的最近的有效记录
	 */
	public static void getConnectHostFeatureCodeFromFile(List<String> out, String cacheDir, int fileType) {
		// Clears out before reading, so callers that pass a filled list lose its content even when
		// the file is missing. A null list or empty directory leaves out as it was.
		if (TextUtils.isEmpty(cacheDir)) {
			return;
		} else if (out == null) {
			return;
		}
		out.clear();
		String fileName;
		if (fileType == SERVER_CODE_FILE_TYPE) {
			fileName = SERVER_CODE_FILE_NAME;
		} else {
			fileName = MY_AMAP_SERVER_CODE_FILE_NAME;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(cacheDir);
		sb.append(fileName);
		File file = new File(sb.toString());
		if (!file.exists()) {
			return;
		} else {
			InputStream in = null;
			BufferedReader reader = null;
			try {
				in = new FileInputStream(file);
				reader = new BufferedReader(new InputStreamReader(in));
				String tempStr = "";
				// Reading stops at end of file or at the first empty line, so codes after a blank
				// line are ignored. Only lines of exactly four characters are collected.
				while (!TextUtils.isEmpty((tempStr = reader.readLine()))) {
					if (tempStr.length() == 4) {
						out.add(tempStr);
					}
				}
			} catch (Exception e) {
				Logger.d(TAG, "getConnectHostFeatureCodeFromFile error = {?}", e);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
					}

				}
			}

			return;
		}

	}

	/**
	 * Strings without a character in U+4E00–U+9FA5 are cut to their first 15 characters. Strings
	 * that contain one go through cutDirectNameStr instead, which keeps at most 14 width units.
	 */
	public static String getCutDeviceName(String directName) {
		if (!isStrContainChinese(directName)) {

			if (TextUtils.isEmpty(directName)) {
				return directName;
			}

			if (directName.length() < 15) {
				return directName;
			} else {
				return directName.substring(0, 15);
			}
		} else {
			return cutDirectNameStr(directName);
		}

	}

	/**
	 * 从和主机连接的名字来获得用户端的featureCode
	 */
	public static String getDeviceClientCode(String connectWifiName) {
		// Returns the last four characters of the name, e.g. "Phone:x9Q2" gives "x9Q2"; names
		// shorter than 4 characters give null.
		if (TextUtils.isEmpty(connectWifiName)) {
			return null;
		} else {
			if (connectWifiName.length() < 4) {
				return null;
			} else {
				return connectWifiName.substring(connectWifiName.length() - 4);
			}
		}
	}

	/**
	 * Returns only the first line of cacheDir + "/direct". A missing directory string or file
	 * gives "", while an empty file gives null because readLine returns null at end of stream.
	 */
	public static String getFeatureCodeFromFile(String cacheDir) {
		if (TextUtils.isEmpty(cacheDir)) {
			return "";
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(cacheDir);
			sb.append(CLIENT_CODE_FILE_NAME);
			File file = new File(sb.toString());
			if (!file.exists()) {
				return "";
			} else {
				FileInputStream in = null;
				BufferedReader reader = null;
				try {
					in = new FileInputStream(file);
					reader = new BufferedReader(new InputStreamReader(in));
					String tempStr = reader.readLine();
					return tempStr;
				} catch (Exception e) {
					Logger.d(TAG, "getFeatureCodeFromFile error = {?}", e);
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception e) {
						}
					}
					if (in != null) {
						try {
							in.close();
						} catch (Exception e) {
						}

					}
				}

				return "";
			}
		}
	}


	/**
	 * Maps the current minute to one character, with minute 0 treated as 60. Minutes 1–26 give
	 * 'A'–'Z', 27–52 give 'a'–'z', and 53–60 give '0'–'7'. Example: minute 30 gives 'a' + 3 = 'd',
	 * and minute 0 gives '0' + 7 = '7'.
	 */
	public static char getLastTimeCode() {
		long currentTimeMillis = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTimeMillis);
		int minutes = calendar.get(Calendar.MINUTE);
		minutes = (minutes == 0 ? 60 : minutes);
		char ch = 65;// A
		if (1 <= minutes && minutes <= 26) {
			ch = (char) ((int) 'A' + minutes - 1);
		} else if (27 <= minutes && minutes <= 52) {
			ch = (char) ((int) 'a' + minutes - 27);
		} else if (53 <= minutes && minutes <= 60) {
			ch = (char) ((int) '0' + minutes - 53);
		}
		Logger.d(TAG, "getLastTimeCode minutes = {?},result = ", minutes, ch);
		return ch;
	}

	public static boolean isFresh(char ch) {
		return true;
	}

	/**
	 * Runs the shell command and joins its output lines with no separator. Output starting with
	 * "Permission Denial" is reduced to just that phrase, and any exception is reported and turns
	 * into "".
	 */
	public static String getP2pErrorInfo() {

		String shell = "dumpsys wifip2p";
		StringBuilder builder = new StringBuilder();
		Process process = null;
		BufferedReader bufferedReader = null;
		try {
			process = Runtime.getRuntime().exec(shell);
			InputStream stream = process.getInputStream();
			bufferedReader = new BufferedReader(new InputStreamReader(stream));
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				builder.append(line);
			}

			Logger.d(TAG, "result content : " + builder);
			String result = builder.toString();
			if (result.startsWith("Permission Denial")) {
				return "Permission Denial";
			} else {
				return result;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
			return "";
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Exception e) {
				}
			}
			if (process != null) {
				// Destroying the process in finally ends the child even when reading the output
				// failed.
				process.destroy();
			}
		}

	}

	/**
	 * The four characters are drawn from letters and digits, so the result always passes
	 * validFeatureCode.
	 */
	public static String getRandomClientCode() {
		return getRandomString(4);
	}

	public static String getRandomString(int length) { //length表示生成字符串的长度
		// The alphabet holds 62 characters; a new Random is created on every call, and length 0 or
		// less gives "".
		String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * 输入wifi 服务器displayDevice 获取共享文件的featureCode
	 */
	public static String getServerDeviceFeatureCode(WifiP2pDevice displayDevice) {
		// Reads the code from the five characters after the last colon and drops the final one.
		// Example: "M:Car:abcd1" gives substring(6, 10) = "abcd". The result is still checked with
		// validFeatureCode, so a non-alphanumeric character there makes the method return null.
		if (displayDevice == null) {
			return null;
		} else {
			int serverType = checkValidServerDevice(displayDevice);
			if (serverType == 0) {
				return null;
			} else {
				String returnValue = null;
				String fullName = displayDevice.deviceName;
				int lastGapIndex = fullName.lastIndexOf(GAP);
				if (serverType == 1) {
					returnValue = fullName.substring(lastGapIndex + 1, fullName.length() - 1);
				} else if (serverType == 2) {
					returnValue = fullName.substring(lastGapIndex + 1, fullName.length() - 1);
				}

				if (validFeatureCode(returnValue)) {
					return returnValue;
				} else {
					return null;
				}
			}
		}
	}

	/**
	 * 输入服务器端的displayDevice 获得WifiDirectDevice
	 */
	public static WifiDirectDevice getServerDeviceFromP2pDevice(WifiP2pDevice serverDevice) {
		// Builds a device for names of type 1 or 2, and returns null for type 0 or for an invalid
		// code. For type 1, "M:Car:abcd1" gets feature code "abcd" and display name "Car", i.e.
		// the first two characters of "M:Car" removed. For type 2, "xy:12345678:abcd1" gets
		// display name "DIRECT-xy" and password "12345678".
		if (serverDevice == null) {
			Logger.d(TAG, "getServerDeviceFromP2pDevice serverDevice = {?}", serverDevice);
			return null;
		} else {
			int deviceType = checkValidServerDevice(serverDevice);
			if (deviceType == 0) {
				return null;
			}

			WifiDirectDevice tempDevice = WifiDirectDevice.getInstanceFromWifiP2pDevice(serverDevice);


			//2.还原deviceType
			tempDevice.deviceType = deviceType;


			//3.还原featureCode
			String fullName = tempDevice.deviceName;
			int lastGapIndex = fullName.lastIndexOf(GAP);
			String subStr = null;
			if (deviceType == 1) {
				subStr = fullName.substring(lastGapIndex + 1, fullName.length() - 1);
			} else if (deviceType == 2) {
				subStr = fullName.substring(lastGapIndex + 1, fullName.length() - 1);
			}
			if (subStr != null && WifiDirectUtils.validFeatureCode(subStr)) {
				tempDevice.featureCode = subStr;

			} else {
				return null;
			}
			//4.保留displayName
			String firstStr = fullName.substring(0, lastGapIndex);
			if (deviceType == 1) {

				// Type 1 names start with "M:" per checkValidServerDevice, so skipping two
				// characters drops that prefix.
				tempDevice.displayName = firstStr.substring(2);
			} else if (deviceType == 2) {
				StringBuilder sb = new StringBuilder();
				sb.append("DIRECT-");
				// Type 2 names passed the check that an earlier colon sits nine from the end of
				// firstStr, so lastIndexOf(GAP) here is never -1.
				String namePart = firstStr.substring(0, firstStr.lastIndexOf(GAP));
				sb.append(namePart);
				tempDevice.displayName = sb.toString();
				tempDevice.password = firstStr.substring(firstStr.lastIndexOf(GAP) + 1);
			}

			return tempDevice;
		}

	}

	/**
	 * Reads the system-wide P2P device name from Settings.Global, which exists from API 17. Older
	 * platforms get "".
	 */
	private static String getWifiDirectName(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return Settings.Global.getString(context.getContentResolver(), "wifi_p2p_device_name");
		}else{
			return "";
		}
	}


	/**
	 * The observer gets 1 when the context is null, when this device owns a group whose owner name
	 * is not a valid host name, when any group member is not a valid "A:" client, or when another
	 * device owns the group and its name is not a valid client name. It gets 0 when
	 * WifiDirectServerHelper already reports an initialised observer, when there is no group, or
	 * when every check passes. A null observer makes the call do nothing.
	 */
	public static void getWifiDirectUsage(final WifiDirectServerManager.WifiDirectUsageObserver observer, final Context context) {
		if (observer == null) {
			return;
		}

		if(context == null){
			Logger.d("WifiDirectUsage", "context = null so return 1" );

			observer.onUsageCallBack(1);
			return;
		}

		if (WifiDirectServerHelper.getInstance().hasInitDirectObserver()) {
			Logger.d("WifiDirectUsage", "help has do Init direct observer operate so return 0" );

			observer.onUsageCallBack(0);
			return;
		}

		final WifiP2pManager manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
		// A new channel is initialised on the main looper for every call, so onGroupInfoAvailable,
		// and with it the observer callback, runs asynchronously on the main thread.
		final WifiP2pManager.Channel channel = manager.initialize(context, Looper.getMainLooper(), null);
		manager.requestGroupInfo(channel, new WifiP2pManager.GroupInfoListener() {
			@Override
			public void onGroupInfoAvailable(WifiP2pGroup group) {
				if (group != null) {
					Logger.d("WifiDirectUsage", "group info = {?}", group);
					if(group.isGroupOwner()){
						WifiP2pDevice device = group.getOwner();
						Logger.d("WifiDirectUsage", "wifi owner device = {?}", device);

						// The group owner's own record can carry an empty name; the platform
						// setting fills it so that the host-name check below has something to
						// parse.
						if(TextUtils.isEmpty(device.deviceName)){
							device.deviceName = getWifiDirectName(context);
							Logger.d("WifiDirectUsage", "after getWifiDirectName wifi owner device = {?}", device);
						}

						WifiDirectDevice amapDevice = WifiDirectUtils.getServerDeviceFromP2pDevice(device);
						if (amapDevice != null) {
							Logger.d("WifiDirectUsage", "group owner device is a amap device so continue check");
							// The loop stops at the first member that is not a valid client, so 1
							// is reported at most once; an empty client list falls through to 0.
							for (WifiP2pDevice wifiP2pDevice : group.getClientList()) {
								WifiDirectDevice autoTempDevice = WifiDirectUtils.getClientDeviceFromP2pDevice(wifiP2pDevice);
								if (autoTempDevice == null) {
									Logger.d("WifiDirectUsage", "has other device so return 1" + "，device : {?}",wifiP2pDevice);

									observer.onUsageCallBack(1);
									return;
								}
							}
							Logger.d("WifiDirectUsage", "only auto device or no device so return 0");

							observer.onUsageCallBack(0);
						} else {
							Logger.d("WifiDirectUsage", "group owner device isn't a amap device so return 1");

							observer.onUsageCallBack(1);
						}
					} else{
						WifiP2pDevice device = group.getOwner();
						Logger.d("WifiDirectUsage", "wifi owner device = {?}", device);
						WifiDirectDevice autoTempDevice = WifiDirectUtils.getClientDeviceFromP2pDevice(device);
						if(autoTempDevice == null){
							Logger.d("WifiDirectUsage", "group owner device isn't a auto device so return 1");
							observer.onUsageCallBack(1);
							return;
						} else {
							Logger.d("WifiDirectUsage", "group owner device is a auto device so return 0");
							observer.onUsageCallBack(0);
						}
					}

				} else {
					Logger.d("WifiDirectUsage", "group = null so return 0");

					observer.onUsageCallBack(0);
				}
			}
		});
	}

	/**
	 * false:非法featureCode true:合法featureCode
	 */
	public static boolean validFeatureCode(String featureCode) {
		// Requires exactly four characters, each passing Character.isDigit or Character.isLetter,
		// so non-ASCII letters also count. Example: "ab1Z" is valid, while "ab-1" and "abc" are
		// not.
		if (TextUtils.isEmpty(featureCode)) {
			return false;
		} else {
			int length = featureCode.length();
			if (length == 4) {
				for (int i = 0; i < length; i++) {
					char tempChar = featureCode.charAt(i);
					if (Character.isDigit(tempChar) || Character.isLetter(tempChar)) {
						continue;
					} else {
						return false;
					}
				}

				return true;
			} else {
				return false;
			}
		}
	}


	/**
	 * 返回 WifiPeerList 里面名字以clientCode结尾的可用device
	 */
	public static WifiP2pDevice matchClientCode(WifiP2pDeviceList peers, String clientCode) {
		// Returns the first AVAILABLE peer with a non-empty name ending in clientCode, in the
		// order getDeviceList iterates. Peers in any other status are skipped, and an empty code
		// or empty peer list gives null.
		if (TextUtils.isEmpty(clientCode)) {
			return null;
		} else {
			List<WifiP2pDevice> peerList = new ArrayList<WifiP2pDevice>();
			if (peers != null) {
				peerList.addAll(peers.getDeviceList());
			}

			if (peerList.isEmpty()) {
				return null;
			} else {

				for (WifiP2pDevice device : peerList) {
					if (!TextUtils.isEmpty(device.deviceName) && device.status == WifiP2pDevice.AVAILABLE) {
						if (device.deviceName.endsWith(clientCode)) {
							return device;
						} else {
							continue;
						}
					}
				}

				return null;
			}
		}
	}

	/**
	 * 返回 WifiPeerList 里面名字长度大于7且以deviceName结尾的可用device
	 */
	public static WifiP2pDevice matchDeviceName(WifiP2pDeviceList peers, String deviceName) {
		// Works like matchClientCode but also requires the peer name to be longer than 7
		// characters. Every peer is logged before it is tested.
		if (TextUtils.isEmpty(deviceName)) {
			return null;
		} else {
			List<WifiP2pDevice> peerList = new ArrayList<WifiP2pDevice>();
			if (peers != null) {
				peerList.addAll(peers.getDeviceList());
			}

			if (peerList.isEmpty()) {
				return null;
			} else {

				for (WifiP2pDevice device : peerList) {
					Logger.d(TAG, "device name = {?},{?}", device.deviceName, deviceName);
					if (!TextUtils.isEmpty(device.deviceName) && device.status == WifiP2pDevice.AVAILABLE && device.deviceName.length() > 7) {
						if (device.deviceName.endsWith(deviceName)) {
							return device;
						} else {
							continue;
						}
					}
				}

				return null;
			}
		}
	}

	/**
	 * 三星的特殊设备对用户来说过滤
	 * 三星设备的特征带有 [Phone]
	 */
	public static String matchSamsungDeviceName(String overdueName) {
		// Null or empty input gives "" rather than null, so callers can read length() on the
		// result directly. String.replace removes every occurrence of "[Phone] ", not only the
		// leading one; e.g. "[Phone] A:x:abcd" becomes "A:x:abcd".
		if (TextUtils.isEmpty(overdueName)) {
			return "";
		} else if (overdueName.startsWith(SAMSUNG_DEVICE_NAME)) {
			return overdueName.replace(SAMSUNG_DEVICE_NAME, "");
		} else {
			return overdueName;
		}
	}

	public static void saveClientList(Context context, List<WifiDirectDevice> clients) {
		if (context == null) {
			return;
		} else {

			// The set is written even when it is empty, so a null or empty list erases the stored
			// history. Devices whose strings are equal collapse into one entry.
			Set<String> connectHistory = new HashSet<String>();
			if (clients == null || clients.isEmpty()) {
				Logger.d(TAG, "saveClientList result = empty");
			} else {
				int size = clients.size();
				for (int i = 0; i < size; i++) {
					WifiDirectDevice device = clients.get(i);
					connectHistory.add(WifiDirectDevice.getDeviceString(device));
				}

				Logger.d(TAG, "saveClientList result = {?}", connectHistory.toString());
			}
			WifiDirectServerSharePreference.setStringSetToSP(context, "WIFI_DIRECT_CONNECT_HISTORY", connectHistory);
		}
	}

	/**
	 * Clears the target file before checking codes, so a null or empty list leaves the directory
	 * without that code file and returns false. On success, each code is written on its own line
	 * ending in CRLF, which getConnectHostFeatureCodeFromFile splits again with readLine. The
	 * method returns true only after a successful write and flush.
	 */
	public static boolean saveConnectHostToFile(List<String> codes, String cacheDir, int fileType) {
		if (!TextUtils.isEmpty(cacheDir)) {
			String fileName;
			if (fileType == SERVER_CODE_FILE_TYPE) {
				fileName = SERVER_CODE_FILE_NAME;
			} else {
				fileName = MY_AMAP_SERVER_CODE_FILE_NAME;
			}


			File cacheDirFile = new File(cacheDir);
			if (cacheDirFile.exists()) {
				//如果cacheDirFile 是一个文件则需要删掉再新创建一个目录出来，这样才能保证后续的操作一定是可以进行的
				if (cacheDirFile.isFile()) {
					StringBuilder sb = new StringBuilder();
					sb.append(cacheDir);
					// Appending the digit 1 gives a side name, e.g. "/cache" becomes "/cache1".
					// The blocking file is moved there and deleted, and the directory is created
					// under the original path; if the rename fails the method returns false.
					sb.append(1);
					File tempDeleteFile = new File(sb.toString());
					if (!cacheDirFile.renameTo(tempDeleteFile)) {
						Logger.d(TAG, "saveFeatureCodeToFile deleteFile error");
						return false;
					} else {
						tempDeleteFile.delete();
						cacheDirFile.mkdirs();
					}
				}


				//到此cacheDirFile肯定是一个目录
				StringBuilder tempSB = new StringBuilder();
				tempSB.append(cacheDir);
				tempSB.append(fileName);
				File fileInFolder = new File(tempSB.toString());
				if (fileInFolder.exists()) {
					StringBuilder deleteSB = new StringBuilder();
					deleteSB.append(cacheDir);
					deleteSB.append(fileName);
					deleteSB.append(1);
					File fileDelete = new File(deleteSB.toString());
					// The old file is renamed before deletion; neither result is checked, and
					// FileWriter below creates or truncates the file in any case.
					fileInFolder.renameTo(fileDelete);
					fileDelete.delete();
				}
			} else {
				cacheDirFile.mkdirs();
				try {
					StringBuilder sb = new StringBuilder();
					sb.append(cacheDir);
					sb.append(fileName);
					File tempFile = new File(sb.toString());
					// A failure while creating the directory's empty code file ends the method
					// with false before any code is written.
					tempFile.createNewFile();
				} catch (Exception e) {
					return false;
				}
			}


			if (codes == null || codes.isEmpty()) {
				return false;
			}

			StringBuilder sb = new StringBuilder();
			sb.append(cacheDir);
			sb.append(fileName);
			File tempFile = new File(sb.toString());
			FileWriter fileWriter = null;
			try {
				// FileWriter without the append flag truncates, so the file holds only the codes
				// from this call.
				fileWriter = new FileWriter(tempFile);
				for (String code : codes) {
					StringBuilder builder = new StringBuilder();
					builder.append(code);
					builder.append("\r\n");
					fileWriter.write(builder.toString());
				}
				fileWriter.flush();
				return true;
			} catch (Exception e) {
				Logger.d(TAG, "saveConnectHostToFile error = {?}", e);
			} finally {
				if (fileWriter != null) {
					try {
						fileWriter.flush();
						fileWriter.close();
					} catch (Exception e) {
					}
				}
			}

		}

		return false;
	}


	/**
	 * 把featureCode保存到cacheDir下的文件
	 */
	public static boolean saveFeatureCodeToFile(String featureCode, String cacheDir) {
		// Follows the same directory repair and old-file removal as saveConnectHostToFile, but
		// always targets cacheDir + "/direct". An empty featureCode therefore leaves no code file
		// and returns false. A successful write stores a single CRLF-terminated line, which
		// getFeatureCodeFromFile reads back as its first line.
		if (!TextUtils.isEmpty(cacheDir)) {
			File cacheDirFile = new File(cacheDir);
			if (cacheDirFile.exists()) {
				//如果cacheDirFile 是一个文件则需要删掉再新创建一个目录出来，这样才能保证后续的操作一定是可以进行的
				if (cacheDirFile.isFile()) {
					StringBuilder sb = new StringBuilder();
					sb.append(cacheDir);
					sb.append(1);
					File tempDeleteFile = new File(sb.toString());
					if (!cacheDirFile.renameTo(tempDeleteFile)) {
						Logger.d(TAG, "saveFeatureCodeToFile deleteFile error");
						return false;
					} else {
						tempDeleteFile.delete();
						cacheDirFile.mkdirs();
					}
				}


				//到此cacheDirFile肯定是一个目录
				StringBuilder tempSB = new StringBuilder();
				tempSB.append(cacheDir);
				tempSB.append(CLIENT_CODE_FILE_NAME);
				File codeFile = new File(tempSB.toString());
				if (codeFile.exists()) {
					StringBuilder deleteSB = new StringBuilder();
					deleteSB.append(cacheDir);
					deleteSB.append(CLIENT_CODE_FILE_NAME);
					deleteSB.append(1);
					File fileDelete = new File(deleteSB.toString());
					codeFile.renameTo(fileDelete);
					fileDelete.delete();
				}
			} else {
				cacheDirFile.mkdirs();
				try {
					StringBuilder sb = new StringBuilder();
					sb.append(cacheDir);
					sb.append(CLIENT_CODE_FILE_NAME);
					File tempFile = new File(sb.toString());
					tempFile.createNewFile();
				} catch (Exception e) {
					return false;
				}
			}


			if (TextUtils.isEmpty(featureCode)) {
				return false;
			}

			StringBuilder sb = new StringBuilder();
			sb.append(cacheDir);
			sb.append(CLIENT_CODE_FILE_NAME);
			File tempFile = new File(sb.toString());
			FileWriter fileWriter = null;
			try {
				fileWriter = new FileWriter(tempFile);

				StringBuilder builder = new StringBuilder();
				builder.append(featureCode);
				builder.append("\r\n");
				fileWriter.write(builder.toString());

				fileWriter.flush();
				return true;
			} catch (Exception e) {
				Logger.d(TAG, "saveFeatureCodeToFile error = {?}", e);
			} finally {
				if (fileWriter != null) {
					try {
						fileWriter.flush();
						fileWriter.close();
					} catch (Exception e) {
					}
				}

			}
		}

		return false;
	}

	/**
	 * Returns true as soon as one character in U+4E00–U+9FA5 is found. Null, empty or input
	 * without such a character gives false.
	 */
	public static boolean isStrContainChinese(String resoureName) {
		if (!TextUtils.isEmpty(resoureName)) {
			Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
			Matcher matcher = pattern.matcher(resoureName);
			while (matcher.find()) {
				if (matcher.groupCount() >= 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The server or client object is started before it is returned, so the caller receives an
	 * already running heartbeat through the shared control interface.
	 */
	public static HeartBeatControlInterface startHeartbeatThread(DirectHandshakeObserver directHandshakeObserver,
																 WifiDirectDevice device, boolean isServer) {
		if (isServer) {
			HeartbeatServer heartbeatServer = new HeartbeatServer(directHandshakeObserver, device);
			heartbeatServer.start();
			return heartbeatServer;
		} else {
			HeartbeatClient heartbeatClient = new HeartbeatClient(directHandshakeObserver, device);
			heartbeatClient.start();
			return heartbeatClient;
		}
	}
}
