package com.caldelin.qhdqat.homepage.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.ui.activity.BaseActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.homepage.adapter.SpecialTaskCheckTemplateAdapter;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTableView;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;
import com.caldelin.qhdqat.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 选择专项检查模板
 */

public class SpecialTaskCheckTemplateActivity extends BaseActivity
    implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

  private ImageButton mSearchTV;
  private ClearEditText mSearchInputET;

  private TextView mBackView;
  private XListView mXListView;
  private TextView mTitleView;
  private SpecialTaskCheckTemplateAdapter mAdapter;
  private DefaultLoadingDialog mDialog;
  private ArrayList<ZczbCustomTableView> mList;
  private RequestQueue mRequestQueue;

  @Override public void setRootView() {
    // Keeps the keyboard hidden on entry even though the search field is on screen.
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    setContentView(R.layout.activity_specialtaskchecktemplate_main);
  }

  @Override public void initView() {
    mBackView = (TextView) findViewById(R.id.left_btn);
    mBackView.setOnClickListener(this);
    mXListView = (XListView) findViewById(R.id.xlistview);
    mSearchTV = (ImageButton) findViewById(R.id.search_btn);
    mSearchInputET = (ClearEditText) findViewById(R.id.search_view);
    mSearchInputET.setHint("请输入专项名称关键字");
    mSearchTV.setOnClickListener(this);
    mTitleView = (TextView) findViewById(R.id.title_tv);
    mTitleView.setText("选择专项模板");
    mList = new ArrayList<ZczbCustomTableView>();
        mAdapter = new SpecialTaskCheckTemplateAdapter(this, mList);

    TextView textView = (TextView) findViewById(R.id.xlistview_empty);
    mXListView.setEmptyView(textView);
    mXListView.setAdapter(mAdapter);
    mXListView.setXListViewListener(this);
        mXListView.setOnItemClickListener(this);
  }

  @Override public void initData() {
    mRequestQueue = Volley.newRequestQueue(this);
    mDialog = DefaultLoadingDialog.createDialog(this);
        // The dialog is started here, not in postRequest, so later searches and refreshes run
        // without showing it.
        mDialog.startLoadingDialog();
    // The first load sends an empty cuName.
    postRequest("");
  }

  private void postRequest(String cuname) {
    try {
      Map<String, String> param = new HashMap<String, String>();
      param.put("corpId", "" + AppContext.user.getCorpId());
        param.put("cuName", cuname);
      VolleyUtil.post(mRequestQueue,
          "http://203.0.113.1:9000/qhdcorpmobile/zczb/expert/task/data", param,
          new VolleyUtil.PostCallback() {
            @Override public void onResponse(String strResult) {
              mDialog.stopLoadingDialog();
                    handleSuccessResponse(strResult);
            }

            // On failure a toast is shown and displayData(null) only closes the dialog.
            @Override public void onErrorResponse(VolleyError e) {
                    Toast.makeText(SpecialTaskCheckTemplateActivity.this,
                        "登录失败，请检查网络！", Toast.LENGTH_LONG).show();
              displayData(null);
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void handleSuccessResponse(String strResult) {
    JsonView jsonView = JSON.parseObject(strResult, JsonView.class);
    String returnCode = jsonView.getReturnCode();
    // 根据code值判定
    if (!"-100".equals(returnCode)) {
        Toast.makeText(SpecialTaskCheckTemplateActivity.this, "数据获取失败！",
            Toast.LENGTH_LONG).show();
    } else {
      List<ZczbCustomTableView> daDataLists = null;
        String result = null;
      try {
        // If parsing throws, daDataLists stays null and displayData only closes the dialog.
        JSONObject jsonObj = new JSONObject(jsonView.getData().toString());
          result = jsonObj.getString("ZczbCustomTableView");
          daDataLists = new ArrayList<ZczbCustomTableView>();
        daDataLists = JSON.parseArray(result, ZczbCustomTableView.class);

      } catch (JSONException e) {
        e.printStackTrace();
      }
      displayData(daDataLists);
    }
  }

  /**
   * Appends to mList; callers clear it first when a new search should replace the rows.
   */
  private void displayData(List<ZczbCustomTableView> dataLists) {
    mDialog.stopLoadingDialog();
    if (dataLists != null) {
        mList.addAll(dataLists);
        mAdapter.notifyDataSetChanged();
    }

  }

  // 根据点击条目，到指定业务类型页面
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Subtracts one so that position 0, the row XListView places before the data, maps to no
      // item.
      ZczbCustomTableView zczbCustomTableView = mList.get(position - 1);
    Intent intent = new Intent(this, BaseTemplateSpecialCheck1Activity.class);
      intent.putExtra("ITEMBEAN", zczbCustomTableView);
    startActivity(intent);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.search_btn:
        String head = mSearchInputET.getText().toString();
        // 清空mList，并且重置适配器
        mList.clear();
        mAdapter.notifyDataSetChanged();
          postRequest(head);
        break;
      case R.id.left_btn:
          // Asks for the unread count before leaving. The reply arrives asynchronously, after
          // finish has already been called.
          getZczbExpertTaskCount();
          finish();
        break;

      default:
        break;
    }

  }

  /**
   * Runs for every key press, not only Back, so each press sends one count request.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
      getZczbExpertTaskCount();
      return super.onKeyDown(keyCode, event);
  }

  /**
   * On a "-100" reply, sends "unreadNumber" as the string extra "number" with action
   * "cn.abel.action.broadcast".
   */
  private void getZczbExpertTaskCount() {
      final Map<String, String> param = new HashMap<String, String>();
      param.put("corpId", AppContext.user.getCorpId() + "");
      VolleyUtil.post(mRequestQueue,
              "http://203.0.113.1:9000/qhdcorpmobile//zczb/expert/task/count", param,
              new VolleyUtil.PostCallback() {
                  @Override
                  public void onResponse(String result) {
                      if (result != null) {
                          JsonView jsonView = JSON.parseObject(result, JsonView.class);
                          String returnCode = jsonView.getReturnCode();
                          if ("-100".equals(returnCode)) {
                              String data = jsonView.getData().toString();
                              try {
                                  JSONObject jsonObj = new JSONObject(data);
                                  String dataResult = jsonObj.getString("unreadNumber").toString();
                                  Intent intent = new Intent();
                                  intent.setAction("cn.abel.action.broadcast");
                                  intent.putExtra("number", dataResult);
                                  sendBroadcast(intent);
                              } catch (JSONException e) {

                                  e.printStackTrace();
                              }
                          }
                      }
                  }

                  // Failures are ignored, so no broadcast is sent.
                  @Override
                  public void onErrorResponse(VolleyError e) {

                  }
              });
  }

  // 加载更多
  @Override public void onLoadMore() {
    // This list is not paged, so load-more only stops the indicator.
    mXListView.stopLoadMore();
  }

  // 下拉刷新
  @Override public void onRefresh() {
    // Refresh drops the search keyword: it clears the rows and reloads with an empty cuName.
    if (mList != null && mList.size() >= 0) {
      mList.clear();
        mAdapter.notifyDataSetInvalidated();
    }
    postRequest("");
    mXListView.setRefreshTime();
    mXListView.stopRefresh();
  }
}
