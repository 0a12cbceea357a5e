/*
 * Loads surface manager switches into SurfaceViewManagerConfig at startup, from an XML file on
 * external storage when it exists and parses, otherwise from app string resources named after the
 * known keys. Both paths store values through setAndLog. Afterwards, a non-empty eaglet variables
 * string that differs from the stored one is copied into TurboConfig.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;

import com.autonavi.amapauto.framework.TurboConfig;
import com.autonavi.amapauto.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SurfaceViewManagerUtil {

    public static void init(Application application) {
        // 后门优先级更高
        if (!initFromBackdoor()) {
            initFromResources(application);
        }
        applyEagletVariables();
    }

    private static void applyEagletVariables() {
        // 0. 如果 eaglet_variables 不存在，其值为null
        String eagletStr = SurfaceViewManagerConfig.getEagletVariables();
        if (null == eagletStr) { return; }
        // 1. 如果 eaglet_variables 为空，其值为 length==0
        if (0 == eagletStr.length()) { return; }
        // 2. 如果和上一次的值一样，则忽略
        boolean same = eagletStr.equals(
                TurboConfig.getInstance().getString("sm_eagletVariables", ""));
        // Comparing first avoids rewriting TurboConfig with an unchanged value.
        if (same) { return; }
        // 3. 存入TurboConfig
        TurboConfig.getInstance().setString("sm_eagletVariables", eagletStr);
    }

    public static boolean readXmlFile(String filePath) {
        // Failures to open the file, such as a missing file, are logged and reported as false;
        // parse errors are handled inside parseXml.
        try (InputStream is = new FileInputStream(filePath);) {
            return parseXml(is);
        } catch (Exception e) {
            logUtil("error in read XML file " + filePath);
        }

        return false;
    }

    private static boolean parseXml(InputStream is) {

        try {
            //创建DocumentBuilderFactory对象
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // 不展开实体引用
            dbf.setExpandEntityReferences(false);
            //创建DocumentBuilder对象
            DocumentBuilder db = dbf.newDocumentBuilder();
            //解析输入流
            Document document = db.parse(is);
            //获取根元素
            Element root = document.getDocumentElement();
            // getElementsByTagName searches the whole subtree, so nested string elements count
            // too, and the node-name check below holds for every node it returns.
            NodeList string = root.getElementsByTagName("string");//可以根据标签名称获取相应的节点集合
            for (int i = 0; i < string.getLength(); i++) {
                Element stringElement = (Element) string.item(i);
                if ("string".equals(stringElement.getNodeName())) {
                    // Any name is accepted, including keys the config did not seed; such keys are
                    // added and can be read, but they are not registered.
                    String name = stringElement.getAttribute("name");
                    // An element with no child, such as an empty string element, is skipped and
                    // keeps its prior value; otherwise only the first child's text is used,
                    // trimmed.
                    if (null != stringElement.getFirstChild()) {
                        String value = stringElement.getFirstChild().getNodeValue().trim();
                        SurfaceViewManagerConfig.setAndLog(name, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean initFromBackdoor() {
        String backdoor = "/sdcard/amapauto9/sm_channels.xml";
        if (new File(backdoor).exists()) {
            if (readXmlFile(backdoor)) {
                Logger.d("SurfaceViewManagerUtil", "init from backdoor end");
                return true;
            }
        } else {
            logUtil("not find backdoor");
        }
        return false;
    }

    private static void initFromResources(Application application) {
        Resources resources = application.getResources();
        String packageName = application.getPackageName();
        Set<String> names = SurfaceViewManagerConfig.getKeys();
        // Only existing keys are written back, so the loop replaces values in the live key set
        // without adding entries to it.
        for (String name : names) {
            // getIdentifier returns 0 when no string resource has that name, which leaves the
            // key's current value in place.
            int resId = resources.getIdentifier(name, "string", packageName);
            if (resId != 0) {
                String value = resources.getString(resId);
                SurfaceViewManagerConfig.setAndLog(name, value);
            }
        }
        Logger.d("SurfaceViewManagerUtil", "initFromRes end");
    }

    private static void logUtil(String message) {
        SurfaceViewManagerConfig.logDebug("SurfaceViewManagerUtil", message);
    }

}
