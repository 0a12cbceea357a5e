/*
 * Builds a horizontal strip of lane-guidance images. setDriveWays takes per-lane arrays of lane
 * types, icons, fee codes and divider flags and maps each entry to a drawable id. The lookup goes
 * through the static tables and the chain getLaneImageId → getDriveWayImageId → getGlobalImageId
 * or getNaviImageId. It then adds one ImageView per entry to the layout a subclass returns from
 * getDriveWayContainer. createLaneView and combineBitmaps compose each lane picture: they shrink
 * the lane background and overlay a divider bitmap, with one layout for views that are not a
 * CruiseTrafficLaneView and another for those that are. The useInNaviState flag switches every
 * lookup between the global_image_* and navistate_* drawable sets, and laneCount, recorded by
 * setDriveWays, drives getDriveWaysWidth.
 */
package com.autonavi.amapauto.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.widget.framework.utils.AutoUiUtil;

import unnamed.ResourceIds;

public abstract class CarDriveWay extends LinearLayout {
    /**
     * Background drawable per lane type in the global set, indexed by the lane type that
     * setDriveWays passes in. It has 24 slots, and slots 15 and 22 hold 0, which setDriveWays
     * treats as an invalid id and skips. getLaneImageId falls back to this table when no front
     * image applies, and getGlobalImageId uses it when a special type has no entry for the given
     * icon.
     */
    public static final int[] landBackImageIds
        = {ResourceIds.drawable.global_image_landback_0, ResourceIds.drawable.global_image_landback_1,
            ResourceIds.drawable.global_image_landback_2, ResourceIds.drawable.global_image_landback_3,
            ResourceIds.drawable.global_image_landback_4, ResourceIds.drawable.global_image_landback_5,
            ResourceIds.drawable.global_image_landback_6, ResourceIds.drawable.global_image_landback_7,
            ResourceIds.drawable.global_image_landback_8, ResourceIds.drawable.global_image_landback_9,
            ResourceIds.drawable.global_image_landback_a, ResourceIds.drawable.global_image_landback_b,
            ResourceIds.drawable.global_image_landback_c, ResourceIds.drawable.global_image_landback_d,
            ResourceIds.drawable.global_image_landback_e, 0,
            ResourceIds.drawable.global_image_landback_10, ResourceIds.drawable.global_image_landback_11,
            ResourceIds.drawable.global_image_landback_12, ResourceIds.drawable.global_image_landback_13,
            ResourceIds.drawable.global_image_landback_14, ResourceIds.drawable.global_image_landback_15, 0,
            ResourceIds.drawable.global_image_landback_17};
    /**
     * Same 24-slot order, used by getLaneImageId when driveWay is false. Its length is also the
     * bound getLaneImageId checks the lane type against before indexing landBackImageIds, so the
     * two tables need the same length.
     */
    public static final int[] autoLandBackImageIds
        = {ResourceIds.drawable.global_image_auto_landback_0, ResourceIds.drawable.global_image_auto_landback_1,
            ResourceIds.drawable.global_image_auto_landback_2, ResourceIds.drawable.global_image_auto_landback_3,
            ResourceIds.drawable.global_image_auto_landback_4, ResourceIds.drawable.global_image_auto_landback_5,
            ResourceIds.drawable.global_image_auto_landback_6, ResourceIds.drawable.global_image_auto_landback_7,
            ResourceIds.drawable.global_image_auto_landback_8, ResourceIds.drawable.global_image_auto_landback_9,
            ResourceIds.drawable.global_image_auto_landback_a, ResourceIds.drawable.global_image_auto_landback_b,
            ResourceIds.drawable.global_image_auto_landback_c, ResourceIds.drawable.global_image_auto_landback_d,
            ResourceIds.drawable.global_image_auto_landback_e, 0,
            ResourceIds.drawable.global_image_auto_landback_10, ResourceIds.drawable.global_image_auto_landback_11,
            ResourceIds.drawable.global_image_auto_landback_12, ResourceIds.drawable.global_image_auto_landback_13,
            ResourceIds.drawable.global_image_auto_landback_14, ResourceIds.drawable.global_image_auto_landback_15, 0,
            ResourceIds.drawable.global_image_auto_landback_17};
    /**
     * Front image per icon value for lane types that isSpecialType rejects. Slots with no
     * dedicated front drawable reuse a landback drawable, and slots 15 and 22 hold 0.
     * getLaneImageId only accepts icons below this length or exactly 0xff, so an icon of 30 drops
     * the lane.
     */
    public static final int[] landFrontImageIds
        = {ResourceIds.drawable.global_image_landfront_0, ResourceIds.drawable.global_image_landfront_1,
            ResourceIds.drawable.global_image_landback_2, ResourceIds.drawable.global_image_landfront_3,
            ResourceIds.drawable.global_image_landback_4, ResourceIds.drawable.global_image_landfront_5,
            ResourceIds.drawable.global_image_landback_6, ResourceIds.drawable.global_image_landback_7,
            ResourceIds.drawable.global_image_landfront_8, ResourceIds.drawable.global_image_landback_9,
            ResourceIds.drawable.global_image_landback_a, ResourceIds.drawable.global_image_landback_b,
            ResourceIds.drawable.global_image_landback_c, ResourceIds.drawable.global_image_landfront_d,
            ResourceIds.drawable.global_image_landback_e, 0,
            ResourceIds.drawable.global_image_landback_10, ResourceIds.drawable.global_image_landback_11,
            ResourceIds.drawable.global_image_landback_12, ResourceIds.drawable.global_image_landback_13,
            ResourceIds.drawable.global_image_landback_14, ResourceIds.drawable.global_image_landfront_15, 0,
            ResourceIds.drawable.global_image_landfront_17};

