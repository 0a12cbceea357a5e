/*
 * Checks the JSON body of a protocol message against the annotated fields of a model class and
 * collects one ErrorAssertModel per problem in errorModelList. A caller sets modelName and
 * modelClass, for which getModelInfo offers an id-to-class table, and then calls doAssert.
 * doAssert parses the body, takes its "data" object and runs assertParamsCheck over every field
 * getClassFields finds. assertParamsCheck settles whether each key is present and correctly cased,
 * then hands present keys to assertFieldCheck, which picks the int, String, double or nested-model
 * check from the field's type text. Nested models recurse back into assertParamsCheck with the
 * nested JSON object.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.CameraStatusNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ContinueNaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.protocol.model.client.ModifyNaviViaModel;
import com.autonavi.amapauto.protocol.model.client.NaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.NaviRoutePreferModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.protocol.model.client.ParkOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReportNaviModel;
import com.autonavi.amapauto.protocol.model.client.ReqAccONNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqAdditionalEnergyNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqArNavigationLDWInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqAutoUpdateRollBackModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarChargeStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqCarPlateInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqChooseHomeAndCompanyInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqClearHistoryOperationRecordModel;
import com.autonavi.amapauto.protocol.model.client.ReqCommutingStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlCommuteTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;
import com.autonavi.amapauto.protocol.model.client.ReqCoordinateTransformInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqDrivingModeChangeNotifyModel;
import com.autonavi.amapauto.protocol.model.client.ReqEndNavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqEnterAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExitAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqExternalScreenActionModel;
import com.autonavi.amapauto.protocol.model.client.ReqFatigueDrivingBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqFleetIMOperationModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqGuideInfoOutputModel;
import com.autonavi.amapauto.protocol.model.client.ReqHUDnavigationModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapMoveofEightDirectionModel;
import com.autonavi.amapauto.protocol.model.client.ReqMapStateInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqMinimizeAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqMoveMapModel;
import com.autonavi.amapauto.protocol.model.client.ReqNetworkPositionSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqPathConfigInfoModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryBackStageCuriseSwitchStateModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqQueryLastMapStatusModel;
import com.autonavi.amapauto.protocol.model.client.ReqQuerySavesModel;
import com.autonavi.amapauto.protocol.model.client.ReqRepeatBroadcastModel;
import com.autonavi.amapauto.protocol.model.client.ReqRestoreDefaultSettingsModel;
import com.autonavi.amapauto.protocol.model.client.ReqRouteOverviewModel;
import com.autonavi.amapauto.protocol.model.client.ReqSearchResultOperateModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenJVSwitchModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenMapParmModel;
import com.autonavi.amapauto.protocol.model.client.ReqSetExpansionScreenTypeModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingBroadcastRolesModel;
import com.autonavi.amapauto.protocol.model.client.ReqSettingDayNightModeModel;
import com.autonavi.amapauto.protocol.model.client.ReqSoftwareInfoQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqSwitchMainAndAuxiliaryRoadModel;
import com.autonavi.amapauto.protocol.model.client.ReqTTStextforAutoModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficEventsReportModel;
import com.autonavi.amapauto.protocol.model.client.ReqTrafficRestrictQueryModel;
import com.autonavi.amapauto.protocol.model.client.ReqWhetherBackOverviewStatusModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteInfoModel;
import com.autonavi.amapauto.protocol.model.client.ResponseCarHWStatusModel;
import com.autonavi.amapauto.protocol.model.client.RspArCameraIdModel;
import com.autonavi.amapauto.protocol.model.client.RspCarEnergyInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspIsARNaviEnableNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspIsNOAFunctionOpenModel;
import com.autonavi.amapauto.protocol.model.client.RspNotifyVehicleStateModel;
import com.autonavi.amapauto.protocol.model.client.RspPhotoModel;
import com.autonavi.amapauto.protocol.model.client.RspSend2carInfoModel;
import com.autonavi.amapauto.protocol.model.client.RspSpeedLimitSwitchStateNotifyModel;
import com.autonavi.amapauto.protocol.model.client.RspVoiceAssistantControlModel;
import com.autonavi.amapauto.protocol.model.client.RspVolumeNotifyToAutoModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.client.SetNaviTypeModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.client.SetWipeStateModel;
import com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.client.SpecialPoiNaviModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAutoThemeModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAvoidLimitModel;
import com.autonavi.amapauto.protocol.model.client.TSRInfoModel;
import com.autonavi.amapauto.protocol.model.client.TmcSegmentDispatchControlModel;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.RegisterActiveDialogueModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenOperaModel;
import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisModel;
import com.autonavi.amapauto.protocol.model.client.search.HomeCompanyAroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.user.AckRequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.CarVehicleInfoModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteCurrentPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteTypeModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.client.user.LogoutUserModel;
import com.autonavi.amapauto.protocol.model.client.user.ReqOpenSavesModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestHistoryPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.service.ReqGetVehicleStateModel;
import com.autonavi.amapauto.protocol.model.service.ReqSystemDayNightModeModel;
import com.autonavi.amapauto.protocol.model.service.RspActivateStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspArOperationInformModel;
import com.autonavi.amapauto.protocol.model.service.RspAvoidJamOperateStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspCameraSpeedInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspCurrentRoadNameDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspFingersSlidingOperationNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspHeadingDirectionModel;
import com.autonavi.amapauto.protocol.model.service.RspMapOperateResultModel;
import com.autonavi.amapauto.protocol.model.service.RspMessageDisappearNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMidPOIsInfoNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspMultiScreenStatusModel;
import com.autonavi.amapauto.protocol.model.service.RspPOIInfoShareModel;
import com.autonavi.amapauto.protocol.model.service.RspPlaySettingStatusDispatchModel;
import com.autonavi.amapauto.protocol.model.service.RspReturnStatesofClearHistoryRecordModel;
import com.autonavi.amapauto.protocol.model.service.RspScaleLevelNotifyModel;
import com.autonavi.amapauto.protocol.model.service.RspScreenshotPathModel;
import com.autonavi.amapauto.protocol.model.service.RspSendDesInfoLastMileModel;
import com.autonavi.amapauto.protocol.model.service.RspSendSearchResultListStateModel;
import com.autonavi.amapauto.protocol.model.service.RspSlopeAndRollAngleInfoModel;
import com.autonavi.amapauto.protocol.model.service.RspSoftwareInfoNotifyModel;
import com.autonavi.amapauto.protocol.simulate.annotation.ProtocolModelFieldInteraction;
import com.autonavi.amapauto.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps modelName and modelClass across calls, so repeated doAssert calls check against the same
 * model until the setters change it. errorModelList is emptied at the start of each doAssert run
 * that gets past the model check.
 */
public class ProtocolFieldAssert extends ProtocolAssert {
    String tag = "ProtocolAssert";
    /**
     * Label used for top-level error messages. doAssert returns false without checking anything
     * while this is null.
     */
    String modelName = null;
    /**
     * Model whose declared and inherited fields define the checks. It is a raw Class, so any class
     * can be set, and doAssert needs it to be non-null.
     */
    Class modelClass = null;

