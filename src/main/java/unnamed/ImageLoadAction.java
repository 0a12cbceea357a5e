/*
 * Holds one image request: the loader, a weakly held target, the requested size, error fallbacks,
 * cache and background flags, a key and a tag, plus cancel and completion state. Subclasses supply
 * onPrepare and onBitmapLoaded to act on the target. The weak target is registered with the
 * loader's reference queue, so a collected target can be traced back to its request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.autonavi.common.imageloader.ImageLoader;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * 图片加载处理抽象
 */
public abstract class ImageLoadAction<T> {

    public final ImageLoader loader;
    final WeakReference<T> targetRef;
    public final int width;
    final int height;
    final int errorResId;
    final Drawable errorDrawable;
    final boolean skipMemoryCache;
    final String key;
    final Object tag;
    final boolean backgroundLoad;
    public final DisplayCallback displayer;
    boolean cancelled;
    boolean completed;

    ImageLoadAction(ImageLoader loader,
                    T target,
                    DisplayCallback displayer,
                    int width,
                    int height,
                    int errorResId,
                    Drawable errorDrawable,
                    String key,
                    Object tag,
                    boolean skipMemoryCache,
                    boolean backgroundLoad) {
        this.loader = loader;
        this.displayer = displayer;
        // A null target leaves targetRef null. Otherwise the WeakTarget links back to this action,
        // so whoever drains loader.referenceQueue can reach the request.
        this.targetRef =
                target == null ? null : new WeakTarget<T>(this, target, loader.referenceQueue);
        this.width = width;
        this.height = height;
        this.skipMemoryCache = skipMemoryCache;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // With no tag given, the action itself serves as its tag, so tag is never null.
        this.tag = tag != null ? tag : this;
        this.backgroundLoad = backgroundLoad;
    }

    public abstract void onPrepare();

    public abstract void onBitmapLoaded(Bitmap bitmap, ImageLoader.LoadedFrom from);

    public void cancel() {
        // This only sets the flag and does not stop work already under way.
        cancelled = true;
    }

    public T getTarget() {
        // Returns null when no target was given or when the target has been garbage collected.
        return targetRef == null ? null : targetRef.get();
    }

    public String getKey() {
        return key;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isCompleted() {
        return completed;
    }

    public ImageLoader getLoader() {
        return loader;
    }

    static class WeakTarget<M> extends WeakReference<M> {
        final ImageLoadAction owner;
        public WeakTarget(ImageLoadAction owner, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.owner = owner;
        }
    }
}
