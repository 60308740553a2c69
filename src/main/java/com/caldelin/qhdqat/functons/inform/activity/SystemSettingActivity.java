/*
 * Builds a help screen: it shows the app's label and version name, opens AboutCompanyActivity when
 * the company row is tapped, and starts a phone call to the number in tv_phone_number when the
 * call row is tapped. initView looks up the title and back views, fills in the version text and
 * attaches both row listeners. initData then writes the title through mTitleTV, so it relies on
 * initView having run first. widgetOnClick finishes the activity for the back view.
 */
package com.caldelin.qhdqat.functons.inform.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.CustomBaseActivity;

/**
 * Description:系统帮助
 */
public class SystemSettingActivity extends CustomBaseActivity implements View.OnClickListener {

    private RelativeLayout layout_company, layout_call;
    private TextView tv_system_version;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_systemsetting_main);
    }

    @Override
    public void initView() {
        // mBackTV and mTitleTV are inherited fields. They are looked up here because initData
        // writes the title through mTitleTV.
        mBackTV = (TextView) findViewById(R.id.left_btn);
        mTitleTV = (TextView) findViewById(R.id.title_tv);
        mBackTV.setOnClickListener(this);
        // Each setup call finds its own views, so each one needs the layout that setRootView set.
        setAppName();
        setupLayoutCompany();
        setupLayoutCall();
    }

    @Override
    public void initData() {
        mTitleTV.setText("系统帮助");
    }

    public void setAppName() {
        tv_system_version = (TextView) findViewById(R.id.tv_system_version);
        // Joins label and version: a label "Demo" with version name "1.2" gives "Demo(版本1.2)".
        tv_system_version.setText(getApplicationName() + "(版本"+getApplicationVersionName()+")");
    }

    /**
     * [获取应用程序名称]
     */
    public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getApplicationLabel returns a CharSequence, which is cast to String here. The flags
        // value 0 asks for no extra metadata.
        String applicationName = (String) packageManager
                .getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * [获取应用程序版本名称信息]
     */
    public String getApplicationVersionName() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    // 初始化 布局 关于公司
    public void setupLayoutCompany() {
        layout_company = (RelativeLayout) findViewById(R.id.layout_company);

        // This row uses its own anonymous listener, so taps on it do not go through widgetOnClick.
        layout_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SystemSettingActivity.this, AboutCompanyActivity.class);
                startActivity(intent);

            }
        });
    }

    // 设置layout_call
    public void setupLayoutCall() {
        layout_call = (RelativeLayout) findViewById(R.id.layout_call);
        layout_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The number is read and trimmed at tap time, so " 12345 " in the layout becomes
                // the URI tel:12345.
                TextView tv = (TextView) findViewById(R.id.tv_phone_number);
                String phoneNumber = tv.getText().toString().trim();

                // ACTION_CALL dials at once instead of opening the dialer, and Android requires
                // the CALL_PHONE permission for it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void widgetOnClick(View v) {
        // Only left_btn is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
    }
}
