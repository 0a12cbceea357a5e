/*
 * Sends a request for home/company widget info on the looper the handler was built with, then
 * repeats it every 600000 ms (ten minutes). startCheck posts the first message at once, but only
 * when the feature is configured. endCheck cancels the pending message, and hasCheckMessage
 * reports whether one is waiting. Each run asks for info only while the widget is added and no
 * navigation is running, yet it reschedules either way.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.adapter.AutoWidgetDataParseManager;
import com.autonavi.amapauto.widget.framework.lifecycle.WidgetLifeCycleManager;
import com.autonavi.amapauto.widget.jni.AndroidWidgetRequest;

public class HomeCompanyCheckHandler extends Handler {
	private HomeCompanyChecker checker;
	 private final String tag = "WidgetHomeCompanyCheckHandler";
	/**
	 * Without a looper argument the handler binds to the calling thread's looper, so that thread
	 * must have one.
	 */
	public HomeCompanyCheckHandler() {
		super();
		initChecker();
	}

	public HomeCompanyCheckHandler(Looper looper) {
		super(looper);
		initChecker();
	}

	private void initChecker() {
		checker = HomeCompanyChecker.getInstance();
	}

	public void startCheck() {
		// When the feature is not configured, nothing is posted and no cycle starts.
		if(!AutoWidgetDataParseManager.hasJingmoGoHomeCompanyTraffic()){
			Logger.d(tag, "startHomeCompanyCheck(). jingmoGoHomeCompany not configed");
			return;
		}
		Logger.d(tag, "startHomeCompanyCheck");
		// Removing first means repeated startCheck calls restart one chain instead of running
		// parallel ones.
		removeMessages(0);
		sendEmptyMessage(0);
	}

	public void endCheck() {
		Logger.d(tag, "endHomeCompanyCheck");
		removeMessages(0);
	}
	
	public boolean hasCheckMessage() {
		Logger.d(tag, "hasHomeCompanyMessage");
		return hasMessages(0) ;
	}

	// Requests home/company info every ten minutes while the widget is shown and no navigation runs.
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				Logger.d(tag, "handleMessage MSG_CHECK_HOME_COMPANY");
				// Returning here posts no follow-up, so the cycle stops until startCheck is called
				// again.
				if (!AutoWidgetDataParseManager.hasJingmoGoHomeCompanyTraffic()) {
					Logger.d(tag, "handleMessage MSG_CHECK_HOME_COMPANY jingmoGoHomeCompany not configed");
					return;
				}
				// If the widget is absent or navigation is running, the request is skipped but the
				// next check is still scheduled below.
				if (WidgetLifeCycleManager.isWidgetAdded() && !AutoWidgetManager.getInstance().isInNavi()) {
					AndroidWidgetRequest.requestWidgetInfo(1);
				} else {
					Logger.d(tag, "handleMessage MSG_CHECK_HOME_COMPANY isWidgetAdded={?}", Boolean.valueOf(WidgetLifeCycleManager.isWidgetAdded()));
				}
				removeMessages(0);
				// 600000 ms is ten minutes.
				sendEmptyMessageDelayed(0, 600000);
				break;
			default:
				break;
		}
	}
}
