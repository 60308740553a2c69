/*
 * Hosts six company-information fragments as swipeable tabs, plus a back button that closes the
 * activity. setRootView inflates the layout and at once wires the ViewPager, its fragment adapter
 * and the tab strip, so initView and initData have nothing left to do. The fragments are added in
 * a fixed order, which becomes the page and tab order.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.widget.pagerslidingtabstrip.PagerSlidingTabStrip;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.adapter.TabsPagerAdapter;
import com.caldelin.qhdqat.homepage.fragment.BaseInfoFragment;
import com.caldelin.qhdqat.homepage.fragment.ImportantEquipmentFragment;
import com.caldelin.qhdqat.homepage.fragment.LicenseFragment;
import com.caldelin.qhdqat.homepage.fragment.ProductionFragment;
import com.caldelin.qhdqat.homepage.fragment.SafetyManageFragment;
import com.caldelin.qhdqat.homepage.fragment.SpecialEquipmentFragment;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CorpinforManageActivity extends BaseActivity {
	private TextView mBackView;
	private TextView mTitleView;
	private TabsPagerAdapter mAdapter;
	private ViewPager mViewPager;
	private PagerSlidingTabStrip mTabs;
	private DefaultLoadingDialog mDialog;
	List<Fragment> mFragments = new ArrayList<Fragment>();
	private int mLoadDialogCount = 0;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_corpinfomanage_main);
		// Must follow setContentView, because initWidgets looks its views up in that layout.
		initWidgets();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	private void initWidgets() {

		mViewPager = (ViewPager) findViewById(R.id.corpinfomanage_main_viewpager);
		mTabs = (PagerSlidingTabStrip) findViewById(R.id.corpinfomanage_main_tabs);
		mBackView = (TextView) findViewById(R.id.left_btn);// 返回
		mBackView.setOnClickListener(backOnClickListener);// 返回
		mTitleView = (TextView) findViewById(R.id.title_tv);// 标题
		mTitleView.setText("企业信息");
		
		mFragments.add(new BaseInfoFragment());
		mFragments.add(new ProductionFragment());
		mFragments.add(new LicenseFragment());
		mFragments.add(new SafetyManageFragment());
		mFragments.add(new SpecialEquipmentFragment());
		mFragments.add(new ImportantEquipmentFragment());

		mAdapter = new TabsPagerAdapter(getSupportFragmentManager(), mFragments);
		// The limit equals the fragment count, six, so every page stays loaded and switching tabs
		// does not rebuild fragments.
		mViewPager.setOffscreenPageLimit(mFragments.size());
		mViewPager.setAdapter(mAdapter);
		// Called after setAdapter, since the strip builds its tabs from the pager's adapter.
		mTabs.setViewPager(mViewPager);
	}


	// 顶部标题按钮响应监听
	private View.OnClickListener backOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the back button is given this listener; any other id falls to the empty
			// default.
			switch (v.getId()) {
			case R.id.left_btn:
				finish();
				break;

			default:
				break;
			}

		}
	};

}
