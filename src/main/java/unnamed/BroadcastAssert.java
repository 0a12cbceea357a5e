/*
 * Validates the extras of a broadcast against per-field rules and collects each failure as an
 * ErrorAssertModel in the inherited errorModelList. doAssert waits until the
 * BroadcastAssertProcessor reports itself initialized. It then clears the list, parses the intent
 * data into key/value pairs, fetches the rule list for the broadcast name and hands both to
 * checkParams. For each rule, checkParams decides whether the field is present, has the wrong case
 * or is missing. For a present field, assertFieldCheck picks the int, String or double checker by
 * the rule's base type. The checkers only append errors; showAssertUi in the base class reports
 * them.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class BroadcastAssert extends ProtocolAssert {
    /**
     * Supplies the per-broadcast rules, and the lock and initialized flag that doAssert waits on.
     * initSimulateData creates it only while it is still null.
     */
    BroadcastAssertProcessor simulateData;

    /**
     * The super constructor already built logTag with the default tagName, so the tag is set here
     * and the log tag is built again to include it.
     */
    public BroadcastAssert(boolean simulateMode) {
        super(simulateMode);
        this.tagName = "BroadcastAssert";
        this.buildLogTag();
    }

    public BroadcastAssert(boolean simulateMode, boolean initData) {
        this(simulateMode);
        if (!initData) {
            this.initSimulateData();
        }

    }

    
    /**
     * Records at most one error per call. For latitude/longitude fields the only rule is that the
     * value is not 0.0. Otherwise the value must equal one entry of doubleValuesArray when that
     * array is non-empty, and must lie within whichever min/max bounds AnnotationUtils.isNotZero
     * and isNonZero accept.
     */
    private void checkDoubleRange(double doubleValue, String broardcastName, String assertTitle, String standardKey, double[] doubleValuesArray, double maxValueDouble, double minValueDouble, boolean isLatLon) {
        if (isLatLon) {
            // An exact 0.0 is taken to mean the coordinate was never set. This error leaves
            // errorCode at the model's default of 0.
            if (doubleValue == 0.0D) {
                StringBuilder builder = new StringBuilder();
                builder.append(assertTitle);
                builder.append(" 中的 ");
                builder.append(standardKey);
                builder.append(" 字段的参数取值范围异常，即这里外部传入的经纬度应该没有赋值！");
                String errorTip = builder.toString();
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setFieldName(standardKey);
                errorAssertModel.setProtocolId(broardcastName);
                errorAssertModel.setErrorTip(errorTip);
                this.errorModelList.add(errorAssertModel);
            }
        } else {
            boolean hasFindValueInArray;
            int hasFindValueInArrayInt;
            String normalValuesTip;
            String s;
            // A null or empty allowed-values array skips the list check and falls through to the
            // bounds-only branch below.
            if (doubleValuesArray != null && doubleValuesArray.length > 0) {
                hasFindValueInArray = false;

                for(hasFindValueInArrayInt = 0; hasFindValueInArrayInt < doubleValuesArray.length; ++hasFindValueInArrayInt) {
                    // Membership uses exact double equality, so a value that differs from an
                    // allowed entry only by rounding is reported as out of range.
                    if (doubleValue == doubleValuesArray[hasFindValueInArrayInt]) {
                        hasFindValueInArray = true;
                        break;
                    }
                }

                if (!hasFindValueInArray) {
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    // Code 7 marks a double outside the allowed list.
                    errorAssertModel.setErrorCode(7);
                    normalValuesTip = AnnotationUtils.toDoubleArrayString(doubleValuesArray);
                    StringBuilder builder = new StringBuilder();
                    builder.append(assertTitle);
                    builder.append(" 中的 ");
                    builder.append(standardKey);
                    builder.append(" 字段的参数取值范围异常，");
                    if (!TextUtils.isEmpty(normalValuesTip)) {
                        StringBuilder tipBuilder = new StringBuilder();
                        tipBuilder.append("即正常的取值范围应该为：");
                        tipBuilder.append(normalValuesTip);
                        tipBuilder.append("，");
                        s = tipBuilder.toString();
                    } else {
                        s = "";
                    }

                    builder.append(s);
                    builder.append("而这里外部传入的值为: ");
                    builder.append(doubleValue);
                    builder.append("");
                    String errorTip = builder.toString();
                    // Bounds are tested only after the list check failed, so both problems end up
                    // in one model. Example: allowed {1.0, 2.0}, a max of 2.5 that isNotZero
                    // accepts, and a value of 3.0 give code 7, then 7 | 8 = 15, and the tip names
                    // both limits.
                    if (AnnotationUtils.isNotZero(maxValueDouble) && doubleValue > maxValueDouble || AnnotationUtils.isNonZero(minValueDouble) && doubleValue < minValueDouble) {
                        StringBuilder boundsBuilder = new StringBuilder();
                        boundsBuilder.append(errorTip);
                        boundsBuilder.append("，同时超出了最大值、最小值的限制，正常最小值应该为：");
                        boundsBuilder.append(minValueDouble);
                        boundsBuilder.append(" ，最大值应该为：");
                        boundsBuilder.append(maxValueDouble);
                        boundsBuilder.append(" !");
                        errorTip = boundsBuilder.toString();
                        // also flag the min/max violation in the error code
                        errorAssertModel.setErrorCode(errorAssertModel.getErrorCode() | 8);
                    }

                    errorAssertModel.setFieldName(standardKey);
                    errorAssertModel.setProtocolId(broardcastName);
                    errorAssertModel.setErrorTip(errorTip);
                    this.errorModelList.add(errorAssertModel);
                }
            } else if (AnnotationUtils.isNotZero(maxValueDouble) && doubleValue > maxValueDouble || AnnotationUtils.isNonZero(minValueDouble) && doubleValue < minValueDouble) {
                StringBuilder builder = new StringBuilder();
                builder.append(assertTitle);
                builder.append(" 中的 ");
                builder.append(standardKey);
                builder.append(" 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：");
                builder.append(minValueDouble);
                builder.append(" ，最大值应该为：");
                builder.append(maxValueDouble);
                builder.append(" ，而这里外部传入的值为: ");
                builder.append(doubleValue);
                s = builder.toString();
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setErrorCode(8);
                errorAssertModel.setFieldName(standardKey);
                errorAssertModel.setProtocolId(broardcastName);
                errorAssertModel.setErrorTip(s);
                this.errorModelList.add(errorAssertModel);
            }
        }

    }

    /**
     * Integer counterpart of the non-coordinate part of checkDoubleRange. It checks allowed-values
     * membership first, then the min/max bounds, which apply only when
     * AnnotationUtils.isNotMaxValue and isNotMinValue accept them. At most one error is recorded
     * per call.
     */
    private void checkIntRange(int iValue, String broardcastName, String assertTitle, String standardKey, int[] iValuesArray, int maxValueInt, int minValueInt) {
        boolean hasFindValueInArray;
        int hasFindValueInArrayInt;
        String errorTip;
        if (iValuesArray != null && iValuesArray.length > 0) {
            hasFindValueInArray = false;

            for(hasFindValueInArrayInt = 0; hasFindValueInArrayInt < iValuesArray.length; ++hasFindValueInArrayInt) {
                if (iValue == iValuesArray[hasFindValueInArrayInt]) {
                    hasFindValueInArray = true;
                    break;
                }
            }

            if (!hasFindValueInArray) {
                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                // Code 5 marks an int outside the allowed list.
                errorAssertModel.setErrorCode(5);
                String normalValuesTip = AnnotationUtils.toIntArrayString(iValuesArray);
                StringBuilder builder = new StringBuilder();
                builder.append(assertTitle);
                builder.append(" 中的 ");
                builder.append(standardKey);
                builder.append(" 字段的参数取值范围异常，");
                String copyedNormalValuesTip = "";
                if (!TextUtils.isEmpty(normalValuesTip)) {
                    StringBuilder tipBuilder = new StringBuilder();
                    tipBuilder.append("即正常的取值范围应该为：");
                    tipBuilder.append(normalValuesTip);
                    tipBuilder.append("，");
                    copyedNormalValuesTip = tipBuilder.toString();
                }

                builder.append(copyedNormalValuesTip);
                builder.append("而这里外部传入的值为: ");
                builder.append(iValue);
                builder.append("");
                errorTip = builder.toString();
                // Example: allowed {0, 1}, value 5, and a max of 3 accepted as a real bound. The
                // code starts at 5 and becomes 5 | 6 = 7, and the tip gains the min/max sentence.
                if (AnnotationUtils.isNotMaxValue(maxValueInt) && iValue > maxValueInt || AnnotationUtils.isNotMinValue(minValueInt) && iValue < minValueInt) {
                    StringBuilder boundsBuilder = new StringBuilder();
                    boundsBuilder.append(errorTip);
                    boundsBuilder.append("，同时超出了最大值、最小值的限制，正常最小值应该为：");
                    boundsBuilder.append(minValueInt);
                    boundsBuilder.append(" ，最大值应该为：");
                    boundsBuilder.append(maxValueInt);
                    boundsBuilder.append(" !");
                    errorTip = boundsBuilder.toString();
                    // also flag the min/max violation in the error code
                    errorAssertModel.setErrorCode(errorAssertModel.getErrorCode() | 6);
                }

                errorAssertModel.setFieldName(standardKey);
                errorAssertModel.setProtocolId(broardcastName);
                errorAssertModel.setErrorTip(errorTip);
                this.errorModelList.add(errorAssertModel);
            }
        } else if (AnnotationUtils.isNotMaxValue(maxValueInt) && iValue > maxValueInt || AnnotationUtils.isNotMinValue(minValueInt) && iValue < minValueInt) {
            StringBuilder builder = new StringBuilder();
            builder.append(assertTitle);
            builder.append(" 中的 ");
            builder.append(standardKey);
            builder.append(" 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：");
            builder.append(minValueInt);
            builder.append(" ，最大值应该为：");
            builder.append(maxValueInt);
            builder.append(" ，而这里外部传入的值为: ");
            builder.append(iValue);
            errorTip = builder.toString();
            ErrorAssertModel errorAssertModel = new ErrorAssertModel();
            errorAssertModel.setErrorCode(6);
            errorAssertModel.setFieldName(standardKey);
            errorAssertModel.setProtocolId(broardcastName);
            errorAssertModel.setErrorTip(errorTip);
            this.errorModelList.add(errorAssertModel);
        }

    }

    /**
     * Records an error only when the value is null or empty and the caller demands a value, so
     * optional fields never fail here. The errorCode stays at the default 0.
     */
    private void checkStringNotEmpty(String sValue, String broardcastName, String assertTitle, String standardKey, boolean isNotEmpty) {
        if (TextUtils.isEmpty(sValue) && isNotEmpty) {
            StringBuilder builder = new StringBuilder();
            builder.append(assertTitle);
            builder.append(" 中的 ");
            builder.append(standardKey);
            builder.append(" 字段的参数取值范围异常，而这里外部传入的值为: ");
            // A null value is appended as the text "null".
            builder.append(sValue);
            String errorTip = builder.toString();
            ErrorAssertModel errorAssertModel = new ErrorAssertModel();
            errorAssertModel.setFieldName(standardKey);
            errorAssertModel.setProtocolId(broardcastName);
            errorAssertModel.setErrorTip(errorTip);
            this.errorModelList.add(errorAssertModel);
        }

    }

    /**
     * Callers reach this only after the exact-key lookup succeeded. The title prefixes each error
     * tip with "广播 " and the broadcast name. The rule list decides the base type, and any base
     * type other than "int", "String" or "double" means no check is made.
     */
    private void assertFieldCheck(String standardKey, ArrayList<String[]> matchRuleArrayList, ArrayList<String[]> simulateDataArrayList, String broardcastName, boolean isNotEmpty, String valuesStringArrayInfo) {
        String title;
        int[] iValuesArray;
        int maxValueInt;
        int minValueInt;
        Logger.d(this.logTag, "assertFieldCheck standardKey = {?}", new Object[]{standardKey});
        StringBuilder builder = new StringBuilder();
        builder.append("广播 ");
        builder.append(broardcastName);
        title = builder.toString();
        String baseType = AnnotationUtils.getBaseType(matchRuleArrayList);
        // The literal is on the left of each comparison, so a null base type selects no branch
        // instead of throwing.
        if ("int".equals(baseType)) {
            minValueInt = AnnotationUtils.getMinValue(matchRuleArrayList);
            maxValueInt = AnnotationUtils.getMaxValue(matchRuleArrayList);
            iValuesArray = AnnotationUtils.getIntValues(matchRuleArrayList);
            this.checkIntRange(AnnotationUtils.getIntStandardKeyValue(standardKey, simulateDataArrayList), broardcastName, title, standardKey, iValuesArray, maxValueInt, minValueInt);
        } else if ("String".equals(baseType)) {
            this.checkStringNotEmpty(AnnotationUtils.getStringStandardKeyValue(standardKey, simulateDataArrayList), broardcastName, title, standardKey, isNotEmpty);
        } else if ("double".equals(baseType)) {
            // When isLatLon is true, checkDoubleRange ignores the allowed list and the bounds read
            // below.
            boolean isLatLon = AnnotationUtils.isLonLat(matchRuleArrayList);
            double[] doubleValuesArray = AnnotationUtils.getDoubleValues(matchRuleArrayList);
            double minValueDouble = AnnotationUtils.getMinDoubleValue(matchRuleArrayList);
            double maxValueDouble = AnnotationUtils.getMaxDoubleValue(matchRuleArrayList);
            this.checkDoubleRange(AnnotationUtils.getDoubleStandardKeyValue(standardKey, simulateDataArrayList), broardcastName, title, standardKey, doubleValuesArray, maxValueDouble, minValueDouble, isLatLon);
        }

    }

    /**
     * Classifies each rule's field in simulatedArrayList. For a must-fill field, an exact key
     * match runs the type checks with empty strings rejected. A key found only by the lookup with
     * true is recorded as a case error with code 1, and anything else as missing with code 2. For
     * an optional field, an exact key runs the checks with empty strings allowed, a case mismatch
     * gives code 0, and absence records nothing. A null rule list only logs.
     */
    public void checkParams(ArrayList<StandardKeyAndAssertRule> standardKeyAndAssertRuleArrayList, ArrayList<String[]> simulatedArrayList, String broardcastName) {
        if (standardKeyAndAssertRuleArrayList != null) {

            String standardKey;
            ArrayList matchRuleArrayList;
            for (StandardKeyAndAssertRule standardKeyAndAssertRule : standardKeyAndAssertRuleArrayList) {
                standardKey = standardKeyAndAssertRule.getStandardKey();
                matchRuleArrayList = standardKeyAndAssertRule.getAssertRuleUnits();
                // Rules with a null or empty key are skipped without any error.
                if (!TextUtils.isEmpty(standardKey)) {
                    ErrorAssertModel errorAssertModel;
                    String errorTip;
                    List errorList;
                    if (AnnotationUtils.isMustFill(matchRuleArrayList)) {
                        if (AnnotationUtils.hasStandardKey(simulatedArrayList, standardKey, false)) {
                            this.assertFieldCheck(standardKey, matchRuleArrayList, simulatedArrayList, broardcastName, true, (String)null);
                        } else if (AnnotationUtils.hasStandardKey(simulatedArrayList, standardKey, true)) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(" 字段 ");
                            builder.append(standardKey);
                            builder.append(" 为必填，但是外部对该字段大小写传入错误！");
                            errorTip = builder.toString();
                            errorAssertModel = new ErrorAssertModel();
                            errorAssertModel.setErrorCode(1);
                            errorAssertModel.setFieldName(standardKey);
                            errorAssertModel.setProtocolId(broardcastName);
                            errorAssertModel.setErrorTip(errorTip);
                            errorList = this.errorModelList;
                            errorList.add(errorAssertModel);
                        } else {
                            StringBuilder builder = new StringBuilder();
                            builder.append(" 字段 ");
                            builder.append(standardKey);
                            builder.append(" 为必填，但是外部没有传！");
                            errorTip = builder.toString();
                            errorAssertModel = new ErrorAssertModel();
                            errorAssertModel.setErrorCode(2);
                            errorAssertModel.setFieldName(standardKey);
                            errorAssertModel.setProtocolId(broardcastName);
                            errorAssertModel.setErrorTip(errorTip);
                            errorList = this.errorModelList;
                            errorList.add(errorAssertModel);
                        }
                    } else if (AnnotationUtils.hasStandardKey(simulatedArrayList, standardKey, false)) {
                        this.assertFieldCheck(standardKey, matchRuleArrayList, simulatedArrayList, broardcastName, false, (String)null);
                    } else if (AnnotationUtils.hasStandardKey(simulatedArrayList, standardKey, true)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(" 字段 ");
                        builder.append(standardKey);
                        builder.append(" 大小写传入错误！");
                        errorTip = builder.toString();
                        errorAssertModel = new ErrorAssertModel();
                        errorAssertModel.setErrorCode(0);
                        errorAssertModel.setFieldName(standardKey);
                        errorAssertModel.setProtocolId(broardcastName);
                        errorAssertModel.setErrorTip(errorTip);
                        errorList = this.errorModelList;
                        errorList.add(errorAssertModel);
                    }
                }
            }
        } else {
            Logger.d(this.logTag, "assertParamsCheck standardKeyAndAssertRuleArrayList==null");
        }

    }

    /**
     * Runs the base doAssert first and ignores its result. Returns true once the checks finish,
     * even when errors were recorded, and false only if an exception escaped. Callers must
     * therefore read errorModelList or call showAssertUi to learn about failures.
     */
    @Override
    public boolean doAssert(String action, String broardcastName, String intentData) {
        super.doAssert(action, broardcastName, intentData);

        try {
            // block until the simulate data has finished loading
            synchronized(this.simulateData.getLock()) {
                while(!this.simulateData.isInitialized()) {
                    try {
                        Logger.d(this.logTag, "simulate data has not init completed,please wait!!!");
                        this.simulateData.getLock().wait(40000L);
                    } catch (InterruptedException e) {
                        Logger.d(this.logTag, "simulate data has not init completed,please wait!!! e = {?}", new Object[]{e.toString()});
                    }
                }
            }

            // Clearing happens after the wait, so each call reports only this broadcast's errors.
            // Earlier results are lost unless they were shown first.
            this.errorModelList.clear();
            ArrayList<String[]> simulatedArrayList = SimulateDataParserUtil.parseSimulateIntentData(action, intentData);
            ArrayList matchRuleArrayList = null;
            // Rules are read under the same lock that guards initialization.
            synchronized(this.simulateData.getLock()) {
                matchRuleArrayList = this.simulateData.getRules(broardcastName);
            }

            // If getRules returns null, checkParams logs and records nothing, so doAssert still
            // returns true with an empty list.
            this.checkParams(matchRuleArrayList, simulatedArrayList, broardcastName);
            return true;
        } catch (Exception e) {
            Logger.e(this.logTag, e.getMessage(), e);
            return false;
        }
    }

    @Override
    public void showAssertUi() {
        super.showAssertUi();
    }

    public BroadcastAssertProcessor getSimulateData() {
        return this.simulateData;
    }

    /**
     * Creates the processor lazily; repeated calls keep the first instance.
     */
    public void initSimulateData() {
        if (this.simulateData == null) {
            this.simulateData = new BroadcastAssertProcessor();
        }

    }
}
