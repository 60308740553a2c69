/*
 * Stand-in for jfeinstein's SlidingMenu: a side menu over an activity. attachToActivity moves the
 * window's (SLIDING_WINDOW) or the content's (SLIDING_CONTENT) views into this FrameLayout; the
 * menu panels sit on top, hidden until showMenu/toggle, and stay in the activity's view tree so
 * activity.findViewById finds views of both. Tapping the uncovered strip of content closes the
 * menu. Shadow, fade and touch-mode settings are only stored.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    private final FrameLayout above;
    private final View closer;
    private final FrameLayout menuFrame;
    private final FrameLayout secondaryFrame;
    private int mode = LEFT;
    private int behindOffset;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private int shadowDrawableRes;
    private float fadeDegree;
    private OnOpenListener onOpenListener;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        closer = new View(context);
        closer.setVisibility(GONE);
        closer.setOnClickListener(v -> showContent());
        menuFrame = panel(context);
        secondaryFrame = panel(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(closer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(menuFrame);
        addView(secondaryFrame);
        applyLayout();
    }

    private static FrameLayout panel(Context context) {
        FrameLayout f = new FrameLayout(context);
        f.setVisibility(GONE);
        f.setClickable(true); // touches on the menu do not reach the content below
        Drawable bg = null;
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            bg = a.getDrawable(0);
        } catch (RuntimeException ignored) {
            // no usable window background: plain white below
        } finally {
            a.recycle();
        }
        if (bg != null) {
            f.setBackground(bg);
        } else {
            f.setBackgroundColor(Color.WHITE);
        }
        return f;
    }

    /** The primary menu is on the left, or on the right in RIGHT mode; the secondary one is on the right. */
    private void applyLayout() {
        boolean primaryRight = mode == RIGHT;
        menuFrame.setLayoutParams(panelParams(primaryRight));
        secondaryFrame.setLayoutParams(panelParams(true));
    }

    private LayoutParams panelParams(boolean right) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                right ? Gravity.RIGHT : Gravity.LEFT);
        if (right) {
            lp.leftMargin = behindOffset;
        } else {
            lp.rightMargin = behindOffset;
        }
        return lp;
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        try {
            shadowWidth = getResources().getDimensionPixelSize(resId);
        } catch (RuntimeException ignored) {
            // unknown resource: the shadow is not drawn anyway
        }
    }

    public void setShadowWidth(int pixels) {
        this.shadowWidth = pixels;
    }

    public void setShadowDrawable(int resId) {
        this.shadowDrawableRes = resId;
    }

    /** Width of the content strip left uncovered when a menu is open. */
    public void setBehindOffsetRes(int resId) {
        try {
            behindOffset = getResources().getDimensionPixelSize(resId);
        } catch (RuntimeException ignored) {
            behindOffset = 0;
        }
        applyLayout();
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.onOpenListener = listener;
    }

    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, menuFrame, false));
    }

    public void setMenu(View view) {
        putInto(menuFrame, view);
    }

    public void setSecondaryMenu(int layoutResId) {
        putInto(secondaryFrame, LayoutInflater.from(getContext()).inflate(layoutResId, secondaryFrame, false));
    }

    private static void putInto(FrameLayout frame, View view) {
        frame.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu is already attached");
        }
        ViewGroup host;
        // Any slideStyle other than SLIDING_WINDOW takes the content path here, whereas the
        // library throws IllegalArgumentException for a value that is neither SLIDING_WINDOW nor
        // SLIDING_CONTENT.
        if (slideStyle == SLIDING_WINDOW) {
            host = (ViewGroup) activity.getWindow().getDecorView();
            View windowRoot = host.getChildAt(0);
            if (windowRoot != null) {
                host.removeView(windowRoot);
                above.addView(windowRoot);
            }
        } else {
            host = (ViewGroup) activity.findViewById(android.R.id.content);
            while (host.getChildCount() > 0) {
                View child = host.getChildAt(0);
                host.removeViewAt(0);
                above.addView(child);
            }
        }
        host.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void toggle(boolean animate) {
        if (menuFrame.getVisibility() == VISIBLE || secondaryFrame.getVisibility() == VISIBLE) {
            showContent();
        } else {
            showMenu(animate);
        }
    }

    public void showMenu() {
        showMenu(true);
    }

    /** Shows the primary menu, or the secondary one when no primary menu was set. */
    public void showMenu(boolean animate) {
        // animate is ignored and the panel simply appears at once, where the library slides the
        // content aside, with an animation when animate is true.
        FrameLayout panel = menuFrame.getChildCount() > 0 ? menuFrame : secondaryFrame;
        if (panel.getVisibility() == VISIBLE) {
            return;
        }
        (panel == menuFrame ? secondaryFrame : menuFrame).setVisibility(GONE);
        panel.setVisibility(VISIBLE);
        closer.setVisibility(VISIBLE);
        if (onOpenListener != null) {
            onOpenListener.onOpen();
        }
    }

    public void showContent() {
        menuFrame.setVisibility(GONE);
        secondaryFrame.setVisibility(GONE);
        closer.setVisibility(GONE);
    }
}
