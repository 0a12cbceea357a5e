/*
 * Gathers the Wi-Fi settings, screen-mode and map-operation arrays into one table, one row per
 * array.
 */
package unnamed;

public class FuncGroupTable extends BaseFuncGroup {

    public static final FuncItem[][] funcTable = new FuncItem[][]{
            //WIFI 设置
            WifiSettingFuncs.wifiFuncs,
            //异形屏
            DysmorphismFuncs.funcGroups,
            //地图操作
            MapOperateFuncs.groups,
    };
}
