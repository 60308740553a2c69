/*
 * Shows a corporation's emergency plans as a searchable list. initWidgets binds the title bar,
 * search box and ListView, gives PlanAdapter the results list, creates a Volley queue and fetches
 * straight away. The search button fetches again using the trimmed keyword. getData shows a
 * loading dialog and posts corpId plus an optional planName. Its callback passes the body to
 * handleSuccessResponse, which unwraps the JsonView, reads the EmerPlan array from its data, swaps
 * it into the adapter and closes the dialog.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.yjgl.adapter.PlanAdapter;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerPlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应急预案
 */
public class YjglPlanActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

    private TextView mBack,mTitleView;
    private EditText mInputnameET;//输入框

    private ImageButton mSearchView;//搜索按钮

    private ListView mListView;

    private CaldelinLoadingDialog mDialog;
    private PlanAdapter adapter;

    /**
     * Handed to the adapter at creation; each successful fetch points this field at a newly parsed
     * list and passes that list to adapter.setList, so the rows shown come from the latest parse.
     */
    public List<EmerPlan> results = new ArrayList<>();

    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the left_btn, title_tv, search_view, search_btn, listview and
        // listview_empty ids that initWidgets looks up; the other emergency screens reuse the same
        // layout.
        setContentView(R.layout.activity_yhgl_home);
        initWidgets();
    }

    protected void initWidgets() {
        mBack = (TextView) this.findViewById(R.id.left_btn);
        mBack.setOnClickListener(this);
        mTitleView = (TextView) this.findViewById(R.id.title_tv);
        mTitleView.setText("应急预案");
        mInputnameET = (EditText) findViewById(R.id.search_view);
        mInputnameET.setHint("请输入预案名称关键字");
        mSearchView = (ImageButton) this.findViewById(R.id.search_btn);
        mSearchView.setOnClickListener(this);
        mListView = (ListView)this.findViewById(R.id.listview);
        adapter = new PlanAdapter(this, results);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
        // The empty view stands in for the list whenever the adapter reports no rows, including
        // the moment before the first fetch returns.
        mListView.setEmptyView(this.findViewById(R.id.listview_empty));

        // The queue has to exist before getData runs, because getData posts on it; it is created
        // once per activity and stopped in onDestroy.
        mRequestQueue = Volley.newRequestQueue(this);
        getData();
    }

    /**
     * Rows are registered for clicks, but a tap currently does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // getData reads the keyword from the box itself, so a search with an empty box
                // posts only corpId.
                getData();

                break;
            case R.id.left_btn:
                finish();
                break;

        }
    }

    private void getData(){
        //加载进度条
        mDialog = new CaldelinLoadingDialog(this);
        // Each call creates and starts a fresh dialog in mDialog; both callbacks later close the
        // dialog through this field.
        mDialog.startLoadingDialog();
        Map<String, String> param = new HashMap<>();
        // Concatenating with an empty string turns whatever getCorpId returns into text, because
        // the parameter map holds only strings.
        param.put("corpId", "" + AppContext.user.getCorpId());
        String planName = mInputnameET.getText().toString().trim();
        // Input that is blank after trimming is left out of the map rather than sent as an empty
        // planName; for example, "  " trims to "" and only corpId is posted.
        if (!StringUtils.isEmpty(planName)) {
            param.put("planName", planName);
        }

        String url = "http://203.0.113.10:9000/qhdcorpmobile//emerPlan/list";
        // onResponse forwards the raw body text for parsing, while onErrorResponse only closes the
        // dialog and shows no message.
        VolleyUtil.post(mRequestQueue, url, param, new VolleyUtil.PostCallback() {
            @Override
            public void onResponse(String jsonString) {
                handleSuccessResponse(jsonString);
            }

            @Override
            public void onErrorResponse(VolleyError err) {
                mDialog.stopLoadingDialog();
            }
        });
    }

    /**
     * There are three outcomes: an empty body closes the dialog silently, a returnCode other than
     * "-100" closes it and shows a failure toast, and "-100" parses data.EmerPlan into the list.
     * Example: {"returnCode":"-100","data":{"EmerPlan":[{...},{...}]}} gives two rows, while data
     * with no EmerPlan key makes getString throw JSONException, which shows the toast and leaves
     * the old rows in place.
     */
    protected void handleSuccessResponse(String jsonString) {
        if (!StringUtils.isEmpty(jsonString)) {
            JsonView jsonView = JSON.parseObject(jsonString, JsonView.class);
            String result = jsonView.getReturnCode();
            if("-100".equals(result)){//返回成功
                try {
                    // The data object is turned back into text and reparsed with org.json so the
                    // EmerPlan member can be taken out as raw JSON text for fastjson's parseArray.
                    JSONObject json = new JSONObject(jsonView.getData().toString());
                    if(null != json){
                        //将JSON字符串转换成相应的对象
                        String  data = json.getString("EmerPlan");
                        results = JSON.parseArray(data, EmerPlan.class);
                        adapter.setList(results);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
                }
                // Reached after both the parsed path and the JSONException path, so the dialog
                // closes either way.
                mDialog.stopLoadingDialog();
            }else{
                mDialog.stopLoadingDialog();
                Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
            }
        } else {
            mDialog.stopLoadingDialog();
        }
    }

}
