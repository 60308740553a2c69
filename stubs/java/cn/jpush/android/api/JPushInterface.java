/*
 * Stand-in for JPush's JPushInterface (an outside push service): no connection is made; init and
 * the alias are only remembered, so the app's calls run and can be checked.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        if (debugMode) {
            Log.d(TAG, "init");
        }
    }

    /** Push counts as stopped until init has been called. */
    public static boolean isPushStopped(Context context) {
        return !initialized;
    }

    /** Remembers the alias; the callback, if any, gets 0 (success) on the main thread. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (debugMode) {
            Log.d(TAG, "alias " + newAlias);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, newAlias, null));
        }
    }

    /** The alias set last, or null. */
    public static String getAlias() {
        return alias;
    }
}
