/*
 * Turns string key/value pairs into the extras of a new Android Intent, converting each value to
 * the Java type named for its key. Builder collects the pairs and an optional map from constant
 * value to StandardProtocolKey field; build() runs the private constructor, which converts the
 * pairs in order and hands back the filled Intent. The type comes from a pair's customKeyType when
 * that is non-blank, otherwise from the BindExtrasKeyType annotation on the field found for the
 * key. A pair that fails to convert is reported through ExceptionReporter and left out, while the
 * rest still go into the Intent.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.protocol.constant.StandardProtocolKey;
import com.autonavi.amapauto.protocol.simulate.annotation.BindExtrasKeyType;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class IntentCreator {

    private Intent intent;

    public static class Builder {

        /**
         * Starts empty, so key lookups fall back to reflection until setFieldsByKey supplies a
         * map.
         */
        private HashMap<String, Field> fieldsByKey;
        private ArrayList<KeyValueUnit> data;

        public Builder() {
            data = new ArrayList<>();
            fieldsByKey = new HashMap<>();
        }

        /**
         * Builder state is kept, so each build() makes a fresh Intent holding every pair added so
         * far.
         */
        public Intent build() {
            IntentCreator simulateIntentCreator = new IntentCreator(fieldsByKey, data);
            Intent intent = simulateIntentCreator.getIntent();
            return intent;
        }

        public Builder addKeyValue(String standardProtocolKey, String standardProtocolValue) {
            Logger.d("[ALSimulate] IntentCreator", "Builder addKeyValue standardProtocolKey = {?}, standardProtocolValue={?}", standardProtocolKey, standardProtocolValue);
            // customKeyType is "" here, which counts as blank, so pairs added through the builder
            // always take their type from the field annotation.
            data.add(new KeyValueUnit(standardProtocolKey, standardProtocolValue, ""));
            return this;
        }

        public Builder addKeyValueArray(ArrayList<String[]> customIntentDataArray) {
            Logger.d("[ALSimulate] IntentCreator", "Builder addKeyValueArray simulateIntentDataArrayList = {?}", customIntentDataArray != null ? customIntentDataArray.toString() : "null");
            if (customIntentDataArray != null) {
                for (String[] intentUnit : customIntentDataArray) {
                    // Only two-element arrays are used, element 0 as key and element 1 as value;
                    // anything else is logged and skipped.
                    if (intentUnit != null && intentUnit.length == 2) {
                        addKeyValue(intentUnit[0], intentUnit[1]);
                    } else {
                        Logger.d("[ALSimulate] IntentCreator", "Builder addKeyValueArray simulateIntentData == null || simulateIntentData.length != 2");
                    }
                }
            }
            return this;
        }

        public Builder setFieldsByKey(HashMap<String, Field> fieldsByKey) {
            // A null argument keeps the current map; a non-null map is stored by reference.
            if (fieldsByKey != null) {
                this.fieldsByKey = fieldsByKey;
            }
            return this;
        }


    }

    private IntentCreator(HashMap<String, Field> fieldsByKey, ArrayList<KeyValueUnit> data) {
        this.intent = new Intent();
        if (data != null) {
            for (KeyValueUnit datum : data) {
                // Pairs with a null or whitespace-only key or value are dropped before any
                // conversion.
                if (datum != null && !isBlank(datum.standardProtocolKey) && !isBlank(datum.standardProtocolValue)) {
                    addKeyValue(fieldsByKey, datum.standardProtocolKey, datum.standardProtocolValue, datum.customKeyType);
                }
            }
        }
    }

    public Intent getIntent() {
        return intent;
    }

    private Intent putKeyValue(String standardProtocolKey, String standardProtocolValue, String baseType) {
        Logger.d("[ALSimulate] IntentCreator", "putIntentKeyValue standardProtocolKey = {?}, standardProtocolValue = {?}, baseType = {?}", standardProtocolKey, standardProtocolValue, baseType);
        // Type names match exactly and case-sensitively, and an unknown name adds no extra. A
        // value that fails to parse throws out to addKeyValue, except for doubleArray, which
        // catches its own errors.
        if ("String".equals(baseType)) {
            intent.putExtra(standardProtocolKey, standardProtocolValue);
        } else if ("int".equals(baseType)) {
            int baseTypeValue = Integer.parseInt(standardProtocolValue);
            intent.putExtra(standardProtocolKey, baseTypeValue);
        } else if ("double".equals(baseType)) {
            double baseTypeValue = Double.parseDouble(standardProtocolValue);
            intent.putExtra(standardProtocolKey, baseTypeValue);
        } else if ("float".equals(baseType)) {
            float baseTypeValue = Float.parseFloat(standardProtocolValue);
            intent.putExtra(standardProtocolKey, baseTypeValue);
        } else if ("long".equals(baseType)) {
            long baseTypeValue = Long.parseLong(standardProtocolValue);
            intent.putExtra(standardProtocolKey, baseTypeValue);
        } else if ("byte".equals(baseType)) {
            byte baseTypeValue = Byte.parseByte(standardProtocolValue);
            intent.putExtra(standardProtocolKey, baseTypeValue);
        } else if ("short".equals(baseType)) {
            short baseTypeValue = Short.parseShort(standardProtocolValue);
            intent.putExtra(standardProtocolKey, baseTypeValue);
        } else if ("boolean".equals(baseType)) {
            // parseBoolean yields true only for "true" in any letter case; every other string, "1"
            // included, gives false.
            boolean baseTypeValue = Boolean.parseBoolean(standardProtocolValue);
            intent.putExtra(standardProtocolKey, baseTypeValue);
        } else if ("doubleArray".equals(baseType)) {
            try {
                // Elements are '#'-separated and empty or "null" slots stay 0.0, so "1.5#null#3"
                // becomes [1.5, 0.0, 3.0]. A lone "" or "null" adds nothing, and one unparseable
                // element drops the whole array through the catch below.
                String[] tempAry = standardProtocolValue.split("#");
                int arrayLength = tempAry.length;
                if (tempAry != null && arrayLength > 0 && (arrayLength != 1 || arrayLength == 1 && !"".equals(tempAry[0]) && !"null".equals(tempAry[0]))) {
                    double[] doubles = new double[arrayLength];
                    for (int i = 0; i < arrayLength; i++) {
                        if (!TextUtils.isEmpty(tempAry[i]) && !"".equals(tempAry[i]) && !"null".equals(tempAry[i])) {
                            doubles[i] = Double.parseDouble(tempAry[i].trim());
                        }
                    }
                    intent.putExtra(standardProtocolKey, doubles);
                }
            } catch (Exception ex) {
                Logger.d("[ALSimulate] IntentCreator", "BaseType.DOUBLE_ARRAY standardProtocolKey = {?},standardProtocolValue = {?} ex = {?}", standardProtocolKey, standardProtocolValue, ex.toString());
            }
        }
        return intent;
    }

    /**
     * 拼装intent数据
     *
     * @param standardProtocolKey   收到的协议 key
     * @param standardProtocolValue 收到的协议 value
     */
    private Intent addKeyValue(HashMap<String, Field> fieldsByKey, String standardProtocolKey, String standardProtocolValue, String customKeyType) {

        Logger.d("[ALSimulate] IntentCreator", "addKeyValue standardProtocolKey = {?}, standardProtocolValue = {?}, customStandardProtocolKeyType = {?}", standardProtocolKey, standardProtocolValue, customKeyType);

        try {
            // A non-blank customKeyType takes precedence over the annotation lookup.
            if (!isBlank(customKeyType)) {
                return putKeyValue(standardProtocolKey, standardProtocolValue, customKeyType);
            }

            Field standardProtocolKeyField = null;
            if (fieldsByKey != null) {
                // The map is keyed by constant value; with no entry there, the key is tried as a
                // field name through reflection, which throws NoSuchFieldException if neither
                // matches.
                standardProtocolKeyField = fieldsByKey.get(standardProtocolKey);
            }

            if (null == standardProtocolKeyField) {
                standardProtocolKeyField = StandardProtocolKey.class.getDeclaredField(standardProtocolKey);
            }
            standardProtocolKeyField.setAccessible(true);
            // A field without BindExtrasKeyType gives null here, so reading baseType throws and
            // the pair is reported and skipped.
            BindExtrasKeyType bindExtrasKeyType = standardProtocolKeyField.getAnnotation(BindExtrasKeyType.class);

            String baseType = bindExtrasKeyType.baseType();

            return putKeyValue(standardProtocolKey, standardProtocolValue, baseType);
        } catch (NoSuchFieldException e) {
            ExceptionReporter.report(e);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        // Reached only after a reported failure; the Intent comes back without this pair.
        return intent;
    }

    private boolean isBlank(String str) {
        return null == str || str.trim().equals("");
    }

    /**
     * Holds one pending pair until build() converts it.
     */
    static class KeyValueUnit {
        public String standardProtocolKey;
        public String standardProtocolValue;
        public String customKeyType;

        public KeyValueUnit(String standardProtocolKey, String standardProtocolValue, String customKeyType) {
            this.standardProtocolKey = standardProtocolKey;
            this.standardProtocolValue = standardProtocolValue;
            this.customKeyType = customKeyType;
        }
    }
}
