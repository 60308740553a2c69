/* Stand-in for the push SDK's internal task cn.jiguang.e.m that cn/jiguang/e/l.java starts on a thread; with no push service there is nothing to do. */
package cn.jiguang.e;

import android.content.Context;

final class m implements Runnable {
    private final long time;
    private final Context context;

    m(long time, Context context) {
        this.time = time;
        this.context = context;
    }

    @Override
    public void run() {
        // no push service to wake
    }
}