    /**
     * Only forwards canAddLog to the parent. No model is chosen here, so modelName and modelClass
     * stay null until the setters run.
     */
    public ProtocolFieldAssert(boolean canAddLog) {
        super(canAddLog);
    }

    /**
     * Passes whenever the field's text is non-empty, and an empty result fails only when mustFill
     * is true. It is reached only after assertParamsCheck found the key with exact case, so the
     * failing case is in practice an empty string value. Unlike the numeric and nested checks, no
     * error code is set on the record.
     */
    private void assertStringValue(JSONObject jsonObject, String itemId, String modelName, String fieldName, boolean mustFill) {
        // optString gives "" rather than null when there is nothing to read, so TextUtils.isEmpty
        // covers both the absent and the empty case.
        String value = jsonObject.optString(fieldName);
        if (!TextUtils.isEmpty(value)) {
            return;
        }
        // 验证不通过
        if (mustFill) {
            // 1. 必填字段
            StringBuilder error = new StringBuilder();
            // value is always empty at this point, so the message ends right after the colon.
            // Example: modelName "a.b.C" and fieldName "keyword" yield a message naming a.b.C and
            // keyword with nothing quoted after it.
            error.append(modelName).append(" 中的 ").append(fieldName).append(" 字段的参数取值范围异常，而这里外部传入的值为: ").append(value);
            String errorTip = error.toString();

            // 封装错误对象
            ErrorAssertModel errorAssertModel = new ErrorAssertModel();
            errorAssertModel.setFieldName(fieldName);
            errorAssertModel.setProtocolId(itemId);
            errorAssertModel.setErrorTip(errorTip);
            // 添加错误对象
            errorModelList.add(errorAssertModel);
        }
        // 2. 可选字段。
    }

    /**
     * Checks one numeric field in one of two modes. With isLonLatFlag set, only a value of exactly
     * 0 is rejected, and both the list and the bounds are ignored. Otherwise a non-empty
     * allowed-values list decides first, and the bounds only add detail to its error. With no
     * list, the bounds alone decide. The codes are 7 for a list miss, 8 for a bounds breach, and
     * 15 (7 | 8) for both.
     */
    private void assertDoubleValue(JSONObject jsonObject, String itemId, String modelName, String fieldName, double[] values, double maxDoubleValue, double minDoubleValue, boolean isLonLatFlag) {
        // optDouble returns NaN when the value cannot be read as a number, for example a
        // non-numeric string. NaN equals nothing and fails every < and > test. So it passes the
        // zero test and the bounds tests, but it never matches an entry of values.
        double param = jsonObject.optDouble(fieldName);
        if (isLonLatFlag) {
            // 这里是验证经纬度字段是否正确的逻辑
            String errorTip = "";
            // 封装错误对象
            ErrorAssertModel errorAssertModel = null;
            // Only an exact zero counts as unset: 0.0 and -0.0 both compare equal to 0 here, while
            // a tiny value such as 1e-9 passes.
            if (param == 0) {
                StringBuilder error = new StringBuilder();
                error.append(modelName).append(" 中的 ").append(fieldName).append(" 字段的参数取值范围异常，即这里外部传入的经纬度应该没有赋值！");
                errorTip = error.toString();

                errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(itemId);
                errorAssertModel.setErrorTip(errorTip);
                // 添加错误对象
                errorModelList.add(errorAssertModel);
            }
            // Returning here means a coordinate field is never tested against values or the
            // min/max bounds, whatever the annotation holds.
            return;
        }

        // A null or empty values array means there is no allowed-value list, so the else branch
        // checks the bounds only.
        if (values != null && values.length > 0) {
            // isOk records whether any listed value equals param, and the loop stops at the first
            // match.
            boolean isOk = false;
            // The comparison is exact == on doubles. Example: a computed 0.30000000000000004 would
            // not match an allowed 0.3.
            for (int i = 0; i < values.length; i++) {
                if (param == values[i]) {
                    isOk = true;
                    break;
                }
            }
            if (isOk) {
                // 验证通过
                return;
            }

            // 验证不通过
            ErrorAssertModel errorAssertModel = new ErrorAssertModel();
            // 7 marks a value outside the list. It may be raised to 15 below if a bound is also
            // broken.
            errorAssertModel.setErrorCode(7);
            String valuesStr = AnnotationUtils.toDoubleArrayString(values);

            StringBuilder error = new StringBuilder();
            error.append(modelName).append(" 中的 ").append(fieldName).append(" 字段的参数取值范围异常，").append(TextUtils.isEmpty(valuesStr) ? "" : ("即正常的取值范围应该为：" + valuesStr + "，")).append("而这里外部传入的值为: ").append(param).append("");
            String errorTip = error.toString();

            // && binds tighter than ||, so this reads (max accepted by isNotZero and param > max)
            // or (min accepted by isNonZero and param < min). Each bound takes part only when its
            // AnnotationUtils test accepts it. Example: values {1.0, 2.0}, an accepted max of 5.0
            // and param 9.0 miss the list and exceed max, ending with code 7 | 8 = 15.
            if (AnnotationUtils.isNotZero(maxDoubleValue) && param > maxDoubleValue
                    || AnnotationUtils.isNonZero(minDoubleValue) && param < minDoubleValue) {
                // 4. 参数值double类型的，验证注解信息如果有结果，提示错误信息，范围是多少-多少
                error = new StringBuilder();
                // The bounds sentence is appended to the list message, so one record describes
                // both failures instead of two records being added.
                error.append(errorTip).append("，同时超出了最大值、最小值的限制，正常最小值应该为：").append(minDoubleValue).append(" ，最大值应该为：").append(maxDoubleValue).append(" !");
                errorTip = error.toString();

                errorAssertModel.setErrorCode(errorAssertModel.getErrorCode() | 8);
            }

            // The identifying fields are set after the code may have been raised, so exactly one
            // record is added for a failing field in this branch.
            errorAssertModel.setFieldName(fieldName);
            errorAssertModel.setProtocolId(itemId);
            errorAssertModel.setErrorTip(errorTip);
            // 添加错误对象
            errorModelList.add(errorAssertModel);

        } else {
            // Without a list only the bounds matter. A value inside them adds nothing, and so does
            // any value when neither bound passes its AnnotationUtils test.
            if (AnnotationUtils.isNotZero(maxDoubleValue) && param > maxDoubleValue
                    || AnnotationUtils.isNonZero(minDoubleValue) && param < minDoubleValue) {
                // 4. 参数值double类型的，验证注解信息如果有结果，提示错误信息，范围是多少-多少
                StringBuilder error = new StringBuilder();
                // Example: with a max of 100.0 accepted by isNotZero, param 120.5 exceeds it, and
                // the record gets code 8 and a message quoting min, max and 120.5.
                error.append(modelName).append(" 中的 ").append(fieldName).append(" 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：").append(minDoubleValue).append(" ，最大值应该为：").append(maxDoubleValue).append(" ，而这里外部传入的值为: ").append(param);
                String errorTip = error.toString();

                ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                errorAssertModel.setErrorCode(8);
                errorAssertModel.setFieldName(fieldName);
                errorAssertModel.setProtocolId(itemId);
                errorAssertModel.setErrorTip(errorTip);
                // 添加错误对象
                errorModelList.add(errorAssertModel);
            }
        }
    }

