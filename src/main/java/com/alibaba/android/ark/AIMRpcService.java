/*
 * RPC service abstraction: Request sends a uri, payload bytes and a header map and reports through
 * an AIMRpcRequestListener, and Subscribe registers a push listener for a topic. CppProxy
 * implements both calls by forwarding them, with its stored native handle, to native methods. The
 * handle is released at most once, either by an explicit _djinni_private_destroy or when the proxy
 * is finalized.
 */
package com.alibaba.android.ark;

public abstract class AIMRpcService {
    public abstract void Request(String uri, byte[] payload, AIMRpcRequestHeader header_map, AIMRpcRequestListener cb);

    public abstract void Subscribe(String topic, AIMPushListener push_listener);

    static final class CppProxy extends AIMRpcService
    {
        /**
         * Native handle passed as the first argument to every native call; the constructor
         * guarantees it is nonzero.
         */
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet flips the flag atomically, so repeated destroy calls, or an explicit call
            // followed by finalize, free the native object only once.
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Releases the native object if it was never destroyed explicitly, then runs the
         * superclass finalizer.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void Request(String uri, byte[] payload, AIMRpcRequestHeader header_map, AIMRpcRequestListener cb)
        {
            // This guard runs only when assertions are enabled; without them the call is forwarded
            // to native code unchecked.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_Request(this.nativeRef, uri, payload, header_map, cb);
        }
        private native void native_Request(long _nativeRef, String uri, byte[] payload, AIMRpcRequestHeader header_map, AIMRpcRequestListener cb);

        @Override
        public void Subscribe(String topic, AIMPushListener push_listener)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_Subscribe(this.nativeRef, topic, push_listener);
        }
        private native void native_Subscribe(long _nativeRef, String topic, AIMPushListener push_listener);
    }
}
