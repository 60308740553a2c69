/*
 * Renders each ZczbCustomInfo in the list as a row with its description and an answer widget that
 * showPopWin picks from infoType: a qualified/unqualified radio pair (1), two count boxes (2), or
 * a radio plus an unqualified count (3). Choosing qualified, or confirming a count in the popup
 * built by showPopWindow, goes through submitRequest. On success it stores the returned id in the
 * item and asks the owning BaseTemplateSpecialCheck1Activity to reload through postRequest.
 * Choosing unqualified instead opens CreateTroubleFormActivity or TroubleListActivity. The judge
 * flag and the EditeUnJudge set carry state from row binding and clicks into submitRequest, where
 * they decide the yhId and isDeleFlag parameters.
 */
package com.caldelin.qhdqat.homepage.adapter;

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
import com.caldelin.qhdqat.homepage.activity.BaseTemplateSpecialCheck1Activity;
import com.caldelin.qhdqat.homepage.activity.CreateTroubleFormActivity;
import com.caldelin.qhdqat.homepage.activity.TroubleListActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomInfo;
import com.caldelin.qhdqat.homepage.widget.EditTextViewNew;
import com.caldelin.qhdqat.homepage.widget.RadioAndEditTextView1;
import com.caldelin.qhdqat.homepage.widget.RadioButtonView2;
import com.caldelin.qhdqat.utils.loading.DefaultLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 末级Adapter
 */