    /**
     * Int counterpart of assertDoubleValue, without the coordinate mode. A non-empty intValues
     * list decides first, and the bounds only add detail: code 5, or 5 | 6 when the value also
     * breaks a bound. With no list, a bounds breach alone gives code 6. The bounds are gated by
     * AnnotationUtils.isNotMaxValue and isNotMinValue rather than by the zero tests used for
     * doubles.
     */
    private void assertIntValue(JSONObject jsonObject, String itemId, String modelName, String fieldName, int[] values, int maxIntValue, int minIntValue) {
        // optInt returns 0 when the value cannot be read as an int, and it drops the fraction of a
        // decimal such as 3.7 to give 3. So a non-numeric entry is judged as 0 and a fractional
        // one as its integer part.
        int param = jsonObject.optInt(fieldName);
        // A non-empty list makes membership the main test. Duplicates in the list change nothing
        // because the loop stops at the first equal entry.
        if (values != null && values.length > 0) {
            // 这里列举出来的值，有明确的值要求
            boolean isOk = false;
            for (int i = 0; i < values.length; i++) {
                if (param == values[i]) {
                    isOk = true;
                    break;
                }
            }
            if (isOk) {
                // 验证通过
                return;
            }

            // 验证不通过
            ErrorAssertModel errorAssertModel = new ErrorAssertModel();
            // 5 marks a value outside the listed set.
            errorAssertModel.setErrorCode(5);
            String valuesStr = AnnotationUtils.toIntArrayString(values);

            StringBuilder error = new StringBuilder();
            // The allowed set is quoted only if toIntArrayString produces text, and the received
            // int always ends the message.
            error.append(modelName).append(" 中的 ").append(fieldName).append(" 字段的参数取值范围异常，").append(TextUtils.isEmpty(valuesStr) ? "" : ("即正常的取值范围应该为：" + valuesStr + "，")).append("而这里外部传入的值为: ").append(param).append("");
            String errorTip = error.toString();

            // Same grouping as in the double check: (maxIntValue accepted and param above it) or
            // (minIntValue accepted and param below it). Example: with intValues {0, 1, 2}, an
            // accepted maxIntValue of 2 and param 5, the list misses (code 5) and then 5 > 2
            // raises the code.
            if (AnnotationUtils.isNotMaxValue(maxIntValue) && param > maxIntValue
                    || AnnotationUtils.isNotMinValue(minIntValue) && param < minIntValue) {
                // 4. 参数值int类型的，验证注解信息如果有结果，提示错误信息，范围是多少-多少
                error = new StringBuilder();
                error.append(errorTip).append("，同时超出了最大值、最小值的限制，正常最小值应该为：").append(minIntValue).append(" ，最大值应该为：").append(maxIntValue).append(" !");
                errorTip = error.toString();

                // 5 | 6 is 7 (binary 101 | 110 = 111), so a combined failure is stored as 7.
                errorAssertModel.setErrorCode(errorAssertModel.getErrorCode() | 6);
            }

            errorAssertModel.setFieldName(fieldName);
            errorAssertModel.setProtocolId(itemId);
            errorAssertModel.setErrorTip(errorTip);
            // 添加错误对象
            errorModelList.add(errorAssertModel);

        } else if (AnnotationUtils.isNotMaxValue(maxIntValue) && param > maxIntValue
                || AnnotationUtils.isNotMinValue(minIntValue) && param < minIntValue) {
            // 4. 参数值int类型的，验证注解信息如果有结果，提示错误信息，范围是多少-多少
            StringBuilder error = new StringBuilder();
            // Reached only with no list. Example: with min -1 and max 3 both accepted, param 4
            // gives code 6 and a message quoting -1, 3 and 4.
            error.append(modelName).append(" 中的 ").append(fieldName).append(" 字段的参数取值范围异常，即超出了最大值、最小值的限制，正常最小值应该为：").append(minIntValue).append(" ，最大值应该为：").append(maxIntValue).append(" ，而这里外部传入的值为: ").append(param);
            String errorTip = error.toString();

            ErrorAssertModel errorAssertModel = new ErrorAssertModel();
            errorAssertModel.setErrorCode(6);
            errorAssertModel.setFieldName(fieldName);
            errorAssertModel.setProtocolId(itemId);
            errorAssertModel.setErrorTip(errorTip);
            // 添加错误对象
            errorModelList.add(errorAssertModel);
        }
    }

    /**
     * Called only for keys that exist in jsonObject with exact case, and routes the field by the
     * text of its declared type. mustFill reaches only the String and nested-model checks. The int
     * and double checks ignore it, since the caller has already settled presence. Types not
     * matched here, such as long, boolean, Integer, lists or arrays, get no value check at all.
     */
    private void assertFieldCheck(JSONObject jsonObject, Field field,
                                  boolean mustFill, String fieldName, String itemId, ProtocolModelFieldInteraction annotation, String modelName) {
        // For primitives, getGenericType().toString() gives "int" or "double"; for classes it
        // gives "class " plus the qualified name. The branches below compare against exactly those
        // forms. Any class whose name starts with the com.autonavi.amapauto.protocol.model package
        // prefix is treated as a nested model and checked recursively.
        Logger.d(logTag, "assertFieldCheck field.getGenericType().toString() = {?}", field.getGenericType().toString());
        String fieldType = field.getGenericType().toString();
        if (fieldType.equals("int")) {
            // 获取int类型的最小、最大值设置
            int minIntValue = annotation.minValue();
            int maxIntValue = annotation.maxValue();

            // 根据注解提供的字段属性，对比jsonObject传入的参数信息，完成必填字段与非必填字段的参数验证操作。
            assertIntValue(jsonObject, itemId, modelName, fieldName, annotation.intValues(), maxIntValue, minIntValue);
        } else if (fieldType.equals("class java.lang.String")) {
            // 根据注解提供的字段属性，对比jsonObject传入的参数信息，完成必填字段与非必填字段的参数验证操作。
            assertStringValue(jsonObject, itemId, modelName, fieldName, mustFill);
        } else if (fieldType.equals("double")) {
            // isLonLat switches assertDoubleValue into its zero-only coordinate test.
            boolean isLonLatFlag = annotation.isLonLat();
            // The allowed list and both bounds are read even in coordinate mode, where
            // assertDoubleValue then ignores them.
            double[] doubleValues = annotation.doubleValues();
            double minDoubleValue = annotation.minDoubleValue();
            double maxDoubleValue = annotation.maxDoubleValue();
            assertDoubleValue(jsonObject, itemId, modelName, fieldName, doubleValues, maxDoubleValue, minDoubleValue, isLonLatFlag);
        } else if (fieldType.startsWith("class com.autonavi.amapauto.protocol.model")) {
            // 如果当前字段是对象类型的时候，需要自动调用
            assertObjectValueCheck(jsonObject, itemId, fieldName, fieldType, mustFill);
        }
    }

