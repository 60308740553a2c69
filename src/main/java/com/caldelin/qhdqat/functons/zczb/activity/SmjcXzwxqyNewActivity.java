/*
 * Shows a two-level picker of small-enterprise types and returns the chosen type's id to the
 * caller through setResult under the key "result". Four parallel arrays, all indexed alike, hold
 * each type's returned id, display name, own id and parent id. onCreate fills the list with the
 * top-level rows. Tapping a row through setData either swaps the list to that row's sub-types or,
 * when it has none, finishes with the row's id. mStrDept holds the latest choice and is shared by
 * the row taps, the spinner callback and the right-button check.
 */
package com.caldelin.qhdqat.functons.zczb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.zczb.adapter.QyxzListAdapter;
import com.caldelin.qhdqat.functons.zczb.bean.CorpSmallType;
import com.caldelin.qhdqat.functons.zczb.bean.SearchListBean;
import com.caldelin.qhdqat.homepage.widget.SpinnerItemClickHelp;

import java.util.ArrayList;
import java.util.List;

public class SmjcXzwxqyNewActivity extends FragmentActivity implements SpinnerItemClickHelp, View.OnClickListener, QyxzListAdapter.ListViewHolderListener {
    private TextView mBack;
    private TextView mSearch;
    private RequestQueue mRequestQueue;
    /**
     * Starts empty, so the right button refuses to return anything until a type has been picked.
     */
    private String mStrDept = "";
    private List<CorpSmallType> corpListBeans;
    private ListView qyxz_list;
    /**
     * Must keep the same length and order as the three arrays below, since entry i of each array
     * describes one type. This value is both the id that is returned and the value that sub-types'
     * parent ids are matched against.
     */
    private String[] smallQy = {"22562", "22554", "22561", "22536", "22566"
            , "22540", "22551", "22558", "22555", "22556", "22560", "22542"
            , "22557", "22565", "22533", "22534", "22548", "22564", "22539"
            , "22549", "22550"
            , "4", "6", "7", "8", "10"};
    private String[] smallQyName = {"小托教", "服装加工", "诊所、足疗、按摩", "小商店", "洗车、车辆美容", "农用机械"
            , "食品加工", "美容美发", "仓储、物流、租赁服务", "冷库", "洗浴", "小旅店", "废品收购", "汽车维修", "小餐饮"
            , "小娱乐", "打印、复印、印刷、摄影照相", "家电维修", "小游艇、渔船", "金属制品加工", "橡胶和塑料制品加工"
            , "小运输", "小加工", "小仓储", "小康疗", "小维保"};
    // ids below 11 are top-level types, larger ids are sub-types of smallQyparentid
    private String[] smallQyid = {"9", "49", "59", "2", "66", "39", "48", "56", "50", "52"
            , "55", "5", "54", "68", "1", "2", "44", "67", "37", "45"
            , "46"
            , "4", "6", "7", "8", "10"};
    /**
     * Compared with the tapped row's smallQy value, not with smallQyid, and "0" marks a top-level
     * entry. For example, parent "6" ties 服装加工, 食品加工 and three others to the 小加工 row, whose
     * smallQy is "6".
     */
    private String[] smallQyparentid = {"0", "6", "8", "0", "10", "4", "6", "8", "7", "7"
            , "8", "0", "7", "10", "0", "0", "6", "10", "4", "6"
            , "6"
            , "0", "0", "0", "0", "0"};
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<SearchListBean> searchListBeans = new ArrayList<>();
    private QyxzListAdapter module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wxqyxz_new);
        mBack = (TextView) findViewById(R.id.left_btn);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        mRequestQueue = Volley.newRequestQueue(this);
        ((TextView) findViewById(R.id.title_tv)).setText("微小企业类型");
        qyxz_list = (ListView) findViewById(R.id.qyxz_list);
        List<SearchListBean> searchListBeans1 = new ArrayList<>();
        //小微企业
        for (int i = 0; i < smallQyid.length; i++) {
            // Integer.valueOf throws on a non-numeric id. With these arrays ten rows pass, in
            // array order from 小托教 to 小维保.
            if (Integer.valueOf(smallQyid[i]) < 11) {
                SearchListBean search = new SearchListBean();
                // The row's id comes from smallQy, so top-level rows carry values such as "22533"
                // or "6", and later taps match parent ids against these.
                search.setId(smallQy[i]);
                search.setName(smallQyName[i]);
                searchListBeans1.add(search);
            }
        }
        searchListBeans.addAll(searchListBeans1);
        // The adapter calls back into setData for each row, and that is where tap handling is
        // attached.
        module = new QyxzListAdapter(searchListBeans, this, SmjcXzwxqyNewActivity.this);
        qyxz_list.setAdapter(module);
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            // Stopping the queue here keeps queued Volley requests from being dispatched once the
            // activity is destroyed.
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(Spinner spinner, String id) {
        switch (spinner.getId()) {
            case R.id.slidingmenu_basicinformation_type:
                // Records the spinner's id as the value the right button will return.
                mStrDept = id;
                List<SearchListBean> searchListBeans2 = new ArrayList<>();
                for (int i = 0; i < smallQyid.length; i++) {
                    if (Integer.valueOf(smallQyid[i]) > 11 && smallQyparentid[i].equals(mStrDept)) {
                        SearchListBean search = new SearchListBean();
                        search.setId(smallQy[i]);
                        search.setName(smallQyName[i]);
                        searchListBeans2.add(search);
                    }
                }

                break;
            case R.id.slidingmenu_basicinformation_type2:
                mStrDept = id;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_btn:
                // Rejects both the initial empty value and "0", the parent id used for top-level
                // entries, by showing a toast instead of finishing.
                if (mStrDept.equals("0") || TextUtils.isEmpty(mStrDept)) {
                    Toast.makeText(this, "请选择企业类型", Toast.LENGTH_SHORT).show();
                } else {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", mStrDept);
                    resultIntent.putExtras(bundle);
                    // The caller reads the chosen id from the extras under "result" when the code
                    // is RESULT_OK.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;
        }

    }

    @Override
    public void setData(QyxzListAdapter.HolderView holderView, final int position) {
        // position indexes searchListBeans directly, so it must match the list the adapter
        // currently holds.
        holderView.title.setText(searchListBeans.get(position).getName());
        holderView.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the tap happens, not when the row is bound, so the id
                // matches the list's contents at click time.
                mStrDept = searchListBeans.get(position).getId();
                List<SearchListBean> searchListBeans2 = new ArrayList<>();
                for (int i = 0; i < smallQyid.length; i++) {
                    // Requiring an id greater than 11 keeps only sub-type rows. A tap on 小加工 (id
                    // "6") yields five rows, while a tap on 小餐饮 (id "22533") yields none, because
                    // no parent id equals it.
                    if (Integer.valueOf(smallQyid[i]) > 11 && smallQyparentid[i].equals(mStrDept)) {
                        SearchListBean search = new SearchListBean();
                        search.setId(smallQy[i]);
                        search.setName(smallQyName[i]);
                        searchListBeans2.add(search);
                    }
                }
                // show the sub-types if there are any, otherwise return the chosen type
                if (searchListBeans2 != null && searchListBeans2.size() > 0) {
                    // Replaces the rows in place and notifies the adapter, so the same screen now
                    // shows the sub-types. Tapping one of those then finds no children and returns
                    // its id.
                    searchListBeans.clear();
                    searchListBeans.addAll(searchListBeans2);
                    module.notifyDataSetChanged();
                } else {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", mStrDept);
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
        // Logs the current choice each time a row is bound.
        Log.e("mStrDept===", mStrDept + "");
    }
}
