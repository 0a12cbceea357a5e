/*
 * Drives the floating navigation card: it switches the card between locating, rerouting, guidance
 * and arrived content, fills the guidance content with the speed limit, camera markers, turn icon
 * and remaining distance, draws the lane row, and places the car cursor on the traffic bar.
 * initViews binds the views that are always present, and refreshUseCase inflates each ViewStub the
 * first time its state is entered and binds the guidance subviews, so most other methods check
 * those fields for null first. The cursor is computed from three fields that setRouteLength,
 * updateTmcBar and onLayoutChange share: routeTotalLength, tmcViewLength and tmcPosition. For toll
 * lanes, groupTollGates splits the gate array into runs, mergeTollGates marks long runs until the
 * total fits maxTollGates, and buildTollGateTypes expands the runs into per-slot codes. While
 * arrivals is set, which the ARRIVAL_DESTINATION case does, refreshUseCase, refreshViews,
 * updateLaneInfo and release return at once.
 */
package com.autonavi.autofloat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.widget.framework.utils.AutoWidgetUtils;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.amapauto.widget.views.FloatTrafficLaneView;
import com.autonavi.autofloat.dto.GuideInfoDTO;
import com.autonavi.autofloat.views.HorizionalLaneBarView;
import com.autonavi.autofloat.views.HorizionalLaneBarViewAfv;
import com.autonavi.autofloat.views.WidgetHorizionalTmcBarView;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomCardSuspensionView;
import com.autonavi.view.custom.CustomElectroniceyeView;
import com.autonavi.view.custom.CustomLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.AutoVersionGate;
import unnamed.FloatActionController;
import unnamed.LogSpy;
import unnamed.MergeNode;
import unnamed.ResourceIds;

/**
 * GuideInfoDTO is the data type refreshViews consumes. Implementing OnLayoutChangeListener lets
 * refreshUseCase register this object on cardBg, so width changes reach onLayoutChange.
 */
public class FloatLayoutStyleGuide extends BaseFloatLayout<GuideInfoDTO> implements View.OnLayoutChangeListener {
    /**
     * A run must be longer than this, so four or more gates, before hasUnmarkedGate or
     * pickTollGate will mark it merged. With this value, runs of one to three gates are drawn gate
     * by gate.
     */
    public static int minLaneSegments = 3;
    /**
     * mergeTollGates keeps marking runs while MergeNode.totalLength of all runs is above this. It
     * stops early when no run is left to mark, so the result can still be longer.
     */
    public static int maxTollGates = 7;
    /**
     * Slot codes written by buildTollGateTypes: primary for a run whose fee flag is set, secondary
     * for the others, and separatorType for the middle slot of a merged run. groupTollGates also
     * treats an input value equal to secondaryLaneType as the no-fee case.
     */
    public static int primaryLaneType = 1;
    public static int secondaryLaneType = 2;
    public static int separatorType = 3;
    /**
     * Route length, in the same units as the position passed to updateTmcBar. While it is 0,
     * updateTmcBar and onLayoutChange return before they reach updateCursorPosition, which divides
     * by it.
     */
    private int routeTotalLength;
    /**
     * Pixel width used by the cursor formula. setRouteLength fills it from the bar's measured
     * width only while it is still 0, and onLayoutChange overwrites it with each new width of the
     * view it listens to.
     */
    private int tmcViewLength;
    /**
     * Last value computed by updateCursorPosition. It is not sent to the bar while arrivals is
     * set.
     */
    private float cursorPosition;
    /**
     * Created once in initViews. The stub contents inside it are bound later by refreshUseCase.
     */
    private GuideViews viewHolder;
    private NaviUseCase naviUseCase;
    private boolean arrivals;
    /**
     * Position from the last updateTmcBar call with refresh true. onLayoutChange reuses it to
     * recompute the cursor after a resize.
     */
    private int tmcPosition;
    /**
     * Road speed limit carried across refreshViews calls. Incoming 0 and 255 leave it unchanged,
     * so the last real limit stays shown until another value arrives or a reset path sets it back
     * to 0.
     */
    private int limitedSpeed = 0;

    public boolean isArrivals() {
        return this.arrivals;
    }

    public void setArrivals(boolean arrivals) {
        this.arrivals = arrivals;
    }

