/*
 * Reads the eco value from the navigation proxy, truncates it to an int and maps zero or negative
 * values, including the -1 failure result, to -1.
 */
package unnamed;

public class EcoValueReader {

    public static int getEcoInt() {
        int ecoInt = (int)NaviProxyManager.getInstance().getEcoValue();
        
        if (ecoInt <= 0) {
            ecoInt = -1;
        }
        
        return ecoInt;
    }
    
}
