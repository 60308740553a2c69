/*
 * Menu list adapter: each row shows one HomePageItemBean's drawable resource as an icon and its
 * name as text, inflating the row layout only when no view is recycled.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.List;

/**
 * 功能菜单列表，每行一个图标和名称
 */
public class HomePageAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomePageItemBean> mList;

    public HomePageAdapter(Context context, List<HomePageItemBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_item, null);
        }
        // Icon and text are both reset on every bind, so a reused row shows only this item;
        // nothing is cached, so each call repeats two findViewById lookups.
        HomePageItemBean bean = mList.get(i);
        ((ImageView) view.findViewById(R.id.homepage_item_imageview)).setImageResource(bean.getmDrawableRes());
        ((TextView) view.findViewById(R.id.homepage_item_textview)).setText(bean.getmItemName());
        return view;
    }
}
