/*
 * Maps a data-format version string to the key/value separator used to split simulation lines. One
 * listed version gives "=", and every other value, null included, gives ":".
 */
package unnamed;

import java.util.ArrayList;

/**
 * 分隔符、分格符、连接符、断开符提供者
 */
public class SplitSymbolProvider {

    //可用的键值分隔符列表
    private static ArrayList<String> SPLIT_SYMBOLS = new ArrayList<>();

    static {
        // Order matters here, because getSplitSymbol returns by index: 0 for "=" and 1 for ":".
        SPLIT_SYMBOLS.add("=");
        SPLIT_SYMBOLS.add(":");
    }

    /**
     * 根据不同的版本获取不同的分隔符
     */
    public static String getSplitSymbol(String version) {

        int result = 0;//用于标记指定版本的分隔符，和分隔符列表中的位置一致

        if ("202004220530".equals(version)) {//用“=”，比如：val=2
            result = 0;
        } else if ("202004281140".equals(version)) {//用“:”，比如：val:2
            result = 1;
        } else if ("202012101229".equals(version)) {//用“:”，比如：val:2
            result = 1;
        } else {//其他版本：val:2
            // Unknown versions fall back to ":", which is the separator makeSimulateIntentData
            // writes in its rebuilt line.
            result = 1;
        }
        return SPLIT_SYMBOLS.get(result);
    }
}
