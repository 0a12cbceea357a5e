// Stand-in for: Android's window manager giving the activity's SurfaceViews their surfaces.
// Robolectric's SurfaceView holder has no Surface and never calls its callbacks; this does, with a
// real Surface, as the system does once the window is shown.
package standin.host;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

public final class HostWindow {
    private HostWindow() {
    }

    /** Creates and sizes the surface of every SurfaceView in the activity's window. */
    public static void showSurfaces(Activity activity) {
        for (SurfaceView view : surfaceViews(activity.getWindow().getDecorView())) {
            ShadowSurfaceView.FakeSurfaceHolder fake = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            HostHolder holder = new HostHolder(fake, new Surface(new SurfaceTexture(0)));
            int width = Math.max(view.getWidth(), 1);
            int height = Math.max(view.getHeight(), 1);
            for (SurfaceHolder.Callback callback : new ArrayList<>(fake.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
            }
        }
    }

    /** Gives every SurfaceView in the activity's window a new size, as a window resize does. */
    public static void resizeSurfaces(Activity activity, int width, int height) {
        for (SurfaceView view : surfaceViews(activity.getWindow().getDecorView())) {
            ShadowSurfaceView.FakeSurfaceHolder fake = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            HostHolder holder = new HostHolder(fake, new Surface(new SurfaceTexture(0)));
            for (SurfaceHolder.Callback callback : new ArrayList<>(fake.getCallbacks())) {
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
            }
        }
    }

    private static List<SurfaceView> surfaceViews(View root) {
        List<SurfaceView> out = new ArrayList<>();
        if (root instanceof SurfaceView) {
            out.add((SurfaceView) root);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(surfaceViews(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The view's holder, with the surface the system would have made for it. */
    private static final class HostHolder implements SurfaceHolder {
        private final ShadowSurfaceView.FakeSurfaceHolder fake;
        private final Surface surface;

        HostHolder(ShadowSurfaceView.FakeSurfaceHolder fake, Surface surface) {
            this.fake = fake;
            this.surface = surface;
        }

        @Override public void addCallback(Callback callback) { fake.addCallback(callback); }
        @Override public void removeCallback(Callback callback) { fake.removeCallback(callback); }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { fake.setFormat(format); }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Canvas lockCanvas() { return null; }
        @Override public Canvas lockCanvas(Rect dirty) { return null; }
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public Rect getSurfaceFrame() { return fake.getSurfaceFrame(); }
        @Override public Surface getSurface() { return surface; }
    }
}