    /**
     * Hides the whole bar container with GONE rather than the bar itself, so the bar's own
     * visibility, set by initViews and updateTmcBar, is kept for when the container is shown
     * again. Nothing happens when the container was not found.
     */
    public void setTmcVisibility(boolean needTmc) {
        if (viewHolder.tmcBarContainer != null) {
            Logger.d("View", "dispatchGuideInfo needShowTmcView:{?}", Boolean.valueOf(needTmc));
            viewHolder.tmcBarContainer.setVisibility(!needTmc ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * getValue gives the numeric codes 0 to 4. refreshUseCase switches on the constant itself, not
     * on the code.
     */
    public enum NaviUseCase {
        GPS_LOCATING(0),//正在获取 GPS 定位
        YAW_REROUTING(1),//偏航重算
        ARRIVAL_DESTINATION(2),//到达目的地
        GUIDE_REFRESH(3),//新引导信息下发
        GPS_LOCATED(4);//gps定位完毕

        NaviUseCase(int i) {
            this.value = i;
        }

        int value;

        public int getValue() {
            return this.value;
        }
    }

    /**
     * View holder. initViews fills the top-level fields. The loading, arrived and guidance fields
     * stay null until refreshUseCase first inflates the matching stub, and the four* fields are
     * set only when the version gate passes.
     */
    static class GuideViews {
        ViewGroup infoContainer;
        SkinImageView closeButton;
        //地图车位置
        WidgetHorizionalTmcBarView tmcBar;
        SkinImageView carPositionBlue;
        SkinImageView carPositionGrey;
        //ViewStub
        ViewStub guideStub;
        ViewStub loadingStub;
        ViewStub loadingStubAlt;
        ViewStub arrivedStub;
        //收起展开的容器
        ViewGroup tmcBarContainer;

        //加载中
        View loadingView;
        SkinTextView loadingText;
        CustomLoadingView loadingIndicator;

        //转向操作
        View guideView;
        SkinImageView turnArrow;
        SkinTextView distanceText;
        SkinTextView meterText;
        SkinTextView distanceCnText;
        SkinTextView limitSpeedText;
        ViewGroup speedLimitLayout;
        SkinImageView limitSpeedBg;

        //弱图到达目的地
        View arrivedView;

        //车道线
        CustomCardSuspensionView cardBg;
        LinearLayout trafficContainer;
        SkinConstraintLayout trafficLaneLayout;
        View laneTrafficBg;

        //电子眼布局
        View speedContentContainer;//速度容器
        View speedLoadingContainer;//正在获取速度
        //1
        SkinConstraintLayout oneLayout;
        CustomElectroniceyeView oneFirstEye;
        SkinTextView oneFirstText;
        CustomElectroniceyeView oneSecondEye;
        SkinTextView oneSecondText;
        SkinTextView oneDistanceText;
        //2
        SkinConstraintLayout twoLayout;
        CustomElectroniceyeView twoFirstEye;
        SkinTextView twoFirstText;
        SkinTextView twoDistanceText;
        //3
        SkinConstraintLayout threeLayout;
        CustomElectroniceyeView threeFirstEye;
        SkinTextView threeFirstText;
        //4
        SkinConstraintLayout fourLayout;
        SkinTextView fourFirstText;
        SkinTextView fourDistanceText;

    }

    public FloatLayoutStyleGuide(@NonNull Context context) {
        super(context);
    }

    // 按轮次从末尾、开头或未合并的收费口中选出一个标记为合并
    private int pickTollGate(List<MergeNode> list, int round) {
        // mergeTollGates calls this only after hasUnmarkedGate found a candidate, so the list is
        // non-empty here. Rounds 0 and 1 test only the last or the first run and may find it
        // already merged, which makes that round change nothing. Rounds 2 and 3 then scan from the
        // end or from the start for the first unmarked run longer than minLaneSegments. A run is
        // marked only when it is longer than minLaneSegments, and the total is returned after the
        // mark.
        if (list == null) {
            return 0;
        }
        switch (round) {
            case 0:
                MergeNode mergeNode = list.get(list.size() - 1);
                if (mergeNode.length() > minLaneSegments) {
                    mergeNode.merged = true;
                    return MergeNode.totalLength(list);
                }
                return MergeNode.totalLength(list);
            case 2:
                for (int size = list.size() - 1; size >= 0; size--) {
                    if (!list.get(size).merged && list.get(size).length() > minLaneSegments) {
                        list.get(size).merged = true;
                        return MergeNode.totalLength(list);
                    }
                }
                return MergeNode.totalLength(list);
            case 1:
                MergeNode mergeNode2 = list.get(0);
                if (mergeNode2.length() > minLaneSegments) {
                    mergeNode2.merged = true;
                    return MergeNode.totalLength(list);
                }
                return MergeNode.totalLength(list);
            case 3:
                for (int j = 0; j < list.size(); j++) {
                    if (!list.get(j).merged && list.get(j).length() > minLaneSegments) {
                        list.get(j).merged = true;
                        return MergeNode.totalLength(list);
                    }
                }
                return MergeNode.totalLength(list);
            default:
                return MergeNode.totalLength(list);
        }

    }

    @NonNull
    private int[] buildTollGateTypes(List<MergeNode> list) {
        int laneType;
        // The array is sized by MergeNode.totalLength. The loop writes three slots for a merged
        // run, length() slots otherwise, and one or two slots for short runs whatever their flag,
        // so both counts must agree or the writes run past the end.
        int[] types = new int[MergeNode.totalLength(list)];
        int pos = 0;
        for (MergeNode mergeNode : list) {
            // The fee flag picks the slot code used for every slot of the run.
            if (mergeNode.fee) {
                laneType = primaryLaneType;
            } else {
                laneType = secondaryLaneType;
            }
            switch (mergeNode.length()) {
                case 1:
                    int next = pos + 1;
                    types[pos] = laneType;
                    pos = next;
                    break;
                case 2:
                    int second = pos + 1;
                    types[pos] = laneType;
                    pos = second + 1;
                    types[second] = laneType;
                    break;
                default:
                    // A merged run collapses to three slots: its code, separatorType, its code.
                    // Example: a fee run of two gates followed by a merged no-fee run gives 1, 1,
                    // 2, 3, 2 with the current codes.
                    if (mergeNode.merged) {
                        int separatorPos = pos + 1;
                        types[pos] = laneType;
                        int lastPos = separatorPos + 1;
                        types[separatorPos] = separatorType;
                        pos = lastPos + 1;
                        types[lastPos] = laneType;
                        break;
                    } else {
                        // An unmerged run of three or more gates gets one slot per gate. A length
                        // of 0 or less writes nothing.
                        int index = pos;
                        for (int j = 0; j < mergeNode.length(); j++) {
                            types[index] = laneType;
                            index++;
                        }
                        pos = index;
                        break;
                    }
            }
        }
        return types;
    }

    // 合并收费口，直到总数不超过 maxTollGates 或无可合并项
    @NonNull
    private List<MergeNode> mergeTollGates(int[] tollGates) {
        boolean withinLimit;
        // groupTollGates rewrites every value other than 2 to 1 in the caller's array. It returns
        // null for a null or empty array, and updateLaneInfo then uses the raw gates with no
        // merge.
        Map<Boolean, List<MergeNode>> groupTollGates = groupTollGates(tollGates);
        if (groupTollGates == null) {
            return null;
        }
        // Fee runs and no-fee runs. Either list is null when no run of that kind exists, and
        // hasUnmarkedGate handles that case.
        List<MergeNode> list = groupTollGates.get(true);
        List<MergeNode> list2 = groupTollGates.get(false);
        // All runs in one list. It holds the same MergeNode objects as the two groups, so marks
        // made through list or list2 change the totals checked below.
        ArrayList arrayList = new ArrayList();
        Iterator<Map.Entry<Boolean, List<MergeNode>>> it = groupTollGates.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.addAll(it.next().getValue());
        }
        int i = 0;
        while (true) {
            if (MergeNode.totalLength(arrayList) <= maxTollGates) {
                withinLimit = true;
            } else {
                withinLimit = false;
            }
            if (withinLimit) {
                break;
            }
            // Fee runs are merged first, and no-fee runs only once no fee run is left to mark. If
            // neither group has a candidate, the loop ends even when the total is above
            // maxTollGates.
            if (hasUnmarkedGate(list)) {
                pickTollGate(list, i);
            } else {
                if (!hasUnmarkedGate(list2)) {
                    break;
                }
                pickTollGate(list2, i);
            }
            // The round cycles 0, 1, 2, 3: last run, first run, last unmarked from the end, first
            // unmarked from the start. Merges therefore alternate between the two ends of a group.
            i = (i + 1) % 4;
        }
        // HashMap iteration gives no fixed order, so the runs are sorted by MergeNode's natural
        // ordering before buildTollGateTypes and the lane bar read them.
        Collections.sort(arrayList);
        Logger.d("FloatLayoutStyleGuide", " in getMergeTollGates tollGates:{?}", arrayList);
        return arrayList;
    }

    /**
     * Returns true when the list has a run that is not yet merged and is longer than
     * minLaneSegments. A null or empty list gives false, which keeps mergeTollGates from calling
     * pickTollGate on an empty list.
     */
    private boolean hasUnmarkedGate(List<MergeNode> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MergeNode mergeNode = list.get(i);
                if (!mergeNode.merged && mergeNode.length() > minLaneSegments) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void returnToApp() {
        // Makes the same call the close button makes in initListeners.
        FloatActionController.getInstance().stopFloatWindow(getmContext());
    }

    public void setRouteLength(int length) {
        this.routeTotalLength = length;
        // The bar's measured width is 0 until it has been measured. In that case tmcViewLength
        // stays 0 and is tried again on the next call, or onLayoutChange sets it.
        if (this.tmcViewLength == 0 && this.viewHolder.tmcBar != null) {
            this.tmcViewLength = this.viewHolder.tmcBar.getMeasuredWidth();
        }
    }

    // 将连续相同类型的收费口分段，并按是否收费分组
    public Map<Boolean, List<MergeNode>> groupTollGates(int[] tollGates) {
        MergeNode mergeNode;
        boolean closed;
        boolean fee;
        boolean newNodeFee;
        if (tollGates == null) {
            return null;
        }
        // Every value other than 2, the no-fee code, becomes 1 in the caller's array, so later
        // comparisons see only two values.
        for (int i = 0; i < tollGates.length; i++) {
            if (tollGates[i] != 2) {
                tollGates[i] = 1;
            }
        }
        // An empty array returns null, as a null one does.
        if (tollGates.length <= 0) {
            return null;
        }
        // A single gate skips the loop, because the loop's closing logic needs a previous value.
        if (tollGates.length == 1) {
            ArrayList arrayList = new ArrayList(1);
            MergeNode mergeNode2 = new MergeNode();
            mergeNode2.stIndex = 0;
            mergeNode2.endIndex = 0;
            if (tollGates[0] == secondaryLaneType) {
                newNodeFee = false;
            } else {
                newNodeFee = true;
            }
            mergeNode2.fee = newNodeFee;
            arrayList.add(mergeNode2);
            HashMap hashMap = new HashMap();
            hashMap.put(Boolean.valueOf(mergeNode2.fee), arrayList);
            return hashMap;
        }
        // Runs are keyed by their fee flag, and each list is in start order. prevValue holds the
        // previous gate's value, and mergeNode3 carries the still-open run from one iteration to
        // the next.
        HashMap hashMap2 = new HashMap(6);
        int prevValue = -1;
        MergeNode mergeNode3 = null;
        int index = 0;
        while (index < tollGates.length) {
            if (mergeNode3 == null) {
                mergeNode = new MergeNode();
            } else {
                mergeNode = mergeNode3;
            }
            // A node whose stIndex is still -1 has not been started yet. It takes the current
            // index and this gate's fee flag.
            if (mergeNode.stIndex == -1) {
                mergeNode.stIndex = index;
                if (tollGates[index] == secondaryLaneType) {
                    fee = false;
                } else {
                    fee = true;
                }
                mergeNode.fee = fee;
            }
            // Nothing is closed on the first element (prevValue is still -1), or while the value repeats
            // before the end.
            if (-1 != prevValue && (prevValue != tollGates[index] || index == tollGates.length - 1)) {
                // The value changed, so the open run ends at the previous gate and is stored under
                // its fee flag.
                if (prevValue != tollGates[index]) {
                    mergeNode.endIndex = index - 1;
                    closed = true;
                } else if (index != tollGates.length - 1) {
                    mergeNode.endIndex = index;
                    closed = true;
                } else {
                    closed = false;
                }
                if (closed) {
                    List list = (List) hashMap2.get(Boolean.valueOf(mergeNode.fee));
                    if (list == null) {
                        ArrayList arrayList2 = new ArrayList(6);
                        arrayList2.add(mergeNode);
                        hashMap2.put(Boolean.valueOf(mergeNode.fee), arrayList2);
                        mergeNode3 = mergeNode;
                    } else {
                        list.add(mergeNode);
                    }
                }
                // When more elements follow, the run that starts at index is opened here and carried
                // into the next iteration.
                if (index != tollGates.length - 1) {
                    mergeNode3 = new MergeNode();
                    mergeNode3.stIndex = index;
                    if (tollGates[index] == secondaryLaneType) {
                        newNodeFee = false;
                    } else {
                        newNodeFee = true;
                    }
                    mergeNode3.fee = newNodeFee;
                } else {
                    // Last gate: if its value differs from the run just stored, it becomes its own
                    // one-gate run. Otherwise it extends the open run, which is closed at the last
                    // index and stored. Example: 1,1,2,2,1 gives fee runs 0-1 and 4-4 and the
                    // no-fee run 2-3, while 1,1,1 gives one fee run 0-2.
                    mergeNode3 = mergeNode;
                    if (index == tollGates.length - 1) {
                        if (prevValue != tollGates[index]) {
                            mergeNode3 = new MergeNode();
                            mergeNode3.stIndex = index;
                            mergeNode3.endIndex = index;
                            if (tollGates[index] == secondaryLaneType) {
                                fee = false;
                            } else {
                                fee = true;
                            }
                            mergeNode3.fee = fee;
                            List list2 = (List) hashMap2.get(Boolean.valueOf(mergeNode3.fee));
                            if (list2 != null) {
                                list2.add(mergeNode3);
                            } else {
                                ArrayList arrayList3 = new ArrayList(6);
                                arrayList3.add(mergeNode3);
                                hashMap2.put(Boolean.valueOf(mergeNode3.fee), arrayList3);
                            }
                        } else {
                            mergeNode.endIndex = index;
                            List list3 = (List) hashMap2.get(Boolean.valueOf(mergeNode.fee));
                            if (list3 != null) {
                                list3.add(mergeNode);
                                mergeNode3 = mergeNode;
                            } else {
                                ArrayList arrayList4 = new ArrayList(6);
                                arrayList4.add(mergeNode);
                                hashMap2.put(Boolean.valueOf(mergeNode.fee), arrayList4);
                                mergeNode3 = mergeNode;
                            }
                        }
                    }
                }
            } else {
                // Same value as before and not the last gate, so the open run just continues.
                mergeNode3 = mergeNode;
            }
            prevValue = tollGates[index];
            index++;
        }
        return hashMap2;
    }

    public void updateCursorPosition(int position, int cursorWidth) {
        // A fixed resource offset is added to every cursor position. It is read on each call.
        float dimension = AppContextHolder.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_18);
        int barEnd = this.tmcViewLength;
        int barLength = this.tmcViewLength;
        float progress = position * 1.0f;
        int routeLength = this.routeTotalLength;
        int halfCursorWidth = cursorWidth / 2;
        // Maps position out of routeTotalLength to a pixel offset measured back from the right end of the
        // bar. position = 0 gives tmcViewLength - cursorWidth/2 + dimen18, and position = routeTotalLength gives just
        // dimen18. Example: width 600, route 1000, position 250, cursor width 38 gives 600 - 0.25 * 581 -
        // 19 = 435.75, plus dimen18. cursorWidth/2 is integer division, so an odd width drops half a pixel.
        // Both callers check that routeTotalLength is not 0 before calling.
        this.cursorPosition = barEnd - ((progress * 1.0f) / routeLength) * (barLength - halfCursorWidth) - halfCursorWidth + dimension;
        Logger.d("WidgetHorizionalTmcBarView", "miRouteTotalLength:{?} ,mTmcViewLength:{?} ,cursorPosition:{?}, cursorWidth:{?}, dimen18:{?}, mCursorPos:{?}", Integer.valueOf(this.routeTotalLength), Integer.valueOf(this.tmcViewLength), Integer.valueOf(position), Integer.valueOf(cursorWidth), Float.valueOf(dimension), Float.valueOf(this.cursorPosition));
        // While arrivals is set, the bar gets the fixed value 1193046.0f instead of the computed
        // position. refreshUseCase sets the same value when the destination is reached.
        if (isArrivals()) {
            this.viewHolder.tmcBar.setCursorPos(1193046.0f);
        } else {
            this.viewHolder.tmcBar.setCursorPos(this.cursorPosition);
        }
    }

    @Override
    public void updateLaneInfo(LaneInfo laneInfo) {
        int laneCount;
        // After arrival the lane row is left as it was.
        if (isArrivals()) {
            return;
        }
        // trafficLaneLayout, trafficContainer, cardBg and laneTrafficBg are bound together on
        // refreshUseCase's first GUIDE_REFRESH, so this one check guards the others. The container
        // is emptied on each call, so only the newest lane view is shown.
        if (this.viewHolder != null && this.viewHolder.trafficLaneLayout != null) {
            this.viewHolder.trafficContainer.removeAllViews();
            List<MergeNode> list = null;
            int[] tollTypes = laneInfo.frontLane;
            // Type 1 is the toll case. The gate array is grouped and merged, which rewrites
            // laneInfo.tollGate in place, and is then expanded to slot codes. When merging returns
            // null, the raw array is used. For other types, tollTypes is set to null before
            // setLaneData.
            if (1 == laneInfo.type) {
                list = mergeTollGates(laneInfo.tollGate);
                if (list == null) {
                    tollTypes = laneInfo.tollGate;
                } else {
                    tollTypes = buildTollGateTypes(list);
                }
            }
            int dimension = (int) AppContextHolder.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_300);
            int dimension2 = (int) AppContextHolder.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_54);
            // For toll lanes the count is the number of slots after merging. Otherwise it is the
            // back-lane count, and a missing array counts as 0.
            if (laneInfo.type == 1) {
                if (laneInfo.tollGate != null) {
                    laneCount = tollTypes.length;
                } else {
                    laneCount = 0;
                }
            } else if (laneInfo.backLane != null) {
                laneCount = laneInfo.backLane.length;
            } else {
                laneCount = 0;
            }
            // At least seven slots are laid out, so fewer lanes keep the same slot width while
            // more lanes share the width.
            int laneSlots = 7;
            if (laneCount > 7) {
                laneSlots = laneCount;
            }
            float dimensionPixelSize = AppContextHolder.getInstance().getContext().getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_5) * 2;
            // The gap shrinks as the slot count grows: twice dimen2_5 divided by (laneSlots - 6),
            // truncated to int. With 7 slots the full amount is kept; with 10 slots a quarter is.
            // Example: a 5 px resource gives 10 at 7 slots and 2 at 10 slots.
            int laneGap = (int) (dimensionPixelSize / (laneSlots - 6.0f));
            float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, AppContextHolder.getInstance().getContext().getResources().getDisplayMetrics());
            Logger.d("FloatLayoutStyleGuide", "floatTest onShowNaviLaneInfo laneNumSize:{?} margin:{?},oneDP:{?}", Integer.valueOf(laneCount), Integer.valueOf(laneGap), Float.valueOf(applyDimension));
            // A gap no wider than one dp, rounded up, is dropped. Example: at 2 px per dp a 2 px
            // gap becomes 0, while a 10 px gap stays.
            if (laneGap <= Math.ceil(applyDimension)) {
                laneGap = 0;
            }
            // Each slot gets dimen2_300 divided by laneSlots, truncated. The lane view draws lanes
            // of slotWidth minus laneGap with laneGap between them. Example: 300 px over 7 slots
            // gives 42, so 32 px lanes with a 10 px gap.
            int slotWidth = (int) (((dimension * 1.0f) / laneSlots) * 1.0f);
            int dimension3 = (int) AppContextHolder.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_40);
            FloatTrafficLaneView floatTrafficLaneView = new FloatTrafficLaneView(AppContextHolder.getInstance().getContext(), slotWidth - laneGap, dimension3, laneGap);
            int[] backLanes = laneInfo.backLane;
            int[] frontLanes = laneInfo.frontLane;
            if (laneInfo.type != 1) {
                tollTypes = null;
            }
            // If the lane view rejects the data, release clears and hides the lane row and no view
            // is added.
            if (!floatTrafficLaneView.setLaneData(backLanes, frontLanes, tollTypes, laneInfo.extFlags, dimension, dimension2, true)) {
                release();
                return;
            }
            int driveWaysWidth = floatTrafficLaneView.getDriveWaysWidth();
            int driveWaysHeight = floatTrafficLaneView.getDriveWaysHeight();
            // measure receives the raw sizes as specs, whose mode bits are 0 (UNSPECIFIED). layout
            // then places the view at its own size before it is added to the centred container.
            floatTrafficLaneView.measure(driveWaysWidth, driveWaysHeight);
            floatTrafficLaneView.layout(0, 0, driveWaysWidth, driveWaysHeight);
            this.viewHolder.trafficContainer.setGravity(Gravity.CENTER);
            this.viewHolder.trafficContainer.addView(floatTrafficLaneView);
            this.viewHolder.trafficLaneLayout.setVisibility(View.VISIBLE);
            // On the newer layout, the card background switches to the top variant while lanes are
            // shown. release switches it back.
            if (AutoVersionGate.isVersionAtLeast500()) {
                this.viewHolder.cardBg.setBackground(getResources().getDrawable(ResourceIds.Drawables.navigation_widget_traffic_lane_bg_top_afv));
            }
            // The toll bar under the lanes is drawn only when merging produced runs. Its concrete
            // class follows the same version gate getFloatLayoutId uses to pick the layout, and
            // the cast depends on that match.
            if (list != null) {
                if (AutoVersionGate.isVersionAtLeast500()) {
                    ((HorizionalLaneBarViewAfv) this.viewHolder.laneTrafficBg).setTollGates(list, laneGap);
                } else {
                    ((HorizionalLaneBarView) this.viewHolder.laneTrafficBg).setTollGates(list, laneGap);
                }
                this.viewHolder.laneTrafficBg.setVisibility(View.VISIBLE);
                return;
            }
            this.viewHolder.laneTrafficBg.setVisibility(View.GONE);
        }
    }

    public void refreshUseCase(NaviUseCase naviUseCase) {
        // A null case or the arrived state ignores the call, so ARRIVAL_DESTINATION is the last
        // state applied while arrivals stays set.
        if (naviUseCase == null) {
            return;
        }
        if (isArrivals()) {
            return;
        }
        this.naviUseCase = naviUseCase;
        Logger.d("FloatLayoutStyleGuide", "刷新导航场景数据，当前用例：" + naviUseCase.toString());
        // Every case except GPS_LOCATED shows the speed content and hides the speed-loading view.
        // GPS_LOCATED leaves the switch without touching any view.
        if (naviUseCase != NaviUseCase.GPS_LOCATED) {
            this.viewHolder.speedContentContainer.setVisibility(View.VISIBLE);
            this.viewHolder.speedLoadingContainer.setVisibility(View.GONE);
        }
        switch (naviUseCase) {
            case GPS_LOCATING://正在获取GPS定位
                // Hiding a stub that was never inflated only sets the stub's own visibility. Once
                // a stub is inflated, ViewStub passes setVisibility on to its inflated view, so
                // these calls hide the real content.
                this.viewHolder.arrivedStub.setVisibility(View.GONE);
                this.viewHolder.guideStub.setVisibility(View.GONE);
                // A ViewStub can be inflated only once, so the inflated view and its children are
                // kept and reused on later calls.
                if (this.viewHolder.loadingView == null) {
                    this.viewHolder.loadingView = this.viewHolder.loadingStub.inflate();
                    this.viewHolder.loadingText = this.viewHolder.loadingView.findViewById(ResourceIds.Ids.stv_text_route_loading);
                    this.viewHolder.loadingIndicator = this.viewHolder.loadingView.findViewById(ResourceIds.Ids.cl_loading);
                }
                this.viewHolder.loadingView.setVisibility(View.VISIBLE);
                this.viewHolder.loadingText.setText(ResourceIds.Strings.widget_daohang_gps_loading_cn);
                this.viewHolder.carPositionGrey.setVisibility(View.GONE);
                break;
            case GPS_LOCATED:
                return;
            case YAW_REROUTING://导航途中偏航重算
                Logger.d("FloatLayoutStyleGuide", "导航途中偏航重算-refreshUseCase 显示偏航状态");
                this.viewHolder.arrivedStub.setVisibility(View.GONE);
                this.viewHolder.guideStub.setVisibility(View.GONE);
                if (this.viewHolder.loadingView == null) {
                    this.viewHolder.loadingView = this.viewHolder.loadingStub.inflate();
                    this.viewHolder.loadingText = this.viewHolder.loadingView.findViewById(ResourceIds.Ids.stv_text_route_loading);
                    this.viewHolder.loadingIndicator = this.viewHolder.loadingView.findViewById(ResourceIds.Ids.cl_loading);
                }
                this.viewHolder.loadingView.setVisibility(View.VISIBLE);
                this.viewHolder.loadingText.setText(ResourceIds.Strings.navigation_widget_text_route_loading);
                this.viewHolder.carPositionGrey.setVisibility(View.GONE);
                break;
            case ARRIVAL_DESTINATION:
                // Setting arrivals here makes later calls to refreshUseCase, refreshViews,
                // updateLaneInfo and release return early, and makes updateCursorPosition send the
                // fixed position.
                setArrivals(true);
                this.viewHolder.guideStub.setVisibility(View.GONE);
                if (this.viewHolder.arrivedView == null) {
                    this.viewHolder.arrivedView = this.viewHolder.arrivedStub.inflate();
                }
                this.viewHolder.arrivedView.setVisibility(View.VISIBLE);
                this.viewHolder.loadingStub.setVisibility(View.GONE);
                this.viewHolder.loadingStubAlt.setVisibility(View.GONE);
                // The grey car replaces the blue one. setShown checks the grey car so that it does
                // not switch back to the locating view.
                this.viewHolder.carPositionGrey.setVisibility(View.VISIBLE);
                this.viewHolder.carPositionBlue.setVisibility(View.GONE);
                this.viewHolder.tmcBar.setCursorPos(1193046.0f);
                this.viewHolder.tmcBar.invalidate();
                // The bar is shown here even if updateTmcBar never made it visible.
                this.viewHolder.tmcBar.setVisibility(View.VISIBLE);
                break;
            case GUIDE_REFRESH://新引导信息下发
                // The first guide refresh inflates the guide stub and binds its views. The camera,
                // card and lane views are looked up on the whole layout rather than on guideView.
                if (this.viewHolder.guideView == null) {
                    this.viewHolder.guideView = this.viewHolder.guideStub.inflate();
                    this.viewHolder.turnArrow = this.viewHolder.guideView.findViewById(ResourceIds.Ids.siv_turn_by_turn_arrow);
                    this.viewHolder.distanceText = this.viewHolder.guideView.findViewById(ResourceIds.Ids.stv_text_distance);
                    this.viewHolder.meterText = this.viewHolder.guideView.findViewById(ResourceIds.Ids.stv_text_meter);
                    this.viewHolder.distanceCnText = this.viewHolder.guideView.findViewById(ResourceIds.Ids.stv_text_distance_cn);
                    this.viewHolder.limitSpeedText = this.viewHolder.guideView.findViewById(ResourceIds.Ids.stv_limit_text_speed);
                    this.viewHolder.speedLimitLayout = this.viewHolder.guideView.findViewById(ResourceIds.Ids.cl_speed_limit);
                    this.viewHolder.limitSpeedBg = this.viewHolder.guideView.findViewById(ResourceIds.Ids.siv_limit_speed_red_bg);
                    this.viewHolder.oneLayout = findViewById(ResourceIds.Ids.cl_one);
                    this.viewHolder.oneFirstEye = findViewById(ResourceIds.Ids.ce_one_first);
                    this.viewHolder.oneFirstText = findViewById(ResourceIds.Ids.stv_one_first);
                    this.viewHolder.oneSecondEye = findViewById(ResourceIds.Ids.ce_one_second);
                    this.viewHolder.oneSecondText = findViewById(ResourceIds.Ids.stv_one_second);
                    this.viewHolder.oneDistanceText = findViewById(ResourceIds.Ids.stv_one_distance);
                    this.viewHolder.twoLayout = findViewById(ResourceIds.Ids.cl_two);
                    this.viewHolder.twoFirstEye = findViewById(ResourceIds.Ids.ce_two_first);
                    this.viewHolder.twoFirstText = findViewById(ResourceIds.Ids.stv_two_first);
                    this.viewHolder.twoDistanceText = findViewById(ResourceIds.Ids.stv_two_distance);
                    this.viewHolder.threeLayout = findViewById(ResourceIds.Ids.cl_three);
                    this.viewHolder.threeFirstEye = findViewById(ResourceIds.Ids.ce_three_first);
                    this.viewHolder.threeFirstText = findViewById(ResourceIds.Ids.stv_three_first);
                    if (AutoVersionGate.isVersionAtLeast500()) {
                        this.viewHolder.fourLayout = findViewById(ResourceIds.Ids.cl_four);
                        this.viewHolder.fourFirstText = findViewById(ResourceIds.Ids.stv_four_first);
                        this.viewHolder.fourDistanceText = findViewById(ResourceIds.Ids.stv_four_distance);
                    }
                    this.viewHolder.cardBg = findViewById(ResourceIds.Ids.ccs_card_bg);
                    // Registers this object so onLayoutChange sees cardBg's size changes. It runs
                    // only once, because it sits inside the first-inflation block.
                    this.viewHolder.cardBg.addOnLayoutChangeListener(this);
                    this.viewHolder.trafficLaneLayout = findViewById(ResourceIds.Ids.cl_traffic_lane);
                    this.viewHolder.trafficContainer = findViewById(ResourceIds.Ids.ct_traffic_container);
                    this.viewHolder.laneTrafficBg = findViewById(ResourceIds.Ids.lane_traffic_bg);
                    // The lane row stays hidden until updateLaneInfo adds a lane view.
                    this.viewHolder.trafficLaneLayout.setVisibility(View.GONE);
                }
                this.viewHolder.guideView.setVisibility(View.VISIBLE);
                // Inside this case naviUseCase is always GUIDE_REFRESH. The stub, which forwards
                // to guideView once inflated, is therefore made visible.
                if (naviUseCase == NaviUseCase.GUIDE_REFRESH) {
                    this.viewHolder.guideStub.setVisibility(View.VISIBLE);
                } else {
                    this.viewHolder.guideStub.setVisibility(View.GONE);
                }
                this.viewHolder.arrivedStub.setVisibility(View.GONE);
                this.viewHolder.loadingStub.setVisibility(View.GONE);
                this.viewHolder.carPositionGrey.setVisibility(View.GONE);
                break;
        }
    }

    public void refreshViews(GuideInfoDTO naviGuideInfo) {
        if (isArrivals()) {
            return;
        }
        // A limit of -1 while the guidance view is not showing clears the kept limit, so an old
        // value is not shown when guidance appears.
        if ((this.viewHolder.guideView == null || this.viewHolder.guideView.getVisibility() != View.VISIBLE) && naviGuideInfo.getLimitedSpeed().intValue() == -1) {
            this.limitedSpeed = 0;
        }

        naviGuideInfo.hasLimitedSpeed();
        Logger.d("FloatLayoutStyle", "refreshViews 导航信息：" + naviGuideInfo.toString());
        // 0 and 255 are ignored, so the kept limit survives them. Any other value, including -1,
        // replaces it.
        if (naviGuideInfo.getLimitedSpeed().intValue() != 0 && naviGuideInfo.getLimitedSpeed().intValue() != 255) {
            this.limitedSpeed = naviGuideInfo.getLimitedSpeed().intValue();
        }
        // Picks the speed for the badge: the kept road limit when it is positive, otherwise the
        // camera speed. This line takes the lower of the two when both are positive, but a
        // positive limit then overrides it. Example: limit 60 and camera 80 gives 60, limit 60 and
        // camera 40 also gives 60, and limit 0 with camera 50 gives 50.
        int min = (naviGuideInfo.getCameraSpeed() <= 0 || this.limitedSpeed <= 0) ? 0 : this.limitedSpeed < naviGuideInfo.getCameraSpeed() ? this.limitedSpeed : naviGuideInfo.getCameraSpeed();
        if (this.limitedSpeed > 0) {
            min = this.limitedSpeed;
        }
        if (min == 0) {
            min = naviGuideInfo.getCameraSpeed();
        }
        int i = min;
        // min is -1 only when no positive limit is kept and the camera speed is -1. The badge
        // value then becomes 0 and the kept limit is cleared.
        if (min == -1) {
            i = naviGuideInfo.getCameraSpeed() > 0 ? naviGuideInfo.getCameraSpeed() : 0;
            this.limitedSpeed = 0;
        }
        /***************基础道路限速混合电子眼 限速优先显示**************/
        Logger.d("FloatLayoutStyleGuide", "基础道路限速混合电子眼 limitedSpeedVal:{?} 电子眼限速:{?} ,基础道路限速：{?} ,处理后的限速:{?} ", this.limitedSpeed, naviGuideInfo.getCameraSpeed(), naviGuideInfo.getLimitedSpeed(), i);
        // limitSpeedText is bound on the first GUIDE_REFRESH. The badge shows only for a positive
        // speed.
        if (this.viewHolder.limitSpeedText != null) {
            this.viewHolder.limitSpeedText.setText(i + "");
            this.viewHolder.speedLimitLayout.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
        }
        /****************电子眼****************/
        int eleEyeViewType = naviGuideInfo.eleEyeViewType();
        // All camera layouts are hidden first, so at most one shows. Before the guide view exists,
        // the switch falls to the default and hides the camera container, because the layouts it
        // would fill are not bound yet.
        hideElectronicEyes();
        switch (this.viewHolder.guideView == null ? -1 : eleEyeViewType) {
            // Type 4: one marker in the three layout, with the type icon as background and the
            // camera speed as text.
            case 4:
                this.findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(View.VISIBLE);
                int electronicEyeIcon = getElectronicEyeIcon(naviGuideInfo.getCameraType(), 0);
                if (electronicEyeIcon != -1) {
                    this.viewHolder.threeFirstText.setText("");
                    this.viewHolder.threeFirstText.setBackgroundResource(electronicEyeIcon);
                }
                int cameraSpeed = naviGuideInfo.getCameraSpeed();
                // Speeds above 99 have three digits and use the smaller font. Unit 0 passed to
                // setTextSize means pixels.
                if (cameraSpeed > 99) {
                    this.viewHolder.threeFirstText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                } else {
                    this.viewHolder.threeFirstText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                }
                this.viewHolder.threeFirstText.setText(cameraSpeed + "");
                this.viewHolder.threeLayout.setVisibility(View.VISIBLE);
                break;
            // Type 6: two markers in the one layout. Each shows its speed on a transparent
            // background when the speed is positive, otherwise its camera type's icon with no
            // text. Camera index 9 blanks the distance; any other index shows the camera distance
            // followed by 米.
            case 6:
                this.findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(View.VISIBLE);
                int cameraSpeed2 = naviGuideInfo.getCameraSpeed();
                if (cameraSpeed2 > 0) {
                    this.viewHolder.oneFirstText.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    if (cameraSpeed2 > 99) {
                        this.viewHolder.oneFirstText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                    } else {
                        this.viewHolder.oneFirstText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                    }
                    this.viewHolder.oneFirstText.setText(cameraSpeed2 + "");
                } else {
                    int electronicEyeIcon2 = getElectronicEyeIcon(naviGuideInfo.getCameraType(), 0);
                    if (electronicEyeIcon2 != -1) {
                        this.viewHolder.oneFirstText.setText("");
                        this.viewHolder.oneFirstText.setBackgroundResource(electronicEyeIcon2);
                    }
                }
                int cameraExtraSpeed = naviGuideInfo.getCameraExtraSpeed();
                if (cameraExtraSpeed > 0) {
                    this.viewHolder.oneSecondText.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    if (cameraExtraSpeed > 99) {
                        this.viewHolder.oneSecondText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                    } else {
                        this.viewHolder.oneSecondText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                    }
                    this.viewHolder.oneSecondText.setText(cameraExtraSpeed + "");
                } else {
                    int electronicEyeIcon3 = getElectronicEyeIcon(naviGuideInfo.getCameraExtraType(), 0);
                    if (electronicEyeIcon3 != -1) {
                        this.viewHolder.oneSecondText.setText("");
                        this.viewHolder.oneSecondText.setBackgroundResource(electronicEyeIcon3);
                    }
                }
                this.viewHolder.oneDistanceText.setText(naviGuideInfo.getCameraIndex() != 9 ? naviGuideInfo.getCameraDist() + "米" : "");
                this.viewHolder.oneLayout.setVisibility(View.VISIBLE);
                break;
            case 7:
            // Types 5 and 7 share the two layout, with one marker and a distance.
            case 5:
                this.findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(View.VISIBLE);
                int cameraSpeed3 = naviGuideInfo.getCameraSpeed();
                if (cameraSpeed3 > 0) {
                    this.viewHolder.twoFirstText.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    if (cameraSpeed3 > 99) {
                        this.viewHolder.twoFirstText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                    } else {
                        this.viewHolder.twoFirstText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                    }
                    this.viewHolder.twoFirstText.setText(cameraSpeed3 + "");
                } else {
                    int electronicEyeIcon4 = getElectronicEyeIcon(naviGuideInfo.getCameraType(), 0);
                    if (electronicEyeIcon4 != -1) {
                        this.viewHolder.twoFirstText.setText("");
                        this.viewHolder.twoFirstText.setBackgroundResource(electronicEyeIcon4);
                    }
                }
                this.viewHolder.twoDistanceText.setText(naviGuideInfo.getCameraIndex() != 9 ? naviGuideInfo.getCameraDist() + "米" : "");
                this.viewHolder.twoLayout.setVisibility(View.VISIBLE);
                break;
            // Type 15 uses the four layout. Its fields are set only when the version gate passed
            // during the first GUIDE_REFRESH.
            case 15:
                this.findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(View.VISIBLE);
                int cameraSpeed4 = naviGuideInfo.getCameraSpeed();
                if (cameraSpeed4 > 0) {
                    this.viewHolder.fourFirstText.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    if (cameraSpeed4 > 99) {
                        this.viewHolder.fourFirstText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                    } else {
                        this.viewHolder.fourFirstText.setTextSize(0, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                    }
                    this.viewHolder.fourFirstText.setText(cameraSpeed4 + "");
                } else {
                    int electronicEyeIcon5 = getElectronicEyeIcon(naviGuideInfo.getCameraType(), 0);
                    if (electronicEyeIcon5 != -1) {
                        this.viewHolder.fourFirstText.setText("");
                        this.viewHolder.fourFirstText.setBackgroundResource(electronicEyeIcon5);
                    }
                }
                this.viewHolder.fourDistanceText.setText(naviGuideInfo.getCameraIndex() != 9 ? naviGuideInfo.getCameraDist() + "米" : "");
                this.viewHolder.fourLayout.setVisibility(View.VISIBLE);
                break;
            // Any other type, or no guide view yet, hides the camera container.
            default:
                this.findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(View.GONE);
                break;
        }

        /****************转向操作****************/
        if (this.viewHolder.turnArrow == null) {
            return;
        }
        Bitmap turnIcon;
        // Without an online icon, the bitmap comes from the turn icon code and the roundabout
        // number.
        if (naviGuideInfo.getOnlineIcon() == null) {
            turnIcon = AutoWidgetUtils.getRoadSignBitmap(naviGuideInfo.getTurnIcon().intValue(), naviGuideInfo.getRoundAboutNum().intValue(), false, true);
            Logger.d("FloatLayoutStyle", "online:{?} 转向信息： icon:{?} roundNum:{?}", false, naviGuideInfo.getTurnIcon(), naviGuideInfo.getRoundAboutNum());
        } else {
            int[] byte2int = AutoWidgetUtils.byte2int(naviGuideInfo.getOnlineIcon());
            int onlineIconWidth = naviGuideInfo.getOnlineIconWidth();
            int onlineIconHeight = naviGuideInfo.getOnlineIconHeight();
            // The online icon needs positive dimensions. Otherwise the error is logged and the
            // method returns, leaving the turn icon and distance from the previous call.
            if (onlineIconWidth <= 0 || onlineIconHeight <= 0) {
                Logger.e("FloatLayoutStyleGuide", "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}", new IllegalArgumentException("width、height must be > 0"), true, naviGuideInfo.getTurnIcon(), naviGuideInfo.getRoundAboutNum(), Integer.valueOf(onlineIconWidth), Integer.valueOf(onlineIconHeight));
                return;
            }
            // The pixels from byte2int become an ARGB_4444 bitmap of the given size, and
            // Bitmap.createBitmap needs at least width times height pixels. An empty conversion
            // gives no bitmap, and the old image stays.
            turnIcon = (byte2int == null || byte2int.length <= 0) ? null : Bitmap.createBitmap(byte2int, onlineIconWidth, onlineIconHeight, Bitmap.Config.ARGB_4444);
            Logger.d("FloatLayoutStyleGuide", "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}", true, naviGuideInfo.getTurnIcon(), naviGuideInfo.getRoundAboutNum(), Integer.valueOf(naviGuideInfo.getOnlineIconWidth()), Integer.valueOf(naviGuideInfo.getOnlineIconHeight()));
        }
        if (turnIcon != null && !turnIcon.isRecycled()) {
            // The background is cleared so that only the new bitmap is drawn in the arrow view.
            this.viewHolder.turnArrow.setBackgroundDrawable(null);
            this.viewHolder.turnArrow.setImageBitmap(turnIcon);
        }

        String segRemainDistanceAuto = naviGuideInfo.getSegRemainDistanceAuto();
        // An empty distance string leaves the distance views as they were.
        if (TextUtils.isEmpty(segRemainDistanceAuto)) {
            return;
        }
        // A distance with the km unit is split into number and unit. On the newer layout the
        // number's text size drops with its length: more than three characters use dimen2_28 and
        // 16, exactly three use 34 and 20, fewer use 42 and 24. Example: "12.5" has four
        // characters and gets the smallest size.
        if (segRemainDistanceAuto.contains(getContext().getString(ResourceIds.Strings.km))) {
            String replace = segRemainDistanceAuto.replace(getContext().getString(ResourceIds.Strings.km), "");
            if (AutoVersionGate.isVersionAtLeast500() && !TextUtils.isEmpty(replace)) {
                if (replace.length() > 3) {
                    this.viewHolder.distanceText.setTextSize(0, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_28));
                    this.viewHolder.meterText.setTextSize(0, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_16));
                } else if (replace.length() == 3) {
                    this.viewHolder.distanceText.setTextSize(0, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_34));
                    this.viewHolder.meterText.setTextSize(0, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_20));
                } else {
                    this.viewHolder.distanceText.setTextSize(0, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_42));
                    this.viewHolder.meterText.setTextSize(0, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_24));
                }
            }
            this.viewHolder.distanceText.setVisibility(View.VISIBLE);
            this.viewHolder.meterText.setVisibility(View.VISIBLE);
            this.viewHolder.distanceCnText.setVisibility(View.GONE);
            this.viewHolder.distanceText.setText(replace);
            this.viewHolder.meterText.setText(getContext().getString(ResourceIds.Strings.km));
        } else if (segRemainDistanceAuto.contains(getContext().getString(ResourceIds.Strings.route_meter))) {
            this.viewHolder.distanceText.setVisibility(View.VISIBLE);
            this.viewHolder.meterText.setVisibility(View.VISIBLE);
            this.viewHolder.distanceCnText.setVisibility(View.GONE);
            this.viewHolder.distanceText.setText(segRemainDistanceAuto.replace(getContext().getString(ResourceIds.Strings.route_meter), ""));
            this.viewHolder.meterText.setText(getContext().getString(ResourceIds.Strings.route_meter));
        } else {
            // A string with neither unit is shown whole in the single distanceCnText view.
            this.viewHolder.distanceText.setVisibility(View.GONE);
            this.viewHolder.meterText.setVisibility(View.GONE);
            this.viewHolder.distanceCnText.setVisibility(View.VISIBLE);
            this.viewHolder.distanceCnText.setText(segRemainDistanceAuto);
        }

    }

    public void updateTmcBar(List<LightBarItem> list, int position, boolean refresh) {
        // routeTotalLength must be non-zero because updateCursorPosition divides by it. When refresh is
        // false nothing is updated.
        if (this.routeTotalLength == 0 || list == null || this.viewHolder.tmcBar == null || this.viewHolder.carPositionBlue == null) {
            return;
        }
        // Only a refresh stores the position that onLayoutChange uses again. The bar and the blue
        // car are shown on the first refresh, since initViews hid them.
        if (refresh) {
            this.tmcPosition = position;
            if (this.viewHolder.tmcBar.getVisibility() == View.GONE) {
                Logger.d("WidgetHorizionalTmcBarView", " GuideInfomTmcBarView :VISIBLE");
                this.viewHolder.tmcBar.setVisibility(View.VISIBLE);
                this.viewHolder.carPositionBlue.setVisibility(View.VISIBLE);
            }
            this.viewHolder.tmcBar.setTmcData(list, this.routeTotalLength, this.tmcPosition);
            // The cursor is computed with dimen2_38 as its width, but the bar is then given the
            // blue car's measured width. setTmcViewLength and invalidate come after setCursorPos,
            // so the redraw uses all three values.
            updateCursorPosition(this.tmcPosition, (int) AppContextHolder.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_38));
            this.viewHolder.tmcBar.setCursorWidth(this.viewHolder.carPositionBlue.getMeasuredWidth());
            this.viewHolder.tmcBar.setTmcViewLength(this.tmcViewLength);
            // The bar holds the car view and the raw position directly as fields.
            this.viewHolder.tmcBar.cursorView = this.viewHolder.carPositionBlue;
            this.viewHolder.tmcBar.currentPosition = position;
            this.viewHolder.tmcBar.invalidate();
        }
    }

    @Override
    public void setShown(final boolean shown) {
        // The state change is posted through TaskManager rather than run on the caller's stack.
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                // Hidden: show the locating state unless the grey car, set visible by the arrived
                // state, is showing. Shown: GPS_LOCATED, which refreshUseCase only records without
                // changing any view.
                if (!shown) {
                    if (FloatLayoutStyleGuide.this.viewHolder.carPositionGrey.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    FloatLayoutStyleGuide.this.refreshUseCase(NaviUseCase.GPS_LOCATING);
                    return;
                }
                FloatLayoutStyleGuide.this.refreshUseCase(NaviUseCase.GPS_LOCATED);
            }
        });

    }

    /**
     * Maps a camera type code to its marker drawable. Codes without an entry return -1, and the
     * callers then leave the text view as it was.
     */
    public int getElectronicEyeIcon(int cameraType, int i2) {
        switch (cameraType) {
            case 0:
                return ResourceIds.Drawables.global_image_electronic_speed_big;
            case 1:
            case 3:
                return ResourceIds.Drawables.global_image_electronic_camera_big;
            case 2:
                return ResourceIds.Drawables.global_image_electronic_light_big;
            case 4:
                return ResourceIds.Drawables.global_image_electronic_bus_big;
            case 5:
                return ResourceIds.Drawables.global_image_electronic_urgen_big;
            case 6:
                return ResourceIds.Drawables.global_image_electronic_bicycle_big;
            case 11:
                return ResourceIds.Drawables.global_image_electronic_item_etc;
            case 12:
                return ResourceIds.Drawables.global_image_electronic_item_press;
            case 13:
                return ResourceIds.Drawables.global_image_electronic_item_byfoot;
            case 15:
                return ResourceIds.Drawables.global_image_electronic_item_light;
            case 16:
                return ResourceIds.Drawables.global_image_electronic_item_bus;
            case 17:
                return ResourceIds.Drawables.global_image_electronic_item_backup;
            case 18:
                return ResourceIds.Drawables.global_image_electronic_item_safe;
            case 19:
                return ResourceIds.Drawables.global_image_electronic_item_phone;
            case 20:
                return ResourceIds.Drawables.global_image_electronic_item_bycycle;
            case 21:
                return ResourceIds.Drawables.global_image_electronic_item_park;
            case 24:
                return ResourceIds.Drawables.global_image_electronic_item_sonar;
            default:
                return -1;
        }
    }

    @Override
    protected void initViews() {
        // The holder is kept across repeated initViews calls, and each call rebinds the top-level
        // fields.
        if (this.viewHolder == null) {
            this.viewHolder = new FloatLayoutStyleGuide.GuideViews();
        }
        this.viewHolder.infoContainer = findViewById(ResourceIds.Ids.cl_widget_drive_tbt_info);
        this.viewHolder.closeButton = findViewById(ResourceIds.Ids.siv_close);
        this.viewHolder.tmcBar = findViewById(ResourceIds.Ids.chtb_tmc_bar);
        this.viewHolder.loadingStub = findViewById(ResourceIds.Ids.ct_layout_drive_widget_content_loading);
        this.viewHolder.loadingStubAlt = findViewById(ResourceIds.Ids.ct_layout_drive_widget_content_loading);
        this.viewHolder.arrivedStub = findViewById(ResourceIds.Ids.ct_layout_drive_widget_content_arrived);
        this.viewHolder.guideStub = findViewById(ResourceIds.Ids.ct_layout_drive_widget_content_guide);
        this.viewHolder.tmcBarContainer = findViewById(ResourceIds.Ids.tmc_bar_container);
        this.viewHolder.speedLoadingContainer = findViewById(ResourceIds.Ids.cl_speed_loading_container);
        this.viewHolder.speedContentContainer = findViewById(ResourceIds.Ids.cl_speed_content_container);
        // The speed content starts visible. refreshUseCase hides the speed-loading view for every
        // case except GPS_LOCATED.
        this.viewHolder.speedContentContainer.setVisibility(View.VISIBLE);
        // The car icons are bound only when the bar exists. The bar and both cars start hidden
        // until updateTmcBar or the arrived state shows them.
        if (this.viewHolder.tmcBar != null) {
            Logger.d("WidgetHorizionalTmcBarView", "mTmcViewLength :{?}", Integer.valueOf(this.tmcViewLength));
            this.viewHolder.carPositionBlue = findViewById(ResourceIds.Ids.siv_icon_car_position_blue);
            this.viewHolder.carPositionGrey = findViewById(ResourceIds.Ids.siv_icon_car_position_grey);
            this.viewHolder.carPositionGrey.setVisibility(View.GONE);
            Logger.d("WidgetHorizionalTmcBarView", "mTmcBarView :GONE");
            this.viewHolder.tmcBar.setVisibility(View.GONE);
            this.viewHolder.carPositionBlue.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        this.viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Logger.d("FloatLayoutStyleGuide", "AL关闭服务悬浮窗 from:浮动窗口按钮");
                FloatActionController.getInstance().stopFloatWindow(FloatLayoutStyleGuide.this.getmContext());
                // Also records the close as a LogSpy event, with a fixed code formatted into the
                // bracketed string.
                LogSpy.collectDataEx("AUTO_NAVI", 100000031, String.format("[100000031][1][%d]", Integer.valueOf(1)), 10);
            }
        });
    }

    @Override
    public void release() {
        // After arrival the lanes are kept as they were.
        if (isArrivals()) {
            return;
        }
        // Counterpart of updateLaneInfo: it empties the container, hides the lane row and restores
        // the full card background on the newer layout.
        if (this.viewHolder != null && this.viewHolder.trafficLaneLayout != null) {
            this.viewHolder.trafficContainer.removeAllViews();
            this.viewHolder.trafficLaneLayout.setVisibility(View.GONE);
            if (AutoVersionGate.isVersionAtLeast500()) {
                this.viewHolder.cardBg.setBackground(getResources().getDrawable(ResourceIds.Drawables.navigation_widget_traffic_lane_bg_all_afv));
            }
        }
    }

    public void hideElectronicEyes() {
        // Each layout is null until the first GUIDE_REFRESH, hence the checks. The four layout is
        // touched only under the version gate that binds it.
        if (this.viewHolder != null && this.viewHolder.oneLayout != null) {
            this.viewHolder.oneLayout.setVisibility(View.GONE);
        }
        if (this.viewHolder != null && this.viewHolder.twoLayout != null) {
            this.viewHolder.twoLayout.setVisibility(View.GONE);
        }
        if (this.viewHolder != null && this.viewHolder.threeLayout != null) {
            this.viewHolder.threeLayout.setVisibility(View.GONE);
        }
        if (AutoVersionGate.isVersionAtLeast500() && this.viewHolder != null && this.viewHolder.fourLayout != null) {
            this.viewHolder.fourLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFloatLayoutId() {
        // The version gate also decides which lane bar class and which optional views the layout
        // has. Other methods repeat the same check before using them.
        if (AutoVersionGate.isVersionAtLeast500()) {
            return ResourceIds.Layouts.layout_widget_drive_tbt_info_navigation_widget_afv;
        }
        return ResourceIds.Layouts.layout_widget_drive_tbt_info_navigation_widget;
    }

    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A layout pass with unchanged bounds does nothing.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return;
        }
        // refreshUseCase registers this listener on cardBg, so the width stored for the cursor is
        // that view's width. Example: bounds from 0 to 600 give 600.
        this.tmcViewLength = right - left;
        Logger.d("FloatLayoutStyleGuide", "onLayoutChange width:{?}", Integer.valueOf(this.tmcViewLength));
        // Without a route length, a width or the bar views, the cursor cannot be computed. The new
        // width is still kept for later use.
        if (this.routeTotalLength == 0 || this.tmcViewLength == 0 || this.viewHolder.tmcBar == null || this.viewHolder.carPositionBlue == null) {
            return;
        }
        // The cursor is recomputed from the last stored position with the new width, and then the
        // bar gets the width and redraws.
        updateCursorPosition(this.tmcPosition, (int) AppContextHolder.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_38));
        this.viewHolder.tmcBar.setTmcViewLength(this.tmcViewLength);
        this.viewHolder.tmcBar.invalidate();
    }
}
