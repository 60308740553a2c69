/*
 * Lists the items of a past check record, each with its infoType4 text, its basis text, and either
 * a pass note or a fail note. For recycled rows, getView first shows both note layouts and clears
 * both texts. For info types 1 to 3 it then uses the item's yhType to choose which note stays
 * visible; those three cases run the same branch. refresh calls notifyDataSetInvalidated so the
 * list view rebuilds its rows.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.jzframework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryCheckRecordDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZczbCustomInfo> mList = new ArrayList<>();

    public HistoryCheckRecordDetailAdapter(Context context, List<ZczbCustomInfo> list) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_historycheckrecorddetail_item, null);
            holder = new ViewHolder();
            holder.lookDetailTV = (TextView) view.findViewById(R.id.historycheckrecorddetail_lookdetail);
            holder.fourlevelElementTV = (TextView) view.findViewById(R.id.historycheckrecorddetail_fourlevelelement);
            holder.referenceTV = (TextView) view.findViewById(R.id.historycheckrecorddetail_reference);
            holder.qualifyTV = (TextView) view.findViewById(R.id.historycheckrecorddetail_qualify);
            holder.unQualifyTV = (TextView) view.findViewById(R.id.historycheckrecorddetail_unqualify);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ZczbCustomInfo itemBean = (ZczbCustomInfo) getItem(i);


        holder.fourlevelElementTV.setText(itemBean.getInfoType4());
        holder.referenceTV.setText(itemBean.getInfoYj());
        holder.lookDetailTV.setTag(itemBean);
        // Both note layouts are shown again, since a recycled row may have one hidden. An info type
        // of 1 to 3 then picks a branch that hides one of them.
        int type = StringUtils.toInt(itemBean.getInfoType(), 1);
        view.findViewById(R.id.historycheckrecorddetail_qualify_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.historycheckrecorddetail_unqualify_layout).setVisibility(View.VISIBLE);
        // Clearing both texts keeps a note the item lacks blank instead of showing the text of a
        // row bound earlier.
        holder.qualifyTV.setText("");
        holder.unQualifyTV.setText("");
        switch (type) {
            case 1:
                // A yhType of 1 or 2 shows the fail note and hides the pass layout, and any other
                // value does the reverse. For example, infoType "3" with yhType "2" hides the pass
                // layout and shows infoBhege if it is non-empty.
                if (StringUtils.toInt(itemBean.getYhType(), 0) == 1 || StringUtils.toInt(itemBean.getYhType(), 0) == 2) {
                    if (StringUtils.isNotEmpty(itemBean.getInfoBhege())) {
                        holder.unQualifyTV.setText(itemBean.getInfoBhege());
                    }
                    view.findViewById(R.id.historycheckrecorddetail_qualify_layout).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.historycheckrecorddetail_unqualify_layout).setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(itemBean.getInfoHege())) {
                        holder.qualifyTV.setText(itemBean.getInfoHege());
                    }
                }
                break;
            case 2:
                if (StringUtils.toInt(itemBean.getYhType(), 0) == 1 || StringUtils.toInt(itemBean.getYhType(), 0) == 2) {
                    if (StringUtils.isNotEmpty(itemBean.getInfoBhege())) {
                        holder.unQualifyTV.setText(itemBean.getInfoBhege());
                    }
                    view.findViewById(R.id.historycheckrecorddetail_qualify_layout).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.historycheckrecorddetail_unqualify_layout).setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(itemBean.getInfoHege())) {
                        holder.qualifyTV.setText(itemBean.getInfoHege());
                    }
                }
                break;
            case 3:
                if (StringUtils.toInt(itemBean.getYhType(), 0) == 1 || StringUtils.toInt(itemBean.getYhType(), 0) == 2) {
                    if (StringUtils.isNotEmpty(itemBean.getInfoBhege())) {
                        holder.unQualifyTV.setText(itemBean.getInfoBhege());
                    }
                    view.findViewById(R.id.historycheckrecorddetail_qualify_layout).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.historycheckrecorddetail_unqualify_layout).setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(itemBean.getInfoHege())) {
                        holder.qualifyTV.setText(itemBean.getInfoHege());
                    }
                }
                break;
            // An info type outside 1 to 3 leaves both note layouts visible with empty text.
            default:
                break;
        }


        return view;
    }

    public void refresh() {
        // notifyDataSetInvalidated makes the attached list view treat the data as no longer valid
        // and rebuild its rows.
        notifyDataSetInvalidated();
    }

    static class ViewHolder {
        TextView lookDetailTV;
        TextView fourlevelElementTV;
        TextView referenceTV;
        TextView qualifyTV;
        TextView unQualifyTV;
    }
}
