/*
 * Static helpers that act on a SurfaceViewController. The flag setters and the init, show, hide,
 * clear and release methods have empty bodies. Only the accessors do work, fetching the context,
 * cover view, handler, lifecycle listener and render-state object from the activity that the
 * controller's own getActivity returns.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.autonavi.amapauto.surfaceviewmanager.SurfaceViewManagerActivity;

public abstract class SurfaceViewHelper {
    public static void initView(SurfaceViewController seeker){

    }

    public static void setAvailableFlag(SurfaceViewController seeker, boolean on){
    }

    public static void setRenderStatusFlag(SurfaceViewController seeker, boolean on, SurfaceViewManagerActivity.MapRenderStatus status){
    }

    public static void showView(SurfaceViewController seeker){
    }

    public static void setVisibleFlag(SurfaceViewController seeker, boolean on){
    }

    public static void setFocusedFlag(SurfaceViewController seeker, boolean on){
    }

    public static void hideView(SurfaceViewController seeker){
    }

    public static void setForegroundFlag(SurfaceViewController seeker, boolean on){
    }

    public static void clearView(SurfaceViewController seeker){

    }

    public static void releaseView(SurfaceViewController seeker){

    }

    public static void setLockedFlag(SurfaceViewController seeker, boolean on){
    }

    /**
     * Ignores its argument and returns the activity singleton, which need not be the same object
     * that seeker.getActivity() returns.
     */
    public static SurfaceViewManagerActivity getActivity(SurfaceViewController seeker){
        return SurfaceViewManagerActivity.getInstance();
    }

    public static Context getContext(SurfaceViewController seeker){
        return seeker.getActivity().getContext();
    }

    public static View getView(SurfaceViewController seeker){
        return seeker.getActivity().getCoverView();
    }

    public static Handler getHandler(SurfaceViewController seeker){
        return seeker.getActivity().getHandler();
    }

    public static SurfaceViewManagerActivity.ActivityLifecycleListener getSurfaceHolderInfo(SurfaceViewController seeker){
        return seeker.getActivity().getLifecycleListener();
    }

    /**
     * Returns the activity's render lifecycle object, typed as the GuidanceState that
     * SurfaceStateHelper takes.
     */
    public static GuidanceState getViewState(SurfaceViewController seeker){
        return seeker.getActivity().getRenderLifecycle();
    }
}
