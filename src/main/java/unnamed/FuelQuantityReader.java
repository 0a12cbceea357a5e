/*
 * Returns the fuel quantity from the navigation proxy, or -1.0 when the service is unavailable.
 */
package unnamed;

public class FuelQuantityReader {

    public float getFuelQuantity() {
        return NaviProxyManager.getInstance().getFuelQuantity();
    }
    
}
