/* Stand-in for the push SDK's internal logger cn.jiguang.c.d, as cn/jiguang/e/l.java calls it. */
package cn.jiguang.c;

import android.util.Log;

public final class d {
    private d() {
    }

    /** Debug message. */
    public static void c(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /** Error message. */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Warning message. */
    public static void g(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
