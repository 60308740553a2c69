/*
 * Read-only detail screen for one general hazard record, received as the ITEMBEAN extra. initView
 * looks up the views and sets the title. initData then stores the record and calls initWidget,
 * which copies the record's text fields into the matching views and adds one placeholder image to
 * the photo container. The record field is set only in initData, so initWidget depends on that
 * order.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

public class GeneralTroubleDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mBackView;

    private TextView mTitleView;

    /**
     * The record read from the intent; it is set in initData and read only by initWidget.
     */
    private ZczbYh mYbyhxq;

    private TextView mDescribeTV;

    private TextView mAddressTV;

    private TextView mFindTimeTV;

    private TextView mIsSceneChangesTV;

    private TextView mChangesQkTV;

    private TextView mResponsibleTV;

    private TextView mResponsiblePhoneTV;

    private LinearLayout mPhotoContainer;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_generaltrouble_detail);
    }

    @Override
    public void initView() {
        mBackView = (TextView) findViewById(R.id.left_btn);
        mDescribeTV = (TextView) findViewById(R.id.et_zczb_yhms);
        mAddressTV = (TextView) findViewById(R.id.et_zczb_yhdd);
        mFindTimeTV = (TextView) findViewById(R.id.et_zczb_fxsj);
        mIsSceneChangesTV = (TextView) findViewById(R.id.zczb_jc_sfzg);
        mChangesQkTV = (TextView) findViewById(R.id.et_zczb_zgcs);
        mResponsibleTV = (TextView) findViewById(R.id.et_zczb_zgzrr);
        mResponsiblePhoneTV = (TextView) findViewById(R.id.generaltrouble_item_phone);
        mPhotoContainer = (LinearLayout) findViewById(R.id.ll_zczb_photo_linear);
        mBackView.setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("一般隐患详情");
    }

    @Override
    public void initData() {
        // The extras bundle must carry a ZczbYh under ITEMBEAN; the cast and the reads in
        // initWidget assume it is present.
        mYbyhxq = (ZczbYh) getIntent().getExtras().get("ITEMBEAN");
        initWidget();
    }

    private void initWidget() {
        mDescribeTV.setText(mYbyhxq.getYhQk());
        mAddressTV.setText(mYbyhxq.getYhAdds());
        mFindTimeTV.setText(mYbyhxq.getYhFxTime());
        // The rectification-type field fills the scene-change view, and the rectified field fills
        // the measures view.
        mIsSceneChangesTV.setText(mYbyhxq.getYhZgType());
        mChangesQkTV.setText(mYbyhxq.getYhIsZg());
        mResponsibleTV.setText(mYbyhxq.getYhZgZrr());
        mResponsiblePhoneTV.setText(mYbyhxq.getYhZrrTel());
        // Called once, so exactly one placeholder image appears in the container.
        loadImageView("");
    }

    private void loadImageView(String path) {
        // Each call appends a new ImageView showing the list_bg drawable; the path argument does
        // not affect the image shown.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.list_bg);
        mPhotoContainer.addView(imageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The back button is the only view registered with this listener; it closes the
            // screen.
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
