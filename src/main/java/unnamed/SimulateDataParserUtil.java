/*
 * Turns the extras of a simulation Intent into one text line of key/value pairs and splits such
 * lines back into pairs. makeSimulateIntentData builds the line in one of two ways. It either uses
 * the Bundle's own text form, or, for protocol id 13022, it writes a fixed list of typed extras
 * joined with ":" and ",". The parse methods first get the key/value separator for a version
 * string from SplitSymbolProvider, then split on "," and on that separator and trim each part.
 * parseSimulateProtocolId reads only the KEY_TYPE entry, while parseSimulateIntentData returns
 * every well-formed pair.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;

/**
 * 模拟广播数据的拼接与解析工具
 */
public class SimulateDataParserUtil {

    private static final String TAG = "[ALSimulate] BroadcastSimulateDataParserUtil";

    /**
     * 将模拟广播的intent 所传数据按照一定的文本规则拼接组合成一个完整格式化约定的String
     */
    public static final String makeSimulateIntentData(int protocolId, Intent intent) {
        // The empty string is what comes back when the Intent is null or has no extras.
        String result = "";
        Logger.d(TAG, "makeSimulateIntentData");
        if (intent != null) {
            Bundle bundleExtras = intent.getExtras();
            if (bundleExtras != null) {
                // Bundle text looks like "Bundle[{a=1, b=2}]". Entries are separated by ", ", with
                // "=" between key and value.
                result = bundleExtras.toString();
                Logger.d(TAG, "makeSimulateIntentData hasExtra intent = {?}", result);
                if (result != null) {

                    // 8 and 2 are the lengths of "Bundle[{" and "}]", so "Bundle[{a=1, b=2}]"
                    // becomes "a=1, b=2". Text of any other shape is kept unchanged.
                    if (result.startsWith("Bundle[{") && result.endsWith("}]")) {
                        result = result.substring(8, result.length() - 2);
                        Logger.d(TAG, "makeSimulateIntentData bundleExtrasString = {?}", result);
                    } else {
                        Logger.d(TAG, "makeSimulateIntentData bundleExtrasString not startWith Bundle[ and not endWith ]");
                    }


                    // For this protocol id the stripped text is discarded and replaced by a line
                    // rebuilt from typed extras, in which array values are written as "#"-joined
                    // numbers.
                    if (protocolId == 13022) {
                        //进行多值类型数据的特殊处理
                        //电池初始值
                        double initHVBattEnergy = intent.getDoubleExtra("INITIAL_HV_BATTENERGY", -1);
                        //是否充电
                        boolean isCharge = intent.getBooleanExtra("IS_CHARGE", false);
                        //当前运行模式
                        int curDriveMode = intent.getIntExtra("CUR_DRIVE_MODE", 0);
                        //电池容量
                        double maxBattEnergy = intent.getDoubleExtra("MAX_BATT_ENERGY", -1);
                        //车辆重量
                        int vehicleWeight = intent.getIntExtra("VEHICLE_WEIGHT", 0);
                        //低电量告警值
                        int lowEnergyAlert = intent.getIntExtra("LOW_ENERGY_ALERT", 0);
                        //续航距离
                        int rangeDist = intent.getIntExtra("RANGE_DIST", 0);
                        //能量单位
                        int energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
                        //车辆最大速度
                        int topSpeed = intent.getIntExtra("TOP_SPEED", 120);
                        //坡度能量成本
                        double[] slopeCostList = intent.getDoubleArrayExtra("SLOPE_COSTLIST");
                        //速度能量成本
                        double[] speedCostList = intent.getDoubleArrayExtra("SPEED_COSTLIST");
                        // getDoubleArrayExtra gives null when the extra is missing, and a null
                        // array later drops its key from the output. Missing scalar extras take
                        // the defaults passed above, e.g. -1 for both battery energies, 1 for
                        // ENERGY_UNIT and 120 for TOP_SPEED.
                        double[] transCostList = intent.getDoubleArrayExtra("TRANS_COSTLIST");
                        //弯道能量成本
                        double[] curveCostList = intent.getDoubleArrayExtra("CURVE_COSTLIST");
                        //辅助系统能量成本
                        double auxCost = intent.getDoubleExtra("AUX_COST", 0.0);
                        //渡轮能量消耗率
                        double ferryRateCost = intent.getDoubleExtra("FERRYRATE_COST", 0.0);
                        //设定的预留电量百分比
                        double percentOfResidualEnergy = intent.getDoubleExtra("PERCENT_OF_RESIDUAL_ENERGY", 0.0);


                        // The keys are fixed and written in this order. Each entry is "KEY:value"
                        // followed by ",", except the last.
                        StringBuffer stringBuffer = new StringBuffer();
                        //添加协议Id
                        final String KEY_TYPE = "KEY_TYPE";
                        // KEY_TYPE comes first, so parseSimulateProtocolId matches it on the first
                        // entry and stops.
                        stringBuffer.append(KEY_TYPE + ":" + protocolId + ",");
                        //电池初始值
                        final String INITIAL_HV_BATTENERGY = "INITIAL_HV_BATTENERGY";
                        // A double is written in Java's default form, so -1 becomes "-1.0", and a
                        // boolean becomes "true" or "false".
                        stringBuffer.append(INITIAL_HV_BATTENERGY + ":" + initHVBattEnergy + ",");
                        //是否充电
                        final String IS_CHARGE = "IS_CHARGE";
                        stringBuffer.append(IS_CHARGE + ":" + isCharge + ",");
                        //当前运行模式
                        final String CUR_DRIVE_MODE = "CUR_DRIVE_MODE";
                        stringBuffer.append(CUR_DRIVE_MODE + ":" + curDriveMode + ",");
                        //电池容量
                        final String MAX_BATT_ENERGY = "MAX_BATT_ENERGY";
                        stringBuffer.append(MAX_BATT_ENERGY + ":" + maxBattEnergy + ",");
                        //车辆重量
                        final String VEHICLE_WEIGHT = "VEHICLE_WEIGHT";
                        stringBuffer.append(VEHICLE_WEIGHT + ":" + vehicleWeight + ",");
                        //低电量告警值
                        final String LOW_ENERGY_ALERT = "LOW_ENERGY_ALERT";
                        stringBuffer.append(LOW_ENERGY_ALERT + ":" + lowEnergyAlert + ",");
                        //续航距离
                        final String RANGE_DIST = "RANGE_DIST";
                        stringBuffer.append(RANGE_DIST + ":" + rangeDist + ",");
                        //能量单位
                        final String ENERGY_UNIT = "ENERGY_UNIT";
                        stringBuffer.append(ENERGY_UNIT + ":" + energyUnit + ",");
                        //车辆最大速度
                        final String TOP_SPEED = "TOP_SPEED";
                        stringBuffer.append(TOP_SPEED + ":" + topSpeed + ",");
                        //坡度能量成本
                        final String SLOPE_COSTLIST = "SLOPE_COSTLIST";
                        // doubleArrayToString returns null for a missing or empty array. The whole
                        // SLOPE_COSTLIST entry is then skipped rather than written with an empty
                        // value.
                        StringBuffer slopeCostList_sb = doubleArrayToString(slopeCostList);
                        if (slopeCostList_sb != null) {
                            // Array values are joined with "#", so they never contain the "," that
                            // separates entries. For example, {0.5, 1.2} is written as
                            // "SLOPE_COSTLIST:0.5#1.2,".
                            stringBuffer.append(SLOPE_COSTLIST + ":" + slopeCostList_sb.toString() + ",");
                        }
                        //速度能量成本
                        final String SPEED_COSTLIST = "SPEED_COSTLIST";
                        // Same null rule as the slope list: the key is left out when the array is
                        // missing or empty.
                        StringBuffer speedCostList_sb = doubleArrayToString(speedCostList);
                        if (speedCostList_sb != null) {
                            stringBuffer.append(SPEED_COSTLIST + ":" + speedCostList_sb.toString() + ",");
                        }
                        //TRANS_COSTLIST
                        final String TRANS_COSTLIST = "TRANS_COSTLIST";
                        // Same null rule: the key is left out when the array is missing or empty.
                        StringBuffer transCostList_sb = doubleArrayToString(transCostList);
                        if (transCostList_sb != null) {
                            stringBuffer.append(TRANS_COSTLIST + ":" + transCostList_sb.toString() + ",");
                        }
                        //弯道能量成本
                        final String CURVE_COSTLIST = "CURVE_COSTLIST";
                        // Same null rule: the key is left out when the array is missing or empty.
                        StringBuffer curveCostList_sb = doubleArrayToString(curveCostList);
                        if (curveCostList_sb != null) {
                            stringBuffer.append(CURVE_COSTLIST + ":" + curveCostList_sb.toString() + ",");
                        }
                        //辅助系统能量成本
                        final String AUX_COST = "AUX_COST";
                        stringBuffer.append(AUX_COST + ":" + auxCost + ",");
                        //渡轮能量消耗率
                        final String FERRYRATE_COST = "FERRYRATE_COST";
                        stringBuffer.append(FERRYRATE_COST + ":" + ferryRateCost + ",");
                        //设定的预留电量百分比
                        final String PERCENT_OF_RESIDUAL_ENERGY = "PERCENT_OF_RESIDUAL_ENERGY";
                        // With every extra missing, the line reads
                        // "KEY_TYPE:13022,INITIAL_HV_BATTENERGY:-1.0,IS_CHARGE:false,..." and ends
                        // "AUX_COST:0.0,FERRYRATE_COST:0.0,PERCENT_OF_RESIDUAL_ENERGY:0.0".
                        stringBuffer.append(PERCENT_OF_RESIDUAL_ENERGY + ":" + percentOfResidualEnergy);
                        // This line puts ":" between key and value, so it splits into pairs only
                        // with a version that SplitSymbolProvider maps to ":".
                        result = stringBuffer.toString();
                        Logger.d(TAG, "makeSimulateIntentData bundleExtrasString after double array convert bundleExtrasString = {?}", result);
                    }
                } else {
                    Logger.d(TAG, "makeSimulateIntentData bundleExtrasString==null");
                }
            } else {
                Logger.d(TAG, "makeSimulateIntentData not hasExtra");
            }
        } else {
            Logger.d(TAG, "makeSimulateIntentData intent==null");
        }
        // The result is the stripped Bundle text, the rebuilt line, or "".
        return result;
    }

