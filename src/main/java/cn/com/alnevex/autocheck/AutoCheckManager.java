/*
 * Gathers the identifiers and settings that the head unit's boot self-check needs, by forwarding
 * to the MCU, TBOX, settings and CAN managers. getId picks a source for each ID_TYPE. The lazily
 * created singleton supplies the terminal config, the THU check decision and the TBOX self-test
 * trigger. createJSONObject turns the TBOX type option into per-terminal check flags. getId,
 * getTerminalConfig and startTboxSelfTest turn failures into "", null or false, while
 * isNeedCheckTHU and createJSONObject let exceptions escape.
 */
package cn.com.alnevex.autocheck;

import android.util.Log;

import com.chinatsp.mcumanager.McuManager;
import com.beltenor.proxy.can.CanManager;
import com.beltenor.proxy.constant.TboxConstantsDef;
import com.beltenor.proxy.setting.SettingManager;
import com.beltenor.proxy.tbox.TboxManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：车机开机自检查
 */

public class AutoCheckManager {
    public static final String SERVICE_NAME_AUTOCHECK = "coagent.autocheck";

    /**
     * Volatile so that double-checked locking in getInstance never lets another thread see a
     * reference to a partly constructed object.
     */
    private static volatile AutoCheckManager instance;

    public enum ID_TYPE {
        VIN,
        TUID,
        HU_CERTID,
        TBOX_TUID,
        TBOX_CERTID,
        TBOX_ICCID,
        THU_TUID,
        THU_CERTID,
        THU_ICCID,
        RMU_TUID,
        RMU_CERTID,
        RMU_ICCID
    }

    /**
     * Tests the type in declaration order: VIN and the TUID variants come from McuManager, and the
     * rest from TboxManager through a TboxConstantsDef ID type. A null type throws inside the try
     * at type.name() and is caught, so it also yields "".
     */
    public static String getId(ID_TYPE type){
        try {
            Log.i("factory_log",type.name());
            if(type == ID_TYPE.VIN) return McuManager.getInstance().getVIN();
            else if(type == ID_TYPE.TUID) return McuManager.getInstance().getTUID();
            else if(type == ID_TYPE.HU_CERTID) return TboxManager.getInstance().getId(TboxConstantsDef.ID_TYPE.HU_CERID);
            else if(type == ID_TYPE.TBOX_TUID) return TboxManager.getInstance().getId(TboxConstantsDef.ID_TYPE.TBOX_TUID);
            else if(type == ID_TYPE.TBOX_CERTID) return TboxManager.getInstance().getId(TboxConstantsDef.ID_TYPE.TBOX_CERID);
            else if(type == ID_TYPE.TBOX_ICCID) return TboxManager.getInstance().getId(TboxConstantsDef.ID_TYPE.TBOX_ICCID);
            else if(type == ID_TYPE.THU_TUID) return McuManager.getInstance().getTUID();
            else if(type == ID_TYPE.THU_CERTID) return TboxManager.getInstance().getId(TboxConstantsDef.ID_TYPE.HU_CERID);
            else if(type == ID_TYPE.THU_ICCID) return TboxManager.getInstance().getId(TboxConstantsDef.ID_TYPE.ICCID);
            else if(type == ID_TYPE.RMU_TUID) return McuManager.getInstance().getTUID();
            else if(type == ID_TYPE.RMU_CERTID) return TboxManager.getInstance().getId(TboxConstantsDef.ID_TYPE.HU_CERID);
            else if(type == ID_TYPE.RMU_ICCID) return TboxManager.getInstance().getId(TboxConstantsDef.ID_TYPE.TBOX_ICCID);
            else return "";
        }catch (Exception e){
            // Any manager failure becomes an empty string, so callers cannot tell a failed read
            // from an empty ID.
            return "";
        }
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static AutoCheckManager getInstance() {
        if (instance == null) {
            synchronized (AutoCheckManager.class) {
                if (instance == null) {
                    instance = new AutoCheckManager();
                }
            }
        }
        return instance;
    }

    /**
     * 终端的配置，读取失败时返回null
     */
    public String getTerminalConfig(){
        try {
            return SettingManager.getInstance().getTBOX4GConfigInfo();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 根据配置，判断是否需要检查THU
     */
    public boolean isNeedCheckTHU(){
        // Index 9 is the tenth offline-config byte. A null or shorter array throws here, and this
        // method does not catch it.
        byte b = SettingManager.getInstance().getOffLineFromFile()[9];

        // 第10个配置字节的高4位为2时需要检查THU
        b = (byte) ((b >> 4) & 0xFF);

        // Example: 0x25 >> 4 gives 2, so true; 0x35 gives 3, so false. A negative byte
        // sign-extends: 0xA5 (-91) >> 4 is -6, & 0xFF gives 250, and the cast gives -6, which is
        // not 2.
        return b == 2;
    }

    /**
     * 根据TBOX类型配置构建需要检查的终端列表
     */
    public static JSONArray createJSONObject() throws JSONException {

        // The literal is compared against configString, so a null option safely falls to the
        // HU-only default branch.
        String configString = CanManager.getInstance().getOfLineOption(CanManager.OfLineOption.Option_TBOX_TYPE);

        JSONArray action = new JSONArray();
            if (("BUILD_IN").equals(configString)) {
                //构建成这个json{"HU":"0","THU":"1","RMU":"0","TBOX":"0"}
                JSONObject json0 = new JSONObject();
                json0.put("HU","0");
                json0.put("THU","1");
                json0.put("RMU","0");
                json0.put("TBOX","0");
                // Each branch stores one object at index 0, so the result always holds exactly one
                // entry, where "1" marks a terminal to check.
                action.put(0, json0);
            }else if(("BUILD_OUT").equals(configString)){
                //{"HU":"1","THU":"0","RMU":"0","TBOX":"1"}
                JSONObject json1 = new JSONObject();
                json1.put("HU","1");
                json1.put("THU","0");
                json1.put("RMU","0");
                json1.put("TBOX","1");
                action.put(0, json1);
            }else {
                //没有构建时 只检查hu的功能
                JSONObject json2 = new JSONObject();
                json2.put("HU","1");
                json2.put("THU","0");
                json2.put("RMU","0");
                json2.put("TBOX","0");
                action.put(0, json2);
            }
        return action;
    }

    /**
     *  立即启动Tbox自检查
     */
    public boolean startTboxSelfTest(){
        try {
            // An exception is reported as false, the same as a refused start.
            return TboxManager.getInstance().startSelfTest();
        }catch (Exception e){
            return false;
        }
    }

}
