/*
 * Accepts every simulation request, does nothing and always returns true.
 */
package unnamed;

public class NoOpSimulator extends BaseSimulator {

	@Override
	public boolean doSimulate(String protocolContent, String protocolId,
			String version) {
		return true;
	}

}