    // 验证 fieldType 对象类型，是否有必填与选填的，以此来提示用户。
    private void assertObjectValueCheck(JSONObject jsonObject, String itemId, String fieldName, String fieldType, boolean mustFill) {
        // field.getGenericType().toString() 返回的结果形态是: class com.autonavi.amapauto.protocol.model.client.user.ReqOpenSavesModel
        String modelName = fieldType.substring(6);// 去除前面6个字符,去取真实的对象名称。，
        // modelName above drops the 6-character "class " prefix, so "class a.b.C" becomes "a.b.C",
        // the form Class.forName needs. If the key is absent, only a must-fill field is reported,
        // with code 2. Otherwise the nested JSON object is checked field by field through
        // assertParamsCheck, recursing as deep as the model classes nest.
        Logger.d(logTag, "assertObjectValueCheck modelName = " + modelName);

        // A missing key on a field that is not must-fill returns silently through the return
        // below.
        if (!jsonObject.has(fieldName)) {
            if (mustFill) {
                //  2. 非包含选填项情况下，必填字段如果为null，提示错误信息
                String error;
                // Ids ending in 30409, which getModelInfo maps to ModifyNaviViaModel, get a
                // conditional rule. The missing nested model is reported only when the same JSON
                // object has an "action" key whose int value is not -1. Example: {"action": 2}
                // without the field gives code 2, while {"action": -1} or no action at all gives
                // nothing. endsWith also matches longer ids such as "130409".
                if (itemId.endsWith("30409")) {
                    // optInt turns a non-numeric action into 0, which is not -1, so such a message
                    // is still reported.
                    if (!jsonObject.has("action") || jsonObject.optInt("action") == -1) {
                        return;
                    }
                    error = "必填字段 " + modelName + " 没有传入！";
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    errorAssertModel.setErrorCode(2);
                    errorAssertModel.setFieldName(fieldName);
                    errorAssertModel.setProtocolId(itemId);
                    errorAssertModel.setErrorTip(error);
                    // 添加错误对象
                    errorModelList.add(errorAssertModel);
                } else {
                    // Any other id reports a missing must-fill nested model unconditionally. The
                    // text differs from the 30409 branch only in spacing and punctuation.
                    error = " 必填字段 " + modelName + " 没有传入";
                    ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                    errorAssertModel.setErrorCode(2);
                    errorAssertModel.setFieldName(fieldName);
                    errorAssertModel.setProtocolId(itemId);
                    errorAssertModel.setErrorTip(error);
                    // 添加错误对象
                    errorModelList.add(errorAssertModel);
                }
            }
            return;
        }

        // optJSONObject returns null when the value is not a JSON object, for example a string or
        // an array. assertParamsCheck then returns at once, so such a value is neither checked nor
        // reported.
        JSONObject object = jsonObject.optJSONObject(fieldName);
        // This local shadows the instance field, so the nested lookup never changes which model
        // doAssert uses.
        Class modelClass = null;
        try {
            modelClass = Class.forName(modelName);
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded is only logged. modelClass stays null,
            // getClassFields(null) returns an empty list, and the nested object goes unchecked.
            Logger.d(logTag, "assertObjectValueCheck ClassNotFoundException = {?}", e.toString());
        }
        List<Field> fieldList = getClassFields(modelClass);
        // fieldName is passed in the modelName slot, so error messages for nested fields name the
        // parent JSON key rather than the nested class. Example: a nested int field "type" under
        // key "poi" yields a message naming "poi" as the model and "type" as the field, while the
        // protocol id stays the same.
        assertParamsCheck(itemId, fieldName, object, fieldList);
    }