    /**
     * Indexed by fee code through getFeeImageId. Slot 0 holds -1, so a fee code of 0 yields no
     * view, and codes past the end fall back to slot 1.
     */
    public static final int[] feeImageIds = {-1, ResourceIds.drawable.global_image_fee,
        ResourceIds.drawable.global_image_etc, ResourceIds.drawable.global_image_etc_fee_more};

    /**
     * Divider overlay per divider flag for views that are not a CruiseTrafficLaneView. Slot 0 is
     * -1, meaning no overlay, and slot 2 is the one combineBitmaps checks to pin the overlay to
     * the right edge.
     */
    public static final int[] dividerImageIds
        = {-1, ResourceIds.drawable.global_image_left_divider, ResourceIds.drawable.global_image_right_divider};

    /**
     * Reverse lookup from a global drawable id to an int slot, filled once in the static block
     * below. Different drawables can share a value, e.g. landback_10 and landfront_1 both map to
     * 16.
     */
    public static final SparseIntArray imageIdToIndex;

    /**
     * Navi-state counterpart of landBackImageIds, with the same 24-slot order and the same zero
     * slots. getLaneImageId and getNaviImageId use it when useInNaviState is true.
     */
    public static final int[] naviLandBackIds
        = {ResourceIds.drawable.navistate_landback_0, ResourceIds.drawable.navistate_landback_1,
            ResourceIds.drawable.navistate_landback_2, ResourceIds.drawable.navistate_landback_3,
            ResourceIds.drawable.navistate_landback_4, ResourceIds.drawable.navistate_landback_5,
            ResourceIds.drawable.navistate_landback_6, ResourceIds.drawable.navistate_landback_7,
            ResourceIds.drawable.navistate_landback_8, ResourceIds.drawable.navistate_landback_9,
            ResourceIds.drawable.navistate_landback_a, ResourceIds.drawable.navistate_landback_b,
            ResourceIds.drawable.navistate_landback_c, ResourceIds.drawable.navistate_landback_d,
            ResourceIds.drawable.navistate_landback_e, 0,
            ResourceIds.drawable.navistate_landback_10, ResourceIds.drawable.navistate_landback_11,
            ResourceIds.drawable.navistate_landback_12, ResourceIds.drawable.navistate_landback_13,
            ResourceIds.drawable.navistate_landback_14, ResourceIds.drawable.navistate_landback_15, 0,
            ResourceIds.drawable.navistate_landback_17};

    /**
     * Navi-state counterpart of autoLandBackImageIds. It is used when driveWay is false, and its
     * length is the lane-type bound in navi state.
     */
    public static final int[] naviAutoLandBackIds
        = {ResourceIds.drawable.navistate_auto_landback_0, ResourceIds.drawable.navistate_auto_landback_1,
            ResourceIds.drawable.navistate_auto_landback_2, ResourceIds.drawable.navistate_auto_landback_3,
            ResourceIds.drawable.navistate_auto_landback_4, ResourceIds.drawable.navistate_auto_landback_5,
            ResourceIds.drawable.navistate_auto_landback_6, ResourceIds.drawable.navistate_auto_landback_7,
            ResourceIds.drawable.navistate_auto_landback_8, ResourceIds.drawable.navistate_auto_landback_9,
            ResourceIds.drawable.navistate_auto_landback_a, ResourceIds.drawable.navistate_auto_landback_b,
            ResourceIds.drawable.navistate_auto_landback_c, ResourceIds.drawable.navistate_auto_landback_d,
            ResourceIds.drawable.navistate_auto_landback_e, 0,
            ResourceIds.drawable.navistate_auto_landback_10, ResourceIds.drawable.navistate_auto_landback_11,
            ResourceIds.drawable.navistate_auto_landback_12, ResourceIds.drawable.navistate_auto_landback_13,
            ResourceIds.drawable.navistate_auto_landback_14, ResourceIds.drawable.navistate_auto_landback_15, 0,
            ResourceIds.drawable.navistate_auto_landback_17};

    /**
     * Navi-state counterpart of landFrontImageIds, with the same reuse of landback drawables and
     * the same 0xff and length checks in getLaneImageId.
     */
    public static final int[] naviLandFrontIds
        = {ResourceIds.drawable.navistate_landfront_0, ResourceIds.drawable.navistate_landfront_1,
            ResourceIds.drawable.navistate_landback_2, ResourceIds.drawable.navistate_landfront_3,
            ResourceIds.drawable.navistate_landback_4, ResourceIds.drawable.navistate_landfront_5,
            ResourceIds.drawable.navistate_landback_6, ResourceIds.drawable.navistate_landback_7,
            ResourceIds.drawable.navistate_landfront_8, ResourceIds.drawable.navistate_landback_9,
            ResourceIds.drawable.navistate_landback_a, ResourceIds.drawable.navistate_landback_b,
            ResourceIds.drawable.navistate_landback_c, ResourceIds.drawable.navistate_landfront_d,
            ResourceIds.drawable.navistate_landback_e, 0,
            ResourceIds.drawable.navistate_landback_10, ResourceIds.drawable.navistate_landback_11,
            ResourceIds.drawable.navistate_landback_12, ResourceIds.drawable.navistate_landback_13,
            ResourceIds.drawable.navistate_landback_14, ResourceIds.drawable.navistate_landfront_15, 0,
            ResourceIds.drawable.navistate_landfront_17};
    /**
     * Navi-state counterpart of imageIdToIndex, filled in the same static block from the
     * navistate_* drawables.
     */
    public static final SparseIntArray naviIdToIndex;

