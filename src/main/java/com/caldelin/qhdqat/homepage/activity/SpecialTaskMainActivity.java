/*
 * Shows the special-task module's menu as a two-entry list and starts the screen that matches the
 * tapped entry. initWidgets fills mList with title and icon pairs from string resources and gives
 * it to HomePageAdapter. onItemClick reads the tapped entry's title from that same list and
 * compares it with the string resources to pick the target activity, so each entry and its branch
 * must use the same resource.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.adapter.HomePageAdapter;
import com.caldelin.qhdqat.homepage.entity.HomePageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 专项任务模块主界面
 */
public class SpecialTaskMainActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView mTitleView;
    private TextView mBack;
    private ListView mListView;

    private HomePageAdapter mAdapter;
    private List<HomePageItemBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the daily-check layout, so that layout must provide left_btn, title_tv and
        // listview.
        setContentView(R.layout.activity_dailycheck_main);

        initWidgets();
    }

    protected void initWidgets() {
        mBack = (TextView) findViewById(R.id.left_btn);
        mBack.setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("专项任务");

        mListView = (ListView) findViewById(R.id.listview);

        mList = new ArrayList<HomePageItemBean>();
        // The order of these entries sets the row order, and the click position indexes into this
        // list.
        mList.add(new HomePageItemBean(
                getResources().getString(R.string.specialtask_createspecialtask), R.drawable.icon_home_jc));
        mList.add(new HomePageItemBean(
                getResources().getString(R.string.specialtask_scanspecialtask), R.drawable.icon_home_ls));

        mAdapter = new HomePageAdapter(this, mList);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        // Matching is done by title text rather than by position, so reordering the entries needs
        // no change here.
        String itemName = mList.get(postion).getmItemName();
        Intent intent = new Intent();
        if (itemName.equals(
                getResources().getString(R.string.specialtask_createspecialtask))) {
            intent.setClass(this, SpecialTaskCheckTemplateActivity.class);
            startActivity(intent);
        } else if (itemName.equals(
                getResources().getString(R.string.specialtask_scanspecialtask))) {
            intent.setClass(this, TaskCountActivity.class);
            // The view-history entry opens TaskCountActivity with the extra "yhCategory" set to
            // "3".
            intent.putExtra("yhCategory", "3");
            startActivity(intent);
        } else if (itemName.equals(
                getResources().getString(R.string.specialtask_zjtx))) {
            intent.setClass(this, ExpertNoticeListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }

    }
}
