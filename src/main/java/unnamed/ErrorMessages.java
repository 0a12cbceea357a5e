/*
 * Holds a shared lookup table from integer result codes to Chinese message text. The table is
 * filled once, when the class is first loaded, so callers can turn a code into readable text with
 * a single get.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    /**
     * Public, static and mutable, so any caller can add or replace entries. A code with no entry,
     * such as 10017, 10033 or 10044, gives null from get.
     */
    public static final Map<Integer, String> messages = new HashMap<>();

    static {

        // A HashMap keeps no order, so the codes below that are put out of sequence, such as 10028
        // or 10024 to 10027, still resolve normally.
        messages.put(10000, "请求成功");
        messages.put(10001, "非法参数");
        messages.put(10002, "缺少离线地图数据");
        messages.put(10003, "地图软件未授权");
        messages.put(10004, "未规划路线");
        messages.put(10005, "未设置家");
        messages.put(10006, "未设置公司");
        messages.put(10007, "比例尺已最大");
        messages.put(10008, "比例尺已最小");
        messages.put(10009, "网络不畅");
        messages.put(10010, "不支持的视图");
        messages.put(10011, "途经点重复");
        messages.put(10012, "途经点已满");
        messages.put(10013, "起点错误");
        messages.put(10014, "终点错误");
        messages.put(10015, "途经点错误");
        messages.put(10016, "路线规划失败");
        messages.put(10018, "导航未启动");
        messages.put(10019, "无网无数据");
        messages.put(10020, "未知错误");
        messages.put(10021, "城市不支持");
        messages.put(10022, "道路不支持");
        messages.put(10023, "未找到结果");
        messages.put(10030, "回调异常");
        messages.put(10031, "监听为空");
        messages.put(10028, "功能不支持");
        messages.put(10026, "SDK初始化错误");
        messages.put(10032, "请求失败");
        messages.put(10024, "无权限访问");
        messages.put(10025, "引擎初始化失败");
        messages.put(10027, "Auto未启动");
        messages.put(10029, "后台下不支持");
        messages.put(10034, "执行动作取消");
        messages.put(10035, "设置家成功");
        messages.put(10036, "设置公司成功");
        messages.put(10037, "设置普通收藏点成功");
        messages.put(10038, "执行失败,当前已静音");
        messages.put(10039, "执行失败,当前已恢复音量");
        messages.put(10040, "GPS未定位，无法执行操作");
        messages.put(10041, "请求频繁，请稍后重试");
        messages.put(10042, "路线刷新失败，请稍后重试");
        messages.put(10043, "没有停车场数据");
        messages.put(10045, "开启避开限行失败，未设置车牌号");
    }
}