    static {
        // SparseIntArray.append is only a fast path for keys that arrive in increasing order; for
        // any other key it falls back to put. The pairs are therefore stored whatever the numeric
        // order of the resource ids.
        imageIdToIndex = new SparseIntArray();
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_0, 0);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_1, 1);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_2, 2);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_3, 3);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_4, 4);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_5, 5);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_6, 6);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_7, 7);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_8, 8);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_9, 9);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_a, 10);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_b, 11);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_c, 12);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_d, 13);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_e, 14);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_10, 16);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_11, 17);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_12, 18);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_13, 19);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_14, 20);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_15, 21);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landback_17, 23);

        // Front drawables are placed in the same value range as the background ones, so the stored
        // ints do not tell a front image from a back image.
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_0, 15);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_1, 16);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_3, 18);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_5, 20);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_8, 23);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_d, 28);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_15, 36);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_17, 38);

        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_20, 30);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_21, 31);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_40, 32);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_43, 33);

        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_61, 34);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_63, 35);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_70, 36);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_71, 37);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_73, 38);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_90, 39);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_95, 40);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_a0, 41);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_a8, 42);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_b1, 43);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_b5, 44);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_c3, 45);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_c8, 46);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_e1, 47);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_e5, 48);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_100, 49);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_101, 50);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_105, 51);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_113, 52);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_115, 53);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_121, 54);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_123, 55);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_125, 56);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_130, 57);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_133, 58);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_135, 59);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_141, 60);
        imageIdToIndex.append(ResourceIds.drawable.global_image_landfront_148, 61);

        // The auto_landback entries take values from 15 up, following the order of
        // autoLandBackImageIds with its zero slots left out: _e gets 29, _10 gets 30 and _17 gets
        // 37.
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_0, 15);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_1, 16);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_2, 17);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_3, 18);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_4, 19);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_5, 20);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_6, 21);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_7, 22);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_8, 23);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_9, 24);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_a, 25);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_b, 26);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_c, 27);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_d, 28);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_e, 29);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_10, 30);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_11, 31);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_12, 32);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_13, 33);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_14, 34);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_15, 35);
        imageIdToIndex.append(ResourceIds.drawable.global_image_auto_landback_17, 37);
        // Built the same way as imageIdToIndex, with keys from the navistate_* drawables.
        naviIdToIndex = new SparseIntArray();
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_0, 0);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_1, 1);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_2, 2);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_3, 3);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_4, 4);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_5, 5);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_6, 6);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_7, 7);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_8, 8);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_9, 9);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_a, 10);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_b, 11);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_c, 12);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_d, 13);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_e, 14);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_10, 16);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_11, 17);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_12, 18);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_13, 19);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_14, 20);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_15, 21);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_17, 23);

        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_0, 15);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_1, 16);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_3, 18);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_5, 20);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_8, 23);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_d, 28);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_15, 36);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_17, 38);

        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_20, 30);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_21, 31);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_40, 32);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_43, 33);

        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_61, 34);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_63, 35);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_70, 36);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_71, 37);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_73, 38);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_90, 39);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_95, 40);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_a0, 41);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_a8, 42);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_b1, 43);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_b5, 44);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_c3, 45);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_c8, 46);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_e1, 47);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_e5, 48);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_100, 49);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_101, 50);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_105, 51);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_113, 52);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_115, 53);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_121, 54);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_123, 55);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_125, 56);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_130, 57);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_133, 58);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_135, 59);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_141, 60);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landfront_148, 61);

        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_0, 15);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_1, 16);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_2, 17);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_3, 18);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_4, 19);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_5, 20);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_6, 21);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_7, 22);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_8, 23);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_9, 24);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_a, 25);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_b, 26);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_c, 27);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_d, 28);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_e, 29);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_10, 30);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_11, 31);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_12, 32);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_13, 33);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_14, 34);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_15, 35);
        naviIdToIndex.append(ResourceIds.drawable.navistate_landback_17, 37);
    }

    /**
     * Target lane cell size in pixels. The cruise path of combineBitmaps fits each lane into
     * itemWidth by itemHeight and stretches divider lines to itemHeight, and getDriveWaysWidth and
     * getDriveWaysHeight add these sizes up. The inflation constructor leaves both at 0 unless
     * init sets them.
     */
    protected int itemWidth;
    protected int itemHeight;
    /**
     * No method of this class assigns laneSpacing or verticalPadding, so they stay 0 unless a
     * subclass sets them. They enter only the getDriveWaysWidth and getDriveWaysHeight sums.
     */
    protected int laneSpacing;
    protected int verticalPadding;
    /**
     * Read from two dimension resources by the four-argument constructor only; the inflation
     * constructor leaves both at 0.
     */
    protected int spacingLarge;
    protected int spacingSmall;
    /**
     * No method of this class assigns these layout params. setDriveWays passes laneLayoutParams to
     * every addView call it makes.
     */
    protected LayoutParams bitmapLayoutParams;
    protected LayoutParams laneLayoutParams;
    /**
     * Chooses the navistate_* tables over the global_image_* tables in every lookup. Changing it
     * does not rebuild views that were already added.
     */
    private boolean useInNaviState = false;
    private int defaultLaneCount = 0;
    private int cachedSize = 0;
    private boolean trafficShow;
    /**
     * Entry count of the last setDriveWays call that got past its null and empty checks. It
     * includes entries that were later skipped or that caused a false return, and
     * getDriveWaysWidth sizes the strip from it.
     */
    private int laneCount = 0;

    /**
     * Programmatic constructor: it stores the cell size and loads the two spacings before calling
     * init. The lane count goes only to init and is not stored in laneCount.
     */
    public CarDriveWay(Context context, int itemWidth, int itemHeight, int laneCount) {
        super(context);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.spacingLarge = context.getResources().getDimensionPixelSize(ResourceIds.dimen.auto_dimen2_4);
        this.spacingSmall = context.getResources().getDimensionPixelSize(ResourceIds.dimen.auto_dimen2_1);
        init(context, laneCount);
    }

    /**
     * Inflation constructor: itemWidth, itemHeight and both spacings stay 0 here, and init is
     * called with a count of 0.
     */
    public CarDriveWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, 0);
    }

    /**
     * 将车道背景和车道线合成一张图片
     */
    private Bitmap combineBitmaps(Bitmap bmBackGround, Bitmap bmExt, int extResId, boolean isNotCruise, boolean showLeftDivider,
        boolean showRightDivider) {
        // In the non-cruise path the result is a new bitmap the size of the unscaled background;
        // in the cruise path it is itemWidth by itemHeight. A missing background gives null. A
        // missing overlay returns the background as it is, without resizing, even in the cruise
        // path.
        Bitmap bitmap = null;
        if (null == bmBackGround) {
            return null;
        }
        if (null == bmExt) {
            return bmBackGround;
        }
        // Non-cruise layout: the background shrinks to 52/64 (0.8125) and the overlay is drawn at
        // its own size at the top-left or top-right corner.
        if (isNotCruise) {
            // Only the right-divider slot moves the overlay to the right edge; the left divider
            // and any other overlay stay at x = 0.
            boolean isRight = extResId == dividerImageIds[2];
            // 计算背景和divider的宽和高
            int bgWidth = bmBackGround.getWidth();
            int bgHeight = bmBackGround.getHeight();
            Logger.d("DriveWayLinear",
                "combineWithExtBitmap  bgWidth:{?} bgHeight:{?} config:{?} ext's Widgth :{?} Height:{?}", bgWidth,
                bgHeight, bmBackGround.getConfig(), bmExt.getWidth(), bmExt.getHeight());
            // 创建操作图片用的Matrix对象
            Matrix matrix = new Matrix();
            // 缩放原图
            float scale = 52.0f / 64.0f;
            // createBitmap with this matrix yields a bitmap at 52/64 of the source size, e.g. 64
            // by 64 becomes 52 by 52.
            matrix.postScale(scale, scale);
            Bitmap newBackGround = Bitmap.createBitmap(bmBackGround, 0, 0, bgWidth, bgHeight, matrix, true);
            // The canvas keeps the original background size and config, so the shrunk lane leaves
            // a margin of untouched pixels around it.
            bitmap = Bitmap.createBitmap(bgWidth, bgHeight, bmBackGround.getConfig());
            Canvas gc = new Canvas(bitmap);
            int left = 0;
            // The horizontal offset is half the freed width, which centres the lane; the vertical
            // offset is the freed height times 44/282. For a 64 by 64 background: x = 64 × 0.1875
            // / 2 = 6 and y = 12 × 44 / 282 ≈ 1.87.
            gc.drawBitmap(newBackGround, bgWidth * 0.1875f / 2, bgHeight * 0.1875f * 44f / 282f, null);
            if (isRight) {
                left = bgWidth - bmExt.getWidth();
            } else {
                left = 0;
            }
            Logger.d("DriveWayLinear", "combineWithExtBitmap isRight:{?}", isRight);
            // The overlay is drawn after the lane so it sits on top, at y = 0 and unscaled.
            gc.drawBitmap(bmExt, left, 0.0f, null);
            gc.save();
            gc.restore();
        } else {
            // 缩放车道到适合的尺寸
            bmBackGround = scaleBitmapTo(bmBackGround, itemWidth, itemHeight);

            // 计算背景和divider的宽和高
            int bgWidth = bmBackGround.getWidth();
            // After scaleBitmapTo, the two sizes equal itemWidth and itemHeight whatever the
            // drawable's own size, so the composed cell always has the configured size.
            int bgHeight = bmBackGround.getHeight();
            Logger.d("DriveWayLinear",
                "combineWithExtBitmap  bgWidth:{?} bgHeight:{?} config:{?} ext's Widgth :{?} Height:{?}", bgWidth,
                bgHeight, bmBackGround.getConfig(), bmExt.getWidth(), bmExt.getHeight());
            // 创建操作图片用的Matrix对象
            Matrix matrix = new Matrix();
            // In the cruise layout, getDividerImageId picks one of three lane-line resources. The
            // right line pins to the right edge, and the plain line keeps the lane at full size.
            boolean isRight = extResId == ResourceIds.drawable.lane_divide_line_right;
            boolean isDivideLine = extResId == ResourceIds.drawable.lane_divide_line;
            // 缩放原图
            float scale = 1f;
            // With the plain lane_divide_line the lane fills the cell and both offsets below are
            // 0. Any other overlay shrinks the lane to 0.8125, as in the non-cruise path.
            if (isDivideLine) {
                scale = 1f;
            } else {
                scale = 52.0f / 64.0f;
            }
            matrix.postScale(scale, scale);
            Bitmap newBackGround = Bitmap.createBitmap(bmBackGround, 0, 0, bgWidth, bgHeight, matrix, true);

            // 计算合成的视图的大小
            bitmap = Bitmap.createBitmap(bgWidth, bgHeight, bmBackGround.getConfig());

            Canvas gc = new Canvas(bitmap);

            // Same centring formula as the non-cruise path, using the chosen scale. For a 60 by 80
            // cell with scale 0.8125: x = 60 × 0.1875 / 2 = 5.625 and y = 15 × 44 / 282 ≈ 2.34.
            gc.drawBitmap(newBackGround, bgWidth * (1 - scale) / 2, bgHeight * (1 - scale) * 44f / 282f, null);

            int wScale = bmExt.getWidth();
            int hScale = bmExt.getHeight();

            // 将车道线缩放到车道高度
            float scaleDivideLine = itemHeight * 1.0f / hScale;
            // The overlay is scaled uniformly so its height equals itemHeight, and its width grows
            // by the same factor. A 4 by 40 line in a 60-pixel cell scales by 1.5 to 6 by 60.
            Matrix divideMatrix = new Matrix();
            divideMatrix.postScale(scaleDivideLine, scaleDivideLine);
            Bitmap newBackGroundDivide = Bitmap.createBitmap(bmExt, 0, 0, wScale, hScale, divideMatrix, true);

            // left starts at the right edge only for lane_divide_line_right; for the plain line it
            // is moved to the right edge further down.
            int left = 0;

            if (isRight) {
                left = bgWidth - newBackGroundDivide.getWidth();
            } else {
                left = 0;
            }
            Logger.d("DriveWayLinear", "combineWithExtBitmap isRight:{?} left:{?}", isRight, left);
            // With showLeftDivider, the line is drawn at both edges. Otherwise, unless
            // showRightDivider is set, one copy is drawn: at the right edge for the plain or right
            // line, and at x = 0 for the left line. With showRightDivider alone, no overlay is
            // drawn at all.
            if (showLeftDivider) {
                gc.drawBitmap(newBackGroundDivide, 0, 0, null);
                gc.drawBitmap(newBackGroundDivide, bgWidth - newBackGroundDivide.getWidth(), 0, null);
            } else if (!showRightDivider) {
                if (isDivideLine) {
                    left = bgWidth - newBackGroundDivide.getWidth();
                }
                gc.drawBitmap(newBackGroundDivide, left, 0, null);
            }
            gc.save();
            gc.restore();
        }
        return bitmap;
    }

    /**
     * Fits the bitmap inside outWidth by outHeight without distortion, using the smaller of the
     * two ratios. It centres the result on a new ARGB_8888 bitmap of exactly that size, and the
     * uncovered area stays transparent.
     */
    public Bitmap scaleBitmapTo(Bitmap bitmap, double outWidth, double outHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix m = new Matrix();

        float sx = (float) outWidth / w;
        float sy = (float) outHeight / h;

        // sx is overwritten so the offset maths below uses the ratio actually applied. For a 50 by
        // 100 source fitted into 60 by 60: sx = 1.2 and sy = 0.6, so sy wins and the image becomes
        // 30 by 60.
        if (sx > sy) {
            m.postScale(sy, sy);//长图片压缩
            sx = sy;
        } else {
            m.postScale(sx, sx);//宽图片压缩
        }

        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);

        // The output size truncates outWidth and outHeight to int, and createBitmap rejects a size
        // of 0. Both targets must therefore be at least 1, which a zero itemWidth or itemHeight
        // would break.
        Bitmap outBitmap = Bitmap.createBitmap((int) outWidth, (int) outHeight, Bitmap.Config.ARGB_8888);

        Canvas blackCanvas = new Canvas(outBitmap);

        // The gap is cast to int before it is halved, so an odd gap gives a half-pixel offset. The
        // 30 by 60 image above gets left = 30 / 2 = 15 and top = 0; a gap of 15 would give 7.5.
        float left = (int) (outWidth - (w * sx)) / 2.0f;
        float top = (int) (outHeight - (h * sx)) / 2.0f;
        blackCanvas.drawBitmap(resizeBmp, left, top, null);
        blackCanvas.save();
        blackCanvas.restore();

        return outBitmap;
    }

    /**
     * Renders the drawable at its intrinsic size. It uses RGB_565 only for opaque drawables, so
     * transparency survives for all others. A drawable without an intrinsic size reports -1, which
     * createBitmap rejects, so only drawables with a fixed size can pass through here.
     */
    private Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();

        final Bitmap bmp = Bitmap.createBitmap(width, height,
            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bmp);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * Builds one lane cell. laneId is the background from getLaneImageId and extResId the overlay
     * from getDividerImageId, with -1 meaning none.
     */
    private View createLaneView(boolean isNotCruise, int laneId, int extResId, boolean showLeftDivider,
        boolean showRightDivider) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        Bitmap bmLaneBg = drawableToBitmap(getResources().getDrawable(laneId));

        Bitmap bm = null;

        // A value of -1 skips loading, so combineBitmaps receives a null overlay and returns the
        // background unchanged, ignoring both divider flags.
        Bitmap bmDivider = (extResId != -1) ? drawableToBitmap(getResources().getDrawable(extResId)) : null;

        if (bmLaneBg != null) {
            // If the background cannot be rendered, bm stays null and an empty ImageView still
            // takes a slot in the container.
            bm = combineBitmaps(bmLaneBg, bmDivider, extResId, isNotCruise, showLeftDivider, showRightDivider);
        }

        ImageView ivLane = new ImageView(getContext());
        ivLane.setImageBitmap(bm);
        // FIT_CENTER scales the composed bitmap to the view's bounds while keeping its aspect
        // ratio, so cells of any laid-out size keep the lane's proportions.
        ivLane.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return ivLane;
    }

    /**
     * Fee views are decoded straight from resources rather than rendered from a Drawable. Setting
     * inScaled to false keeps the file's pixel size instead of scaling it to the screen density.
     * decodeResource returns null for a resource it cannot decode, which leaves an empty
     * ImageView.
     */
    private View createResourceView(int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, opts);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Examples: code 2 gives the etc image, 0 gives -1 from slot 0, 9 falls back to slot 1, and
     * any negative code gives -1. setDriveWays skips every -1.
     */
    protected int getFeeImageId(int index) {
        if (index < 0) {
            return -1;
        }

        if (index >= feeImageIds.length) {
            return feeImageIds[1];
        }

        return feeImageIds[index];
    }

    /**
     * Picks a front image. If isSpecialType accepts the first argument, the pair goes to
     * getNaviImageId or getGlobalImageId. Otherwise the second argument indexes the front table
     * directly, and 0xff means no front image, giving -1. getLaneImageId calls this with its lane
     * type first and its icon second.
     */
    public int getDriveWayImageId(int iconId, int index) {
        int driveWayId;
        if (isSpecialType(iconId)) {
            if (isUseInNaviState()) {
                driveWayId = getNaviImageId(iconId, index);
            } else {
                driveWayId = getGlobalImageId(iconId, index);
            }
        } else {
            // Example in the global state: a call with (1, 1) is not special, so the result is
            // landFrontImageIds[1]. With 0xff as the second argument the result is -1, and the
            // caller falls back to the background table.
            if (isValidLane(index)) {
                if (isUseInNaviState()) {
                    driveWayId = naviLandFrontIds[index];
                } else {
                    driveWayId = landFrontImageIds[index];
                }
            } else {
                driveWayId = -1;
            }
        }
        return driveWayId;
    }

    /**
     * Resolves the drawable for one lane: index is the lane type and iconId the front icon, both
     * taken from setDriveWays. With driveWay false, only the auto background for the type is used.
     * With driveWay true, a front image is tried first and the plain background is the fallback.
     * An out-of-range type or icon gives -1, and the zero slots give 0; setDriveWays skips both.
     */
    protected int getLaneImageId(int index, int iconId, boolean driveWay) {
        int laneId = -1;
        if (isUseInNaviState()) {
            // A lane type at or past the table length gives -1 instead of indexing past the end.
            if (index >= naviAutoLandBackIds.length) {
                laneId = -1;
            } else if (driveWay) {
                // The icon must be below the front-table length or exactly 0xff for no icon; any
                // other value drops the whole lane.
                if (iconId != 0xff && iconId >= naviLandFrontIds.length) {
                    return -1;
                }
                // Arguments go in as (lane type, icon). Example: type 2 with icon 1 is special and
                // gives navistate_landfront_21. Type 3 with icon 0xff gives -1, so the lane uses
                // naviLandBackIds[3].
                int driveWayId = getDriveWayImageId(index, iconId);
                laneId = ((driveWayId == -1) ? naviLandBackIds[index] : driveWayId);
            } else {
                // With driveWay false the icon plays no part; only the lane type selects the auto
                // background.
                laneId = naviAutoLandBackIds[index];
            }
        } else {
            if (index >= autoLandBackImageIds.length) {
                laneId = -1;
            } else if (driveWay) {
                if (iconId != 0xff && iconId >= landFrontImageIds.length) {
                    return -1;
                }
                // Same flow on the global tables. Type 7 with icon 3 gives
                // global_image_landfront_73. Type 7 with icon 5 falls back inside getGlobalImageId
                // to landBackImageIds[7], which is not -1, so it is used as it is.
                int driveWayId = getDriveWayImageId(index, iconId);
                laneId = ((driveWayId == -1) ? landBackImageIds[index] : driveWayId);
            } else {
                laneId = autoLandBackImageIds[index];
            }
        }
        return laneId;
    }

    /**
     * Maps a divider flag to an overlay drawable. Views that are not a CruiseTrafficLaneView use
     * dividerImageIds, so flag 0, negative flags and flags above 2 give -1, meaning no overlay.
     * Cruise views get the plain, left or right lane line for flags 0, 1 and 2, and -1 for
     * anything else. driveWay does not affect the result.
     */
    protected int getDividerImageId(boolean isNotCruise, int index, boolean driveWay) {
        int extDivideId = -1;
        if (isNotCruise) {
            if (index < dividerImageIds.length) {
                if (index < 0) {
                    return -1;
                }
                extDivideId = dividerImageIds[index];
            }
        } else {
            switch (index) {
                case 0:
                    extDivideId = ResourceIds.drawable.lane_divide_line;
                    break;
                case 1:
                    extDivideId = ResourceIds.drawable.lane_divide_line_left;
                    break;
                case 2:
                    extDivideId = ResourceIds.drawable.lane_divide_line_right;
                    break;
                default:
                    break;
            }
        }
        return extDivideId;
    }

    /**
     * setDriveWays calls this once to clear the layout and again for each view it adds. Each call
     * is therefore expected to return the same layout.
     */
    public abstract LinearLayout getDriveWayContainer();

    /**
     * Example: verticalPadding 4 and itemHeight 60 give 68.
     */
    public int getDriveWaysHeight() {
        return verticalPadding * 2 + itemHeight;
    }

    /**
     * Sums, for laneCount lanes: a 2dp pad for each of the laneCount + 1 gaps (the two ends
     * included), each cell's itemWidth, and laneSpacing on both sides of every cell. It then
     * subtracts 1.6 pixels per lane, rounded once. With laneCount 0 it returns a single 2dp pad.
     */
    public int getDriveWaysWidth() {
        int horizontalPadding = AutoUiUtil.dipToPixel(getContext(), 2);
        int gapValue = AutoUiUtil.dipToPixel(getContext(), 1);
        boolean hasDriveways = (laneCount >= 1);
        if (hasDriveways) {
            horizontalPadding = horizontalPadding * (1 + laneCount);
        }
        // The conditional binds looser than the multiplication, so the subtracted term is
        // round(laneCount × 1.6) when there are lanes and 0 otherwise. Example with 2dp = 3px, 4
        // lanes, itemWidth 40 and laneSpacing 2: 3 × 5 + 160 + 16 − round(6.4) = 191 − 6 = 185.
        return (horizontalPadding + itemWidth * laneCount + 2 * (laneCount * laneSpacing)) - Math.round(
            laneCount * (hasDriveways ? 1.6f : 0 * gapValue));
    }

    /**
     * Empty hook for subclasses, called from both constructors with the given count or 0. Because
     * it runs inside this class's constructor, a subclass override runs before the subclass's own
     * field initializers and constructor body.
     */
    protected void init(Context context, int count) {

    }

    /**
     * Only makes the view visible; the content is whatever the last setDriveWays call left in the
     * container.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Rebuilds the container from one of two inputs. When fees is non-null, it alone decides the
     * views, one fee image per code. Otherwise lanes[i], together with icons[i] and
     * dividerFlags[i] when given, becomes one lane cell. icons and dividerFlags are read at every
     * lane index, so they need at least lanes.length entries. Returns true after filling, and
     * false if the input is missing, empty or holds a rejected value.
     */
    public boolean setDriveWays(int[] lanes, int[] icons, int[] fees, int[] dividerFlags, boolean driveWay) {
        // Lane input needs both lanes and icons, while fees on its own is enough.
        if (((lanes == null) || (icons == null)) && (fees == null)) {
            return false;
        }
        // The container is cleared before the emptiness and value checks, so a later false return
        // leaves it empty instead of showing the previous lanes.
        getDriveWayContainer().removeAllViews();
        boolean isFeeQuest = false;
        int size = 0;
        if (fees != null) {
            size = fees.length;
            isFeeQuest = true;
        } else {
            size = lanes.length;
            isFeeQuest = false;
        }
        if (size == 0) {
            return false;
        }
        // Stored before validation, so even a rejected call changes the width that
        // getDriveWaysWidth reports.
        laneCount = size;
        int i;
        // Every entry is checked before any view is added. A single fee of -1 or lane type 22
        // rejects the whole call, and no partial strip is built.
        if (isFeeQuest) {
            //校验合法性
            for (i = 0; i < size; i++) {
                if (fees[i] == -1) {
                    return false;
                }
            }
        } else {
            //校验合法性
            for (i = 0; i < size; i++) {
                if (lanes[i] == 22) {
                    return false;
                }
            }
        }

        if (isFeeQuest) {
            for (i = 0; i < size; i++) {
                int resourceId = getFeeImageId(fees[i]);
                // Fee code 0 and negative codes other than -1 map to -1 here and are skipped
                // without failing the call, but they still count in laneCount.
                if (resourceId == -1) {
                    continue;
                }
                getDriveWayContainer().addView(createResourceView(resourceId), laneLayoutParams);
            }
        } else {
            for (i = 0; i < size; i++) { // 0 - size - 1
                int laneId = 0;
                // The cruise subclass type selects both the divider artwork in getDividerImageId
                // and the cruise layout in combineBitmaps.
                boolean isNotCruise = !(this instanceof CruiseTrafficLaneView);
                int laneType = lanes[i];
                int iconId = icons[i];

                int extResId = -1;
                boolean showLeftDivider = false;
                boolean showRightDivider = false;
                int dividerFlag = 0;
                if (dividerFlags != null) {
                    dividerFlag = dividerFlags[i];
                    // A left divider is considered only when the first lane's flag is 1. Lane i
                    // then gets one when the previous lane's flag is 1 and its own flag is neither
                    // 1 nor 2. Example flags {1, 1, 0}: lanes 0 and 1 get none, and lane 2 gets
                    // one.
                    if ((i > 0) && (dividerFlags[0] == 1)) {
                        showLeftDivider = (dividerFlags[i - 1] == 1) && (dividerFlag != 1) && (dividerFlag != 2);
                    }

                    // showRightDivider is set for the last lane unless its flag is 2. Continuing
                    // {1, 1, 0} on a cruise view: flag 0 yields the plain lane line, and
                    // showLeftDivider and showRightDivider are both true for lane 2, so
                    // combineBitmaps draws the line at both edges.
                    extResId = getDividerImageId(isNotCruise, dividerFlag, driveWay);
                    //最右侧车道线
                    showRightDivider = (i == (size - 1)) && (dividerFlag != 2);
                }

                laneId = getLaneImageId(laneType, iconId, driveWay);
                // 0 comes from the zero slots of the tables and -1 from the range checks. Either
                // one drops only this lane, unlike the checks above, which reject the whole call.
                if (laneId == -1 || laneId == 0) {
                    // 非法数据
                    continue;
                }
                getDriveWayContainer()
                    .addView(createLaneView(isNotCruise, laneId, extResId, showLeftDivider, showRightDivider),
                        laneLayoutParams);
            }
        }
        // trafficShow becomes true only on this successful path, after the container has been
        // rebuilt.
        setTrafficShow(true);
        return true;
    }

    /**
     * 获取前图id
     */
    public int getGlobalImageId(int iconId, int index) {
        // For each special first argument, only the listed second-argument values have a dedicated
        // front drawable. For example, (16, 5) gives global_image_landfront_105 while (16, 3)
        // falls through. Any unmatched pair returns landBackImageIds at the first argument, so
        // that argument must be below 24.
        int imageId = -1;
        if (iconId == 10) {
            if (index == 0) {
                imageId = ResourceIds.drawable.global_image_landfront_a0;
            } else if (index == 8) {
                imageId = ResourceIds.drawable.global_image_landfront_a8;
            }

        } else if (iconId == 9) {
            if (index == 0) {
                imageId = ResourceIds.drawable.global_image_landfront_90;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.global_image_landfront_95;
            }
        } else if (iconId == 2) {
            if (index == 0) {
                imageId = ResourceIds.drawable.global_image_landfront_20;
            } else if (index == 1) {
                imageId = ResourceIds.drawable.global_image_landfront_21;
            }

        } else if (iconId == 4) {
            if (index == 0) {
                imageId = ResourceIds.drawable.global_image_landfront_40;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.global_image_landfront_43;
            }
        } else if (iconId == 6) {
            if (index == 1) {
                imageId = ResourceIds.drawable.global_image_landfront_61;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.global_image_landfront_63;
            }
        } else if (iconId == 7) {
            if (index == 0) {
                imageId = ResourceIds.drawable.global_image_landfront_70;
            } else if (index == 1) {
                imageId = ResourceIds.drawable.global_image_landfront_71;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.global_image_landfront_73;
            }
        } else if (iconId == 11) {
            if (index == 5) {
                imageId = ResourceIds.drawable.global_image_landfront_b5;
            } else if (index == 1) {
                imageId = ResourceIds.drawable.global_image_landfront_b1;
            }
        } else if (iconId == 12) {
            if (index == 8) {
                imageId = ResourceIds.drawable.global_image_landfront_c8;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.global_image_landfront_c3;
            }
        } else if (iconId == 14) {
            if (index == 1) {
                imageId = ResourceIds.drawable.global_image_landfront_e1;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.global_image_landfront_e5;
            }
        } else if (iconId == 16) {
            if (index == 0) {
                imageId = ResourceIds.drawable.global_image_landfront_100;
            } else if (index == 1) {
                imageId = ResourceIds.drawable.global_image_landfront_101;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.global_image_landfront_105;
            }
        } else if (iconId == 17) {
            if (index == 3) {
                imageId = ResourceIds.drawable.global_image_landfront_113;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.global_image_landfront_115;
            }
        } else if (iconId == 18) {
            if (index == 1) {
                imageId = ResourceIds.drawable.global_image_landfront_121;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.global_image_landfront_123;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.global_image_landfront_125;
            }
        } else if (iconId == 19) {
            if (index == 0) {
                imageId = ResourceIds.drawable.global_image_landfront_130;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.global_image_landfront_133;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.global_image_landfront_135;
            }
        } else if (iconId == 20) {
            if (index == 1) {
                imageId = ResourceIds.drawable.global_image_landfront_141;
            } else if (index == 8) {
                imageId = ResourceIds.drawable.global_image_landfront_148;
            }
        }
        return (imageId == -1) ? landBackImageIds[iconId] : imageId;
    }

    public boolean isUseInNaviState() {
        return useInNaviState;
    }

    /**
     * Takes effect at the next setDriveWays call; lane views already built keep their images.
     */
    public void setUseInNaviState(boolean useInNaviState) {
        this.useInNaviState = useInNaviState;
    }

    /**
     * Accepts exactly the 14 values that have branches in getGlobalImageId and getNaviImageId: 2,
     * 4, 6, 7, 9, 10, 11, 12, 14 and 16 to 20. A branch added there is reached from
     * getDriveWayImageId only if its value is also added here.
     */
    public boolean isSpecialType(int iconId) {
        return (iconId == 14) || (iconId == 2) || (iconId == 4) || (iconId == 9) || (iconId == 10) || (iconId == 11)
            || (iconId == 12) || (iconId == 6) || (iconId == 7) || (iconId == 16) || (iconId == 17) || (iconId == 18)
            || (iconId == 19) || (iconId == 20);
    }

    /**
     * Holds the same pairs as getGlobalImageId but draws from the navistate_* set, falling back to
     * naviLandBackIds at the first argument. A pair added to only one of the two methods shows a
     * front image in only one display state.
     */
    public int getNaviImageId(int iconId, int index) {
        int imageId = -1;
        if (iconId == 10) {
            if (index == 0) {
                imageId = ResourceIds.drawable.navistate_landfront_a0;
            } else if (index == 8) {
                imageId = ResourceIds.drawable.navistate_landfront_a8;
            }

        } else if (iconId == 9) {
            if (index == 0) {
                imageId = ResourceIds.drawable.navistate_landfront_90;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.navistate_landfront_95;
            }
        } else if (iconId == 2) {
            if (index == 0) {
                imageId = ResourceIds.drawable.navistate_landfront_20;
            } else if (index == 1) {
                imageId = ResourceIds.drawable.navistate_landfront_21;
            }

        } else if (iconId == 4) {
            if (index == 0) {
                imageId = ResourceIds.drawable.navistate_landfront_40;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.navistate_landfront_43;
            }
        } else if (iconId == 6) {
            if (index == 1) {
                imageId = ResourceIds.drawable.navistate_landfront_61;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.navistate_landfront_63;
            }
        } else if (iconId == 7) {
            if (index == 0) {
                imageId = ResourceIds.drawable.navistate_landfront_70;
            } else if (index == 1) {
                imageId = ResourceIds.drawable.navistate_landfront_71;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.navistate_landfront_73;
            }
        } else if (iconId == 11) {
            if (index == 5) {
                imageId = ResourceIds.drawable.navistate_landfront_b5;
            } else if (index == 1) {
                imageId = ResourceIds.drawable.navistate_landfront_b1;
            }
        } else if (iconId == 12) {
            if (index == 8) {
                imageId = ResourceIds.drawable.navistate_landfront_c8;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.navistate_landfront_c3;
            }
        } else if (iconId == 14) {
            if (index == 1) {
                imageId = ResourceIds.drawable.navistate_landfront_e1;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.navistate_landfront_e5;
            }
        } else if (iconId == 16) {
            if (index == 0) {
                imageId = ResourceIds.drawable.navistate_landfront_100;
            } else if (index == 1) {
                imageId = ResourceIds.drawable.navistate_landfront_101;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.navistate_landfront_105;
            }
        } else if (iconId == 17) {
            if (index == 3) {
                imageId = ResourceIds.drawable.navistate_landfront_113;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.navistate_landfront_115;
            }
        } else if (iconId == 18) {
            if (index == 1) {
                imageId = ResourceIds.drawable.navistate_landfront_121;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.navistate_landfront_123;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.navistate_landfront_125;
            }
        } else if (iconId == 19) {
            if (index == 0) {
                imageId = ResourceIds.drawable.navistate_landfront_130;
            } else if (index == 3) {
                imageId = ResourceIds.drawable.navistate_landfront_133;
            } else if (index == 5) {
                imageId = ResourceIds.drawable.navistate_landfront_135;
            }
        } else if (iconId == 20) {
            if (index == 1) {
                imageId = ResourceIds.drawable.navistate_landfront_141;
            } else if (index == 8) {
                imageId = ResourceIds.drawable.navistate_landfront_148;
            }
        }
        return (imageId == -1) ? naviLandBackIds[iconId] : imageId;
    }

    /**
     * 0xff (255) marks a lane with no front icon. Every other value, including ones past the table
     * end, counts as valid here, which is why getLaneImageId checks the table length first.
     */
    public boolean isValidLane(int index) {
        return (index != 0xff);
    }

    /**
     * Stores the flag; setDriveWays sets it to true after each successful rebuild.
     */
    public void setTrafficShow(boolean trafficShow) {
        this.trafficShow = trafficShow;
    }

}
