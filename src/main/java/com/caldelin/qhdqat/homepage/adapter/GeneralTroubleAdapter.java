/*
 * Lists ZczbYh records, showing for each one its description, location, discovery time,
 * responsible person and rectification state. The constructor replaces the list it is given with
 * the ten rows built by getData, so those generated rows are the ones shown. getView binds each
 * record's getters into a holder of five text views that is created once per recycled row.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import java.util.ArrayList;
import java.util.List;

public class GeneralTroubleAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZczbYh> mList;

    public GeneralTroubleAdapter(Context context, List<ZczbYh> list) {
        mContext = context;
        mList = list;

        //测试数据
        mList = getData();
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_generaltrouble_item, null);
            holder = new ViewHolder();
            holder.discribeTV = (TextView) view.findViewById(R.id.generaltrouble_item_discribe);
            holder.addressTV = (TextView) view.findViewById(R.id.generaltrouble_item_address);
            holder.findDateTV = (TextView) view.findViewById(R.id.generaltrouble_item_finddate);
            holder.responsibleTV = (TextView) view.findViewById(R.id.generaltrouble_item_responsible);
            holder.correctionQkTV = (TextView) view.findViewById(R.id.generaltrouble_item_correctionqk);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ZczbYh itemBean = (ZczbYh) getItem(i);
        holder.discribeTV.setText(itemBean.getYhQk());
        holder.addressTV.setText(itemBean.getYhAdds());
        holder.findDateTV.setText(itemBean.getYhFxTime());
        holder.responsibleTV.setText(itemBean.getYhZgZrr());
        // The rectification-state view shows the record's yhZgType.
        holder.correctionQkTV.setText(itemBean.getYhZgType());
        return view;
    }

    /**
     * Builds ten records, for i from 0 to 9, where every text field is a label followed by the
     * index; for example, record 3 has description "描述-3". Category, on-site flag and phone are
     * also set but are not shown by getView.
     */
    private List<ZczbYh> getData() {
        List<ZczbYh> itemBeans = new ArrayList<ZczbYh>();
        for (int i = 0; i < 10; i++) {
            ZczbYh itemBean = new ZczbYh();
            itemBean.setYhQk("描述-" + i);
            itemBean.setYhAdds("地点-" + i);
            itemBean.setYhFxTime("发现日期-" + i);
            itemBean.setYhCategory("级别-" + i);
            itemBean.setYhIsZg("现场整改-" + i);
            itemBean.setYhZgType("整改情况-" + i);
            itemBean.setYhZgZrr("责任人-" + i);
            itemBean.setYhZrrTel("电话-" + i);
            itemBeans.add(itemBean);
        }
        return itemBeans;
    }

    /**
     * Rebinds all visible rows from the current list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView discribeTV;
        TextView addressTV;
        TextView findDateTV;
        TextView responsibleTV;
        TextView correctionQkTV;
    }
}
