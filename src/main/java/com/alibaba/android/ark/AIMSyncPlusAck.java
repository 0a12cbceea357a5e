/*
 * Defines the acknowledgement a sync handler reports back with: either success, or failure with an
 * error text. The nested proxy forwards both calls to a native object identified by a non-zero
 * handle. It releases that object at most once, whether through an explicit destroy call or
 * through finalization.
 */
package com.alibaba.android.ark;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AIMSyncPlusAck {


    /**
     * Success
     */
    public abstract void Success();


    /**
     * Failed
     * @param error error
     */
    public abstract void Failed(String error);

    static final class CppProxy extends AIMSyncPlusAck {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle names no native object, so construction fails at once.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy() {
            // getAndSet lets only the first of several callers, including the finalizer, free the
            // native object.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void Failed(String c_error)
        {
            // Checked only when assertions are enabled.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_Failed(this.nativeRef, c_error);
        }
        private native void native_Failed(long _nativeRef, String c_error);

        @Override
        public void Success()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_Success(this.nativeRef);
        }
        private native void native_Success(long _nativeRef);
    }
}