    /**
     * Maps a numeric protocol id to a model's qualified name and Class. Each pair is taken from
     * the same class literal, so the two always agree, and ids not listed leave both null. It does
     * not touch this object's modelName or modelClass. doAssert reads only those fields, so the
     * result has to go through setModelName and setModelClass to take effect.
     */
    public ModelNameAndClass getModelInfo(int itemId) {
        // A new holder is built on every call, so two callers never share one result object.
        ModelNameAndClass modelNameAndClass = new ModelNameAndClass();
        Class tempModelClass = null;
        String modelName = null;
        // The listed ids fall into two ranges, 30000 to 30901 and 80008 to 80131, with gaps. An id
        // in a gap takes the default branch.
        switch (itemId) {
            case 30000:
                modelName = MapOperaModel.class.getName();
                tempModelClass = (MapOperaModel.class);
                break;
            case 30001:
                modelName = BackToMapModel.class.getName();
                tempModelClass = (BackToMapModel.class);
                break;
            case 30002:
                modelName = ShowMyLocationModel.class.getName();
                tempModelClass = (ShowMyLocationModel.class);
                break;
            case 30003:
                modelName = ShowTrafficModel.class.getName();
                tempModelClass = (ShowTrafficModel.class);
                break;
            case 30004:
                modelName = FavoriteCurrentPoiModel.class.getName();
                tempModelClass = (FavoriteCurrentPoiModel.class);
                break;
            case 30005:
                modelName = RequestRouteInfoModel.class.getName();
                tempModelClass = (RequestRouteInfoModel.class);
                break;
            case 30006:
                modelName = SetNaviMuteModel.class.getName();
                tempModelClass = (SetNaviMuteModel.class);
                break;
            case 30008:
                modelName = GetNaviMuteModel.class.getName();
                tempModelClass = (GetNaviMuteModel.class);
                break;
            case 30009:
                modelName = RegisterActiveDialogueModel.class.getName();
                tempModelClass = (RegisterActiveDialogueModel.class);
                break;
            case 30010:
                modelName = GoToHomeOrCopType.class.getName();
                tempModelClass = (GoToHomeOrCopType.class);
                break;
            case 30011:
                modelName = ReportNaviModel.class.getName();
                tempModelClass = (ReportNaviModel.class);
                break;
            case 30012:
                modelName = ViewPoiModel.class.getName();
                tempModelClass = (ViewPoiModel.class);
                break;
            case 30013:
                modelName = FrequentPoisModel.class.getName();
                tempModelClass = (FrequentPoisModel.class);
                break;
            case 30015:
                modelName = SwitchAutoThemeModel.class.getName();
                tempModelClass = (SwitchAutoThemeModel.class);
                break;
            case 30016:
                modelName = CruisePlayTypeModel.class.getName();
                tempModelClass = (CruisePlayTypeModel.class);
                break;
            // 30300 and 30303 fall through to the same search model, so both ids are checked
            // against the same fields.
            case 30300:
            case 30303:
                modelName = KeyWordSearchModel.class.getName();
                tempModelClass = (KeyWordSearchModel.class);
                break;
            case 30301:
                modelName = AroundSearchModel.class.getName();
                tempModelClass = (AroundSearchModel.class);
                break;
            case 30302:
                modelName = AlongTheWaySearchModel.class.getName();
                tempModelClass = (AlongTheWaySearchModel.class);
                break;
            case 30304:
                modelName = HomeCompanyAroundSearchModel.class.getName();
                tempModelClass = (HomeCompanyAroundSearchModel.class);
                break;
            case 30305:
                modelName = RequestHistoryPoiModel.class.getName();
                tempModelClass = (RequestHistoryPoiModel.class);
                break;
            case 30306:
                modelName = PageJumpModel.class.getName();
                tempModelClass = (PageJumpModel.class);
                break;
            case 30400:
                modelName = SpecialPoiNaviModel.class.getName();
                tempModelClass = (SpecialPoiNaviModel.class);
                break;
            case 30402:
                modelName = RequestRouteExModel.class.getName();
                tempModelClass = (RequestRouteExModel.class);
                break;
            case 30404:
                modelName = SelectRouteModel.class.getName();
                tempModelClass = (SelectRouteModel.class);
                break;
            case 30405:
                modelName = NaviRoutePreferModel.class.getName();
                tempModelClass = (NaviRoutePreferModel.class);
                break;
            case 30406:
                modelName = NaviOperaModel.class.getName();
                tempModelClass = (NaviOperaModel.class);
                break;
            case 30407:
                modelName = RequestGuideInfoModel.class.getName();
                tempModelClass = (RequestGuideInfoModel.class);
                break;
            case 30408:
                modelName = RequestFrontTrafficRadioModel.class.getName();
                tempModelClass = (RequestFrontTrafficRadioModel.class);
                break;
            // This is the id whose suffix assertObjectValueCheck treats specially when a must-fill
            // nested model is missing.
            case 30409:
                modelName = ModifyNaviViaModel.class.getName();
                tempModelClass = (ModifyNaviViaModel.class);
                break;
            case 30410:
                modelName = RequestHighwayExitModel.class.getName();
                tempModelClass = (RequestHighwayExitModel.class);
                break;
            case 30411:
                modelName = ShareTripByTelNumModel.class.getName();
                tempModelClass = (ShareTripByTelNumModel.class);
                break;
            case 30413:
                modelName = TSRInfoModel.class.getName();
                tempModelClass = (TSRInfoModel.class);
                break;
            case 30417:
                modelName = ParkOperaModel.class.getName();
                tempModelClass = (ParkOperaModel.class);
                break;
            case 30419:
                modelName = AvoidJamOperaModel.class.getName();
                tempModelClass = (AvoidJamOperaModel.class);
                break;
            case 30420:
                modelName = OilLowRemindOperaModel.class.getName();
                tempModelClass = (OilLowRemindOperaModel.class);
                break;
            case 30423:
                modelName = ContinueNaviOperaModel.class.getName();
                tempModelClass = (ContinueNaviOperaModel.class);
                break;
            case 30427:
                modelName = SwitchAvoidLimitModel.class.getName();
                tempModelClass = (SwitchAvoidLimitModel.class);
                break;
            case 30431:
                modelName = SetWipeStateModel.class.getName();
                tempModelClass = (SetWipeStateModel.class);
                break;
            case 30432:
                modelName = SetNaviTypeModel.class.getName();
                tempModelClass = (SetNaviTypeModel.class);
                break;
            case 30434:
                modelName = CameraStatusNotifyModel.class.getName();
                tempModelClass = (CameraStatusNotifyModel.class);
                break;
            case 30436:
                modelName = TmcSegmentDispatchControlModel.class.getName();
                tempModelClass = (TmcSegmentDispatchControlModel.class);
                break;
            case 30500:
                modelName = RequestBindUserModel.class.getName();
                tempModelClass = (RequestBindUserModel.class);
                break;
            case 30502:
                modelName = AckRequestBindUserModel.class.getName();
                tempModelClass = (AckRequestBindUserModel.class);
                break;
            case 30504:
                modelName = LogoutUserModel.class.getName();
                tempModelClass = (LogoutUserModel.class);
                break;
            case 30507:
                modelName = FavoriteTypeModel.class.getName();
                tempModelClass = (FavoriteTypeModel.class);
                break;
            case 30509:
                modelName = RequestFavoritePoiModel.class.getName();
                tempModelClass = (RequestFavoritePoiModel.class);
                break;
            case 30511:
                modelName = RequestUnionAutoUserModel.class.getName();
                tempModelClass = (RequestUnionAutoUserModel.class);
                break;
            case 30515:
                modelName = RequestSilentAutoLoginModel.class.getName();
                tempModelClass = (RequestSilentAutoLoginModel.class);
                break;
            case 30604:
                modelName = CarVehicleInfoModel.class.getName();
                tempModelClass = (CarVehicleInfoModel.class);
                break;
            case 30607:
                modelName = ResponseCarHWStatusModel.class.getName();
                tempModelClass = (ResponseCarHWStatusModel.class);
                break;
            case 30800:
                modelName = ExScreenOperaModel.class.getName();
                tempModelClass = (ExScreenOperaModel.class);
                break;
            case 30901:
                modelName = SetSystemFontModel.class.getName();
                tempModelClass = (SetSystemFontModel.class);
                break;
            case 80008:
                modelName = ReqMapStateInfoQueryModel.class.getName();
                tempModelClass = (ReqMapStateInfoQueryModel.class);
                break;
            case 80011:
                modelName = RspIsARNaviEnableNotifyModel.class.getName();
                tempModelClass = (RspIsARNaviEnableNotifyModel.class);
                break;
            case 80013:
                modelName = RspVolumeNotifyToAutoModel.class.getName();
                tempModelClass = (RspVolumeNotifyToAutoModel.class);
                break;
            case 80021:
                modelName = RspArCameraIdModel.class.getName();
                tempModelClass = (RspArCameraIdModel.class);
                break;
            case 80023:
                modelName = ReqSearchResultOperateModel.class.getName();
                tempModelClass = (ReqSearchResultOperateModel.class);
                break;
            case 80024:
                modelName = ReqSettingDayNightModeModel.class.getName();
                tempModelClass = (ReqSettingDayNightModeModel.class);
                break;
            case 80025:
                modelName = ReqQueryDayNightModeModel.class.getName();
                tempModelClass = (ReqQueryDayNightModeModel.class);
                break;
            case 80026:
                modelName = ReqQueryLastMapStatusModel.class.getName();
                tempModelClass = (ReqQueryLastMapStatusModel.class);
                break;
            case 80028:
                modelName = RspMultiScreenStatusModel.class.getName();
                tempModelClass = (RspMultiScreenStatusModel.class);
                break;
            case 80030:
                modelName = ReqGetAreaInfoModel.class.getName();
                tempModelClass = (ReqGetAreaInfoModel.class);
                break;
            case 80034:
                modelName = RspSendSearchResultListStateModel.class.getName();
                tempModelClass = (RspSendSearchResultListStateModel.class);
                break;
            case 80035:
                modelName = ReqAdditionalEnergyNotifyModel.class.getName();
                tempModelClass = (ReqAdditionalEnergyNotifyModel.class);
                break;
            case 80036:
                modelName = ReqDrivingModeChangeNotifyModel.class.getName();
                tempModelClass = (ReqDrivingModeChangeNotifyModel.class);
                break;
            case 80037:
                modelName = ReqCarChargeStateNotifyModel.class.getName();
                tempModelClass = (ReqCarChargeStateNotifyModel.class);
                break;
            case 80038:
                modelName = RspCarEnergyInfoModel.class.getName();
                tempModelClass = (RspCarEnergyInfoModel.class);
                break;
            case 80040:
                modelName = RspNotifyVehicleStateModel.class.getName();
                tempModelClass = (RspNotifyVehicleStateModel.class);
                break;
            case 80041:
                modelName = ReqGetVehicleStateModel.class.getName();
                tempModelClass = (ReqGetVehicleStateModel.class);
                break;
            case 80042:
                modelName = ReqClearHistoryOperationRecordModel.class.getName();
                tempModelClass = (ReqClearHistoryOperationRecordModel.class);
                break;
            case 80043:
                modelName = ReqRestoreDefaultSettingsModel.class.getName();
                tempModelClass = (ReqRestoreDefaultSettingsModel.class);
                break;
            case 80044:
                modelName = ReqEnterAutoModel.class.getName();
                tempModelClass = (ReqEnterAutoModel.class);
                break;
            case 80045:
                modelName = ReqExitAutoModel.class.getName();
                tempModelClass = (ReqExitAutoModel.class);
                break;
            case 80046:
                modelName = ReqMinimizeAutoModel.class.getName();
                tempModelClass = (ReqMinimizeAutoModel.class);
                break;
            case 80047:
                modelName = ReqOpenSavesModel.class.getName();
                tempModelClass = (ReqOpenSavesModel.class);
                break;
            case 80048:
                modelName = ReqMapMoveofEightDirectionModel.class.getName();
                tempModelClass = (ReqMapMoveofEightDirectionModel.class);
                break;
            case 80051:
                modelName = ReqFleetIMOperationModel.class.getName();
                tempModelClass = (ReqFleetIMOperationModel.class);
                break;
            case 80052:
                modelName = RspReturnStatesofClearHistoryRecordModel.class.getName();
                tempModelClass = (RspReturnStatesofClearHistoryRecordModel.class);
                break;
            case 80056:
                modelName = ReqSystemDayNightModeModel.class.getName();
                tempModelClass = (ReqSystemDayNightModeModel.class);
                break;
            case 80057:
                modelName = RspCurrentRoadNameDispatchModel.class.getName();
                tempModelClass = (RspCurrentRoadNameDispatchModel.class);
                break;
            case 80059:
                modelName = ReqControlCommuteTipShowOrNotModel.class.getName();
                tempModelClass = (ReqControlCommuteTipShowOrNotModel.class);
                break;
            case 80060:
                modelName = ReqControlContinueNaviTipShowOrNotModel.class.getName();
                tempModelClass = (ReqControlContinueNaviTipShowOrNotModel.class);
                break;
            case 80063:
                modelName = RspHeadingDirectionModel.class.getName();
                tempModelClass = (RspHeadingDirectionModel.class);
                break;
            case 80067:
                modelName = RspActivateStatusModel.class.getName();
                tempModelClass = (RspActivateStatusModel.class);
                break;
            case 80068:
                modelName = RspSendDesInfoLastMileModel.class.getName();
                tempModelClass = (RspSendDesInfoLastMileModel.class);
                break;
            case 80069:
                modelName = ReqTrafficEventsReportModel.class.getName();
                tempModelClass = (ReqTrafficEventsReportModel.class);
                break;
            case 80070:
                modelName = RspSoftwareInfoNotifyModel.class.getName();
                tempModelClass = (RspSoftwareInfoNotifyModel.class);
                break;
            case 80071:
                modelName = RspScreenshotPathModel.class.getName();
                tempModelClass = (RspScreenshotPathModel.class);
                break;
            case 80072:
                modelName = ReqQuerySavesModel.class.getName();
                tempModelClass = (ReqQuerySavesModel.class);
                break;
            case 80073:
                modelName = ReqFatigueDrivingBroadcastModel.class.getName();
                tempModelClass = (ReqFatigueDrivingBroadcastModel.class);
                break;
            case 80074:
                modelName = ReqHUDnavigationModel.class.getName();
                tempModelClass = (ReqHUDnavigationModel.class);
                break;
            case 80075:
                modelName = RspSpeedLimitSwitchStateNotifyModel.class.getName();
                tempModelClass = (RspSpeedLimitSwitchStateNotifyModel.class);
                break;
            case 80076:
                modelName = ReqRouteOverviewModel.class.getName();
                tempModelClass = (ReqRouteOverviewModel.class);
                break;
            case 80077:
                modelName = ReqWhetherBackOverviewStatusModel.class.getName();
                tempModelClass = (ReqWhetherBackOverviewStatusModel.class);
                break;
            case 80078:
                modelName = ReqEndNavigationModel.class.getName();
                tempModelClass = (ReqEndNavigationModel.class);
                break;
            case 80079:
                modelName = ReqSoftwareInfoQueryModel.class.getName();
                tempModelClass = (ReqSoftwareInfoQueryModel.class);
                break;
            case 80081:
                modelName = ReqNoticeOperateModel.class.getName();
                tempModelClass = (ReqNoticeOperateModel.class);
                break;
            case 80082:
                modelName = ReqTTStextforAutoModel.class.getName();
                tempModelClass = (ReqTTStextforAutoModel.class);
                break;
            case 80083:
                modelName = ReqRepeatBroadcastModel.class.getName();
                tempModelClass = (ReqRepeatBroadcastModel.class);
                break;
            case 80084:
                modelName = RspPhotoModel.class.getName();
                tempModelClass = (RspPhotoModel.class);
                break;
            case 80085:
                modelName = ReqSettingBroadcastRolesModel.class.getName();
                tempModelClass = (ReqSettingBroadcastRolesModel.class);
                break;
            case 80087:
                modelName = RspVoiceAssistantControlModel.class.getName();
                tempModelClass = (RspVoiceAssistantControlModel.class);
                break;
            case 80088:
                modelName = ReqAccONNotifyModel.class.getName();
                tempModelClass = (ReqAccONNotifyModel.class);
                break;
            case 80089:
                modelName = RspSend2carInfoModel.class.getName();
                tempModelClass = (RspSend2carInfoModel.class);
                break;
            case 80090:
                modelName = ReqMoveMapModel.class.getName();
                tempModelClass = (ReqMoveMapModel.class);
                break;
            case 80095:
                modelName = RspMapOperateResultModel.class.getName();
                tempModelClass = (RspMapOperateResultModel.class);
                break;
            case 80097:
                modelName = ReqTrafficRestrictQueryModel.class.getName();
                tempModelClass = (ReqTrafficRestrictQueryModel.class);
                break;
            case 80099:
                modelName = ReqGuideInfoOutputModel.class.getName();
                tempModelClass = (ReqGuideInfoOutputModel.class);
                break;
            case 80100:
                modelName = RspScaleLevelNotifyModel.class.getName();
                tempModelClass = (RspScaleLevelNotifyModel.class);
                break;
            case 80101:
                modelName = ReqSetExpansionScreenJVSwitchModel.class.getName();
                tempModelClass = (ReqSetExpansionScreenJVSwitchModel.class);
                break;
            case 80102:
                modelName = ReqSetExpansionScreenTypeModel.class.getName();
                tempModelClass = (ReqSetExpansionScreenTypeModel.class);
                break;
            case 80103:
                modelName = RspFingersSlidingOperationNotifyModel.class.getName();
                tempModelClass = (RspFingersSlidingOperationNotifyModel.class);
                break;
            case 80104:
                modelName = ReqCarPlateInfoModel.class.getName();
                tempModelClass = (ReqCarPlateInfoModel.class);
                break;
            case 80105:
                modelName = RspCameraSpeedInfoModel.class.getName();
                tempModelClass = (RspCameraSpeedInfoModel.class);
                break;
            case 80107:
                modelName = ReqSwitchMainAndAuxiliaryRoadModel.class.getName();
                tempModelClass = (ReqSwitchMainAndAuxiliaryRoadModel.class);
                break;
            case 80108:
                modelName = RspMidPOIsInfoNotifyModel.class.getName();
                tempModelClass = (RspMidPOIsInfoNotifyModel.class);
                break;
            case 80109:
                modelName = RspPOIInfoShareModel.class.getName();
                tempModelClass = (RspPOIInfoShareModel.class);
                break;
            case 80110:
                modelName = ReqExternalScreenActionModel.class.getName();
                tempModelClass = (ReqExternalScreenActionModel.class);
                break;
            case 80111:
                modelName = ReqSetExpansionScreenMapParmModel.class.getName();
                tempModelClass = (ReqSetExpansionScreenMapParmModel.class);
                break;
            case 80112:
                modelName = RspSlopeAndRollAngleInfoModel.class.getName();
                tempModelClass = (RspSlopeAndRollAngleInfoModel.class);
                break;
            case 80113:
                modelName = ReqCoordinateTransformInfoModel.class.getName();
                tempModelClass = (ReqCoordinateTransformInfoModel.class);
                break;
            case 80114:
                modelName = ReqQueryBackStageCuriseSwitchStateModel.class.getName();
                tempModelClass = (ReqQueryBackStageCuriseSwitchStateModel.class);
                break;
            case 80115:
                modelName = ReqNetworkPositionSwitchModel.class.getName();
                tempModelClass = (ReqNetworkPositionSwitchModel.class);
                break;
            case 80116:
                modelName = RspMessageDisappearNotifyModel.class.getName();
                tempModelClass = (RspMessageDisappearNotifyModel.class);
                break;
            case 80119:
                modelName = RspAvoidJamOperateStatusModel.class.getName();
                tempModelClass = (RspAvoidJamOperateStatusModel.class);
                break;
            case 80120:
                modelName = RspArOperationInformModel.class.getName();
                tempModelClass = (RspArOperationInformModel.class);
                break;
            case 80122:
                modelName = RspPlaySettingStatusDispatchModel.class.getName();
                tempModelClass = (RspPlaySettingStatusDispatchModel.class);
                break;
            case 80123:
                modelName = ReqArNavigationLDWInfoModel.class.getName();
                tempModelClass = (ReqArNavigationLDWInfoModel.class);
                break;
            case 80124:
                modelName = RspIsNOAFunctionOpenModel.class.getName();
                tempModelClass = (RspIsNOAFunctionOpenModel.class);
                break;
            case 80127:
                modelName = ReqChooseHomeAndCompanyInfoModel.class.getName();
                tempModelClass = (ReqChooseHomeAndCompanyInfoModel.class);
                break;
            case 80128:
                modelName = ReqCommutingStatusModel.class.getName();
                tempModelClass = (ReqCommutingStatusModel.class);
                break;
            case 80129:
                modelName = ReqPathConfigInfoModel.class.getName();
                tempModelClass = (ReqPathConfigInfoModel.class);
                break;
            case 80131:
                modelName = ReqAutoUpdateRollBackModel.class.getName();
                tempModelClass = (ReqAutoUpdateRollBackModel.class);
                break;
            // Unknown ids leave both values null. Passing them on through the setters makes
            // doAssert return false.
            default:
                break;
        }
        modelNameAndClass.setModelName(modelName);
        modelNameAndClass.setModelClass(tempModelClass);
        return modelNameAndClass;
    }

