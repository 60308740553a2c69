/*
 * Stand-in for the handmark PullToRefresh library's PullToRefreshBase: a vertical LinearLayout
 * around a refreshable view, with a "loading" line shown above (pull-down) or below (pull-up)
 * it while refreshing. A drag past the top or bottom edge triggers a refresh; pullDown() and
 * pullUp() trigger it directly, and onRefreshComplete() ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private boolean headerShown;
    private float downY = Float.NaN;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = loadingLine(context);
        footer = loadingLine(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView loadingLine(Context context) {
        TextView t = new TextView(context);
        t.setText("正在加载...");
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setVisibility(GONE);
        return t;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the inner view cannot scroll further up (a pull-down may start). */
    protected abstract boolean isReadyForPullStart();

    /** True when the inner view cannot scroll further down (a pull-up may start). */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
        this.listener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
        this.listener = null;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** True while a refresh started by pulling down (from the start) is running. */
    public boolean isHeaderShown() {
        return refreshing && headerShown;
    }

    /** Starts a pull-down refresh as the gesture would; false if the mode or a running refresh forbids it. */
    public boolean pullDown() {
        return startRefresh(true);
    }

    /** Starts a pull-up refresh as the gesture would; false if the mode or a running refresh forbids it. */
    public boolean pullUp() {
        return startRefresh(false);
    }

    public final void onRefreshComplete() {
        refreshing = false;
        headerShown = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private boolean startRefresh(boolean fromStart) {
        if (refreshing || !(fromStart ? mode.allowsStart() : mode.allowsEnd())) {
            return false;
        }
        refreshing = true;
        headerShown = fromStart;
        (fromStart ? header : footer).setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        } else if (listener2 != null) {
            if (fromStart) {
                listener2.onPullDownToRefresh(this);
            } else {
                listener2.onPullUpToRefresh(this);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!Float.isNaN(downY)) {
                    float dy = ev.getY() - downY;
                    float slop = 80 * getResources().getDisplayMetrics().density;
                    if (dy > slop && isReadyForPullStart() && pullDown()
                            || -dy > slop && isReadyForPullEnd() && pullUp()) {
                        downY = Float.NaN;
                    }
                }
                break;
            default:
                downY = Float.NaN;
                break;
        }
        return false;
    }
}
