/*
 * Provides one shared SelfUpdater, built lazily by the holder class on first getInstance call.
 */
package unnamed;

public class SelfUpdater extends PathConfig
{
	private static class InstanceHolder {
		private final static SelfUpdater instance = new SelfUpdater();
	}
	
	public static SelfUpdater getInstance(){
		return InstanceHolder.instance;
	}
	
}
