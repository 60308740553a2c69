/*
 * Binds each ZczbWatchInfo to a read-only row with two name labels, a description, and a pair of
 * left and right marks based on the item's info type and yhType. Tapping the row's checklink text
 * passes the row view, the parent, the position and the link view's id to the supplied
 * ListItemClickHelp. The adapter makes no network calls and does not change the items.
 */
package com.caldelin.qhdqat.functons.keepwatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.keepwatch.bean.ZczbWatchInfo;
import com.caldelin.qhdqat.homepage.widget.ListItemClickHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础模板的专项检查填报界面的编辑区域适配器
 *
 */
public class KeepBaseTemplateSpecialCheckAdapter_old extends BaseAdapter {

    private Context mContext;
    private List<ZczbWatchInfo> mList = new ArrayList<ZczbWatchInfo>();

    /**
     * Receives taps on the checklink text. The adapter does not check it for null before calling
     * it.
     */
    private ListItemClickHelp callback;

    public KeepBaseTemplateSpecialCheckAdapter_old(Context mContext, List<ZczbWatchInfo> mList,
                                               ListItemClickHelp callback) {
        this.mContext = mContext;
        this.mList = mList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return mList.size();

    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Recycles rows through a ViewHolder stored in the row tag, fills the labels, sets the marks
     * and attaches a new click listener on every bind.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_templatespecialcheck_keepeditarea, null);
            holder = new ViewHolder();

            holder.checkTableNameTV = (TextView) convertView
                    .findViewById(R.id.checkbegin_sanji);

            holder.fourElementTV = (TextView) convertView
                    .findViewById(R.id.checkbegin_element);

            holder.threeElementTV = (TextView) convertView
                    .findViewById(R.id.checkbegin_sanji);

            holder.detailDescribeTV = (TextView) convertView
                    .findViewById(R.id.checkbegin_describe);
            holder.referenceChecklink = (TextView) convertView
                    .findViewById(R.id.checkbegin_checklink);

            holder.linkTvLeft = (TextView) convertView
                    .findViewById(R.id.checkbegin_checklink_left);
            holder.linkTvRight = (TextView) convertView
                    .findViewById(R.id.checkbegin_checklink_right);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZczbWatchInfo itemBean = (ZczbWatchInfo) getItem(position);
        holder.checkTableNameTV.setText(itemBean.getInfoTypeName1());
        holder.fourElementTV.setText(itemBean.getInfoTypeName2());
        holder.detailDescribeTV.setText(itemBean.getInfoDesc());
        // Final copies are captured by the listener, so the callback receives the whole row view
        // and not the link view that was tapped.
        final View view = convertView;
        final int index = position;
        final int id = holder.referenceChecklink.getId();

        setTextViewShow(itemBean, holder);

        // A new listener replaces the old one on each bind, so a recycled row always reports its
        // current position.
        holder.referenceChecklink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                callback.onClick(view, parent, index, id);
            }
        });
        return convertView;

    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    public List<ZczbWatchInfo> getmList() {
        return mList;
    }

    public void setmList(List<ZczbWatchInfo> mList) {
        this.mList = mList;
    }

    class ViewHolder {// 初始化控件
        TextView checkTableNameTV; // 检查表名称

        TextView fourElementTV; // 四要素中的实体要素(合格与不合格标签)

        TextView threeElementTV; // 三级项目

        TextView detailDescribeTV; // 检查项描述

        TextView referenceChecklink; // 不合格

        TextView linkTvLeft; // 标签
        TextView linkTvRight; // 标签
    }

    /**
     * 处理检查明细列表信息显示的函数
     *
     * @param item 检查明细信息
     */

    private void setTextViewShow(ZczbWatchInfo item, ViewHolder holder) {
        // Every branch sets both marks, so a recycled row never keeps old text. Integer.parseInt
        // throws on a null or non-numeric type.
        if (Integer.parseInt(item.getInfoType()) == 1) {
            // For type 1, "0" puts a tick on the left and "1" puts it on the right. Any other
            // value, including "2", leaves both blank.
            if ("0".equals(item.getYhType())) {
                // 合格项
                holder.linkTvLeft.setText("√");
                holder.linkTvRight.setText("");
            } else if ("1".equals(item.getYhType())) {
                // 不合格
                holder.linkTvLeft.setText("");
                holder.linkTvRight.setText("√");
            } else {
                holder.linkTvLeft.setText("");
                holder.linkTvRight.setText("");
            }
        } else if (Integer.parseInt(item.getInfoType()) == 2) {
            // For type 2, yhType "0", "1" or "2" shows the two counts. Other values leave both
            // blank.
            if ("0".equals(item.getYhType())) {
                // 合格项
                holder.linkTvLeft.setText(item.getInfoTypeHeGe());
                holder.linkTvRight.setText(item.getInfoTypeBHeGe());
            } else if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
                // 不合格
                holder.linkTvLeft.setText(item.getInfoTypeHeGe());
                holder.linkTvRight.setText(item.getInfoTypeBHeGe());
            } else {
                holder.linkTvLeft.setText("");
                holder.linkTvRight.setText("");
            }
        } else if (Integer.parseInt(item.getInfoType()) == 3) {
            // For type 3, an empty yhType leaves both blank, "0" puts a tick on the left, and any
            // other non-empty value shows the two counts.
            if (StringUtils.isNotEmpty(item.getYhType())) {
                if ("0".equals(item.getYhType())) {
                    // 合格项
                    holder.linkTvLeft.setText("√");
                    holder.linkTvRight.setText("");

                } else {
                    // 不合格
                    holder.linkTvLeft.setText(item.getInfoTypeHeGe());
                    holder.linkTvRight.setText(item.getInfoTypeBHeGe());
                }
            } else {
                holder.linkTvLeft.setText("");
                holder.linkTvRight.setText("");
            }
        } else {
            // Info types other than 1, 2 and 3 show no marks.
            holder.linkTvLeft.setText("");
            holder.linkTvRight.setText("");
        }
    }
}
