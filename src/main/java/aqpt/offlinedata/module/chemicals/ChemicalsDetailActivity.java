package aqpt.offlinedata.module.chemicals;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import aqpt.offlinedata.BaseActivity;
import aqpt.offlinedata.custom.handler.CustomHandler;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.chemicals.adapter.ChildElistAdapter;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.utils.LocalDetailUtils;

import com.caldelin.jyofflinedata.R;

import java.util.ArrayList;
import java.util.Map;

public class ChemicalsDetailActivity extends BaseActivity implements View.OnClickListener,ExpandableListView.OnGroupClickListener{
    private ExpandableListView eListView;
    private ChildElistAdapter adapter;
    private ArrayList<String> groupList = new ArrayList<>();
    private ArrayList<ArrayList<Map.Entry<String, String>>> childList = new ArrayList<>();

    private int chemicalsId;
    private TbAqptChemicals chemicals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aqpt_activity_chemicals_child);
        initView();
        // An id of 0 means the intent carried no "id" extra, so nothing is loaded and the empty
        // view stays shown.
        if (chemicalsId != 0) {
            new Thread(new MyRunnable()).start();
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        String name = getIntent().getStringExtra("name");
        chemicalsId = getIntent().getIntExtra("id",0);
        setTitle(name);
        showReturnBtn(true);

        eListView = (ExpandableListView) findViewById(R.id.public_ExpandableListView);
        eListView.setEmptyView(findViewById(R.id.public_eList_emptyView));
        adapter = new ChildElistAdapter(this,groupList,childList);
        eListView.setAdapter(adapter);
        eListView.setOnGroupClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 二级列表的点击禁用，全部展开
     * @param parent The ExpandableListView where the click happened
     * @param v The view within the expandable list/ListView that was clicked
     * @param groupPosition The group position that was clicked
     * @param id The row id of the group that was clicked
     * @return
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes every group click, so groups cannot be collapsed; the handler
        // expands them all once data arrives.
        return true;
    }

    /**
     * 加载数据
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                chemicals = DaoFactory.getChemicalsDao().getChemicalsDetailList(chemicalsId);
                // -111 means loaded; every other code, including -112 (also for a missing row),
                // falls to the handler's failure toast.
                msg.what = chemicals != null ? -111 : -112;
            } catch (Exception e) {
                e.printStackTrace();
                msg.what = -112;
            }
            handler.sendMessage(msg);
        }
    }

    private CustomHandler handler = new CustomHandler(activity) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -111:
                    // Fills groupList and childList in place, on the main thread; these are the
                    // same lists the adapter was built with, so notifying it is enough.
                    LocalDetailUtils.getInstance().getChemicalsDetails(chemicals,groupList,childList);
                    // Each group is expanded in code because tapping a group header does nothing.
                    for (int i = 0; i < groupList.size(); i++) {
                        eListView.expandGroup(i);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
