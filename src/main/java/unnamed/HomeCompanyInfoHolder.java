/*
 * Static snapshot of the latest home/company result, written before each update broadcast.
 */
package unnamed;

import android.graphics.Bitmap;

public class HomeCompanyInfoHolder {
	public static Bitmap trafficBar;
	public static String etaText = "";
	public static int goType = 2;
	public static boolean hasInfo = false;
	public static String mainRoadInfo = "";
}