    /**
     * 多个double值转换成一个用#分隔的String，数组为空时返回null
     */
    public static final StringBuffer doubleArrayToString(double[] doubleValues) {
        // A null or zero-length array gives null, not an empty buffer, and callers test for null
        // to omit the key.
        StringBuffer result = null;
        if (doubleValues != null && doubleValues.length > 0) {
            final String SPRIT = "#";
            StringBuffer sb = new StringBuffer();
            int length = doubleValues.length;
            // Worked example: {1.0, 2.5, 3.0} appends "1.0#", then "2.5#", then "3.0", giving
            // "1.0#2.5#3.0". A single element gives just its value.
            for (int i = 0; i < length; i++) {
                //最后一个元素不用添加#来进行分割
                if (i == length - 1) {
                    sb.append(doubleValues[i]);
                } else {//非最后一个元素后添加#来进行分割
                    sb.append(doubleValues[i] + SPRIT);
                }
            }
            result = sb;
        }
        return result;
    }

    /**
     * 通过指定的版本号进行解析模拟广播传递的数据格式String
     */
    public static final ArrayList<String[]> parseSimulateIntentData(String simulateJsonString, String version) {
        Logger.d(TAG, "parseSimulateIntentData simulateJsonString = {?},version = {?}", simulateJsonString, version);
        //根据不同的版本获取不同的分隔符
        String splitSymbol = SplitSymbolProvider.getSplitSymbol(version);
        // An unknown or null version still yields ":" from SplitSymbolProvider, so the split here
        // always has a separator.
        return splitSimulateIntentData(simulateJsonString, splitSymbol);
    }

