/*
 * Builds a row of equal-width tabs, each an icon above a text label, inside a LinearLayout the
 * caller supplies. This class extends View but only creates and updates those child views. Three
 * parallel lists hold each tab's container, label and icon at the same index. The icon's enabled
 * flag is the selection state that the color setters read. Call initViewData before
 * setOnTabClickListener, because listeners go only onto tabs that already exist. The first tab
 * starts selected, and a click deselects all tabs, selects the clicked one and reports its index.
 */
package com.caldelin.jzframework.ui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * 自定义TabBar,提供设置字体颜色,选中后按钮图片变化,选中项字体颜色改变和自定义Tab项功能
 *
 * <p>
 * 使用方法:
 *
 * <p>
 * 准备两种数据: 一种为Tab项的图标(添加到数组mImages中)
 *
 * <p>
 * 另一份为Tab项的字符串表现(添加到数组mTitles中)
 *
 * <p>
 * 创建TabBar,调用类方法initViewData,传入数组mImages和mTitles和用于存放的布局LinearLayout
 *
 * <p>
 * 最后调用类方法setOnTabClickListener,在回调中对不同的点击项进行处理
 */
public class TabBar extends View {

    /** 存放布局LinearLayout */
    private LinearLayout layoutTabBar;

    /** 存放Tab项的自定义图标 */
    private int[] mImages;

    /** 存放Tab项的字符串表现 */
    private String[] mTitles;

    /** 存放LinearLayout布局项 */
    private LinkedList<LinearLayout> listLayoutBar = new LinkedList<LinearLayout>();

    /** 存放文字项 */
    private LinkedList<TextView> listTextViewBar = new LinkedList<TextView>();

    /** 存放图标项 */
    private LinkedList<ImageView> listImageViewBar = new LinkedList<ImageView>();

    /** 未选中项文字填充颜色 */
    private int mUnTextColor = Color.argb(255, 66, 66, 66);

    /** 选中项文字填充颜色 */
    private int mTextColor = Color.argb(255, 39, 134, 251);

    /** 文字填充大小 */
    public int mTextSize = 15;


    private Context mContext;

