/*
 * Shows subclass-supplied child fragments as swipeable pages in a ViewPager, linked to a
 * PagerSlidingTabStrip of titles. initView first lets the subclass fill the fragment and title
 * lists. It then attaches an adapter over those lists to the pager and links the tab strip to it.
 * The adapter pairs the two lists by position.
 */
package com.caldelin.jzframework.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.caldelin.jzframework.R;
import com.caldelin.jzframework.ui.widget.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.LinkedList;

/**
 * ViewPagerIndicator与Fragment结合使用的抽象类。<br>
 * 若要继承此类，请覆写{@link #setTitles(LinkedList)}以设置Tab名称，及覆写{@link #setFragments(LinkedList)}设置底部Fragment组件。<br>
 */
public abstract class TabPageIndicatorFragment extends BaseFragment {
	public ViewPager pager;
	public PagerSlidingTabStrip tabs;
	public TabPageIndicatorAdapter adapter;
	public LinkedList<Fragment> list = new LinkedList<Fragment>();
	public LinkedList<String> titles = new LinkedList<String>();
	/**
	 * Opaque ARGB color given to the tab indicator once in initView. A subclass that changes it
	 * must do so before that point, for example in setFragments.
	 */
	public int currentColor = 0xFF0087FF;

	@Override
	public int setRootViewId() {
		return R.layout.fragment_tabpage_indicator;
	}

	@Override
	protected void initView(View rootView) {
		setFragments(list);
		setTitles(titles);

		tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		pager = (ViewPager) rootView.findViewById(R.id.pager);

		// The child fragment manager is used because the pages are nested inside this fragment.
		adapter = new TabPageIndicatorAdapter(getChildFragmentManager());

		// Converts 4 dp to pixels for the current screen, for example 8 px at a density of 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);

		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
		tabs.setIndicatorColor(currentColor);
	}

	@Override
	protected void initData() {

	}

	public abstract void setFragments(LinkedList<Fragment> list);

	public abstract void setTitles(LinkedList<String> titles);

	public class TabPageIndicatorAdapter extends FragmentPagerAdapter {

		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position).toString();
		}

		@Override
		public int getCount() {
			// The page count comes from titles alone, so list needs at least as many fragments as
			// there are titles, or getItem throws IndexOutOfBoundsException.
			return titles.size();
		}

	}
}
