/*
 * Static state checks and callbacks keyed by a GuidanceState, none of which read the state. The
 * void methods do nothing, and the checks return fixed answers regardless of their arguments.
 */
package unnamed;

public abstract class SurfaceStateHelper {
    public static void initState(GuidanceState state){

    }

    /**
     * Always returns false, whatever the state and target; isLocked and isDestroyed below also
     * always return false.
     */
    public static boolean checkTransition(GuidanceState state, SurfaceViewController target){
        return false;
    }

    public static void resetState(GuidanceState state){

    }

    public static boolean isLocked(GuidanceState state){
        return false;
    }

    public static boolean isDestroyed(GuidanceState state){
        return false;
    }

    /**
     * This and the other can checks always return true, so no caller is ever blocked by them.
     */
    public static boolean canShow(GuidanceState state) {
        return true;
    }

    public static boolean canHide(GuidanceState state) {
        return true;
    }

    public static boolean canRender(GuidanceState state) {
        return true;
    }

    public static boolean canResume(GuidanceState state) {
        return true;
    }

    public static boolean canPause(GuidanceState state) {
        return true;
    }

    public static void addCallback(GuidanceState state) {
    }

    public static void removeCallback(GuidanceState state) {
    }

    public static void onPause(GuidanceState state) {
    }

    public static void onResume(GuidanceState state) {
    }

    public static void addRenderCallback(GuidanceState state) {
    }

    public static void removeRenderCallback(GuidanceState state) {
    }

    public static void pauseRender(GuidanceState state) {
    }

    public static void resumeRender(GuidanceState state) {
    }

}