    public TabBar(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 初始化视图
     *
     * <p>
     * 初始化TabBar项,包括位置,数量和状态
     *
     * @param titles
     *            字符串数组
     * @param images
     *            图标数组
     * @param tabBarLayout
     *            存放布局
     */
    public void initViewData(String[] titles, int[] images,
                             LinearLayout tabBarLayout) {
        // The images array must be at least as long as titles, because initView reads mImages[i]
        // for each title index.
        mImages = images;

        layoutTabBar = tabBarLayout;

        mTitles = titles;

        initView();

    }

    /**
     * 设置点击事件
     *
     * <p>
     * 设置listLayoutBar的点击事件,更新选中项状态并回调选中项位置
     *
     * @param OnTabClickListener
     *            Tab项目点击事件回调接口
     */
    public void setOnTabClickListener(
            final OnTabClickListener OnTabClickListener) {
        // Calling this before initViewData attaches nothing, because the list is still empty.
        for (int j = 0; j < listLayoutBar.size(); j++) {
            listLayoutBar.get(j).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Resetting first and then enabling the clicked tab leaves exactly one tab
                    // selected.
                    resetRadioButtonState();
                    // indexOf compares with equals, which View does not override, so it finds the
                    // clicked container by identity. That index also selects the icon and label,
                    // since the three lists are filled in step.
                    listImageViewBar.get(listLayoutBar.indexOf(arg0))
                            .setEnabled(true);
                    listTextViewBar.get(listLayoutBar.indexOf(arg0)).setTextColor(mTextColor);
                    // For example, a click on the third tab reports position 2.
                    OnTabClickListener.OnTabClickListener(listLayoutBar
                            .indexOf(arg0));
                }
            });
        }
    }

    /** 初始化TabBar视图和颜色,默认选中第一项 */
    private void initView() {
        LinearLayout tabContainer = new LinearLayout(mContext);
        tabContainer
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < mTitles.length; i++) {
            LinearLayout layoutItemBar = new LinearLayout(mContext);

            // Every tab has a base width of 20 px and weight 1, so the leftover space is shared
            // equally. With 3 tabs in 300 px, each tab is 20 + (300 - 60) / 3 = 100 px wide.
            LinearLayout.LayoutParams ParamsBar = new LinearLayout.LayoutParams(
                    20, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

            layoutItemBar.setOrientation(LinearLayout.VERTICAL);

            LinearLayout strItemLayout = new LinearLayout(mContext);

            LinearLayout.LayoutParams strParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            strItemLayout.setGravity(Gravity.CENTER);

            TextView tvBar = new TextView(mContext);

            // The label and the icon of a tab share the id i, so ids run from 0 upward in tab
            // order.
            tvBar.setId(i);

            tvBar.setText(mTitles[i]);

            tvBar.setTextColor(mUnTextColor);

            strItemLayout.addView(tvBar);

            LinearLayout imageItemLayout = new LinearLayout(mContext);

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageItemLayout.setGravity(Gravity.CENTER);

            ImageView iconBar = new ImageView(mContext);

            iconBar.setPadding(0, 5, 0, 0);

            iconBar.setId(i);

            iconBar.setImageResource(mImages[i]);

            // Every icon starts disabled, which means unselected. Selection is changed only
            // through this enabled flag.
            iconBar.setEnabled(false);

            imageItemLayout.addView(iconBar);

            // The image row is added before the text row, so the icon sits above the label in the
            // vertical item.
            layoutItemBar.addView(imageItemLayout, imageParams);

            layoutItemBar.addView(strItemLayout, strParams);

            tabContainer.addView(layoutItemBar, ParamsBar);

            listLayoutBar.add(layoutItemBar);

            listTextViewBar.add(tvBar);

            listImageViewBar.add(iconBar);
        }

        layoutTabBar.addView(tabContainer);

        // The first tab is selected by default. This needs at least one title, because get(0) on
        // an empty list throws.
        listImageViewBar.get(0).setEnabled(true);

        listTextViewBar.get(0).setTextColor(mTextColor);
    }

    /** 重置所有Tab项为未选中状态 */
    private void resetRadioButtonState() {
        for (int i = 0; i < listLayoutBar.size(); i++) {
            listImageViewBar.get(i).setEnabled(false);
            listTextViewBar.get(i).setTextColor(mUnTextColor);
        }
    }

    /**
     * 设置选中字体颜色
     *
     * @param textColor
     *            颜色
     */
    public void setTextColor(int textColor) {
        // Before initViewData the loop does nothing, and the stored color is applied when tabs are
        // clicked.
        mTextColor = textColor;
        // Only the selected tab is recolored now; other tabs get the new color on their next click.
        for (int i = 0; i < listLayoutBar.size(); i++) {
            if (listImageViewBar.get(i).isEnabled()) {
                listTextViewBar.get(i).setTextColor(mTextColor);
            }
        }
    }

    /**
     * 设置未选中字体颜色
     *
     * @param textColor
     *            颜色
     */
    public void setUnTextColor(int textColor) {
        mUnTextColor = textColor;
        // The currently selected tab keeps the selected color.
        for (int i = 0; i < listLayoutBar.size(); i++) {
            // With three tabs and the second one selected, the second keeps mTextColor and the
            // other two take the new unselected color.
            listTextViewBar.get(i).setTextColor(
                    listImageViewBar.get(i).isEnabled() ? mTextColor : mUnTextColor);
        }
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     *            大小
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        // TextView.setTextSize(float) reads the value as scaled pixels. The default of 15 is only
        // stored, because initView never applies a size to the labels.
        for (int i = 0; i < listLayoutBar.size(); i++) {
            listTextViewBar.get(i).setTextSize(mTextSize);
        }
    }

    /** 自定义Tab项点击时事件回调接口 */

    public interface OnTabClickListener {
        /**
         * TabBar点击事件回调接口
         *
         * <p>
         * 回调接口中对用户选择的Tab项进行处理
         *
         * @param position
         *            选中项位置索引
         */
        public void OnTabClickListener(int position);
    }

}
