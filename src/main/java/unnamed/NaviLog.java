/*
 * Logs through android.util.Log with the thread name and the caller's file, line and method
 * prefixed to each message. Each call reads the threshold from a system property, read by
 * reflection, or uses the default threshold, and drops messages below it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class NaviLog {
	public static String levelProperty = "persist.log.level.navi";
	public static int defaultLevel = Log.DEBUG;
	private static Method systemPropertyGet;

	static {
		try {
			Class<?> cls = Class.forName("android.os.SystemProperties");
			systemPropertyGet = cls.getMethod("get", String.class);
		} catch (Exception e) {
		}
	}

	/**
	 * The level is read again on every log call, so a property change takes effect at once. An
	 * empty, missing or non-numeric value falls back to defaultLevel, because the
	 * NumberFormatException is caught.
	 */
	private static int currentLevel() {
		try {
			if (systemPropertyGet != null) {
				String s = (String) systemPropertyGet.invoke(null, new Object[] { levelProperty });
				if (!TextUtils.isEmpty(s)) {
					return Integer.valueOf(s);
				}
			}
		} catch (Exception e) {
		}
		return defaultLevel;
	}

	private static void printLog(int level, String tag, String msg) {
		// Levels follow android.util.Log ordering. With the property set to 5 (WARN), debug
		// messages (3) are dropped, while warn (5) and error (6) are printed.
		if (level < currentLevel())
			return;
		String thr = Thread.currentThread().getName();
		String cal = callerLocation();
		Log.println(level, tag, new StringBuilder().append(thr).append(" ").append(cal).append(" ").append(msg).toString());
	}

	public static void debug(String tag, String msg) {
		printLog(Log.DEBUG, tag, msg);
	}

	private static String callerLocation() {
		// Frame 3 skips callerLocation, printLog and the debug, warn or error wrapper, which
		// leaves the code that called NaviLog. A new public entry point must keep that same call
		// depth.
		final StackTraceElement trace = new Exception().getStackTrace()[3];
		StringBuffer buffer = new StringBuffer();
		buffer.append("(");
		buffer.append(trace.getFileName());
		buffer.append(":");
		buffer.append(trace.getLineNumber());
		buffer.append(").");
		buffer.append(trace.getMethodName());
		buffer.append(":");
		return buffer.toString();
	}

	public static void error(String tag, String msg) {
		printLog(Log.ERROR, tag, msg);
	}

	public static void warn(String tag, String msg) {
		printLog(Log.WARN, tag, msg);
	}
}
