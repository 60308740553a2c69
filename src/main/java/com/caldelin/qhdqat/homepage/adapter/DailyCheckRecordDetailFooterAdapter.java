/*
 * Shows the check items of one ZczbCheckInfoVo, with each row giving an item's description and
 * basis text. Each row's detail view opens DailycheckRecordDetailLinkAcitivty for that row's item.
 * The item list is taken once in the constructor and drives both getCount and getView.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.DailycheckRecordDetailLinkAcitivty;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCheckInfoVo;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;

import java.util.List;

public class DailyCheckRecordDetailFooterAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZczbCustomInfo> mList;
    private ZczbBgd bgd;

    public DailyCheckRecordDetailFooterAdapter(Context context, ZczbCheckInfoVo zczbCheckInfoVo) {
        mContext = context;
        // The info list must be non-null, because getCount calls size on it directly.
        mList = zczbCheckInfoVo.getInfoList();
        bgd = zczbCheckInfoVo.getBgd();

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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_dailycheckrecorddetailfooter_item, null);
            holder = new ViewHolder();
            holder.describeTV = (TextView) view.findViewById(R.id.dailycheckrecordfooter_describe);
            holder.referenceTV = (TextView) view.findViewById(R.id.dailycheckrecordfooter_reference);
            holder.detailTV = (TextView) view.findViewById(R.id.dailycheckrecordfooter_detail);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ZczbCustomInfo itemBean = (ZczbCustomInfo) getItem(i);

        holder.describeTV.setText(itemBean.getInfoDesc());
        holder.referenceTV.setText(itemBean.getInfoYj());
        // The item is stored as the detail view's tag and read back in the listener, so a recycled
        // row always opens the item it currently shows.
        holder.detailTV.setTag(itemBean);
        holder.detailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the outer itemBean; the item comes from the clicked view's
                // tag.
                ZczbCustomInfo itemBean = (ZczbCustomInfo) v.getTag();
                Intent intent = new Intent(mContext, DailycheckRecordDetailLinkAcitivty.class);
                // The item goes to the next activity as the "ITEMBEAN" extra.
                intent.putExtra("ITEMBEAN", itemBean);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        TextView describeTV;
        TextView referenceTV;
        TextView detailTV;
    }
}
