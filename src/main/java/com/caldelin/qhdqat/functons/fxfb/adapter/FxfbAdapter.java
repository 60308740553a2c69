/*
 * Shows a list of FxfbFbtBean items as rows, each with an image, a name label and an add-date
 * label. getView reuses recycled rows through the ViewHold stored in the view tag, then fills the
 * row from the bean at that position. The image address is the fixed base in picStr followed by
 * the bean's picPath. Tapping a row's image opens ImageDisplayActivity with that full address as
 * the "uri" extra. The backing list can be swapped with setmList, but the caller must then call
 * notifyDataSetChanged.
 */
package com.caldelin.qhdqat.functons.fxfb.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.jzframework.ui.commen.ImageDisplayer;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.fxfb.activtiy.FxfbFbtListActivity;
import com.caldelin.qhdqat.functons.fxfb.bean.FxfbFbtBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public  class FxfbAdapter extends BaseAdapter {
    private static final String TAG = "FxfbFbtListActivity";
    private RequestQueue mRequestQueue;
    private CaldelinLoadingDialog mDialog;
    /**
     * The empty list here is always replaced in the constructor by the caller's list object, so
     * later changes the caller makes to that list show up here.
     */
    private List<FxfbFbtBean> mList = new ArrayList<>();
    private  Context mContext;
    private int delIndex = 0;
    /**
     * Base address for both the row thumbnail and the full-size view; each bean's picPath is
     * appended directly, with no separator added.
     */
    private String picStr="http://203.0.113.10:8900/qhdfile/";// 图片地址（后接picPath）
    private FxfbFbtListActivity fxfbFbtListActivity;
    public FxfbAdapter(Context context, List<FxfbFbtBean> list, FxfbFbtListActivity fxfbFbtListActivity){
        this.mContext = context;
        this.mList =  list;
        this.fxfbFbtListActivity = fxfbFbtListActivity;
    }

    /**
     * Only swaps the reference; rows redraw after the caller calls notifyDataSetChanged.
     */
    public void setmList(List<FxfbFbtBean> mmList) {
        mList = mmList;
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
        // The id is just the position, so ids change whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHold viewHold = null;
        // A row is inflated only when no recycled view is offered; otherwise the holder saved in
        // the tag gives the three views without new lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_fbt_list, null);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        final FxfbFbtBean mInspectionActivity = mList.get(i);
        Log.v("MKG", i + "");
        ImageDisplayer.displayImage(picStr+mInspectionActivity.getPicPath(),viewHold.iconIV);
        // A null name is shown as the label followed by nothing.
        String name="";
        if(mInspectionActivity.getName()!=null)
        {
            name=mInspectionActivity.getName();
        }
        else {
            name="";
        }
        viewHold.nameTV.setText("风险分布图名称："+ name);
        // A null date leaves only the label; otherwise the date is shown as year, month and day,
        // with two-digit month and day, each followed by its Chinese unit character.
        if(mInspectionActivity.getAddriqi()==null)
        {
            viewHold.dateTv.setText("添加日期：");
        }
        else {
            Date data = mInspectionActivity.getAddriqi();
            // Formatting uses the device's default locale and time zone.
            SimpleDateFormat tjrq = new SimpleDateFormat("yyyy年MM月dd日");
            viewHold.dateTv.setText("添加日期："+ tjrq.format(data));
        }


        // The listener is set again on every bind, so a recycled row opens the image for its
        // current position. mList is read at click time, so after setmList the same index refers
        // to the new list.
        viewHold.iconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("uri", picStr + mList.get(i).getPicPath());
                intent.setClass(mContext, ImageDisplayActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Keeps the three child views found once when a row is inflated.
     */
    class ViewHold {
        ImageView iconIV;
        TextView nameTV;
        TextView dateTv;

        public ViewHold(View view) {
            iconIV = (ImageView) view.findViewById(R.id.tphomepage_item_imageview);
            nameTV = (TextView) view.findViewById(R.id.yhsb_item_name);
            dateTv = (TextView) view.findViewById(R.id.yhsb_item_date);

        }
    }
}
