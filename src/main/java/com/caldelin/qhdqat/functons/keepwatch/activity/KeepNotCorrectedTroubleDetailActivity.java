/*
 * Shows one hazard record, passed as a ZczbYhAllView under "ITEMBEAN". Its comma-separated
 * attachment paths become 200×200 network thumbnails. When a matching type list is present, the
 * thumbnails are split between a before-rectification row and an after-rectification row. The
 * record's fields become labelled text rows. initData runs in a fixed order: initDataFromBean
 * fills the image lists and mList, showItems adds the rows, and then each thumbnail gets a
 * listener that opens ImageDisplayActivity with its URL. initView must have found the image
 * containers before this runs, because initDataFromBean adds views to them.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.LinearItemBean;
import com.caldelin.qhdqat.homepage.entity.ZczbYhAllView;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;

import java.util.ArrayList;
import java.util.List;

/**
 * 未整改隐患详情
 */
public class KeepNotCorrectedTroubleDetailActivity extends BaseActivity implements View.OnClickListener{
    //UI
    private TextView mBackView;
    private TextView mTitleView;
    private LinearLayout mLinearLayout;
    private LinearLayout llImageShow;      //图片显示
    private RequestQueue mQueue;
    //数据
    private List<LinearItemBean> mList = new ArrayList<LinearItemBean>();
    /**
     * There are twelve labels, matched by index to the twelve values built by beanToList. Adding a
     * label without a value at the same position makes values.get(i) throw in initDataFromBean.
     */
    private final String[] mLabels = {"隐患描述:","自查标准:",
            "隐患地点:","发现日期:","隐患级别:","排查类型:",
            "是否现场整改:","隐患整改情况:","整改期限:","整改责任人:",
            "整改责任人电话:","整改完成日期:",};

