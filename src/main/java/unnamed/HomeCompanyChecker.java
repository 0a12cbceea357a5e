/*
 * Process-wide singleton that turns home/company route data into display values and publishes
 * them. check sends a no-info broadcast when the data or its traffic segments are missing.
 * Otherwise onDispatchData stores the trip type, also persisting it to shared preferences, formats
 * the ETA and road info, and starts an asynchronous TrafficBarLoader. The loader's callback then
 * copies the current values into the static fields of HomeCompanyInfoHolder. It also broadcasts an
 * update intent limited to this app's package. The holder is written before sendBroadcast so
 * receivers read fresh values.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.utils.Logger;

import java.lang.ref.SoftReference;

public class HomeCompanyChecker {
	private SharedPreferences sharedPreferences;
	/**
	 * -1 marks "not loaded yet"; getGoType then reads the persisted value, defaulting to 0.
	 */
	private int goType = -1;
	private int cachedGoType;

	private String etaText;

	private String mainRoadInfo;

	private Bitmap trafficBar;

	private long lastNotifyTime;

	private static HomeCompanyChecker instance;

	// Formats a duration in seconds as hours and minutes, at least one minute.
	public static String formatDuration(int duration2Dest) {
		// Integer division drops leftover seconds. For example, 30 s gives 0 min and shows 1
		// minute, 3725 s gives 62 min and shows 1 hour 2 minutes, and 7200 s gives exactly 2 hours
		// with no minute part.
		int duration2DestMin = duration2Dest / 60;
		StringBuilder outString;
		Resources resources = AppContextHolder.getInstance().getContext().getResources();
		if (duration2DestMin < 60) {
			int minutes = 1;
			if (duration2DestMin != 0) {
				minutes = duration2DestMin;
			}
			outString = new StringBuilder();
			outString.append(minutes);
			outString.append(resources.getString(ResourceIds.Strings.widget_minute));
		} else {
			int duration2DestHour = duration2DestMin / 60;
			String hourText = duration2DestHour + resources.getString(ResourceIds.Strings.widget_hour);
			duration2DestMin %= 60;
			if (duration2DestMin <= 0) {
				return hourText;
			}
			outString = new StringBuilder();
			outString.append(hourText);
			outString.append(duration2DestMin);
			outString.append(resources.getString(ResourceIds.Strings.widget_minute));
		}
		return outString.toString();
	}

	private void notifyCheckResult(boolean hasInfo) {
		// Publishes whatever etaText, mainRoadInfo and trafficBar hold at this moment, so it must
		// run after onDispatchData has set them.
		cachedGoType = goType;
		Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO");
		HomeCompanyInfoHolder.hasInfo = true;
		HomeCompanyInfoHolder.goType = goType;
		HomeCompanyInfoHolder.etaText = etaText;
		HomeCompanyInfoHolder.mainRoadInfo= mainRoadInfo;
		HomeCompanyInfoHolder.trafficBar = trafficBar;
		lastNotifyTime = SystemClock.elapsedRealtime();
		// Restricting the package keeps the broadcast inside this app.
		intent.setPackage(AppContextHolder.getInstance().getPackageName());
		AppContextHolder.getInstance().getContext().sendBroadcast(intent);
	}

	public interface TrafficBarCallback {
		void onSuccess(Bitmap bitmap);

		void onFailure();
	}

	private HomeCompanyChecker() {
		// Mode 0 is Context.MODE_PRIVATE.
		this.sharedPreferences = AppContextHolder.getInstance().getContext().getSharedPreferences("SharedPreferences", 0);
	}

	public static HomeCompanyChecker getInstance() {
		// Locking on the class means concurrent first calls still create only one instance.
		synchronized (HomeCompanyChecker.class) {
			if (instance == null) {
				instance = new HomeCompanyChecker();
			}
			return instance;
		}
	}

	public void onDispatchData(HomeCompanyDispatchData homeCompanyDispatchData) {
		if (homeCompanyDispatchData != null) {
			goType = homeCompanyDispatchData.type;
			if (sharedPreferences != null) {
				// commit writes synchronously, so getGoType can recover the type after a restart
				// even if the traffic bar never finishes.
				sharedPreferences.edit().putInt("go_type_key", goType).commit();
			}
			// The ETA is truncated to whole seconds before formatting.
			etaText = formatDuration((int) homeCompanyDispatchData.eta);
			mainRoadInfo = homeCompanyDispatchData.mainroadinfo;
			// Each call starts a new background render; publishing happens later on the main
			// thread through the callback, and an older render finishing late publishes the values
			// present at that time.
			new TrafficBarLoader(AppContextHolder.getInstance().getContext()).load(homeCompanyDispatchData, new HomeCompanyLoadCallback(this));
			return;
		}
		notifyCheckResult(false);
	}

	static class HomeCompanyLoadCallback implements TrafficBarCallback {
		/**
		 * A soft reference lets the result be dropped silently if the checker has been collected
		 * before the bar is ready.
		 */
		private SoftReference<HomeCompanyChecker> checkerRef;

		public HomeCompanyLoadCallback(HomeCompanyChecker homeCompanyChecker) {
			this.checkerRef = new SoftReference<HomeCompanyChecker>(homeCompanyChecker);
		}

		@Override
		public void onSuccess(Bitmap bitmap) {
			Logger.d("WidgetHomeCompanyChecker", "loadSuccess bitmap:{?}", bitmap);
			if (checkerRef != null) {
				HomeCompanyChecker checker = checkerRef.get();
				if (checker != null) {
					Logger.d("WidgetHomeCompanyChecker", "loadSuccess notifyCheckSuccess bitmap:{?}", bitmap);
					checker.trafficBar = bitmap;
					// The bitmap is stored first because notifyCheckResult copies it into the
					// holder.
					checker.notifyCheckResult(true);
				}
			}
		}

		@Override
		public void onFailure() {
			Logger.d("WidgetHomeCompanyChecker", "loadFailure !!");
			if (checkerRef != null) {
				HomeCompanyChecker checker = this.checkerRef.get();
				if (checker != null) {
					Logger.d("WidgetHomeCompanyChecker", "loadFailure notifyCheckSuccess !!");
					checker.notifyCheckResult(false);
				}
			}
		}
	}

	/**
	 * Publishes the empty state: hasInfo false and goType 2, leaving the text and bitmap fields as
	 * they were.
	 */
	private void sendNoInfoBroadcast() {
		Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO");
		HomeCompanyInfoHolder.hasInfo = false;
		HomeCompanyInfoHolder.goType = 2;
		intent.setPackage(AppContextHolder.getInstance().getPackageName());
		AppContextHolder.getInstance().getContext().sendBroadcast(intent);
	}

	public int getGoType() {
		if (goType == -1 && sharedPreferences != null) {
			goType = sharedPreferences.getInt("go_type_key", 0);
		}
		Logger.d("WidgetHomeCompanyChecker", "getGoType :{?}", Integer.valueOf(goType));
		return goType;
	}

	public void check(HomeCompanyDispatchData homeCompanyDispatchData) {
		// A route without traffic segments counts as no info, since no bar can be drawn for it.
		if (homeCompanyDispatchData == null || homeCompanyDispatchData.routeTMCSegmentData == null) {
			sendNoInfoBroadcast();
		} else {
			getInstance().onDispatchData(homeCompanyDispatchData);
		}
	}
}