    /**
     * Must be given a non-null class before doAssert does any checking. The new class applies to
     * every later call.
     */
    public void setModelClass(Class modelClass) {
        this.modelClass = modelClass;
    }

    /**
     * doAssert needs this to be non-null and forwards it as the label on top-level error messages.
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Walks acctualFields and checks only those carrying ProtocolModelFieldInteraction. A key
     * present with exact case goes to assertFieldCheck. A missing key is looked up again ignoring
     * case, to tell a letter-case slip from a real absence. Outcomes: a must-fill case slip gives
     * code 1, a must-fill absence code 2, an optional case slip code 0, and an optional absence
     * nothing. Keys in the JSON that match no annotated field are never reported.
     */
    public void assertParamsCheck(String itemId, String modelName, final JSONObject jsonObject, List<Field> acctualFields) {
        // A null object, as when "data" or a nested value is not a JSON object, ends the check
        // with no errors added.
        if (jsonObject == null) {
            return;
        }
        // Fields are visited in getClassFields order, subclass fields before superclass fields, so
        // errors are added in that order too.
        for (Field field : acctualFields) {
            // 解析field字段对应的值，进行验证
            Logger.d(logTag, "assertParamsCheck name = {?}", field.getName());
            // Unannotated fields, including any static or synthetic fields getClassFields picks
            // up, are skipped here.
            ProtocolModelFieldInteraction annotation = field.getAnnotation(ProtocolModelFieldInteraction.class);
            if (annotation == null) {
                continue;
            }

            // The Java field name is used verbatim as the JSON key, so a JSON key must match it
            // with exact case to be checked.
            String fieldName = field.getName();// 字段名
            // The annotation's must-fill flag decides whether absence is an error. It is also
            // passed down to the String and nested-model checks.
            boolean mustFill = annotation.isMustFill();

            Logger.d(logTag, "assertParamsCheck isMustFill = {?}", mustFill);
            if (mustFill) {
                //  1. 必填字段，分为3种情况。
                if (jsonObject.has(fieldName)) {
                    // a. 必填的字段有传入，需要区分两种类型，基础值类型的字段，和对象类型的字段
                    assertFieldCheck(jsonObject, field, true, fieldName, itemId, annotation, modelName);
                } else {
                    // The scan is linear in the number of keys and stops at the first
                    // case-insensitive match. It runs once for each annotated field whose exact
                    // key is missing.
                    Iterator<String> iterator = jsonObject.keys();
                    boolean isMatch = false;
                    while (iterator.hasNext()) {
                        String temp = iterator.next();
                        // fieldName 表示的是标注的字段，temp 表示后台输入的字段。进行对比
                        if (fieldName.equalsIgnoreCase(temp)) {
                            isMatch = true;
                            break;
                        }
                    }
                    // b. 必填的字段，未传入，或者是大小写传入错误！
                    String errorTip;
                    ErrorAssertModel errorAssertModel = null;
                    // Example: annotated field "poiName" with JSON key "PoiName". has() fails,
                    // equalsIgnoreCase matches, and a must-fill field gets code 1. The wrongly
                    // cased value itself is not validated.
                    if (isMatch) {
                        // 大小写传入的错误！
                        StringBuilder error = new StringBuilder();
                        error.append(" ").append("字段 ").append(fieldName).append(" 为必填，但是外部对该字段大小写传入错误！");
                        errorTip = error.toString();

                        errorAssertModel = new ErrorAssertModel();
                        errorAssertModel.setErrorCode(1);
                        errorAssertModel.setFieldName(fieldName);
                        errorAssertModel.setProtocolId(itemId);
                        errorAssertModel.setErrorTip(errorTip);
                        // 添加错误对象
                        errorModelList.add(errorAssertModel);

                    } else {
                        // 必填字段，未传入
                        StringBuilder error = new StringBuilder();
                        // With no key matching even when case is ignored, the must-fill field is
                        // simply missing and gets code 2.
                        error.append(" ").append("字段 ").append(fieldName).append(" 为必填，但是外部没有传！");
                        errorTip = error.toString();

                        errorAssertModel = new ErrorAssertModel();
                        errorAssertModel.setErrorCode(2);
                        errorAssertModel.setFieldName(fieldName);
                        errorAssertModel.setProtocolId(itemId);
                        errorAssertModel.setErrorTip(errorTip);
                        // 添加错误对象
                        errorModelList.add(errorAssertModel);

                    }

                }
            } else {
                // 2. 非必填字段，即可选字段，分为2中情况
                if (jsonObject.has(fieldName)) {
                    // a. 选填的字段有传入，需要区分两种类型，基础值类型的字段，和对象类型的字段
                    assertFieldCheck(jsonObject, field, false, fieldName, itemId, annotation, modelName);
                } else {
                    // b. 可能是因为大小写配置错误，导致可选字段在后台传入的字段中，不能急于用 continue，需要做一下大小写对比。
                    Iterator<String> iterator = jsonObject.keys();
                    // Optional fields repeat the case scan so that a wrongly cased optional key
                    // still shows up, under the lowest code, 0.
                    boolean isMatch = false;
                    while (iterator.hasNext()) {
                        String temp = iterator.next();
                        // fieldName 表示的是标注的字段，temp 表示后台输入的字段。进行对比
                        if (fieldName.equalsIgnoreCase(temp)) {
                            isMatch = true;
                            break;
                        }
                    }
                    // Example: optional "speed" sent as "SPEED" gives code 0. An optional field
                    // absent altogether adds nothing, and the loop moves on.
                    if (isMatch) {
                        StringBuilder error = new StringBuilder();
                        error.append(" ").append("字段 ").append(fieldName).append(" 大小写传入错误！");
                        String errorTip = error.toString();

                        ErrorAssertModel errorAssertModel = new ErrorAssertModel();
                        errorAssertModel.setErrorCode(0);
                        errorAssertModel.setFieldName(fieldName);
                        errorAssertModel.setProtocolId(itemId);
                        errorAssertModel.setErrorTip(errorTip);
                        // 添加错误对象
                        errorModelList.add(errorAssertModel);
                    }
                    // 如果后台不输入可选参数，自动化工具不做错误校验。
                    continue;
                }
            }
        }
    }