    /**
     * 解析simulateIntentString模拟广播传递的数据格式String的协议Id，不需要进行版本号的管理
     */
    public static final int parseSimulateProtocolId(String simulateJsonString, String splitSymbol) {
        Logger.d(TAG, "parseSimulateProtocolId simulateJsonString={?},splitSymbol={?}", simulateJsonString, splitSymbol);
        // Integer.MIN_VALUE means not found. It is returned for null input or when no well-formed
        // KEY_TYPE entry exists, so callers must check for it.
        int result = Integer.MIN_VALUE;
        //拆分最外层JsonString得到一个个键值对，每一个键值对是一组String[],其中数组长度为2，前面的元素为key,后面的元素为val
        if (simulateJsonString != null && splitSymbol != null) {
            Logger.d(TAG, "parseSimulateProtocolId simulateIntentString!=null && splitSymbol != null");
            final String PAIR_SPLIT = ",";
            // Entries are split on every ",". A value that itself holds a comma breaks into
            // pieces, and those pieces are dropped unless one happens to contain exactly one
            // separator.
            String[] intentStringArray = simulateJsonString.split(PAIR_SPLIT);
            if (intentStringArray != null) {
                Logger.d(TAG, "parseSimulateProtocolId intentStringArray!=null");
                for (String intentString : intentStringArray) {
                    // String.split treats the separator as a regular expression, and "=" and ":"
                    // split literally there. A piece with the separator twice, such as "a:b:c", or
                    // with an empty value, such as "a:", does not give two parts and is skipped.
                    String[] subIntentStringArray = intentString.split(splitSymbol);
                    if (subIntentStringArray != null && subIntentStringArray.length == 2) {
                        if (subIntentStringArray[0] != null) {
                            // Trimming removes the space left after the ", " in Bundle text, so "
                            // b" is compared as "b".
                            subIntentStringArray[0] = subIntentStringArray[0].trim();
                        }
                        if (subIntentStringArray[1] != null) {
                            subIntentStringArray[1] = subIntentStringArray[1].trim();
                        }
                        final String KEY_TYPE = "KEY_TYPE";
                        if (KEY_TYPE.equals(subIntentStringArray[0])) {
                            // The first KEY_TYPE entry wins and the loop stops, so
                            // "KEY_TYPE:13022,IS_CHARGE:true" with ":" gives 13022. A non-numeric
                            // value makes Integer.parseInt throw NumberFormatException, which is
                            // not caught here.
                            result = Integer.parseInt(subIntentStringArray[1]);
                            Logger.d(TAG, "parseSimulateProtocolId protocolId = {?}", result);
                            break;
                        }
                    } else {
                        Logger.d(TAG, "parseSimulateProtocolId subIntentStringArray==null || subIntentStringArray.length != 2");
                    }
                }
            }
        } else {
            Logger.d(TAG, "parseSimulateProtocolIdWithSplitSymbol simulateIntentString == null || splitSymbol == null");
        }
        return result;
    }

