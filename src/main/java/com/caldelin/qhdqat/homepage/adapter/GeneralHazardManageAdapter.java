/*
 * Shows menu entries, each with an icon and a name, and can put a count badge on two of them.
 * setNumberTv stores two count strings and redraws the rows. getView chooses a row's count by
 * comparing the row's name with the names of list items 0 and 1.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.ArrayList;
import java.util.List;

public class GeneralHazardManageAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomePageItemBean> mList = new ArrayList<HomePageItemBean>();
    /**
     * Count strings set by setNumberTv: numberWzgTv is shown on the entry named like item 0, and
     * numberYzgTv on the entry named like item 1.
     */
    private String numberYzgTv;
    private String numberWzgTv;


    public GeneralHazardManageAdapter(Context context, List<HomePageItemBean> list) {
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
        ViewHold viewHold = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_item, null);
            viewHold = new ViewHold(view);

            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        HomePageItemBean bean = mList.get(i);

        viewHold.iconIV.setImageResource(bean.getmDrawableRes());
        viewHold.nameTV.setText(bean.getmItemName());
        // Matching is by name text, not position: any row whose name equals item 0's name gets
        // numberWzgTv. Rows matching neither name get an empty, hidden badge.
        if (viewHold.nameTV.getText().toString().equals(mList.get(0).getmItemName())) {
            viewHold.numTv.setText(numberWzgTv);
            // A count of "0" hides the badge and any other non-empty count shows it. An empty or
            // null count sets the text but leaves the badge's visibility as it was.
            if (StringUtils.isNotEmpty(numberWzgTv)) {
                if (!numberWzgTv.equals("0")) {
                    viewHold.numTv.setVisibility(View.VISIBLE);
                } else {
                    viewHold.numTv.setVisibility(View.GONE);
                }
            }
        } else if (viewHold.nameTV.getText().toString().equals(mList.get(1).getmItemName())) {
            viewHold.numTv.setText(numberYzgTv);
            if (StringUtils.isNotEmpty(numberYzgTv)) {
                if (!numberYzgTv.equals("0")) {
                    viewHold.numTv.setVisibility(View.VISIBLE);
                } else {
                    viewHold.numTv.setVisibility(View.GONE);
                }
            }
        } else {
            viewHold.numTv.setText("");
            viewHold.numTv.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Note the argument order: the first string belongs to item 1 and the second to item 0. Both
     * are applied by a full rebind through notifyDataSetChanged.
     */
    public void setNumberTv(String numberYzgTv, String numberWzgTv) {
        this.numberYzgTv = numberYzgTv;
        this.numberWzgTv = numberWzgTv;
        notifyDataSetChanged();
    }

    /**
     * Icon, name and count views, looked up once per inflated row.
     */
    class ViewHold {
        ImageView iconIV;
        TextView nameTV;
        TextView numTv;

        public ViewHold(View view) {
            iconIV = (ImageView) view.findViewById(R.id.homepage_item_imageview);
            nameTV = (TextView) view.findViewById(R.id.homepage_item_textview);
            numTv = (TextView) view.findViewById(R.id.homepage_item_num);
        }
    }
}
