/*
 * Shows a list of hazardous chemicals that can be narrowed by type and by a search text. onCreate
 * builds the views and an open sliding menu, then starts one worker thread for the type tree and
 * another for the first page of chemicals of type 0. Both workers post Messages to one handler,
 * which runs on the main thread and tells them apart by `what`: -111 for types, 1 for a page, 0
 * for no rows, -1 for an error. Each page is copied into chemicalsList, which is shown, and kept
 * whole in tmepList, which search text filters from. Picking a type reloads the page, and tapping
 * a row opens ChemicalsDetailActivity with the row's id and name as extras.
 */
package aqpt.offlinedata.module.chemicals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import com.caldelin.qhdqat.widget.ClearEditText;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.chemicals.adapter.ChemicalsContentListAdapter;
import aqpt.offlinedata.module.chemicals.adapter.LeftTreeAdapter;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;
import aqpt.offlinedata.utils.DialogUtils;

import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jyofflinedata.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

/**
 * 功能:危险化学品查询
 */
public class ChemicalsMainActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    private XListView content_lv;
    private ClearEditText clearEt;
    private Button btMenu;

    private SlidingMenu menu;
    private LeftTreeAdapter leftTreeAdapter;
    private ChemicalsContentListAdapter contentListAdapter;

    /**
     * The content adapter holds this very list, so it is only cleared and refilled, never
     * reassigned; otherwise notifying the adapter would not show new rows.
     */
    private ArrayList<TbAqptChemicals> chemicalsList = new ArrayList<>();
    private ArrayList<TbAqptChemicalsType> typeList;
    /**
     * The unfiltered result of the last load. Case 1 of the handler points it at the message's
     * list itself, while chemicalsList gets copies of the same elements.
     */
    private ArrayList<TbAqptChemicals> tmepList = new ArrayList<>();
    private ExpandableListView menuList;
    /**
     * Type 0 is what onCreate and onRefresh load. getChemicalsDate reads its own parameter of the
     * same name, not this field.
     */
    private int typeId = 0;
    private String keyWord;

    /**
     * These stay at 1 and 20 in the shown code, so every load asks for the first 20 rows; paging
     * is not reached because load-more is off and onLoadMore is empty.
     */
    private int pageNumber = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aqpt_activity_chemical);
        initView();
        initSlidingMenu();
        initMenuView();
        initMenuListener();

        // The two loads run in parallel, so their messages can reach the handler in either order;
        // each case only touches its own lists.
        new Thread(new QureyChemicalsTypeTask()).start();
        getChemicalsDate(0);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        setTitle("危险化学品查询");
        btMenu = (Button) findViewById(R.id.aqpt_left_bt);
        btMenu.setBackgroundResource(R.drawable.aqpt_menu_bt_selector);
        btMenu.setVisibility(View.VISIBLE);
        btMenu.setOnClickListener(new MenuOnClickListener());

        clearEt = (ClearEditText) findViewById(R.id.chemical_search_et);
        clearEt.addTextChangedListener(new QureyTextSwitcher());

        content_lv = (XListView) findViewById(R.id.xlistview);
        content_lv.setPadding(8, 0, 8, 0);
        content_lv.setDividerHeight(8);
        content_lv.setEmptyView(findViewById(R.id.xlistview_empty));
        content_lv.setPullRefreshEnable(true);
        content_lv.setPullLoadEnable(false);
        content_lv.setXListViewListener(this);
        content_lv.setOnItemClickListener(this);

        contentListAdapter = new ChemicalsContentListAdapter(chemicalsList, activity);
        content_lv.setAdapter(contentListAdapter);
    }

    /**
     * 初始化左侧菜单布局
     */
    private void initMenuView() {
        ((TextView) findViewById(R.id.aqpt_menu_title)).setText("危化品类型");
        menuList = (ExpandableListView) findViewById(R.id.public_ExpandableListView);
        typeList = new ArrayList<>();
        leftTreeAdapter = new LeftTreeAdapter(activity, typeList);
        menuList.setAdapter(leftTreeAdapter);
        menuList.setOnChildClickListener(this);

        Button menuLeftBtn = (Button) findViewById(R.id.aqpt_menu_left_bt);
        menuLeftBtn.setVisibility(View.VISIBLE);
        menuLeftBtn.setOnClickListener(this);
        // A BitmapDrawable with no bitmap draws nothing, so the button shows only its text.
        menuLeftBtn.setBackgroundDrawable(new BitmapDrawable(getResources()));
        menuLeftBtn.setText("返回");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.aqpt_menu_left_bt) {
            finish();
        }
    }

    /**
     * 左侧菜单栏
     */
    private void initSlidingMenu() {
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setShadowWidthRes(R.dimen.aqpt_space_1);
        menu.setShadowDrawable(R.drawable.aqpt_shadow);
        menu.setBehindOffsetRes(R.dimen.aqpt_space_60);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menu.setMenu(R.layout.aqpt_menu_chemicals);
        // The menu starts open so a type can be picked first; case 1 of the handler closes it once
        // a page arrives.
        menu.showMenu();
    }


    /**
     * 打开菜单事件
     */
    private void initMenuListener() {
        menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {

            }
        });
    }

    /**
     * 二级列表点击事件
     *
     * @param parent        The ExpandableListConnector where the click happened
     * @param v             The view within the expandable list/ListView that was clicked
     * @param groupPosition The group position that contains the child that was clicked
     * @param childPosition The child position within the group
     * @param id            The row id of the child that was clicked
     * @return
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groupPosition indexes typeList and childPosition the group's getList(); the child's id
        // becomes the type to load. Returning false leaves the click unconsumed.
        TbAqptChemicalsType origin = typeList.get(groupPosition);
        typeId = origin.getList().get(childPosition).getId();
        getChemicalsDate(typeId);
        return false;
    }

    /**
     * 根据typeid查询该类型的危化品信息
     *
     * @param typeId
     */
    private void getChemicalsDate(final int typeId) {
        // The dialog is stopped in the handler when a page, no rows or an error arrives.
        DialogUtils.startProgressDialog(this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    // A non-empty list becomes message 1 carrying the list, null or empty becomes
                    // 0, and any exception becomes -1. In each case the handler stops the progress
                    // dialog.
                    ArrayList<TbAqptChemicals> tempChemicalsList =
                        DaoFactory.getChemicalsDao().getChemicalsList(typeId, pageNumber, pageSize);
                    //判断是否为空
                    if (tempChemicalsList != null && !tempChemicalsList.isEmpty()) {
                        // The shown list is replaced in the handler's case 1, on the main thread.
                        msg.obj = tempChemicalsList;
                        msg.what = 1;
                    } else {
                        msg.what = 0;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * A null or empty keyword restores the whole last page. Otherwise a row matches when its
     * trimmed name contains the keyword as typed, or its trimmed English name contains the keyword
     * with both lowercased. For example, keyword "Ben" matches an English name " benzene ".
     */
    public void qureyDate() {
        //先清空
        if (keyWord == null || "".equals(keyWord)) {
            chemicalsList.clear();
            if (tmepList != null) {
                chemicalsList.addAll(tmepList);
            }
        } else {
            ArrayList<TbAqptChemicals> list = new ArrayList<>();
            TbAqptChemicals temp = null;
            // Filters tmepList, the last unfiltered result, so deleting characters widens the
            // result again.
            for (TbAqptChemicals tempAqptChemicals : tmepList) {
                temp = tempAqptChemicals;
                String enName = temp.getEnName();
                if (temp.getName().trim().contains(keyWord) || enName.trim().toLowerCase().contains(keyWord.toLowerCase())) {
                    list.add(temp);
                }
            }
            //判断是否为空
            if (list == null || list.isEmpty()) {
                Toast.makeText(activity, "没有查询到相关数据!请重新输入", Toast.LENGTH_SHORT).show();
                clearEt.setText("");
            } else {
                chemicalsList.clear();
                chemicalsList.addAll(list);
            }
        }
        contentListAdapter.notifyDataSetChanged();
    }

    /**
     * 条目点击查看详细信息
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one ahead of chemicalsList because the XListView puts its refresh header
        // at position 0; the first chemical arrives as position 1 and maps to index 0.
        TbAqptChemicals chemicals = chemicalsList.get(position - 1);
        int cid = chemicals.getId();
        String name = chemicals.getName();
        Intent intent = new Intent(this, ChemicalsDetailActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * 加载完成
     */
    private void onLoad() {
        // Stops both list indicators. The handler calls this for every message, including the type
        // message.
        content_lv.stopRefresh();
        content_lv.stopLoadMore();
    }

    /**
     * 返回退出
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 下拉刷新重新加载数据
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads type 0, not the type last picked in the menu.
        getChemicalsDate(0);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 打开菜单点击事件
     */
    class MenuOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            menu.showMenu();
        }
    }


    /**
     * 加载危化品类型数据
     */
    public class QureyChemicalsTypeTask implements Runnable {
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                ArrayList<TbAqptChemicalsType> cList = DaoFactory.getChemicalsDao().getChemicalsTypeList();
                if (cList != null && !cList.isEmpty()) {
                    // The handler appends it into the list the left adapter already holds, then
                    // expands and redraws it.
                    msg.obj = cList;
                    msg.what = -111;
                } else {
                    msg.what = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = -1;
            }
            handler.sendMessage(msg);
        }
    }

    /**
     * Handler处理加载数据
     */
    private CustomHandler handler = new CustomHandler(activity) {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the refresh spinner stops whatever the result.
            onLoad();
            switch (msg.what) {
                // Types are appended into the list the left adapter already holds. Every group is
                // then expanded so each sub-type can be tapped. This case leaves the progress
                // dialog alone; the page message closes it.
                case -111:
                    typeList.addAll((ArrayList<TbAqptChemicalsType>) msg.obj);
                    for (int i = 0; i < typeList.size(); i++) {
                        menuList.expandGroup(i);
                    }
                    leftTreeAdapter.notifyDataSetChanged();
                    break;
                // May come from either worker thread, so the text tells the user to pick a type
                // from the menu.
                case -1:
                    Toast.makeText(activity, "加载数据失败!点击菜单栏或者左右滑动选择危化品类型", Toast.LENGTH_SHORT).show();
                    DialogUtils.stopProgressDialog();
                    break;
                case 0:
                    Toast.makeText(activity, "暂无数据!", Toast.LENGTH_SHORT).show();
                    DialogUtils.stopProgressDialog();
                    break;
                // Any text in the search box is not reapplied here; the new page shows unfiltered
                // until the text changes. notifyDataSetInvalidated makes the list rebuild its rows
                // from the refilled chemicalsList.
                case 1:
                    menu.showContent();
                    chemicalsList.clear();
                    chemicalsList.addAll((ArrayList<TbAqptChemicals>) msg.obj);
                    tmepList = (ArrayList<TbAqptChemicals>) msg.obj;
                    contentListAdapter.notifyDataSetInvalidated();
                    DialogUtils.stopProgressDialog();
                    break;
            }
        }
    };

    /**
     * 监听清除编辑框查询事件
     */
    private class QureyTextSwitcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stored on every edit, including the clear done by qureyDate, so qureyDate always
            // filters with the box's current text.
            keyWord = s.toString();
            if (s.toString() != null) {
                qureyDate();
            }
        }
    }

}