    /**
     * Runs one check of itemKey, a JSON text whose "data" object holds the message fields, against
     * modelClass. Returns false when the model is unset, when itemKey cannot be parsed, or when
     * any exception escapes, and true otherwise, even when errors were recorded. Results are read
     * from errorModelList, not from the return value.
     */
    @Override
    public boolean doAssert(String itemKey, String itemId, String caseName) {
        // The parent's doAssert runs first and its result is ignored. It therefore runs even when
        // this method then returns false for an unset model.
        super.doAssert(itemKey, itemId, caseName);
        try {
            // Both setters must have run. With either value still null, the clear below is
            // skipped, so the previous run's errors stay in errorModelList.
            if (modelClass == null || modelName == null) {
                Logger.d(logTag, "doAssert modelClass == null || modelName == null");
                return false;
            }
            // Clearing before parsing means a parse failure leaves an empty list rather than stale
            // errors from an earlier run.
            errorModelList.clear();
            // new JSONObject throws JSONException for text that is not a JSON object. The catch
            // below turns that into a false return.
            JSONObject body = new JSONObject(itemKey);
            // A missing or non-object "data" gives null. assertParamsCheck then records nothing,
            // and doAssert still returns true.
            JSONObject data = body.optJSONObject("data");

            // Fields are collected afresh on each call, and nothing is cached between runs.
            List<Field> fieldList = getClassFields(modelClass);
            // modelName labels the top-level messages. Nested models replace it with their JSON
            // key.
            assertParamsCheck(itemId, modelName, data, fieldList);

        } catch (JSONException e) {
            // Both handlers log and return false. Any errors added before the exception stay in
            // errorModelList.
            Logger.e(logTag, e.getMessage(), e);
            return false;
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage(), e);
            return false;
        }
        // true means the check ran to the end, not that the data passed it.
        return true;
    }


    /**
     * 收集该类及其所有父类声明的字段。
     */
    public List<Field> getClassFields(Class clazz) {
        // Fields come subclass first, then each superclass in turn up to and including Object.
        // They include private and static fields, since getDeclaredFields lists every field a
        // class declares. A null clazz returns an empty list. A field name declared in both a
        // class and its superclass appears twice, and both copies are checked if annotated.
        List<Field> fieldList = new ArrayList<Field>();
        Class tempClass = clazz;
        while (tempClass != null) {// 当父类为null的时候说明到达了最上层的父类(Object类).
            try {
                Logger.d(logTag, "getClassFields 1 tempClass = {?}", tempClass);
                // getDeclaredFields can throw, for example a SecurityException. The catch then
                // stops the walk and returns whatever was gathered so far.
                Field[] fields = tempClass.getDeclaredFields();
                Logger.d(logTag, "getClassFields 2 tempClass = {?}, fields = {?}", tempClass, fields);
                // Appending per class keeps each class's fields together in the order
                // getDeclaredFields returned them.
                fieldList.addAll(Arrays.asList(fields));
                Logger.d(logTag, "getClassFields 3 tempClass = {?}", tempClass);
                tempClass = tempClass.getSuperclass(); //得到父类,然后赋给自己，递归向上
                Logger.d(logTag, "getClassFields 4 tempClass = {?}", tempClass);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                Logger.d(logTag, "getClassFields 5 tempClass = {?}, Exception = {?}", tempClass, e.toString());
                // Breaking out prevents an endless loop, because tempClass is advanced only after
                // getDeclaredFields succeeds and would otherwise stay on the failing class.
                break;
            }
        }
        // The list may be partial after a caught exception. Callers cannot tell a partial list
        // from a complete one.
        return fieldList;
    }

    /**
     * Only forwards to the parent and adds no behaviour of its own.
     */
    @Override
    public void showAssertUi() {
        super.showAssertUi();
    }

}
