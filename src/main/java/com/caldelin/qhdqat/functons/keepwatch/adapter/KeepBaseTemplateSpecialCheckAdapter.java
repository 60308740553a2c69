/*
 * Binds each ZczbWatchInfo in the list to a row that shows its description and an input widget
 * chosen by the item's info type: a pair of radio buttons for type 1, two count fields for type 2,
 * or a radio plus a count field for type 3. Choosing the qualify option, or confirming a count in
 * a popup, posts the item's state through a Volley queue. On success it stores the returned id in
 * the item and calls postRequest on the owning activity to reload. Choosing the unqualify option
 * or tapping the unqualified count instead opens another activity, passing infoId, tabId, yhId
 * when present, and a fixed YHTYPEFLAG of "4". The flags judge and EditeUnJudge are shared by all
 * rows, and listeners set them to shape the next submitRequest call.
 */
package com.caldelin.qhdqat.functons.keepwatch.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.functons.keepwatch.activity.KeepBaseTemplateSpecialCheckActivity;
import com.caldelin.qhdqat.functons.keepwatch.activity.KeepCreateTroubleFormActivity;
import com.caldelin.qhdqat.functons.keepwatch.activity.KeepTroubleListActivity;
import com.caldelin.qhdqat.functons.keepwatch.bean.ZczbWatchInfo;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.widget.EditTextViewNew;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextView1;
import com.caldelin.qhdqat.homepage.widget.RadioButtonView2;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础模板的专项检查填报界面的编辑区域适配器
 *
 */
public class KeepBaseTemplateSpecialCheckAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, build widgets, show toasts and start activities. Type 2 and type 3
     * rows cast it to KeepBaseTemplateSpecialCheckActivity to call startActivityForResult, so the
     * adapter must be given that activity as its context.
     */
    private Context mContext;
    private List<ZczbWatchInfo> mList = new ArrayList<ZczbWatchInfo>();

    /**
     * This field holds the owning activity, and its postRequest runs after each successful submit.
     * Inside getView the parameter with the same name hides this field and refers to the recycled
     * row view.
     */
    private KeepBaseTemplateSpecialCheckActivity convertView;
    /**
     * Created on the first submitRequest call and reused for every later one.
     */
    private RequestQueue mRequestQueue;
    /**
     * When this is null, submitRequest sends bgdId as an empty string.
     */
    private ZczbBgd mZczbBgd;
    /**
     * Each submit replaces this with a new dialog, and the response callbacks stop whichever
     * dialog the field holds at that moment.
     */
    private DefaultLoadingDialog mDialog;

    /**
     * The type 1 and type 3 qualify listeners set this to true, and the popup sets it only when
     * the unqualified count is non-zero. For an item that has a yhId, submitRequest then sends
     * isDeleFlag "true" and clears the flag.
     */
    private boolean judge = false; //判断是否为不合格子项  默认  否
    /**
     * Set to false when the item's unqualified count is neither "null" nor "0". The next
     * submitRequest then sends an empty yhId and sets this back to true.
     */
    private boolean EditeUnJudge = true;   //判断是否为不合格
    /**
     * Added to every launched activity's intent and to every submit request.
     */
    private String tabId = "";

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes
     * appear after refresh().
     */
    public KeepBaseTemplateSpecialCheckAdapter(Context mContext, List<ZczbWatchInfo> mList,
                                               KeepBaseTemplateSpecialCheckActivity convertView, String tabId) {
        this.mContext = mContext;
        this.mList = mList;
        this.convertView = convertView;
        this.tabId = tabId;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // View holder pattern: a row is inflated only when no recycled view is offered, and the
        // holder is kept in the row's tag for reuse.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_templatespecialcheck_keepeditarea1, null);
            holder = new ViewHolder();

            holder.detailDescribeTV = (TextView) convertView
                    .findViewById(R.id.checkbegin_describe);
            holder.mPopView = (LinearLayout) convertView.findViewById(R.id.checkbegin_describe_linear);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ZczbWatchInfo itemBean = (ZczbWatchInfo) getItem(position);

        holder.detailDescribeTV.setText(itemBean.getInfoDesc());

        // Passed to the popup for this row. showPopWin clears the container before adding a
        // widget, so a recycled row for types 1 to 3 never keeps the previous item's widget.
        final int index = position;


        //显示内容区按检查项类型分别加载
        showPopWin(itemBean, holder.mPopView, index);
        return convertView;

    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    public List<ZczbWatchInfo> getmList() {
        return mList;
    }

    /**
     * Replaces the list without notifying the view, so call refresh() afterwards.
     */
    public void setmList(List<ZczbWatchInfo> mList) {
        this.mList = mList;
    }

    class ViewHolder {// 初始化控件
        TextView detailDescribeTV; // 检查项描述
        LinearLayout mPopView;
    }


    /**
     * 处理检查明细列表信息显示的函数
     *
     * @param item 检查明细信息
     */


    protected void showPopWin(ZczbWatchInfo item,
                              LinearLayout container, int index) {
        // Integer.parseInt throws on a null or non-numeric type, and nothing here catches it.
        // Types other than 1, 2 and 3 add nothing and leave the container as it was.
        switch (Integer.parseInt(item.getInfoType())) {
            case 1: {
                RadioButtonView2 radios = new RadioButtonView2(mContext);
                // The qualify listener below gets the item back through buttonView.getTag(), so it
                // depends on this tag.
                radios.setmQualifyRBTag(item);
                radios.mQualifyRB.setText(item.getInfoHege());
                radios.mUnQualifyRB.setText(item.getInfoBhege());
                radios.setText(item.getInfoHege(), item.getInfoBhege());
                // yhType "0" checks qualify, and "1" or "2" checks unqualify. Any other value,
                // including null, leaves both buttons in the state the widget set up.
                if ("0".equals(item.getYhType())) {
                    radios.mQualifyRB.setChecked(true);
                    radios.mUnQualifyRB.setChecked(false);
                } else if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
                    radios.mQualifyRB.setChecked(false);
                    radios.mUnQualifyRB.setChecked(true);
                }
                // For users whose app type is "1", the row is read-only: the radio indicators are
                // hidden and neither button can be clicked.
                String appType = AppContext.user.getAppType();
                if (!StringUtils.isEmpty(appType) && AppContext.user.getAppType().equals("1")) {
                    radios.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
                    radios.mUnQualifyRB.setButtonDrawable(R.drawable.null_btn);
                    radios.mQualifyRB.setClickable(false);
                    radios.mUnQualifyRB.setClickable(false);
                }
                radios.setmOnRadioItemSelectListener(new RadioButtonView2.OnRadioItemSelectListener() {
                    @Override
                    public void onItemQualifySelect(
                            CompoundButton buttonView, boolean isChecked) {
                        ZczbWatchInfo item = (ZczbWatchInfo) buttonView
                                .getTag();
                        // Marks the selection so that, if the item already has a yhId, the submit
                        // sends isDeleFlag "true".
                        judge = true;
                        try {
                            // For example, an unqualified count of "3" clears EditeUnJudge, so the
                            // submit sends an empty yhId. If the count is null, the call throws,
                            // the exception is caught, and the flag stays unchanged.
                            if (!item.getInfoTypeBHeGe().equals("null") && !item.getInfoTypeBHeGe().equals("0")) {
                                //不合格数量)
                                EditeUnJudge = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The item's yhType is not changed here, so the submit sends whatever
                        // value the item already holds.
                        submitRequest(item, 0);
                    }

                    @Override
                    public void onItemUnQualifySelect(
                            CompoundButton buttonView,
                            boolean isChecked) {
                        ZczbWatchInfo item = (ZczbWatchInfo) buttonView
                                .getTag();
                        // Opens the trouble form without waiting for a result. The list is
                        // reloaded only through later submits.
                        Intent intent = new Intent();
                        intent.setClass(mContext,
                                KeepCreateTroubleFormActivity.class);
                        intent.putExtra("infoId", String.valueOf(item.getId()));
                        if (item.getYhId() != null) {
                            intent.putExtra("yhId", "" + item.getYhId());
                        }
                        intent.putExtra("YHTYPEFLAG",
                                "4");
                        intent.putExtra("tabId", tabId);
                        // Sets yhType to "1" on the item before launching, so if the row is bound
                        // again before a reload, unqualify appears checked.
                        item.setYhType("1");
                        // When isChecked is false, the form also gets isHSCheck true and type "4".
                        if (!isChecked) {
                            intent.putExtra("isHSCheck", true);
                            intent.putExtra("type", "4");
                        }
                        mContext.startActivity(intent);

                    }
                });
                container.removeAllViews();
                container.addView(radios);
            }
            break;
            case 2: {
                EditTextViewNew editTexts = new EditTextViewNew(mContext);
                editTexts.setText(item.getInfoHege(), item.getInfoBhege());
                editTexts
                        .setmOnEditViewTextChangedListener(new EditTextViewNew.OnEditViewTextChangedListener() {
                            // Opens the trouble list for a result with request code 100. Unlike
                            // type 1, cuId and infoId are sent as Integer extras rather than
                            // strings.
                            @Override
                            public void onUnQualifyTextChanged(
                                    TextView editText) {
                                Intent intent = new Intent(
                                        mContext,
                                        KeepTroubleListActivity.class);
                                Integer cuId = item.getWatchId();
                                Integer infoId = item.getId();
                                intent.putExtra("cuId", cuId);
                                intent.putExtra("infoId", infoId);
                                intent.putExtra("YHTYPEFLAG",
                                        "4");
                                intent.putExtra("tabId", tabId);
                                if (item.getYhId() != null) {
                                    intent.putExtra("yhId", "" + item.getYhId());
                                }
                                ((KeepBaseTemplateSpecialCheckActivity) mContext)
                                        .startActivityForResult(intent, 100);
                            }

                            @Override
                            public void onItemQualifySelect(View view) {
                                // A qualify selection opens the count popup instead of submitting
                                // at once. The submit happens only when the popup's confirm button
                                // accepts the count.
                                showPopWindow(mContext,
                                        view, item, index);
                            }
                        });

                // Both branches fill the same two fields. Any other yhType leaves them as the
                // widget created them.
                if ("0".equals(item.getYhType())) {
                    editTexts.mQualifyCountET.setText(item.getInfoTypeHeGe());
                    editTexts.mUnQualifyCountET.setText(item.getInfoTypeBHeGe());
                } else if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
                    editTexts.mQualifyCountET.setText(item.getInfoTypeHeGe());
                    editTexts.mUnQualifyCountET.setText(item.getInfoTypeBHeGe());
                }

                container.removeAllViews();
                container.addView(editTexts);
                // Read-only users still get the widget, but both count fields are hidden after it
                // is added.
                String appType = AppContext.user.getAppType();
                if (!StringUtils.isEmpty(appType) && AppContext.user.getAppType().equals("1")) {
                    editTexts.mUnQualifyCountET.setVisibility(View.GONE);
                    editTexts.mQualifyCountET.setVisibility(View.GONE);
                    editTexts.setClickable(false);
                }
            }
            break;
            case 3: {
                RadioAndEditTextView1 radioAndEditTextView = new RadioAndEditTextView1(
                        mContext);
                // The type 3 qualify listener reads the item back from this tag.
                radioAndEditTextView.mQualifyRB.setTag(item);
                radioAndEditTextView.mQualifyRB.setText(item.getInfoHege());
                radioAndEditTextView.mUnQualifyCountTv.setText(item.getInfoBhege());

                // yhType "0" checks the radio. Any other value, including null or empty, fills the
                // unqualified count field instead.
                if ("0".equals(item.getYhType())) {
                    radioAndEditTextView.mQualifyRB.setChecked(true);
                } else {
                    radioAndEditTextView.mUnQualifyCountET.setText(item.getInfoTypeBHeGe());
                }
                String appType = AppContext.user.getAppType();
                if (!StringUtils.isEmpty(appType) && AppContext.user.getAppType().equals("1")) {
                    radioAndEditTextView.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
                    // For read-only users the radio is unchecked even when yhType is "0", and the
                    // count field is hidden.
                    radioAndEditTextView.mQualifyRB.setChecked(false);
                    radioAndEditTextView.mUnQualifyCountET.setVisibility(View.GONE);
                    radioAndEditTextView.setClickable(false);
                    radioAndEditTextView.mUnQualifyCountET.setClickable(false);
                }
                radioAndEditTextView
                        .setmOnRadioAndEditTextChagedListener(new RadioAndEditTextView1.OnRadioAndEditTextChagedListener() {
                            @Override
                            public void onItemQualifySelect(
                                    CompoundButton buttonView,
                                    boolean isChecked) {
                                ZczbWatchInfo item = (ZczbWatchInfo) buttonView
                                        .getTag();
                                judge = true;
                                try {
                                    if (!item.getInfoTypeBHeGe().equals("null") && !item.getInfoTypeBHeGe().equals("0")) {
                                        //不合格数量)
                                        EditeUnJudge = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Uses the same flag logic as the type 1 qualify listener, then
                                // submits with the item's current fields.
                                submitRequest(item, 1);
                            }

                            @Override
                            public void onUnQualifyClick(View editText) {

                                // Works like the type 2 unqualified-count tap: it opens the
                                // trouble list with request code 100 and sends cuId and infoId as
                                // Integers.
                                Intent intent = new Intent(
                                        mContext,
                                        KeepTroubleListActivity.class);
                                Integer cuId = item.getWatchId();
                                Integer infoId = item.getId();
                                intent.putExtra("cuId", cuId);
                                intent.putExtra("infoId", infoId);
                                intent.putExtra("YHTYPEFLAG",
                                        "4");
                                intent.putExtra("tabId", tabId);
                                if (item.getYhId() != null) {
                                    intent.putExtra("yhId", item.getYhId() + "");
                                }
                                ((KeepBaseTemplateSpecialCheckActivity) mContext)
                                        .startActivityForResult(intent, 100);
                            }
                        });
                container.removeAllViews();
                container.addView(radioAndEditTextView);


            }
            break;
            default:
                break;
        }

    }


    /**
     * 显示popwindow
     *
     * @param context
     * @param item
     */
    private void showPopWindow(Context context,
                               View parent, final ZczbWatchInfo item, final int position) {
        // Builds a full-screen popup centred over the tapped view for entering the count. The
        // confirm button validates the text, updates the item and submits it, and the close button
        // only dismisses the popup.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopWindow = inflater.inflate(R.layout.pop_edittext, null, false);
        final PopupWindow popWindow = new PopupWindow(vPopWindow,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final TextView tvValue = (TextView) vPopWindow
                .findViewById(R.id.pop_edittext_text);
        tvValue.setText(item.getInfoBhege());
        Button sureButton = (Button) vPopWindow
                .findViewById(R.id.pop_edittext_sure);
        final EditText edValue = (EditText) vPopWindow
                .findViewById(R.id.pop_edittext_ed);
        // The field is prefilled with the current count when yhType is "0", "1" or "2", and is
        // otherwise left empty.
        if ("0".equals(item.getYhType())) {
            edValue.setText(item.getInfoTypeHeGe());
        } else if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
            edValue.setText(item.getInfoTypeHeGe());
        }
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = edValue.getText().toString(); //// 合格数量
                // Accepts any non-empty text that is not all zeros. For example, "0" and "000" are
                // rejected with a toast, while "05" is accepted and stored and sent as "05".
                if (StringUtils.isNotEmpty(count) && !count.matches("0+")) {
                    // The item is updated before the submit, so the request carries yhType "0" and
                    // the new count as yhSate.
                    item.setYhType("0");
                    item.setInfoTypeHeGe(count);

                    try {
                        // Unlike the radio listeners, the popup sets judge only when the
                        // unqualified count is non-zero.
                        if (!item.getInfoTypeBHeGe().equals("null") && !item.getInfoTypeBHeGe().equals("0")) {
                            //不合格数量)
                            EditeUnJudge = false;
                            judge = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    submitRequest(item, 1);

                    // The popup closes as soon as the request is queued, before any response
                    // arrives.
                    popWindow.dismiss();
                } else {
                    Toast.makeText(mContext, "请输入大于0的值", Toast.LENGTH_SHORT).show();
                }

            }
        });
        Button colseButton = (Button) vPopWindow
                .findViewById(R.id.pop_edittext_colse);
        colseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 提交
     */
    private void submitRequest(final ZczbWatchInfo itemBean, int yhId) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        if (StringUtils.isEmpty(AppContext.user.getCorpId() + "")) {
            Toast.makeText(mContext, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
        } else {

            // A new loading dialog is created and shown for each submit, and every outcome below
            // stops it.
            mDialog = DefaultLoadingDialog.createDialog(mContext);

            mDialog.startLoadingDialog();
            try {
                //参数封装
                Map<String, String> param = new HashMap<String, String>();
                param.put("corpId", AppContext.user.getCorpId() + "");// 企业ID
                param.put("type", "4");
                param.put("infoId", itemBean.getId() + "");

                // 合格
                if (StringUtils.isNotEmpty(itemBean.getInfoTypeHeGe())) {
                    param.put("yhSate", itemBean.getInfoTypeHeGe());
                } else {
                    param.put("yhSate", "0");
                }
                // String concatenation turns a null yhId into "null", so this test sends "0" when
                // the item has no id.
                if (!(itemBean.getYhId() + "").equals("null")) {
                    param.put("yhId", itemBean.getYhId() + "");
                } else {
                    param.put("yhId", "0");
                }

                //不合格
                if (!EditeUnJudge) {
                    param.put("yhId", "");

                }
                // Restored here so the override applies to one submit only.
                EditeUnJudge = true;
                if (!StringUtils.isEmpty(itemBean.getYhType())) {
                    param.put("yhType", itemBean.getYhType());
                } else {
                    param.put("yhType", "0");
                }

                //判断是否为不合格删除标识
                param.put("isDeleFlag", "false");
                // Applies only when the item has a yhId. For example, yhId 7 with yhType "0" and
                // judge true sends "true". A null yhType throws here, and the outer catch stops
                // the dialog without sending anything.
                if (!(itemBean.getYhId() + "").equals("null")) {
                    if (!itemBean.getYhType().equals("0")) {

                        param.put("isDeleFlag", "true");
                    }
                    if (judge) {
                        param.put("isDeleFlag", "true");
                    }
                    judge = false;
                }
                param.put("bgdId", mZczbBgd != null ? mZczbBgd.getId().toString() : "");// 报告单ID
                param.put("mobilePhone", AppContext.user.getMobilePhone() + "");
                param.put("tabId", tabId);
                //请求网络
                VolleyUtil.post(mRequestQueue, "http://203.0.113.10:9000/qhdcorpmobile/zczb/saveYhNo", param,
                        new VolleyUtil.PostCallback() {
                            @Override
                            public void onResponse(String response) {
                                mDialog.stopLoadingDialog();
                                Log.i("@@@", "245行infoId的值-->" + response);
                                // The response must be an integer id. Storing it lets later
                                // submits for this item send its yhId. A non-numeric response
                                // throws inside this callback, after the dialog has already been
                                // stopped.
                                itemBean.setYhId(Integer.parseInt(response));

                                Toast.makeText(mContext, "提交成功",
                                        Toast.LENGTH_LONG).show();
                                judge = true;
                                judge = false;
                                //重新请求数据
                                convertView.postRequest();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the item is left unchanged and the list is not
                                // reloaded.
                                Toast.makeText(mContext, "提交失败，请检查网络！",
                                        Toast.LENGTH_LONG).show();

                                mDialog.stopLoadingDialog();
                            }
                        });
            } catch (Exception e) {
                // An exception while building the parameters stops the dialog, and no request is
                // sent or message shown.
                e.printStackTrace();
                mDialog.stopLoadingDialog();
            }
        }
    }
}
