/*
 * About screen: initView finds the back button and title, initData sets the title text, and a tap
 * on back closes the screen.
 */
package com.caldelin.qhdqat.functons.inform.activity;

import android.view.View;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.CustomBaseActivity;

/**
 * Description:关于我们
 */
public class AboutCompanyActivity extends CustomBaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_about_company);
    }

    @Override
    public void initView() {
        mBackTV = (TextView) findViewById(R.id.left_btn);
        mTitleTV = (TextView) findViewById(R.id.title_tv);
        mBackTV.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mTitleTV.setText("关于我们");
    }

    @Override
    protected void widgetOnClick(View v) {
        // Any other view id is ignored.
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }
}
