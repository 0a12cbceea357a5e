/*
 * Builds two lookup tables from the constants declared on StandardProtocolKey, on a worker thread
 * started by the constructor. One table maps each non-empty String constant value to its Field.
 * The other maps a protocol id to the key-and-rule entries parsed from each field's
 * BroadcastFieldSimpleInteractions annotation. The init task fills both maps, then sets the
 * initialized flag and calls notifyAll on the lock object. A caller that needs complete tables can
 * synchronize on getLock() and wait until isInitialized() is true; the getters hand out the live
 * maps, which may still be filling before then.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;
import com.autonavi.amapauto.protocol.simulate.annotation.BroadcastFieldSimpleInteractions;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BroadcastAssertProcessor {
    /**
     * Keyed by the value of the "protocolId" unit in a rule; each list keeps rules in parse order
     * and holds no two entries equal under StandardKeyAndAssertRule.equals.
     */
    private HashMap<String, ArrayList<StandardKeyAndAssertRule>> protocolIdToRules;
    /**
     * Keyed by the String value of a StandardProtocolKey constant, not its field name; a constant
     * whose value is null, empty or not a String gets no entry.
     */
    private HashMap<String, Field> fieldsByKey;

    private InitAnnotationThread initThread;
    private boolean initialized;
    private Object lock;

    public BroadcastAssertProcessor() {
        protocolIdToRules = new HashMap<>();
        initThread = new InitAnnotationThread();
        initialized = false;
        lock = new Object();
        fieldsByKey = new HashMap<>();
        // The pool's single worker still runs the init task although shutdown follows at once,
        // since shutdown only refuses new tasks; InitAnnotationThread is used here as a plain
        // Runnable and is never started as a thread of its own.
        executor = Executors.newFixedThreadPool(1);
        executor.execute(initThread);
        executor.shutdown();
    }

    /**
     * Returns the stored list itself, or null when no parsed rule names this protocol id or
     * parsing has not reached it yet.
     */
    public ArrayList<StandardKeyAndAssertRule> getRules(String filterId) {
        return protocolIdToRules.get(filterId);
    }

    public HashMap<String, Field> getFieldsByKey() {
        return fieldsByKey;
    }

    /**
     * The key is stored on each rule as given; initAnnotationData passes the field name here,
     * while fieldsByKey is keyed by the field value. An empty key or a null array adds nothing.
     */
    public void parseAssertRules(String standardProtocolKey, String[] splitComma) {
        Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules fieldName = {?}", standardProtocolKey);
        if (TextUtils.isEmpty(standardProtocolKey) || splitComma == null) {
            return;
        }
        for (String assertRuleStr : splitComma) {
            Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules assertRule = {?}", assertRuleStr);
            // Each string in splitComma is one rule, turned into a list of units; only two-element
            // units are examined below.
            ArrayList<String[]> assertRuleUnitArrayList = AnnotationDataParser.parseAnnotationData(assertRuleStr);
            if (assertRuleUnitArrayList != null) {
                int assertRuleUnitCount = 0;
                for (String[] assertRuleUnit : assertRuleUnitArrayList) {
                    if (assertRuleUnit != null && assertRuleUnit.length == 2) {
                        // The first well-formed unit named "protocolId" files the whole rule,
                        // every unit included, under its value; e.g. units
                        // [["protocolId","X"],["a","1"]] go into the list for "X". The break keeps
                        // a rule with several protocolId pairs from being filed twice.
                        if ("protocolId".equals(assertRuleUnit[0])) {
                            StandardKeyAndAssertRule keyAndAssertRule = new StandardKeyAndAssertRule();
                            keyAndAssertRule.setStandardKey(standardProtocolKey);
                            keyAndAssertRule.setAssertRuleUnits(assertRuleUnitArrayList);
                            ArrayList<StandardKeyAndAssertRule> keyAndAssertRuleArrayList = protocolIdToRules.get(assertRuleUnit[1]);
                            if (keyAndAssertRuleArrayList == null) {
                                keyAndAssertRuleArrayList = new ArrayList<>();
                                protocolIdToRules.put(assertRuleUnit[1], keyAndAssertRuleArrayList);
                            }
                            // contains compares key and unit contents, so parsing the same
                            // annotation again leaves one entry.
                            if (!keyAndAssertRuleArrayList.contains(keyAndAssertRule)) {
                                keyAndAssertRuleArrayList.add(keyAndAssertRule);
                            }
                            break;
                        } else {
                            assertRuleUnitCount++;
                            Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules not PROTOCOL_ID assertRuleUnitCount = {?}, assertRuleUnitArrayList.size = {?}", assertRuleUnitCount, assertRuleUnitArrayList.size());
                            // The count grows only for well-formed pairs, so this log fires only
                            // when every unit is a two-element pair and none is protocolId.
                            if (assertRuleUnitCount == assertRuleUnitArrayList.size()) {
                                Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules has no PROTOCOL_ID");
                            }
                        }
                    } else {
                        Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules assertRuleUnit==null || assertRuleUnit.length != 2");
                    }
                }
            } else {
                Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "parseToBroadcastAssertRules assertRuleUnitArrayList==null");
            }
        }
    }

    private ExecutorService executor;

    /**
     * 设置是否初始化完毕
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * 返回是否解析完毕
     */
    public boolean isInitialized() {
        synchronized (this) {
            return initialized;
        }
    }

    /**
     * 返回同步锁
     */
    public Object getLock() {
        synchronized (this) {
            return lock;
        }
    }

    /**
     * protocolIdToRules is emptied before refilling, but fieldsByKey is not, so a repeated run
     * overwrites entries with the same value and keeps the rest.
     */
    public void initAnnotationData() {
        if (protocolIdToRules == null) {
            protocolIdToRules = new HashMap<>();
        }
        if (protocolIdToRules != null) {
            //将数据重置
            protocolIdToRules.clear();
        }
        // Every declared field is visited whatever its modifiers or type; its annotation is read
        // even when its value yields no fieldsByKey entry.
        Field[] standardProtocolKeyFields = StandardProtocolKey.class.getDeclaredFields();
        if (standardProtocolKeyFields != null) {
            for (Field field : standardProtocolKeyFields) {
                Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "initAnnotationData field = {?}", field.getName());
                field.setAccessible(true);
                String fieldName = field.getName();
                String fieldValue = null;
                try {
                    // For a static field the object argument is ignored, so passing the Class
                    // still reads the constant.
                    Object value = field.get(StandardProtocolKey.class);
                    if (value instanceof String) {
                        fieldValue = (String) value;
                    }
                } catch (IllegalAccessException e) {
                    Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "initAnnotationData e = {?}", e.toString());
                }
                if (!TextUtils.isEmpty(fieldValue)) {
                    fieldsByKey.put(fieldValue, field);
                }
                BroadcastFieldSimpleInteractions broadcastFieldSimpleInteractions = field.getAnnotation(BroadcastFieldSimpleInteractions.class);
                if (broadcastFieldSimpleInteractions != null) {
                    parseAssertRules(fieldName, broadcastFieldSimpleInteractions.value());
                } else {
                    Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "initAnnotationData broadcastFieldSimpleInteractions==null");
                }
            }
        }
    }

    class InitAnnotationThread extends Thread {
        @Override
        public void run() {
            super.run();
            long beginTime = System.currentTimeMillis();
            initAnnotationData();
            // The flag and notifyAll happen after initAnnotationData returns and inside the
            // monitor waiters use, so a woken waiter sees both maps complete.
            synchronized (getLock()) {
                setInitialized(true);
                getLock().notifyAll();
            }
            long endTime = System.currentTimeMillis();
            Logger.d("[ALSimulate] BroadcastAssertAnnotationProcessor", "InitAnnotationDataThread init annotation data completed,over time is:{?}", (endTime - beginTime));
        }
    }
}
