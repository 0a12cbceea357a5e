package com.autonavi.amapauto.jni;

/**
 * The head unit's application focus (which app owns navigation or voice); the adapters report it
 * through these listeners.
 */
public class AutoCarAppFocusManager {

    /** Another app gained or lost a focus type. */
    public interface OnAppFocusChangeListener {
        void onAppFocusChanged(int appType, boolean active);
    }

    /** This app was granted or lost the focus it asked for. */
    public interface OnAutoAppFocusOwnershipCallback {
        void onAppFocusOwnershipGranted(int appType);

        void onAppFocusOwnershipLost(int appType);
    }
}
