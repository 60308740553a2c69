/*
 * Feeds a list of FxtzBean risk records to a list view using the item_qytz row. Rows are inflated
 * only when none is recycled, and their views are cached in a ViewHolder kept as the row's tag.
 * initViewByBean fills in the risk point, type, a readable risk level and the control period for
 * each position. The caller's list is held by reference, so after changing it the caller calls
 * refresh.
 */
package com.caldelin.qhdqat.functons.fxtz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.fxtz.bean.FxtzBean;

import java.util.ArrayList;
import java.util.List;

public class QytzAdapter extends BaseAdapter {
    private Context mContext;
    private List<FxtzBean> mList = new ArrayList<>();

    public QytzAdapter(Context context, List<FxtzBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem is only reached for positions below this count.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qytz, null);
            holder = new ViewHolder();
            holder.dwTV = (TextView) convertView.findViewById(R.id.tv_dw);
            holder.lbTV = (TextView) convertView.findViewById(R.id.tv_lb);
            holder.fxdjTV = (TextView) convertView.findViewById(R.id.tv_fxdj);
            holder.gkzqTV = (TextView) convertView.findViewById(R.id.tv_gkzq);

            holder.dwLfTV = (TextView) convertView.findViewById(R.id.tv_left_dw);
            holder.lbLfTV = (TextView) convertView.findViewById(R.id.tv_left_lb);
            holder.fxdjLfTV = (TextView) convertView.findViewById(R.id.tv_left_fxdj);
            holder.gkzqLL = (LinearLayout) convertView.findViewById(R.id.ll_gkzq);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FxtzBean itemBean= (FxtzBean) getItem(position);
        initViewByBean(holder, itemBean);
        return convertView;
    }

    /**
     * The left captions and the fourth row keep the layout's own values here, since this adapter
     * never changes them.
     */
    private void initViewByBean(ViewHolder holder, FxtzBean itemBean) {
        // Risk point and type are set as received and, unlike level and period, do not pass
        // through stringUtil.
        holder.dwTV.setText(itemBean.getRiskPoint());
        holder.lbTV.setText(itemBean.getRiskType());
        // The letter maps a, b, c and d to the major, larger, general and low risk labels. Empty,
        // null, "null" or any other letter gives "", which also clears a recycled row.
        String srt = stringUtil(itemBean.getFxdj());
        String fxdj = "";
        if(!srt.equals("")){
            if(srt.equals("a")){
                fxdj="重大风险";
            }else if(srt.equals("b")){
                fxdj="较大风险";
            }else if(srt.equals("c")){
                fxdj="一般风险";
            }else if(srt.equals("d")){
                fxdj="低风险";
            }
        }

        holder.fxdjTV.setText(fxdj);
        // Passing the period through stringUtil keeps the text "null" from appearing when the
        // value is missing.
        String srtgkzq = stringUtil(itemBean.getGkzq());
        holder.gkzqTV.setText(srtgkzq);
    }

    /**
     * Returns "" for null or the literal text "null", and any other value unchanged.
     */
    private String stringUtil(String str) {
        if(str==null){
            str="";
        }else if(str=="null"){
            str="";
        }else if(str.equals(null)){
            str="";
        }else if(str.equals("null")){
            str="";
        }
        return str;
    }

    /**
     * Redraws the visible rows from the list shared with the caller.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView lbTV, dwTV, fxdjTV, gkzqTV,lbLfTV, dwLfTV, fxdjLfTV;
        LinearLayout gkzqLL;
    }

}
