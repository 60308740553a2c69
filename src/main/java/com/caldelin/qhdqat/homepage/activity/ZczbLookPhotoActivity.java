/*
 * Shows pictures passed in as byte arrays in a ViewPager, with an "n/total" counter. setRootView
 * decodes the "bitmap" extra into ImageViews in list and sets the layout. initView finds views in
 * that layout, so it needs setRootView to have run first, and binds list to MyPagerAdapter.
 * ivPosition, updated while paging, is the index that the right button's handler removes.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.adapter.MyPagerAdapter;
import com.caldelin.qhdqat.utils.image.ImageUtil;
import com.caldelin.qhdqat.widget.MarqueeTextView;

import java.util.ArrayList;

public class ZczbLookPhotoActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private MarqueeTextView title_tv;
	private TextView left_btn;
	private TextView right_btn;
	private TextView tvSize;

	private ViewPager vpShow;
	private int ivPosition = 0;
	private ArrayList<ImageView> list = new ArrayList<ImageView>();
	private MyPagerAdapter adapter;

	@Override
	public void setRootView() {
		Intent intent = getIntent();
		// The list is cleared first so each call rebuilds it from the intent alone; without the
		// extra, the pager is empty.
		list.clear();
		if (intent.getSerializableExtra("bitmap") != null) {
			ArrayList<byte[]> bList = (ArrayList<byte[]>) intent
					.getSerializableExtra("bitmap");
			for (int i = 0; i < bList.size(); i++) {
				AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(200, 200);
				ImageView iv = new ImageView(this);
				iv.setLayoutParams(mParams);
				iv.setImageBitmap(ImageUtil.bytes2Bimap(bList.get(i)));
				list.add(iv);
			}
		}
		setContentView(R.layout.layout_zczb_look_photo);
	}

	@Override
	public void initView() {
		Log.e("TAG", "initView");
		left_btn = (TextView) findViewById(R.id.left_btn);
		right_btn = (TextView) findViewById(R.id.right_btn);
		title_tv = (MarqueeTextView) findViewById(R.id.title_tv);

		tvSize = (TextView) findViewById(R.id.tv_zczb_look_photo_size);
		vpShow = (ViewPager) findViewById(R.id.vp_look_photo);

		title_tv.setText("隐患图片");
		right_btn.setVisibility(View.GONE);
		right_btn.setText("删除");
		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
		adapter = new MyPagerAdapter(list);
		vpShow.setAdapter(adapter);
		vpShow.setOnPageChangeListener(this);
		// The counter starts at page 1, e.g. one image reads "1/1", and with no images it reads
		// "1/0".
		tvSize.setText("1/" + list.size());
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			Log.e("TAG", "onClick");
			// Removing from list and setting a new adapter rebuilds the pager from the remaining
			// images. The button is hidden once none are left.
			list.remove(ivPosition);
			adapter = new MyPagerAdapter(list);
			vpShow.setAdapter(adapter);
			if (list.size() == 0) {
				right_btn.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// position is the current left-most page, so the counter shows it one-based, e.g. the
		// second of three reads "2/3".
		ivPosition = position;
		tvSize.setText("" + (position + 1) + "/" + list.size());
	}

	@Override
	public void onPageSelected(int position) {
	}
}
