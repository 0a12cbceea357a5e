/*
 * Drives a floating cruise card that shows the current speed, the road name, camera hints and a
 * lane panel. initViews fills a ViewHolder with the layout's views, and initListeners wires the
 * close button. After that, updateCruiseInfo and updateLaneInfo redraw the card from each new data
 * object. The gpsLocated flag is written by setShown and decides whether the speed, road name and
 * lane panel receive real values; setShown(false) also posts a reset that shows "--".
 * updateLaneInfo and release hand the road-name view back and forth between INVISIBLE and GONE.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.task.TaskManager;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.amapauto.widget.views.FloatTrafficLaneView;
import com.autonavi.autofloat.BaseFloatLayout;
import com.autonavi.autofloat.dto.CruiseInfoDTO;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomElectroniceyeView;

/**
 * Float layout typed on CruiseInfoDTO; getFloatLayoutId, initViews, initListeners, returnToApp,
 * updateLaneInfo, setShown and release override base-class hooks.
 */
public class CruiseInfoWidget extends BaseFloatLayout<CruiseInfoDTO> {
    /**
     * Created lazily in initViews and null until then; every method except initListeners checks it
     * for null before touching views.
     */
    private ViewHolder viewHolder;

    public CruiseInfoWidget(@NonNull Context context) {
        super(context);
    }

    /**
     * Maps a camera type code to a drawable id by a fixed switch. The num parameter is overwritten
     * in every branch, so the value passed in never affects the result, and callers pass 0. Codes
     * 1 and 3 both give camera_big. Codes that are not listed (7 to 10, 14, 22, 23, 25 and up, and
     * any negative code) give -1. For example, 2 returns light_big and 14 returns -1.
     */
    public int getCameraIconRes(int electronicCode, int num) {
        switch (electronicCode) {
            case 0:
                num = ResourceIds.Drawables.global_image_electronic_speed_big;
                break;
            case 1:
                num = ResourceIds.Drawables.global_image_electronic_camera_big;
                break;
            case 2:
                num = ResourceIds.Drawables.global_image_electronic_light_big;
                break;
            case 3:
                num = ResourceIds.Drawables.global_image_electronic_camera_big;
                break;
            case 4:
                num = ResourceIds.Drawables.global_image_electronic_bus_big;
                break;
            case 5:
                num = ResourceIds.Drawables.global_image_electronic_urgen_big;
                break;
            case 6:
                num = ResourceIds.Drawables.global_image_electronic_bicycle_big;
                break;

            case 11:
                num = ResourceIds.Drawables.global_image_electronic_item_etc;
                break;
            case 12:
                num = ResourceIds.Drawables.global_image_electronic_item_press;
                break;
            case 13:
                num = ResourceIds.Drawables.global_image_electronic_item_byfoot;
                break;
            case 15:
                num = ResourceIds.Drawables.global_image_electronic_item_light;
                break;
            case 16:
                num = ResourceIds.Drawables.global_image_electronic_item_bus;
                break;
            case 17:
                num = ResourceIds.Drawables.global_image_electronic_item_backup;
                break;
            case 18:
                num = ResourceIds.Drawables.global_image_electronic_item_safe;
                break;
            case 19:
                num = ResourceIds.Drawables.global_image_electronic_item_phone;
                break;
            case 20:
                num = ResourceIds.Drawables.global_image_electronic_item_bycycle;
                break;
            case 21:
                num = ResourceIds.Drawables.global_image_electronic_item_park;
                break;
            case 24:
                num = ResourceIds.Drawables.global_image_electronic_item_sonar;
                break;
            // -1 is the "no icon" sentinel; each caller checks for it and then leaves the slot's
            // current text and background untouched.
            default:
                num = -1;
                break;
        }
        return num;
    }

    /**
     * 关闭悬浮窗
     */
    @Override
    public void returnToApp() {
        // Makes the same stopFloatWindow call as the close button's click handler.
        FloatActionController.getInstance().stopFloatWindow(getmContext());
    }

