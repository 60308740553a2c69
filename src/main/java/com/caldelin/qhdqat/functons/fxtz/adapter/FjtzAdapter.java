/*
 * Feeds a list of FjtzBean records to a list view, drawing each one with the item_qytz row layout.
 * getView inflates a row only when none is recycled, caches its views in a ViewHolder stored as
 * the row's tag, and reuses that holder later. initViewByBean then relabels the left column, hides
 * the control-period row and fills in the name, level and check frequency. The adapter keeps the
 * caller's list itself rather than a copy, so the caller changes that list and calls refresh to
 * redraw.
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
import com.caldelin.qhdqat.functons.fxtz.bean.FjtzBean;

import java.util.ArrayList;
import java.util.List;

public class FjtzAdapter extends BaseAdapter{
    private Context mContext;
    private List<FjtzBean> mList = new ArrayList<>();

    public FjtzAdapter(Context context, List<FjtzBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem has no null guard and is only reached for positions
        // below this count.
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
            // Inflating with a null parent means the row root's layout parameters from the XML are
            // not applied.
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
        FjtzBean itemBean= (FjtzBean) getItem(position);
        initViewByBean(holder, itemBean);
        return convertView;
    }

    private void initViewByBean(ViewHolder holder, FjtzBean itemBean) {
        // The row layout is also used by QytzAdapter, so here the fourth row is hidden and the
        // left captions are overwritten on every bind.
        holder.gkzqLL.setVisibility(View.GONE);
        holder.dwLfTV.setText("分级台账名称");
        holder.lbLfTV.setText("级别");
        holder.fxdjLfTV.setText("检查频率");
        holder.dwTV.setText(itemBean.getCuName());
        String reportonType = itemBean.getReportonType();
        // A switch on a String throws NullPointerException when reportonType is null. Codes other
        // than "1", "2" and "3" set empty text, so a recycled row does not keep an old level.
        switch (reportonType){
            case "1":
                holder.lbTV.setText("厂级");
                break;
            case "2":
                holder.lbTV.setText("车间级");
                break;
            case "3":
                holder.lbTV.setText("班组级");
                break;
            default:
                holder.lbTV.setText("");
        }
        // The cycle name goes into the view that QytzAdapter uses for the risk level, matching the
        // check frequency caption set above.
        holder.fxdjTV.setText(itemBean.getCycleName());
    }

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
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one inflated row so that a recycled row needs no findViewById calls.
     */
    public class ViewHolder {
        TextView lbTV, dwTV, fxdjTV, gkzqTV,lbLfTV, dwLfTV, fxdjLfTV;
        LinearLayout gkzqLL;
    }
}
