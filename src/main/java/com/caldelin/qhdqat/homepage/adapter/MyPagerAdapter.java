/*
 * Pager adapter over a fixed list of prebuilt ImageViews, one per page, added to and removed from
 * the container as pages come and go.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 图片浏览，每页一张图片
 */
public class MyPagerAdapter extends PagerAdapter {

	private ArrayList<ImageView> mList;

	public MyPagerAdapter(ArrayList<ImageView> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the view itself as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mList.get(position));
		return mList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