    /**
     * 刷新车道面板
     *
     * @param laneInfo 车道信息
     */
    @Override
    public void updateLaneInfo(LaneInfo laneInfo) {
        // The lane panel can only be drawn once initViews has found it; otherwise the update is
        // dropped.
        if (viewHolder != null && viewHolder.trafficLaneLayout != null) {
            // When gpsLocated is false, nothing changes, so any lane view added earlier stays on
            // screen.
            if (gpsLocated) {
                // Clearing first keeps at most one lane view in the container per update.
                viewHolder.trafficContainer.removeAllViews();
                int width = (int) AppEnvironment.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_230);
                int height = (int) AppEnvironment.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_54);
                // The lane count comes from backLane, falling back to tollGate when backLane is
                // null, and is raised to at least 5. For example, 3 lanes count as 5 and 8 lanes
                // stay 8.
                final int minLanes = 5;
                int modLaneNum = 0;
                if (laneInfo.backLane == null) {
                    modLaneNum = laneInfo.tollGate.length;
                } else {
                    modLaneNum = laneInfo.backLane.length;
                }
                if (modLaneNum <= minLanes) {
                    modLaneNum = minLanes;
                }
                // Padding starts at twice dimen2_5 and is divided by (lanes - 4). That divisor is
                // at least 1 because the count is floored at 5. With a 5 px dimen, 5 lanes keep 10
                // px of padding and 8 lanes get 10 / 4 = 2 px after truncation.
                int padding = AppEnvironment.getInstance().getContext().getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_5) * 2;
                padding = (int) (padding / (float) (modLaneNum - (minLanes - 1)));
                // The item width is the panel width split evenly and truncated. For example, a 230
                // px panel with 5 lanes gives 46 px, and the lane view is built with 46 minus the
                // padding.
                int itemWidth = (int) (width * 1.0F / modLaneNum);
                int itemHeight = (int) AppEnvironment.getInstance().getContext().getResources().getDimension(ResourceIds.Dimens.auto_dimen2_36);
                final FloatTrafficLaneView trafficLaneView = new FloatTrafficLaneView(AppEnvironment.getInstance().getContext(), itemWidth - padding, itemHeight, padding);
                // setLaneData gets the whole panel size. A false result makes release hide the
                // panel and empty it, instead of showing a partial view.
                boolean isCompute = trafficLaneView.setLaneData(laneInfo.backLane, laneInfo.frontLane, laneInfo.tollGate, laneInfo.extFlags, width, height, false);
                if (!isCompute) {//容错
                    release();
                    return;
                }

                // The view is sized to the drive-way size that setLaneData produced, not the
                // estimated item size. Measuring and laying it out must happen after setLaneData.
                itemWidth = trafficLaneView.getDriveWaysWidth();
                itemHeight = trafficLaneView.getDriveWaysHeight();
                trafficLaneView.measure(itemWidth, itemHeight);
                trafficLaneView.layout(0, 0, itemWidth, itemHeight);