    /**
     * 通过版本号管理解析simulateIntentString模拟广播传递的数据格式String的协议Id
     */
    public static final int parseSimulateProtocolIdWithVersion(String simulateJsonString, String version) {
        Logger.d(TAG, "parseSimulateProtocolId simulateJsonString={?},version={?}", simulateJsonString, version);
        //根据不同的版本获取不同的分隔符
        String splitSymbol = SplitSymbolProvider.getSplitSymbol(version);
        // This uses the same separator choice as parseSimulateIntentData, so a line is split the
        // same way by both.
        return parseSimulateProtocolId(simulateJsonString, splitSymbol);
    }

    /**
     * 解析simulateIntentString模拟广播传递的数据格式String
     * String结构如下：
     * KEY_TYPE:协议Id,INITIAL_HV_BATTENERGY:值,IS_CHARGE:值,CUR_DRIVE_MODE:值....
     */
    private static final ArrayList<String[]> splitSimulateIntentData(String simulateJsonString, String splitSymbol) {

        // The method never returns null: null input gives an empty list.
        ArrayList<String[]> result = new ArrayList<>();
        Logger.d(TAG, "parseSimulateIntentData simulateJsonString = {?},splitSymbol = {?}", simulateJsonString, splitSymbol);
        //拆分最外层JsonString得到一个个键值对，每一个键值对是一组String[],其中数组长度为2，前面的元素为key,后面的元素为val
        if (simulateJsonString != null && splitSymbol != null) {
            final String PAIR_SPLIT = ",";
            String[] intentStringArray = simulateJsonString.split(PAIR_SPLIT);
            if (intentStringArray != null) {
                for (String intentString : intentStringArray) {
                    // Pieces that do not split into exactly two parts are logged and left out, by
                    // the same rule as in parseSimulateProtocolId.
                    String[] subIntentStringArray = intentString.split(splitSymbol);
                    if (subIntentStringArray != null && subIntentStringArray.length == 2) {
                        if (subIntentStringArray[0] != null) {
                            subIntentStringArray[0] = subIntentStringArray[0].trim();
                        }
                        if (subIntentStringArray[1] != null) {
                            subIntentStringArray[1] = subIntentStringArray[1].trim();
                        }
                        // Pairs keep their input order, and duplicate keys are all kept. For
                        // example, "a:1, a:2" with ":" gives [["a","1"],["a","2"]].
                        result.add(subIntentStringArray);
                    } else {
                        Logger.d(TAG, "parseSimulateIntentData subIntentStringArray==null || subIntentStringArray.length != 2");
                    }
                }
            }
        } else {
            Logger.d(TAG, "parseSimulateIntentData simulateJsonString == null || splitSymbol == null");
        }
        return result;
    }
}
