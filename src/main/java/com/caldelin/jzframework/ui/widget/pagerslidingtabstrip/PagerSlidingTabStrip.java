/*
 * Draws a horizontally scrolling row of text tabs bound to a ViewPager. setViewPager installs
 * PageListener and calls notifyDataSetChanged, which rebuilds one TextView per adapter page;
 * clicking a tab sets the pager's current item. As the pager scrolls, PageListener writes
 * currentPosition and currentPositionOffset, scrolls the strip to keep the tab in view, and
 * invalidates so onDraw paints a bottom underline and an indicator blended between the current and
 * next tab. setViewPager must run before notifyDataSetChanged, because the rebuild reads pager
 * without a null check.
 */
package com.caldelin.jzframework.ui.widget.pagerslidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标签栏：标签文字取自适配器的getPageTitle，点击标签切换页面，
 * 当前标签下方画指示条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * Text color of unselected tabs; the selected tab uses indicatorColor instead.
	 */
	private static final int DEFAULT_TEXT_COLOR = 0xFF666666;

	private LinearLayout tabsContainer;
	private ViewPager pager;
	private final PageListener pageListener = new PageListener();

	/**
	 * Number of tab views built by the last notifyDataSetChanged; loops and bounds checks use this
	 * value rather than the container's child count.
	 */
	private int tabCount;
	/**
	 * Page whose tab the indicator starts from; PageListener sets it and onDraw reads it.
	 */
	private int currentPosition = 0;
	/**
	 * Fraction from 0 to 1 of the way toward the next page during a swipe; 0 means the indicator
	 * sits exactly on currentPosition.
	 */
	private float currentPositionOffset = 0f;

	private Paint rectPaint;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	/**
	 * Pixel sizes converted from 3dp, 1dp and 16dp in the constructor; tabPadding is also the
	 * margin unit used by scrollToChild.
	 */
	private int indicatorHeight;
	private int underlineHeight;
	private int tabPadding;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// setWillNotDraw(false) makes sure onDraw runs, since the strip paints the underline and
		// indicator itself.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		tabPadding = dp(16);

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Converts dp to pixels for the display density and truncates, so 3dp at density 2.0 gives 6
	 * and at 1.5 gives 4.
	 */
	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources()
				.getDisplayMetrics());
	}

	/**
	 * 绑定ViewPager（需先设置适配器）
	 * 
	 * @param pager
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// The adapter is required because notifyDataSetChanged reads its count and titles straight
		// away.
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// setOnPageChangeListener replaces any listener already set on the pager.
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	/**
	 * 按适配器重建标签
	 */
	public void notifyDataSetChanged() {
		// Old tabs are removed first, so repeated calls do not append duplicates.
		tabsContainer.removeAllViews();
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = pager.getAdapter().getPageTitle(i);
			// A null page title becomes an empty tab rather than failing.
			addTab(i, title == null ? "" : title.toString());
		}
		// Puts the indicator on the pager's current page with no partial offset.
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		updateTabStyles();
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is captured for each tab; the page change then reaches PageListener,
				// which moves the indicator.
				pager.setCurrentItem(position);
			}
		});
		// Inserting at position keeps child index equal to page index, which updateTabStyles,
		// scrollToChild and onDraw all rely on.
		tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 选中的标签文字用指示条颜色
	 */
	private void updateTabStyles() {
		// The highlighted tab comes from the pager, not from currentPosition, and is 0 if no pager
		// is bound.
		int selected = pager == null ? 0 : pager.getCurrentItem();
		for (int i = 0; i < tabCount; i++) {
			// The cast holds because addTab only adds TextViews.
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextColor(i == selected ? indicatorColor : DEFAULT_TEXT_COLOR);
			tab.setSelected(i == selected);
		}
	}

	/**
	 * 设置指示条颜色
	 * 
	 * @param indicatorColor
	 *            ARGB颜色值
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		// Restyles the selected tab's text as well as redrawing the indicator in the new color.
		updateTabStyles();
		invalidate();
	}

	private void scrollToChild(int position, int offset) {
		// Ignores calls made before tabs exist or for a page beyond the built tabs.
		if (tabCount == 0 || position >= tabCount) {
			return;
		}
		// The target is the tab's left edge plus the pixel progress of a partial swipe.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Only the first tab at rest scrolls flush to 0. For example, with tabPadding 32, tab left
		// 400 and offset 0 the target is 400 - 96 = 304; HorizontalScrollView clamps targets that
		// fall out of range.
		if (position > 0 || offset > 0) {
			// 让当前标签左侧留出一个标签的位置
			newScrollX -= tabPadding * 3;
		}
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn in the layout editor or before tabs are built.
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = getHeight();

		// 底部分隔线
		rectPaint.setColor(underlineColor);
		// The underline spans the whole tab row, which can be wider than the visible strip.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// 当前标签的指示条，滑动时在两个标签间过渡
		View currentTab = tabsContainer.getChildAt(currentPosition);
		// This is null when currentPosition lies outside the current children, for example right
		// after tabs are rebuilt with fewer pages.
		if (currentTab == null) {
			return;
		}
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Each edge moves linearly toward the next tab. With the current tab at 0..200, the next
		// at 200..350 and offset 0.25: left = 0.25*200 + 0.75*0 = 50, right = 0.25*350 + 0.75*200
		// = 237.5. The last tab has no next tab and is skipped.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// During a swipe this is called repeatedly; position is the left page of the visible
			// pair and positionOffset is how far the next page has come in.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			View tab = tabsContainer.getChildAt(position);
			if (tab != null) {
				// Scrolls by that same fraction of the current tab's width, so the strip follows
				// the finger.
				scrollToChild(position, (int) (positionOffset * tab.getWidth()));
			}
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// Once the swipe settles, snaps to the selected page with no partial offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// 没有滑动过程时（如直接切换）也让指示条到位，滑动中会由onPageScrolled修正
			currentPosition = position;
			currentPositionOffset = 0f;
			// Text colors change only here, not while scrolling, so the highlight switches when a
			// page is selected.
			updateTabStyles();
			invalidate();
		}
	}
}