public class BaseTemplateSpecialCheck2Adapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the owning activity, whose postRequest is called after a successful submit; inside
     * getView the parameter of the same name hides this field.
     */
    private BaseTemplateSpecialCheck1Activity convertView;
    /**
     * The constructor replaces this default with the caller's list, so the adapter reads and
     * changes the caller's items directly.
     */
    private List<ZczbCustomInfo> mList = new ArrayList<>();
    /**
     * Created on the first submitRequest and reused by later ones.
     */
    private RequestQueue mRequestQueue;
    /**
     * Replaced by a new dialog on each submitRequest; callbacks stop whichever dialog the field
     * holds when they run.
     */
    private DefaultLoadingDialog mDialog;
    /**
     * submitRequest sends its id as bgdId, or an empty string while it is null.
     */
    private ZczbBgd mZczbBgd;
    /**
     * Set true by both qualify listeners; in submitRequest, for an item that has a yhId, it forces
     * isDeleFlag to "true" and is then reset to false.
     */
    private boolean judge = false;// 用于判断 是否删除此问题

    // 控制文本框的删除操作：显示了不合格数量的条目
    private Set<ZczbCustomInfo> EditeUnJudge = new HashSet<>();


    /**
     * The context is also cast to BaseTemplateSpecialCheck1Activity to start TroubleListActivity
     * for a result, so it has to be that activity.
     */
    public BaseTemplateSpecialCheck2Adapter(Context context, List<ZczbCustomInfo> list, BaseTemplateSpecialCheck1Activity convertView) {
        this.mContext = context;
        this.mList = list;
        this.convertView = convertView;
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
        // The position doubles as the row id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once, with no parent so the layout's root layout parameters are not
        // applied, and recycled rows reuse the cached ViewHolder.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_templatespecialcheck_editarea, null);
            viewHolder = new ViewHolder();
            viewHolder.detailDescribeTV = (TextView) convertView.findViewById(R.id.checkbegin_describe);
            viewHolder.mPopView = (LinearLayout) convertView.findViewById(R.id.checkbegin_describe_linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ZczbCustomInfo itemBean = (ZczbCustomInfo) getItem(position);
        viewHolder.detailDescribeTV.setText(itemBean.getInfoDesc());


        // The answer widget is rebuilt on every bind, so a recycled row drops the previous item's
        // widget; rebinding also adds the item to EditeUnJudge again when it shows a nonzero
        // unqualified count.
        showPopWin(itemBean, viewHolder.mPopView, position);


        return convertView;
    }


    /**
     * 刷新
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public List<ZczbCustomInfo> getmList() {
        return mList;
    }

    public void setmList(List<ZczbCustomInfo> mList) {
        // Only swaps the reference; call refresh afterwards so the list redraws.
        this.mList = mList;
    }


    /**
     * Caches the two row views looked up when the row is first inflated.
     */
    class ViewHolder {
        TextView detailDescribeTV;
        LinearLayout mPopView;
    }


    /**
     * 展示数据
     *
     * @param item
     * @param container
     */
    protected void showPopWin(final ZczbCustomInfo item, LinearLayout container, final int index) {
        // infoType must be numeric text, or parseInt throws; values other than 1 to 3 leave the
        // container untouched, so a recycled row keeps the widget it last held.
        switch (Integer.parseInt(item.getInfoType())) {
            case 1:// 合格，不合格
                RadioButtonView2 radios = new RadioButtonView2(mContext);
                radios.setmQualifyRBTag(item);
                radios.setText(item.getInfoHege(), item.getInfoBhege());

                // yhType "0" checks qualified and "1" or "2" checks unqualified; any other value
                // leaves the radios as the widget creates them.
                if ("0".equals(item.getYhType())) {
                    radios.mQualifyRB.setChecked(true);
                    radios.mUnQualifyRB.setChecked(false);
                } else if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
                    radios.mQualifyRB.setChecked(false);
                    radios.mUnQualifyRB.setChecked(true);
                }

                // appType 为 "1" 时隐藏并禁用按钮
                String apppp = AppContext.user.getAppType();

                // When appType is "1" both radios lose their button image and stop taking clicks,
                // so the row becomes display only.
                if (!StringUtils.isEmpty(apppp)) {

                    if (AppContext.user.getAppType().equals("1")) {
                        radios.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
                        radios.mUnQualifyRB.setButtonDrawable(R.drawable.null_btn);
                        radios.mQualifyRB.setClickable(false);
                        radios.mUnQualifyRB.setClickable(false);
                    }
                }


                radios.setmOnRadioItemSelectListener(new RadioButtonView2.OnRadioItemSelectListener() {
                    @Override
                    public void onItemQualifySelect(CompoundButton view, boolean isChecked) {
                        // The item is read back from the tag set by setmQualifyRBTag.
                        ZczbCustomInfo item = (ZczbCustomInfo) view.getTag();
                        //合格标志
                        judge = true;
                        // Mode 0 makes submitRequest send yhId "0" when the item has none.
                        submitRequest(item, 0);
                    }

                    @Override
                    public void onItemUnQualifySelect(CompoundButton view, boolean isChecked) {
                        ZczbCustomInfo item = (ZczbCustomInfo) view.getTag();
                        Intent intent = new Intent();
                        intent.setClass(mContext, CreateTroubleFormActivity.class);
                        intent.putExtra("infoId", String.valueOf(item.getId()));
                        if (item.getYhId() != null) {
                            intent.putExtra("yhId", "" + item.getYhId());
                        }
                        intent.putExtra("YHTYPEFLAG", "3");
                        //设置其适合为不合格
                        item.setYhType("1");
                        // Extra flags are added only when the callback reports the unqualified
                        // button as not checked.
                        if (!isChecked) {
                            intent.putExtra("isHSCheck", true);
                            intent.putExtra("type", "3");
                        }
                        mContext.startActivity(intent);
                    }
                });

                container.removeAllViews();
                container.addView(radios);
                break;
            case 2:// 合格不合格只是数量不同
                final EditTextViewNew editTexts = new EditTextViewNew(mContext);
                editTexts.setText(item.getInfoHege(), item.getInfoBhege());

                // A change to the unqualified count opens the trouble list for a result, and
                // choosing qualified opens the count popup for this item.
                editTexts.setmOnEditViewTextChangedListener(new EditTextViewNew.OnEditViewTextChangedListener() {
                    @Override
                    public void onUnQualifyTextChanged(TextView view) {
                        Intent intent = new Intent(mContext, TroubleListActivity.class);
                        Integer cuId = item.getCuId();
                        Integer infoId = item.getId();
                        intent.putExtra("cuId", cuId);
                        intent.putExtra("infoId", infoId);
                        if (item.getYhId() != null) {
                            intent.putExtra("yhId", "" + item.getYhId());
                        }
                        intent.putExtra("YHTYPEFLAG", "3");
                        ((BaseTemplateSpecialCheck1Activity) mContext).startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onItemQualifySelect(View view) {
                        showPopWindow(mContext, view, item, index);
                    }
                });

                // yhSate holds "qualified,unqualified" counts; for "5,2" the boxes show 5 and 2,
                // and the item joins EditeUnJudge because "2" is not "0". For "3," split drops the
                // trailing empty part, so index 1 throws and the unqualified box shows "0".
                if ("0".equals(item.getYhType())) {
                    if (StringUtils.isNotEmpty(item.getYhSate())) {
                        if (item.getYhSate().contains(",")) {
                            String[] yhSate = item.getYhSate().split(",");
                            try {
                                editTexts.mQualifyCountET.setText(yhSate[0]);
                            } catch (Exception e) {
                                editTexts.mQualifyCountET.setText("0");
                            }
                            try {
                                editTexts.mUnQualifyCountET.setText(yhSate[1]);
                                if (!yhSate[1].equals("0")) {
                                    EditeUnJudge.add(item);
                                }
                            } catch (Exception e) {
                                editTexts.mUnQualifyCountET.setText("0");
                            }
                        } else {
                            editTexts.mQualifyCountET.setText(item.getYhSate());
                            editTexts.mUnQualifyCountET.setText("0");
                        }
                    }
                } else if ("1".equals(item.getYhType()) || "2".equals(item.getYhType())) {
                    if (StringUtils.isNotEmpty(item.getYhSate())) {
                        if (item.getYhSate().contains(",")) {
                            String[] yhSate = item.getYhSate().split(",");
                            try {
                                editTexts.mQualifyCountET.setText(yhSate[0]);
                            } catch (Exception e) {
                                editTexts.mQualifyCountET.setText("0");
                            }
                            try {
                                editTexts.mUnQualifyCountET.setText(yhSate[1]);
                                if (!yhSate[1].equals("0")) {
                                    EditeUnJudge.add(item);
                                }
                            } catch (Exception e) {
                                editTexts.mUnQualifyCountET.setText("0");
                            }
                        } else {
                            // Without a comma, an unqualified item shows the whole value as its
                            // unqualified count, leaving the qualified box as created.
                            editTexts.mUnQualifyCountET.setText(item.getYhSate());
                            if (!item.getYhSate().equals("0")) {
                                EditeUnJudge.add(item);
                            }
                        }
                    }
                }

                // The widget is attached before the appType check, so the check only changes how
                // an already placed widget looks.
                container.removeAllViews();
                container.addView(editTexts);

                // appType 为 "1" 时隐藏数量输入框
                String apppp2 = AppContext.user.getAppType();

                if (!StringUtils.isEmpty(apppp2)) {

                    if (AppContext.user.getAppType().equals("1")) {
                        editTexts.mUnQualifyCountET.setVisibility(View.GONE);
                        editTexts.mQualifyCountET.setVisibility(View.GONE);
                        editTexts.setClickable(false);
                    }
                }
                break;
            case 3:// 合格，不合格+不合格数量

                final RadioAndEditTextView1 radioAndEditTextView = new RadioAndEditTextView1(mContext);
                // The tag lets the qualify callback get the item back from the button.
                radioAndEditTextView.mQualifyRB.setTag(item);
                radioAndEditTextView.mQualifyRB.setText(item.getInfoHege());
                radioAndEditTextView.mUnQualifyCountTv.setText(item.getInfoBhege());


                // Any yhType other than "0", null included, is treated as unqualified and shows
                // the second part of yhSate.
                if ("0".equals(item.getYhType())) {
                    Log.i("@@@", "item.getYhType()-->" + item.getYhSate());
                    radioAndEditTextView.mQualifyRB.setChecked(true);

                } else {
                    try {
                        String[] yhSate = item.getYhSate().split(",");
                        radioAndEditTextView.mUnQualifyCountET.setText(yhSate[1]);
                        if (!yhSate[1].equals("0")) {
                            EditeUnJudge.add(item);
                        }
                    } catch (Exception e) {
                        if (StringUtils.isEmpty(item.getYhSate())) {
                            radioAndEditTextView.mUnQualifyCountET.setText("0");
                        } else {
                            radioAndEditTextView.mUnQualifyCountET.setText(item.getYhSate());
                            if (!item.getYhSate().equals("0")) {
                                EditeUnJudge.add(item);
                            }
                        }

                    }
                }

                // appType 为 "1" 时隐藏并禁用按钮
                String apppp3 = AppContext.user.getAppType();


                if (!StringUtils.isEmpty(apppp3)) {

                    // appType "1" unchecks the radio, hides its image and hides the count box.
                    if (AppContext.user.getAppType().equals("1")) {
                        radioAndEditTextView.mQualifyRB.setButtonDrawable(R.drawable.null_btn);
                        radioAndEditTextView.mQualifyRB.setChecked(false);
                        radioAndEditTextView.mUnQualifyCountET.setVisibility(View.GONE);

                        radioAndEditTextView.setClickable(false);
                        radioAndEditTextView.mUnQualifyCountET.setClickable(false);
                    }


                }


                radioAndEditTextView.setmOnRadioAndEditTextChagedListener(new RadioAndEditTextView1.OnRadioAndEditTextChagedListener() {
                    @Override
                    public void onItemQualifySelect(CompoundButton view, boolean isChecked) {
                        ZczbCustomInfo item = (ZczbCustomInfo) view.getTag();
                        judge = true;
                        // Mode 1 sends the yhId only if the item already has one.
                        submitRequest(item, 1);
                    }

                    @Override
                    public void onUnQualifyClick(View view) {
                        // Unlike the count-box listener, this one opens the trouble list on a
                        // click rather than on a text change, with the same extras.
                        Intent intent = new Intent(mContext, TroubleListActivity.class);
                        Integer cuId = item.getCuId();
                        Integer infoId = item.getId();
                        intent.putExtra("cuId", cuId);
                        intent.putExtra("infoId", infoId);
                        intent.putExtra("YHTYPEFLAG", "3");
                        if (item.getYhId() != null) {
                            intent.putExtra("yhId", "" + item.getYhId());
                        }
                        ((BaseTemplateSpecialCheck1Activity) mContext).startActivityForResult(intent, 100);
                    }
                });


                container.removeAllViews();
                container.addView(radioAndEditTextView);

                break;
            default:
                break;
        }
    }

    /**
     * 弹出框 *
     */

    private void showPopWindow(Context context, final View view, final ZczbCustomInfo item, final int position) {
        /*** 找到pop_edittext.xml对应的布局 ***/
        View vPopWindow = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_edittext, null, false);
        /*** 设置弹框 ***/
        final PopupWindow popWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup fills its parent and takes focus, and its label shows the unqualified text of
        // the item.
        TextView tvValue = (TextView) vPopWindow.findViewById(R.id.pop_edittext_text);
        tvValue.setText(item.getInfoBhege());
        Button sureButton = (Button) vPopWindow.findViewById(R.id.pop_edittext_sure);//提交按钮
        final EditText edValue = (EditText) vPopWindow.findViewById(R.id.pop_edittext_ed);

        // Prefills the first part of yhSate, and only for items already marked qualified; for
        // "5,2" the box shows 5. For "," split yields no parts, so ss[0] throws and the box shows
        // "0".
        if ("0".equals(item.getYhType()) && StringUtils.isNotEmpty(item.getYhSate())) {
            if (item.getYhSate().contains(",")) {
                String[] ss = item.getYhSate().split(",");
                String twoV = "0";
                try {
                    twoV = ss[0];
                } catch (Exception e) {

                }
                if (StringUtils.isNotEmpty(twoV)) {
                    edValue.setText(twoV);
                }

            } else {
                if (StringUtils.isNotEmpty(item.getYhSate())) {
                    edValue.setText(item.getYhSate());
                }
            }
        }
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = edValue.getText().toString();
                // Rejects empty input and zero-only input such as "0" or "000"; "05" is accepted.
                if (StringUtils.isNotEmpty(s) && !s.matches("0+")) {
                    item.setYhType("0");
                    // Keeps the unqualified part of the old pair: "5,2" with input 7 becomes
                    // "7,2", while a null value or one without a comma becomes "7,0".
                    try {
                        String[] yhType = item.getYhSate().split(",");
                        item.setYhSate(s + "," + yhType[1]);
                    } catch (Exception e) {
                        item.setYhSate(s + ",0");
                    }
                    // The popup closes only after the request is queued; on rejected input it
                    // stays open.
                    submitRequest(item, 1);
                    popWindow.dismiss();
                } else {
                    Toast.makeText(mContext, "请输入大于0的值", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button colseButton = (Button) vPopWindow.findViewById(R.id.pop_edittext_colse);//取消按钮
        colseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        // Centred in the window that holds the clicked view.
        popWindow.showAtLocation(view,Gravity.CENTER,0,0);
    }


    /**
     * 网络请求
     *
     * @param itemBean
     * @param yhId     0 为合格情况
     */
    private void submitRequest(final ZczbCustomInfo itemBean, int yhId) {

        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }

        // Checked before the dialog is created, so this early return leaves no dialog showing.
        if (StringUtils.isEmpty("" + AppContext.user.getCorpId())) {
            Toast.makeText(mContext, "企业Id不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }

        mDialog = DefaultLoadingDialog.createDialog(mContext);
        mDialog.startLoadingDialog();

        try {

            Map<String, String> param = new HashMap<>();

            param.put("corpId", "" + AppContext.user.getCorpId());
            param.put("type", "3");
            param.put("infoId", "" + itemBean.getId());

            // Only the first part of the pair is sent: "7,2" sends "7", and an empty value sends
            // "0".
            if (StringUtils.isNotEmpty(itemBean.getYhSate())) {
                param.put("yhSate", itemBean.getYhSate().split(",")[0]);
            } else {
                param.put("yhSate", "0");
            }

            // Concatenating with "" turns a null yhId into the text "null", which is how these
            // checks detect a missing id.
            if (!(("" + itemBean.getYhId()).equals("null"))) {
                param.put("yhId", "" + itemBean.getYhId());
            }
            if (yhId == 0) {
                if (!(("" + itemBean.getYhId()).equals("null"))) {
                    param.put("yhId", "" + itemBean.getYhId());
                } else {
                    param.put("yhId", "0");
                }
            }
            // remove also clears the item's membership, so the empty yhId below is sent only on
            // the first submit after a bind that added it.
            boolean unQualifyShown = EditeUnJudge.remove(itemBean);
            if (unQualifyShown) {
                param.put("yhId", "");
            }
            if (!StringUtils.isEmpty(itemBean.getYhType())) {
                param.put("yhType", itemBean.getYhType());
            } else {
                param.put("yhType", "0");
            }

            // Starts as "false"; only an item with a yhId can switch it to "true", either because
            // it is not marked qualified or because judge or unQualifyShown is set. Example: yhId
            // 12, yhType "1" gives "true".
            param.put("isDeleFlag", "false");

            if (!(("" + itemBean.getYhId()).equals("null"))) {
                if (!"0".equals(itemBean.getYhType())) {
                    param.put("isDeleFlag", "true");
                }
                if (judge || unQualifyShown) {
                    param.put("isDeleFlag", "true");
                }
                // judge is cleared only on this branch, so for an item without a yhId it stays set
                // until a later submit.
                judge = false;
            }
            param.put("bgdId", mZczbBgd != null ? mZczbBgd.getId().toString() : "");
            param.put("mobilePhone", AppContext.user.getMobilePhone() + "");

            VolleyUtil.post(mRequestQueue, "http://203.0.113.37:9000/qhdcorpmobile/zczb/saveYhNo", param, new VolleyUtil.PostCallback() {
                @Override
                public void onResponse(String response) {
                    mDialog.stopLoadingDialog();
                    Log.i("@@@", "245行infoId的值-->" + response);

                    // The response body must be an integer id; it replaces the item's id, so later
                    // submits send it as infoId.
                    itemBean.setId(Integer.parseInt(response));
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_LONG).show();
                    judge = true;
                    judge = false;
                    // Makes the activity reload its data.
                    convertView.postRequest();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the local changes already made to the item stay in place.
                    Toast.makeText(mContext, "提交失败，请检查网络！", Toast.LENGTH_LONG).show();
                    mDialog.stopLoadingDialog();
                }
            });
        } catch (Exception e) {
            // Catches errors while building parameters or queuing the request and closes the
            // dialog so it does not stay on screen.
            e.printStackTrace();
            mDialog.stopLoadingDialog();
        }
    }
}
