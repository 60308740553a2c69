/*
 * Shows the details of one rescue equipment record fetched from the server. onCreate inflates the
 * layout and calls initWidgets, which binds the back button, title and detail views, creates a
 * Volley queue and only then calls getData. getData opens a loading dialog and posts to a URL
 * built from the intent's "id" extra. The response callback hands the body to
 * handleSuccessResponse, which parses a JsonView envelope, parses its data as an EmerEquipments
 * and passes that to inputView to fill the text views. The error callback and both branches of the
 * response handler close the dialog again, and onDestroy stops the queue.
 */
package com.caldelin.qhdqat.functons.yjgl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.caldelin.jzframework.http.volley.VolleyUtil;
import com.caldelin.jzframework.http.volley.VolleyUtil.PostCallback;
import com.caldelin.jzframework.ui.widget.loading.CaldelinLoadingDialog;
import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.JsonView;
import com.caldelin.qhdqat.functons.yjgl.bean.EmerEquipments;

public class RescueEquipDetailActivity extends Activity
		implements OnClickListener {

	private TextView mBack;
	private TextView mTitleView;
	private TextView mTvName;
	private TextView mTvUnit;
	private TextView mTvZbBm;
	private TextView mTvZbBm2;
	private TextView mTvType;
	private TextView mTvGg;
	private TextView mTvXh;
	private TextView mTvNum;
	private TextView mTvJlDw;
	private TextView mTvYt;
	private TextView mTvXn;
	private TextView mTvDj;
	private TextView mTvDate;
	private TextView mTvGmRq;
	private TextView mScCj;
	private TextView mTvSyNx;
	private TextView mTvJingDu;
	private TextView mTvWeiDu;
	
	/**
	 * Created in initWidgets before getData runs, because getData posts through it; stopped in
	 * onDestroy.
	 */
	private RequestQueue mRequestQueue;
    /**
     * A new dialog is made on each getData call, and the callbacks close that same instance, so it
     * must not be replaced while a request is pending.
     */
    private CaldelinLoadingDialog mDialog;
    /**
     * Holds the last parsed record; only handleSuccessResponse writes it.
     */
    private EmerEquipments emerSupplies;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_rescueequip_detail);
		initWidgets();
	}

	/**
	 * Stopping the queue when the screen goes away keeps it from dispatching further requests for
	 * this activity.
	 */
	@Override
	protected void onDestroy() {
		mRequestQueue.stop();
		super.onDestroy();
	}
	
	/**
	 * Order matters: the detail views are looked up before the request starts because the response
	 * handler writes into them, and the queue must exist before getData posts through it.
	 */
	protected void initWidgets() { 
        mBack = (TextView) findViewById(R.id.left_btn);
        mBack.setOnClickListener(this);
        
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("应急救援装备详情");
        
        initView();
        mRequestQueue = Volley.newRequestQueue(this);
        getData();
        
	 }
	
	private void initView() {
		mTvName = (TextView) findViewById(R.id.equip_detail_name);
		mTvUnit = (TextView) findViewById(R.id.equip_detail_unit);
		mTvZbBm = (TextView) findViewById(R.id.equip_detail_zhuangbeibianma);
		mTvZbBm2 = (TextView) findViewById(R.id.equip_detail_zhuangbeibianma2);
		mTvType = (TextView) findViewById(R.id.equip_detail_type);
		mTvGg = (TextView) findViewById(R.id.equip_detail_gg);
		mTvXh = (TextView) findViewById(R.id.equip_detail_xh);
		mTvNum = (TextView) findViewById(R.id.equip_detail_num);
		mTvJlDw = (TextView) findViewById(R.id.equip_detail_jldw);
		mTvYt = (TextView) findViewById(R.id.equip_detail_yt);
		mTvXn = (TextView) findViewById(R.id.equip_detail_xn);
		mTvDj = (TextView) findViewById(R.id.equip_detail_dj);
		mTvDate = (TextView) findViewById(R.id.equip_detail_date);
		mTvGmRq = (TextView) findViewById(R.id.equip_detail_gmrq);
		mScCj = (TextView) findViewById(R.id.equip_detail_sccj);
		mTvSyNx = (TextView) findViewById(R.id.equip_detail_useYear);
		mTvJingDu = (TextView) findViewById(R.id.equip_detail_jingdu);
		mTvWeiDu = (TextView) findViewById(R.id.equip_detail_weidu);
	}
	
	/**
	 * The launching intent must carry extras with an "id" string, which becomes the last path
	 * segment of the URL; the post sends no parameters. On failure only the dialog is closed, with
	 * no toast.
	 */
	private void getData() {
        mDialog = new CaldelinLoadingDialog(this);
        mDialog.startLoadingDialog();
        String url = "http://203.0.113.10:9000/qhdcorpmobile//emer/equipments/toshowequipments/"
                + getIntent().getExtras().getString("id");
		VolleyUtil.post(mRequestQueue, url, null, new PostCallback() {

            @Override
            public void onResponse(String response) {
                handleSuccessResponse(response);
            }
            @Override
            public void onErrorResponse(VolleyError error) {
            	mDialog.stopLoadingDialog();
            }
        });
    }
	
	/**
	 * Goes on to the data only when the envelope's return code equals "-100". A body that fails to
	 * parse leaves jsonView null, so code is null and the failure branch shows the toast. On a
	 * match, the envelope's data is turned back into a JSON string and parsed a second time as
	 * EmerEquipments.
	 */
	protected void handleSuccessResponse(String response) {
        if (!StringUtils.isEmpty(response)) {
            JsonView jsonView = null;
            try {
                jsonView = JSON.parseObject(response, JsonView.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String code = jsonView == null ? null : jsonView.getReturnCode();
            if (!"-100".equals(code)) {
                mDialog.stopLoadingDialog();
                Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
                return;
            } else {
                String data = jsonView.getData().toString();
                try {
					// A parse or display error here is only logged: the dialog still closes, no
					// toast is shown, and any views not yet filled keep their layout text.
					emerSupplies = JSON.parseObject(data, EmerEquipments.class);
					inputView(emerSupplies);
				} catch (Exception e) {
					e.printStackTrace();
				}
                mDialog.stopLoadingDialog();
                return;
            }
        }
        // Reached only for an empty body.
        mDialog.stopLoadingDialog();
        Toast.makeText(this, "数据获取失败！", Toast.LENGTH_LONG).show();
    }
	
	/**
	 * Each field is written only when it has a value, so a missing field leaves the layout's
	 * default text instead of blanking the view.
	 */
	private void inputView(EmerEquipments equipment) {
		String equName = equipment.getEquName();
		if (!StringUtils.isEmpty(equName)) {
			mTvName.setText(equName);
		}
		String unitName = equipment.getUnitName();
		if (!StringUtils.isEmpty(unitName)) {
			mTvUnit.setText(unitName);
		}
		String code = equipment.getCode();
		if (!StringUtils.isEmpty(code)) {
			mTvZbBm.setText(code);
		}
		String equResourseName = equipment.getEquResourseName();
		if (!StringUtils.isEmpty(equResourseName)) {
			mTvZbBm2.setText(equResourseName);
		}
		String equCategoryName = equipment.getEquCategoryName();
		if (!StringUtils.isEmpty(equCategoryName)) {
			mTvType.setText(equCategoryName);
		}
		String equStandard = equipment.getEquStandard();
		if (!StringUtils.isEmpty(equStandard)) {
			mTvGg.setText(equStandard);
		}
		String equModel = equipment.getEquModel();
		if (!StringUtils.isEmpty(equModel)) {
			mTvXh.setText(equModel);
		}
		// Concatenation turns a null result into the text "null", so that text is also skipped here.
		// The same holds for price and use-year below.
		String equNumber = equipment.getEquNumber() + "";
		if (!StringUtils.isEmpty(equNumber) && !equNumber.equals("null")) {
			mTvNum.setText(equNumber);
		}
		String equMeasure = equipment.getEquMeasure();
		if (!StringUtils.isEmpty(equMeasure)) {
			mTvJlDw.setText(equMeasure);
		}
		String equUse = equipment.getEquUse();
		if (!StringUtils.isEmpty(equUse)) {
			mTvYt.setText(equUse);
		}
		String equProperty = equipment.getEquProperty();
		if (!StringUtils.isEmpty(equProperty)) {
			mTvXn.setText(equProperty);
		}
		String equPrice = equipment.getEquPrice() + "";
		if (!StringUtils.isEmpty(equPrice) && !equPrice.equals("null")) {
			mTvDj.setText(equPrice);
		}
		// Only the text before the first space is shown, so a value "D T" displays "D". A value
		// starting with a space shows an empty string, and one made only of spaces splits into an
		// empty array, so [0] throws and the catch leaves the view unchanged.
		String equOutDate = equipment.getEquOutDate();
		if (!StringUtils.isEmpty(equOutDate)) {
			try {
				mTvDate.setText(equOutDate.split(" ")[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cut at the first space the same way as the date above.
		String equBuyDate = equipment.getEquBuyDate();
		if (!StringUtils.isEmpty(equBuyDate)) {
			try {
				mTvGmRq.setText(equBuyDate.split(" ")[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String equFactory = equipment.getEquFactory();
		if (!StringUtils.isEmpty(equFactory)) {
			mScCj.setText(equFactory);
		}
		String equUseYear = equipment.getEquUseYear() + "";
		if (!StringUtils.isEmpty(equUseYear) && !equUseYear.equals("null")) {
			mTvSyNx.setText(equUseYear);
		}
		String equLongitude = equipment.getEquLongitude();
		if (!StringUtils.isEmpty(equLongitude)) {
			mTvJingDu.setText(equLongitude);
		}
		String equLatitude = equipment.getEquLatitude();
		if (!StringUtils.isEmpty(equLatitude)) {
			mTvWeiDu.setText(equLatitude);
		}
	}
	
	
	/**
	 * Only the back button is registered with this listener; tapping it closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
	}
	
}
