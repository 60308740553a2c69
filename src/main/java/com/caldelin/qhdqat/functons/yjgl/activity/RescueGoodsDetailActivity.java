/*
 * Shows the details of one emergency supply record fetched from the server. onCreate inflates the
 * layout and calls initWidgets, which binds the back button, title and detail views, creates a
 * Volley queue and only then calls getData. getData opens a loading dialog and posts to a URL
 * built from the intent's "id" extra. The response goes to handleSuccessResponse, which parses a
 * JsonView envelope, parses its data as an EmerSupplies and passes that to inputView to fill the
 * views. The error callback and both response branches close the dialog again, and onDestroy stops
 * the queue if one was created.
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
import com.caldelin.qhdqat.functons.yjgl.bean.EmerSupplies;

public class RescueGoodsDetailActivity extends Activity implements OnClickListener {

	private TextView mBack;
	private TextView mTitleView;
	private TextView mTvName;
	private TextView mTvDanWei;
	private TextView mTvWuZiBianMa;
	private TextView mTvLeiBie;
	private TextView mTvZiYuan;
	private TextView mTvJiBie;
	private TextView mTvGuiGe;
	private TextView mTvXingHao;
	private TextView mTvShuLiang;
	private TextView mTvJiLi;
	private TextView mTvYongTu;
	private TextView mTvXingNeng;
	private TextView mTvDanJia;
	private TextView mTvChuChang;
	private TextView mTvShengChan;
	private TextView mTvNianXian;
	private TextView mTvGouMai;
	private TextView mTvJingDu;
	private TextView mTvWeiDu;
	
	/**
	 * Created in initWidgets before getData, which posts through it; stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
    /**
     * Made anew on each getData call; the callbacks close this same instance, so it must not be
     * replaced while a request is pending.
     */
    private CaldelinLoadingDialog mDialog;
    /**
     * Holds the last parsed record; only handleSuccessResponse writes it.
     */
    private EmerSupplies emerSupplies;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjgl_rescuegoods_detail);
		initWidgets();
	}
	
	/**
	 * The detail views are looked up before the request starts because the response handler writes
	 * into them, and the queue must exist before getData uses it.
	 */
	protected void initWidgets() { 
        mBack = (TextView) findViewById(R.id.left_btn);
        mBack.setOnClickListener(this);
        
        mTitleView = (TextView) findViewById(R.id.title_tv);
        mTitleView.setText("应急物资详情");
        
        initView();
        mRequestQueue = Volley.newRequestQueue(this);
        getData();
	 }
	
	private void initView() {
		mTvName = (TextView) findViewById(R.id.rescurgoods_detail_name);
		mTvDanWei = (TextView) findViewById(R.id.rescurgoods_detail_danwei);
		mTvWuZiBianMa = (TextView) findViewById(R.id.rescurgoods_detail_wuzibianma);
		mTvLeiBie = (TextView) findViewById(R.id.rescurgoods_detail_zhuangbeileibie);
		mTvZiYuan = (TextView) findViewById(R.id.rescurgoods_detail_ziyuanbianma);
		mTvJiBie = (TextView) findViewById(R.id.rescurgoods_detail_jibiebianma);
		mTvGuiGe = (TextView) findViewById(R.id.rescurgoods_detail_guige);
		mTvXingHao = (TextView) findViewById(R.id.rescurgoods_detail_xinghao);
		mTvShuLiang = (TextView) findViewById(R.id.rescurgoods_detail_shuliang);
		mTvJiLi = (TextView) findViewById(R.id.rescurgoods_detail_jiliangdanwei);
		mTvYongTu = (TextView) findViewById(R.id.rescurgoods_detail_yongtu);
		mTvXingNeng = (TextView) findViewById(R.id.rescurgoods_detail_xingneng);
		mTvDanJia = (TextView) findViewById(R.id.rescurgoods_detail_danjia);
		mTvChuChang = (TextView) findViewById(R.id.rescurgoods_detail_chuchangriqi);
		mTvGouMai = (TextView) findViewById(R.id.rescurgoods_detail_goumairiqi);
		mTvShengChan = (TextView) findViewById(R.id.rescurgoods_detail_shengchanchangjia);
		mTvNianXian = (TextView) findViewById(R.id.rescurgoods_detail_shiyongnianxian);
		mTvJingDu = (TextView) findViewById(R.id.rescurgoods_detail_jingdu);
		mTvWeiDu = (TextView) findViewById(R.id.rescurgoods_detail_weidu);
	}
	
	/**
	 * The launching intent must carry extras with an "id" string, which becomes the last path
	 * segment of the URL; the post sends no parameters. A failed request only closes the dialog
	 * and shows no message.
	 */
	private void getData() {
        mDialog = new CaldelinLoadingDialog(this);
        mDialog.startLoadingDialog();
        String url = "http://203.0.113.10:9000/qhdcorpmobile//emer/supplies/toshowsupplies/"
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
	 * Proceeds to the data only when the envelope's return code equals "-100". If the body does
	 * not parse, jsonView stays null, code is null, and the failure branch shows the toast. On a
	 * match, the data part is turned back into a JSON string and parsed again as EmerSupplies.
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
					// Parse or display errors are only logged: the dialog still closes, no toast
					// appears, and views not yet filled keep their layout text.
					emerSupplies = JSON.parseObject(data, EmerSupplies.class);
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
	 * Each field is written only when it has a value, so a missing field keeps the layout's
	 * default text rather than clearing the view.
	 */
	private void inputView(EmerSupplies supplies) {
		String name = supplies.getSupName();
		if (!StringUtils.isEmpty(name)) {
			mTvName.setText(name);
		}
		String danwei = supplies.getUnitName();
		if(!StringUtils.isEmpty(danwei)){
			mTvDanWei.setText(danwei);
		}
		String wuzibianma = supplies.getCode();
		if(!StringUtils.isEmpty(wuzibianma)){
			mTvWuZiBianMa.setText(wuzibianma);
		}
		String leibie = supplies.getSupCategoryName();
		if(!StringUtils.isEmpty(leibie)){
			mTvLeiBie.setText(leibie);
		}
		String ziyuan = supplies.getSupResourseName();
		if(!StringUtils.isEmpty(ziyuan)){
			mTvZiYuan.setText(ziyuan);
		}
		String jibie = supplies.getSupLevelName();
		if(!StringUtils.isEmpty(jibie)){
			mTvJiBie.setText(jibie);
		}
		String guige = supplies.getSupStandard();
		if(!StringUtils.isEmpty(guige)){
			mTvGuiGe.setText(guige);
		}
		String xinghao = supplies.getSupModel();
		if(!StringUtils.isEmpty(xinghao)){
			mTvXingHao.setText(xinghao);
		}
		// Concatenation turns a null count into "null", so that text is also skipped here.
		String shuliang = supplies.getSupNumber() + "";
		if(!StringUtils.isEmpty(shuliang) && !shuliang.equals("null")){
			mTvShuLiang.setText(shuliang);
		}
		String jiliangdanwei = supplies.getSupMeasure();
		if(!StringUtils.isEmpty(jiliangdanwei)){
			mTvJiLi.setText(jiliangdanwei);
		}
		String yongtu = supplies.getSupUse();
		if(!StringUtils.isEmpty(yongtu)){
			mTvYongTu.setText(yongtu);
		}
		String xingneng = supplies.getSupProperty();
		if(!StringUtils.isEmpty(xingneng)){
			mTvXingNeng.setText(xingneng);
		}
		// The price has no emptiness check. A null price becomes "null" and is skipped; any other
		// value is shown with a currency suffix, so a price of 12.5 displays "12.5 元".
		String danjia = supplies.getSupPrice() + "";
		if(!danjia.equals("null")){
			mTvDanJia.setText(danjia + " 元");
		}
		// Only the text before the first space is shown, so "D T" displays "D". A value of only
		// spaces splits into an empty array, [0] throws, and the catch leaves the view unchanged.
		String chuchangriqi = supplies.getSupOutDate();
		if(!StringUtils.isEmpty(chuchangriqi)){
			try {
				mTvChuChang.setText(chuchangriqi.split(" ")[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cut at the first space the same way as the date above.
		String goumairiqi = supplies.getSupBuyDate();
		if(!StringUtils.isEmpty(goumairiqi)){
			try {
				mTvGouMai.setText(goumairiqi.split(" ")[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String shengchanchangjia = supplies.getSupFactory();
		if(!StringUtils.isEmpty(shengchanchangjia)){
			mTvShengChan.setText(shengchanchangjia);
		}
		// The use-year getter already returns a String, so only the emptiness check applies here,
		// not the "null" text test used for the count.
		String shiyongnianxian = supplies.getSupUseYear();
		if(!StringUtils.isEmpty(shiyongnianxian)){
			mTvNianXian.setText(shiyongnianxian);
		}
		String jingdu = supplies.getSupLongitude();
		if(!StringUtils.isEmpty(jingdu)){
			mTvJingDu.setText(jingdu);
		}
		String weidu = supplies.getSupLatitude();
		if(!StringUtils.isEmpty(weidu)){
			mTvWeiDu.setText(weidu);
		}
	}
	
	
	/**
	 * Here super.onDestroy runs first, and the null check covers the case where initWidgets never
	 * created the queue.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}
	
	/**
	 * Only the back button is registered with this listener, and tapping it closes the screen.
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