    /**
     * Kept in step with mImg: entry i of each list describes the same picture, which the listeners
     * in initData rely on.
     */
    private List<String> mStrUri = new ArrayList<String>();  //存放网络对应图片的地址--隐患
    /**
     * Kept in step with mZgImg in the same way, for the after-rectification pictures.
     */
    private List<String> mStrZgUri = new ArrayList<String>();  //存放网络对应图片的地址 --整改后
    private LinearLayout mAfterImageShow; //整改后的图片显示地点
    private List<NetworkImageView> mImg = new ArrayList<>();  //存放隐患前的多张未整改图片控件
    private List<NetworkImageView> mZgImg = new ArrayList<>(); //存放整改后多张图片控件

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_notcorrectedtrouble_detail);
    }

    @Override
    public void initView() {
        mLinearLayout = (LinearLayout)findViewById(R.id.notcorrectedtrouble_detail_layout);
        llImageShow = (LinearLayout)findViewById(R.id.ll_ybyh_image_look);//未整改图片
        mAfterImageShow = (LinearLayout)findViewById(R.id.ll_yhzgh_image_look); //整改后的的图片显示
        mBackView = (TextView)findViewById(R.id.left_btn);
        mBackView.setOnClickListener(this);

        mTitleView = (TextView)findViewById(R.id.title_tv);
        mTitleView.setText("隐患信息详情");
    }

    @Override
    public void initData() {
        //初始化数据并加载网络图片
        initDataFromBean();

        //显示列表项信息
        showItems();
        //添加监听事件
        int i;
        // The loop is bounded by mStrUri but indexes mImg; this is valid because initDataFromBean
        // always adds to the two lists together.
        for(i=0;i<mStrUri.size();i++){  //为未整改后的图片添加点击事件
            // The listener captures a final copy because i keeps changing after the listener is
            // created.
            final int index=i; //设置监听时的值
            mImg.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent();
                    intent.setClass(KeepNotCorrectedTroubleDetailActivity.this, ImageDisplayActivity.class);
                    intent.putExtra("uri", mStrUri.get(index));
                    startActivity(intent);
                }
            });
        }
        // The same pairing applies between mStrZgUri and mZgImg.
        for(i = 0; i < mStrZgUri.size(); i ++) {//为整改后的图片添加点击事件
            final int index = i;
            mZgImg.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent();
                    intent.setClass(KeepNotCorrectedTroubleDetailActivity.this, ImageDisplayActivity.class);
                    intent.putExtra("uri", mStrZgUri.get(index));
                    startActivity(intent);
                }
            });
        }
    }

    private void showItems() {
        for(int i = 0; i < mList.size(); i ++){
            LinearLayoutItemUi itemUi = new LinearLayoutItemUi(this);
            LinearItemBean itemBean = mList.get(i);
            itemUi.setmItemValue(itemBean.getmValue());
            itemUi.setmItemName(itemBean.getmLabel());
            // Each row spans the full width and is as tall as its content.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            mLinearLayout.addView(itemUi,params);
        }
    }

    /**
     * 初始化数据
     */
    private void initDataFromBean() {
        //1 获取列表项数据bean
        ZczbYhAllView itemBean = (ZczbYhAllView)getIntent().getExtras().get("ITEMBEAN");
        mQueue = Volley.newRequestQueue(this);
        //不缓存图片的空ImageCache
        ImageLoader.ImageCache imageCache = new ImageLoader.ImageCache() {
            @Override
            public void putBitmap(String s, Bitmap bitmap) {

            }
            @Override
            public Bitmap getBitmap(String s) {
                return null;
            }
        };
        //2 加载图片
        if(StringUtils.isNotEmpty(itemBean.getFjPath())){
            // With no type list, every picture goes into the before-rectification row.
            if(!StringUtils.isNotEmpty(itemBean.getFjType())){
                // For example, "a.jpg,b.jpg" yields two thumbnails whose URLs are the file-server
                // prefix plus "a.jpg" and plus "b.jpg".
                String[] fjPath = itemBean.getFjPath().split(",");
                for(int i = 0 ;i < fjPath.length; i ++){
                    NetworkImageView iv = new NetworkImageView(this);
                    //建立ImageLoader对象
                    ImageLoader mImgLoader = new ImageLoader(mQueue, imageCache);
                    //设置图片资源，即URL
                    String url = "http://203.0.113.20:8900/qhdfile/" + fjPath[i];
                    iv.setImageUrl(url, mImgLoader);
                    //设置显示属性
                    ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(200, 200);
                    iv.setLayoutParams(mParams);
                    llImageShow.addView(iv);
                    mStrUri.add(url);
                    mImg.add(iv);
                }
            }else{ //按图片类型区分整改前与整改后的图片
                //隐患关联的所有图片
                String[] fjPath = itemBean.getFjPath().split(",");
                //是隐患前图片(1) 还是 整改后图片(其他)
                String[] fjType = itemBean.getFjType().split(",");
                for(int i = 0 ;i < fjPath.length; i ++){
                    NetworkImageView iv = new NetworkImageView(this);
                    //建立ImageLoader对象
                    ImageLoader mImgLoader = new ImageLoader(mQueue, imageCache);
                    //设置图片资源，即URL
                    String url = "http://203.0.113.20:8900/qhdfile/" + fjPath[i];
                    iv.setImageUrl(url, mImgLoader);
                    //设置显示属性
                    ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(200, 200);
                    iv.setLayoutParams(mParams);
                    // Built the same way as url; this is the address later passed to the
                    // full-screen viewer.
                    String uri =  "http://203.0.113.20:8900/qhdfile/"+ fjPath[i];
                    // A type of 1 puts the picture in the before group, and any other number, such
                    // as 2, puts it in the after group. The call passes 1 as its default.
                    if(StringUtils.toInt(fjType[i],1) == 1){
                        llImageShow.addView(iv);
                        //存放隐患前图片的地址，为设置Listener
                        mStrUri.add(uri);
                        mImg.add(iv);
                    }else{
                        mAfterImageShow.addView(iv);
                        //存放整改后图片的地址，为设置Listener
                        mStrZgUri.add(uri);
                        mZgImg.add(iv);
                    }
                }
            }
        }
        //3 获取列表项数据值
        List<String> values = beanToList(itemBean);
        // Pairs each label with the value at the same index to form the rows that showItems adds.
        for(int i = 0; i < mLabels.length; i++){
            LinearItemBean itemBeanTemp = new LinearItemBean();
            itemBeanTemp.setmLabel(mLabels[i]);
            itemBeanTemp.setmValue(values.get(i));
            mList.add(itemBeanTemp);
        }
    }

    /**
     * 将bean中的属性转移到list中
     */
    private List<String> beanToList(ZczbYhAllView itemBean) {
        List<String> values = new ArrayList<String>();
        values.add(itemBean.getYhQk());
        values.add(itemBean.getInfoDesc());
        values.add(itemBean.getYhAdds());
        values.add(itemBean.getYhFxTime());
        // "1" maps to the general-hazard label; any other value, null included, maps to the
        // major-hazard label.
        String yhType = "1".equals(itemBean.getYhType())?"一般隐患":"重大隐患";
        values.add(yhType);
        // "1" maps to daily inspection; anything else maps to self-inspection.
        String yhCategory = "1".equals(itemBean.getYhCategory())?"日常检查":"自查自报";
        values.add(yhCategory);
        // Only "0" shows as no; any other value, null included, shows as yes.
        String yhZgType = "0".equals(itemBean.getYhZgType())?"否":"是";
        values.add(yhZgType);
        // "1" shows as not rectified and "2" as in progress; any other value shows as rectified.
        String yhIsZg = "1".equals(itemBean.getYhIsZg())?"未整改":("2".equals(itemBean.getYhIsZg())?"整改中":"已整改");
        values.add(yhIsZg);
        values.add(itemBean.getYhZgTime());
        values.add(itemBean.getYhZgZrr());
        values.add(itemBean.getYhZrrTel());
        values.add(itemBean.getYhWcTime());
        return values;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The image queue is stopped before the base class tears the screen down, so queued
        // thumbnail requests are not processed afterwards.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }
}