                // The lane view is centred in the container, and the panel is made visible only
                // after setLaneData has succeeded.
                viewHolder.trafficContainer.setGravity(Gravity.CENTER);
                viewHolder.trafficContainer.addView(trafficLaneView);
                viewHolder.trafficLaneLayout.setVisibility(View.VISIBLE);
                // Under the version gate, the card uses the "top" background while lanes are
                // shown; release and setShown(false) switch it back to the "all" background.
                if (AutoVersionGate.isVersionAtLeast500()) {
                    viewHolder.cardBackground.setBackground(getResources().getDrawable(ResourceIds.Drawables.navigation_widget_traffic_lane_bg_top_afv));
                }
                // INVISIBLE still takes layout space, unlike GONE; release later turns only an
                // INVISIBLE road name back to GONE.
                if (viewHolder.streetName.getVisibility() == View.GONE) {//隐藏下一条道路,防止遮盖车道面板
                    viewHolder.streetName.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 浮窗的巡航信息实时更新的逻辑
     *
     * @param cruiseInfoDTO 巡航信息实体
     */
    public void updateCruiseInfo(final CruiseInfoDTO cruiseInfoDTO) {
        // The DTO is dereferenced here, before any other check, so cruiseInfoDTO must be non-null.
        Logger.d("FloatLayoutStyle", " 巡航信息：" + cruiseInfoDTO.toString());
        if (viewHolder == null) {
            return;
        }
        //显示巡航界面
        viewHolder.speedLoadingContainer.setVisibility(GONE);
        viewHolder.speedContentContainer.setVisibility(VISIBLE);

        // The limit is the smaller of the two camera speeds when both are positive, otherwise the
        // camera speed if it is positive, otherwise the extra speed. For example, 60 and 80 give
        // 60, 0 and 80 give 80, and 60 and 0 give 60.
        if (cruiseInfoDTO.hasLimitedSpeed()) {
            //如果当前巡航有限速，就按照小的数值展示
            int speed;
            if (cruiseInfoDTO.getCameraSpeed() > 0) {
                if (cruiseInfoDTO.getCameraExtraSpeed() > 0) {
                    speed = Math.min(cruiseInfoDTO.getCameraSpeed(), cruiseInfoDTO.getCameraExtraSpeed());
                } else {
                    speed = cruiseInfoDTO.getCameraSpeed();
                }
            } else {
                speed = cruiseInfoDTO.getCameraExtraSpeed();
            }
            Logger.d("FloatLayoutStyle", "GuideInfo curSpeed:{?}, cameraSpeed:{?}", cruiseInfoDTO.getCurrentSpeed(), speed);
            //车速超过电子眼或限速显示醒目限速
            if (cruiseInfoDTO.getCurrentSpeed() > speed && gpsLocated) {
                viewHolder.speedLimitLayout.setVisibility(VISIBLE);
                viewHolder.speedCommonLayout.setVisibility(GONE);
                viewHolder.limitSpeedText.setText(cruiseInfoDTO.getCurrentSpeed() + "");
            } else {
                viewHolder.speedLimitLayout.setVisibility(GONE);
                viewHolder.speedCommonLayout.setVisibility(VISIBLE);
                // Without gpsLocated the common text keeps its last value, such as the "--" that
                // setShown(false) wrote.
                if (gpsLocated) {
                    if (AutoVersionGate.isVersionAtLeast500()) {
                        // Three-digit speeds (above 99) get the smaller dimen2_46 text size so
                        // they fit; otherwise dimen2_48 is used. Sizes change only under the
                        // version gate.
                        if (cruiseInfoDTO.getCurrentSpeed() > 99) {
                            viewHolder.commonSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_46));
                        } else {
                            viewHolder.commonSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_48));
                        }
                    }
                    viewHolder.commonSpeedText.setText(cruiseInfoDTO.getCurrentSpeed() + "");
                }
            }
        } else {
            // With no limit, the common layout is shown using the same size and text rules as the
            // within-limit branch above.
            viewHolder.speedCommonLayout.setVisibility(VISIBLE);
            viewHolder.speedLimitLayout.setVisibility(GONE);
            if (gpsLocated) {
                if (AutoVersionGate.isVersionAtLeast500()) {
                    if (cruiseInfoDTO.getCurrentSpeed() > 99) {
                        viewHolder.commonSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_46));
                    } else {
                        viewHolder.commonSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResourceIds.Dimens.auto_dimen2_48));
                    }
                }
                viewHolder.commonSpeedText.setText(cruiseInfoDTO.getCurrentSpeed() + "");
            }
        }

        // An empty or null name always hides the view. A non-empty name is applied only while
        // gpsLocated; otherwise the old text and visibility remain.
        String streetName = cruiseInfoDTO.getCurrentRoadName();
        if (TextUtils.isEmpty(streetName)) {
            viewHolder.streetName.setVisibility(GONE);
        } else if (gpsLocated) {
            viewHolder.streetName.setVisibility(VISIBLE);
            viewHolder.streetName.setText(streetName);
        }
        // All three camera layouts are hidden first, so only the layout chosen below ends up
        // visible. The road-name step runs before this switch so that the camera cases can
        // override it.
        hideElectronicEyes();
        // eleEyeViewType picks one of three camera layouts. Any other type hides the whole camera
        // container and leaves the road name as set above.
        switch (cruiseInfoDTO.eleEyeViewType()) {
            case 6:
                findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(VISIBLE);
                viewHolder.cameraOneLayout.setVisibility(VISIBLE);
                // A positive speed is drawn as text over a transparent background, which replaces
                // any icon set earlier. Otherwise the camera type's icon is used and the text is
                // cleared. For an unknown type (-1), the slot keeps whatever it showed before.
                if (cruiseInfoDTO.getCameraSpeed() > 0) {
                    viewHolder.cameraOneFirstText.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    if (cruiseInfoDTO.getCameraSpeed() > 99) {
                        // Speeds above 99 use font size 22 and others use 24, so three digits fit
                        // in the slot.
                        viewHolder.cameraOneFirstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                    } else {
                        viewHolder.cameraOneFirstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                    }
                    viewHolder.cameraOneFirstText.setText(cruiseInfoDTO.getCameraSpeed() + "");
                } else {
                    int imageId = getCameraIconRes(cruiseInfoDTO.getCameraType(), 0);
                    if (imageId != -1) {
                        viewHolder.cameraOneFirstText.setText("");
                        viewHolder.cameraOneFirstText.setBackgroundResource(imageId);
                    }
                }

                // The second slot follows the same text-or-icon rule, using the extra speed and
                // the extra camera type.
                if (cruiseInfoDTO.getCameraExtraSpeed() > 0) {
                    viewHolder.cameraOneSecondText.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    if (cruiseInfoDTO.getCameraExtraSpeed() > 99) {
                        viewHolder.cameraOneSecondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                    } else {
                        viewHolder.cameraOneSecondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                    }
                    viewHolder.cameraOneSecondText.setText(cruiseInfoDTO.getCameraExtraSpeed() + "");
                } else {
                    int imageId = getCameraIconRes(cruiseInfoDTO.getCameraExtraType(), 0);
                    if (imageId != -1) {
                        viewHolder.cameraOneSecondText.setText("");
                        viewHolder.cameraOneSecondText.setBackgroundResource(imageId);
                    }
                }

                // The distance is shown as a bare number followed by the 米 suffix.
                viewHolder.cameraOneDistanceText.setText(cruiseInfoDTO.getCameraDist() + "米");
                viewHolder.streetName.setVisibility(View.INVISIBLE);                //只显示电眼信息, 不显示路名
                break;
            // Unlike the other cases, this slot sets the icon (when the type is known) and then
            // always overwrites the text with the camera speed. Both can therefore show together,
            // and a speed of 0 displays "0".
            case 4: {
                //电子眼
                findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(VISIBLE);
                viewHolder.cameraThreeLayout.setVisibility(VISIBLE);
                int imageId = getCameraIconRes(cruiseInfoDTO.getCameraType(), 0);
                if (imageId != -1) {
                    viewHolder.cameraThreeFirstText.setText("");
                    viewHolder.cameraThreeFirstText.setBackgroundResource(imageId);
                }
                if (cruiseInfoDTO.getCameraSpeed() > 99) {
                    viewHolder.cameraThreeFirstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                } else {
                    viewHolder.cameraThreeFirstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                }
                viewHolder.cameraThreeFirstText.setText(cruiseInfoDTO.getCameraSpeed() + "");
                viewHolder.streetName.setVisibility(View.INVISIBLE);                //只显示电眼信息, 不显示路名
                break;
            }
            // Types 5 and 7 share layout two. It has a single slot that follows the same
            // text-or-icon rule as the first slot of type 6, plus a distance.
            case 5:
            case 7:
                //电子眼
                findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(VISIBLE);
                viewHolder.cameraTwoLayout.setVisibility(VISIBLE);
                if (cruiseInfoDTO.getCameraSpeed() > 0) {
                    viewHolder.cameraTwoFirstText.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    if (cruiseInfoDTO.getCameraSpeed() > 99) {
                        viewHolder.cameraTwoFirstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimens.auto_font_size_22));
                    } else {
                        viewHolder.cameraTwoFirstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(ResourceIds.Dimens.auto_font_size_24));
                    }
                    viewHolder.cameraTwoFirstText.setText(cruiseInfoDTO.getCameraSpeed() + "");
                } else {
                    int imageId = getCameraIconRes(cruiseInfoDTO.getCameraType(), 0);
                    if (imageId != -1) {
                        viewHolder.cameraTwoFirstText.setText("");
                        viewHolder.cameraTwoFirstText.setBackgroundResource(imageId);
                    }
                }
                viewHolder.cameraTwoDistanceText.setText(cruiseInfoDTO.getCameraDist() + "米");
                viewHolder.streetName.setVisibility(View.INVISIBLE);                //只显示电眼信息, 不显示路名
                break;
            default:
                findViewById(ResourceIds.Ids.cl_electronic_eye).setVisibility(GONE);
                break;
        }
    }

    /**
     * 切换显示状态，隐藏时重置为默认界面
     *
     * @param show 是否显示
     */
    @Override
    public void setShown(final boolean show) {
        // The flag is set at once on the caller's thread, so updates that arrive before the posted
        // task runs already see the new value.
        gpsLocated = show;
        TaskManager.post(new Runnable() {
            @Override
            public void run() {
                // Showing needs no reset; the next cruise or lane update fills in the real values.
                if (show) {
                    return;
                }
                if (viewHolder == null) {
                    return;
                }
                // Puts the card back to its default state: content visible, road name gone, common
                // speed "--", no warning layout and no lane panel.
                viewHolder.speedLoadingContainer.setVisibility(View.GONE);
                viewHolder.speedContentContainer.setVisibility(VISIBLE);
                viewHolder.streetName.setVisibility(View.GONE);
                viewHolder.speedCommonLayout.setVisibility(View.VISIBLE);
                viewHolder.speedLimitLayout.setVisibility(View.GONE);
                viewHolder.commonSpeedText.setText("--");
                viewHolder.trafficLaneLayout.setVisibility(View.GONE);
                if (AutoVersionGate.isVersionAtLeast500()) {
                    viewHolder.cardBackground.setBackground(getResources().getDrawable(ResourceIds.Drawables.navigation_widget_traffic_lane_bg_all_afv));
                }
            }
        });
    }

    /**
     * 初始化界面相关东西的逻辑
     */
    @Override
    protected void initViews() {
        // An existing holder is reused, but every view lookup is repeated on each call.
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
        }
        viewHolder.container = findViewById(ResourceIds.Ids.cl_widget_cruise_tbt_info);
        viewHolder.closeButton = findViewById(ResourceIds.Ids.siv_close);
        viewHolder.streetName = findViewById(ResourceIds.Ids.stv_street_name);
        viewHolder.commonSpeedText = findViewById(ResourceIds.Ids.stv_common_text_speed);
        viewHolder.limitSpeedText = findViewById(ResourceIds.Ids.stv_limit_text_speed);
        viewHolder.speedLimitLayout = findViewById(ResourceIds.Ids.cl_speed_limit);
        viewHolder.speedCommonLayout = findViewById(ResourceIds.Ids.cl_speed_common);
        viewHolder.speedContentContainer = findViewById(ResourceIds.Ids.cl_speed_content_container);
        viewHolder.speedLoadingContainer = findViewById(ResourceIds.Ids.cl_speed_loading_container);
        viewHolder.cardBackground = findViewById(ResourceIds.Ids.ccs_card_bg);

        viewHolder.cameraOneLayout = findViewById(ResourceIds.Ids.cl_one);
        viewHolder.cameraOneFirstView = findViewById(ResourceIds.Ids.ce_one_first);
        viewHolder.cameraOneFirstText = findViewById(ResourceIds.Ids.stv_one_first);
        viewHolder.cameraOneSecondView = findViewById(ResourceIds.Ids.ce_one_second);
        viewHolder.cameraOneSecondText = findViewById(ResourceIds.Ids.stv_one_second);
        viewHolder.cameraOneDistanceText = findViewById(ResourceIds.Ids.stv_one_distance);

        viewHolder.cameraTwoLayout = findViewById(ResourceIds.Ids.cl_two);
        viewHolder.cameraTwoFirstView = findViewById(ResourceIds.Ids.ce_two_first);
        viewHolder.cameraTwoFirstText = findViewById(ResourceIds.Ids.stv_two_first);
        viewHolder.cameraTwoDistanceText = findViewById(ResourceIds.Ids.stv_two_distance);

        viewHolder.cameraThreeLayout = findViewById(ResourceIds.Ids.cl_three);
        viewHolder.cameraThreeFirstView = findViewById(ResourceIds.Ids.ce_three_first);
        viewHolder.cameraThreeFirstText = findViewById(ResourceIds.Ids.stv_three_first);

        viewHolder.trafficLaneLayout = findViewById(ResourceIds.Ids.cl_traffic_lane);
        // The lane panel starts hidden until updateLaneInfo succeeds with gpsLocated set.
        viewHolder.trafficLaneLayout.setVisibility(View.GONE);
        viewHolder.trafficContainer = findViewById(ResourceIds.Ids.ct_traffic_container);
    }

    /**
     * 初始化监听的逻辑
     */
    @Override
    protected void initListeners() {
        // viewHolder is dereferenced without a null check, so initViews must have run first.
        viewHolder.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("FloatLayoutStyleCruise", "AL" + "关闭服务悬浮窗 from:浮动窗口按钮");
                FloatActionController.getInstance().stopFloatWindow(getmContext());
                // Reports the close click to LogSpy; the event id 100000031 appears both as an
                // argument and inside the formatted payload.
                LogSpy.collectDataEx("AUTO_NAVI", 100000031, String.format("[100000031][1][%d]", Integer.valueOf(1)), 10);

            }
        });
    }


    /**
     * 隐藏车道面板并清空车道视图
     */
    @Override
    public void release() {
        // Besides hiding and clearing the lane panel, this restores the "all" card background
        // under the version gate.
        if (viewHolder != null && viewHolder.trafficLaneLayout != null) {
            viewHolder.trafficLaneLayout.setVisibility(View.GONE);
            if (AutoVersionGate.isVersionAtLeast500()) {
                viewHolder.cardBackground.setBackground(getResources().getDrawable(ResourceIds.Drawables.navigation_widget_traffic_lane_bg_all_afv));
            }
            viewHolder.trafficContainer.removeAllViews();
            if(viewHolder.streetName.getVisibility() == View.INVISIBLE){//防止traffic_lane隐藏后没有恢复下一条道路问题
                viewHolder.streetName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each camera layout is checked on its own, so a partly filled holder hides whatever it has.
     */
    public void hideElectronicEyes() {
        if (viewHolder != null && viewHolder.cameraOneLayout != null) {
            viewHolder.cameraOneLayout.setVisibility(View.GONE);
        }
        if (viewHolder != null && viewHolder.cameraTwoLayout != null) {
            viewHolder.cameraTwoLayout.setVisibility(View.GONE);
        }
        if (viewHolder != null && viewHolder.cameraThreeLayout != null) {
            viewHolder.cameraThreeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFloatLayoutId() {
        // The version gate chooses between the afv layout and the plain layout. The ids that
        // initViews looks up must exist in both.
        if (AutoVersionGate.isVersionAtLeast500()) {
            return ResourceIds.Layouts.layout_widget_cruise_tbt_info_navigation_widget_afv;
        } else {
            return ResourceIds.Layouts.layout_widget_cruise_tbt_info_navigation_widget;
        }
    }

    /**
     * Caches the card's views so updates avoid repeated lookups; initViews fills every field, and
     * lookups that fail stay null.
     */
    static class ViewHolder {
        ViewGroup container;
        SkinImageView closeButton;
        SkinTextView streetName;
        SkinTextView commonSpeedText;
        SkinTextView limitSpeedText;
        SkinConstraintLayout speedLimitLayout;
        SkinConstraintLayout speedCommonLayout;
        View speedContentContainer;
        View cardBackground;
        View speedLoadingContainer;
        SkinConstraintLayout cameraOneLayout;
        CustomElectroniceyeView cameraOneFirstView;
        SkinTextView cameraOneFirstText;
        CustomElectroniceyeView cameraOneSecondView;
        SkinTextView cameraOneSecondText;
        SkinTextView cameraOneDistanceText;
        SkinConstraintLayout cameraTwoLayout;
        CustomElectroniceyeView cameraTwoFirstView;
        SkinTextView cameraTwoFirstText;
        SkinTextView cameraTwoDistanceText;
        SkinConstraintLayout cameraThreeLayout;
        CustomElectroniceyeView cameraThreeFirstView;
        SkinTextView cameraThreeFirstText;
        SkinConstraintLayout trafficLaneLayout;
        LinearLayout trafficContainer;
    }
}
