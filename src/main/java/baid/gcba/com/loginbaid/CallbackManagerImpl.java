/*
 * Routes activity results to callbacks registered by request code. This instance's own map is
 * checked first, then a map shared across instances.
 */
package baid.gcba.com.loginbaid;

import android.content.Intent;

import java.util.HashMap;

public final class CallbackManagerImpl implements CallbackManager {
    public interface Callback {
        void onResult(int resultCode, Intent data);
    }
    /**
     * Login, Profile and Logout map to request codes 0, 1 and 2.
     */
    public enum RequestCodeOffset {
        Login(0),
        Profile(1),
        Logout(2);

        private final int offset;
        private RequestCodeOffset(final int offset) {
            this.offset = offset;
        }
        public int toRequestCode() {
            return this.offset;
        }
    }

    public static HashMap globalCallbacks;
    public HashMap callbacks;

    static {
        CallbackManagerImpl.globalCallbacks = new HashMap();
    }

    public CallbackManagerImpl() {
        super();
        this.callbacks = new HashMap();
    }

    /**
     * The first callback registered for a code is kept, and later registrations for that code are
     * ignored. As a static synchronized method it holds the same class monitor that
     * onActivityResult takes.
     */
    public static synchronized void registerGlobalCallback(int requestCode, Callback callback) {
        if(CallbackManagerImpl.globalCallbacks.containsKey(Integer.valueOf(requestCode))) {
            return;
        }

        CallbackManagerImpl.globalCallbacks.put(Integer.valueOf(requestCode), callback);
    }

    /**
     * Returns true once a callback has run and false when neither map has one for requestCode. An
     * instance callback shadows a global one for the same code.
     */
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;
        Integer key = Integer.valueOf(requestCode);
        Callback callback = (Callback)this.callbacks.get(key);
        if(callback != null) {
            callback.onResult(resultCode, data);
            return handled;
        }

        synchronized(CallbackManagerImpl.class) {
            callback = (Callback)CallbackManagerImpl.globalCallbacks.get(key);
        }

        if(callback != null) {
            callback.onResult(resultCode, data);
            return handled;
        }

        return false;
    }

    /**
     * Unlike the global registration, a later call replaces any earlier callback for the same
     * code.
     */
    public final void registerCallback(int requestCode, Callback callback) {
        this.callbacks.put(Integer.valueOf(requestCode), callback);
    }
}
