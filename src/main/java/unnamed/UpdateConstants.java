/*
 * Log tag used by update code and the secondary dex file name.
 */
package unnamed;

public class UpdateConstants
{
	public static String tag = "SelfUpdate";

	public static String secondaryDexName = "classes2.dex";
}
