/*
 * Shows the signed-in user's company name, region, registration type and name with position, all
 * read from AppContext.user. A back button closes the screen. initData writes into the TextViews
 * that initView finds, so it must run after initView.
 */
package com.caldelin.qhdqat.functons.inform.activity;

import android.view.View;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.CustomBaseActivity;
import com.caldelin.qhdqat.base.app.AppContext;

public class AccountInfoActivity extends CustomBaseActivity {
	private TextView mCorpNameTV;
	private TextView mCorpAddrTV;
	private TextView mCorpTypeTV;
	private TextView mUser;

	@Override
	public void setRootView() {
		setContentView(R.layout.activity_accountinfo_main);
	}

	@Override
	public void initView() {
		mCorpNameTV = (TextView) findViewById(R.id.systemsetting_main_corpname);
		mCorpAddrTV = (TextView) findViewById(R.id.systemsetting_main_corpterritorial);
		mCorpTypeTV = (TextView) findViewById(R.id.systemsetting_main_corptype);
		mUser = (TextView) findViewById(R.id.systemsetting_main_user);
		// mBackTV and mTitleTV are inherited fields; the activity registers itself as click
		// listener, so taps reach widgetOnClick.
		mBackTV = (TextView) findViewById(R.id.left_btn);
		mBackTV.setOnClickListener(this);
		mTitleTV=(TextView)findViewById(R.id.title_tv);
		mTitleTV.setText(getResources().getString(R.string.systemsetting_main_account));
	}

	@Override
	public void initData() {
		mCorpNameTV.setText(AppContext.user.getCorpName());
		mCorpAddrTV.setText(AppContext.user.getCountry());
		mCorpTypeTV.setText(AppContext.user.getRegistration());
		// Name A and position B give "A (B)"; a null position prints as null inside the brackets
		// by string concatenation.
		mUser.setText(AppContext.user.getName() + " (" + AppContext.user.getPositionName() + ")");
	}

	@Override
	protected void widgetOnClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		}
	}
}
