/*
 * Lists checklist tables by name, and tapping a name both stores that table in a list kept in
 * shared preferences under "zczbCyqd" and opens DailyCheckBegin1Activity with it. getView recycles
 * rows through ViewHolder and tags each name view with the table it is bound to. The click handler
 * reads the table back from that tag rather than from the row position.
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
import com.caldelin.qhdqat.homepage.activity.DailyCheckBegin1Activity;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTable;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyCheckItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference, so changes the
     * caller makes to that list show up after refresh.
     */
    private List<ZczbCustomTable> mList = new ArrayList<ZczbCustomTable>();

    public DailyCheckItemAdapter(Context context, List<ZczbCustomTable> list) {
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
            // Inflated without a parent, so the root element's XML layout attributes are not
            // applied as layout params here.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_dailycheck_item1, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) view.findViewById(R.id.dailycheck_item_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ZczbCustomTable itemBean = (ZczbCustomTable) getItem(i);

        holder.nameTV.setText(itemBean.getCuName());

        // A recycled name view gets a new tag and listener on every bind, so a tap always acts on
        // the table currently shown in that row.
        holder.nameTV.setTag(itemBean);
        holder.nameTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ZczbCustomTable checkItemBean = (ZczbCustomTable) v.getTag();
                // This local list shadows the field and holds the stored list; it is null when
                // nothing has been saved yet, which the next check turns into an empty list.
                List<ZczbCustomTable> mList = (List<ZczbCustomTable>) SharedPreferencesUtil.getInstance
                        (mContext).restoreSerializable("zczbCyqd");
                if (mList == null) {
                    mList = new ArrayList<ZczbCustomTable>();
                }
                // Stored entries whose id string equals the tapped table's are removed, and the
                // add below then puts the tapped table last; for example, stored [A, B, C] and a
                // tap on B give [A, C, B].
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId().toString().equals(checkItemBean.getId().toString())) {
                        mList.remove(i);
                    }
                }
                mList.add(checkItemBean);
                SharedPreferencesUtil.getInstance(mContext).saveSerializable("zczbCyqd", mList);
                Intent intent = new Intent();
                intent.putExtra("ITEMBEAN", checkItemBean);
                intent.setClass(mContext, DailyCheckBegin1Activity.class);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    public void refresh() {
        // notifyDataSetInvalidated tells the attached list view that the data is no longer valid,
        // so it rebuilds its rows rather than only rebinding them.
        notifyDataSetInvalidated();
    }

    static class ViewHolder {
        TextView nameTV;
        TextView branchTv;
        TextView workshopTV;
        TextView teamTV;
        TextView levelTV;
        TextView cycleNameTV;
        TextView lookDetailTV;
    }
}
