/*
 * Fragment pager for the company information tabs, taking pages from the supplied fragment list
 * and titles from a fixed array of six.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 企业信息各页签的适配器，页签标题与页面顺序一致
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

	private final String[] mTitles = { "基础信息", "生产经营", "许可证", "安全管理", "特种设备", "重点设备" };
	private List<Fragment> mFragments;

	public TabsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Pages and titles pair by index, so the list must follow this order and hold at most six
		// fragments.
		return mTitles[position];
	}
}
