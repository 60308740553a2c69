/*
 * Shows one special-equipment record, passed in the launching Intent as the serializable extra
 * "ITEMBEAN", as a vertical list of label/value rows. onCreate calls initWidgets, which first runs
 * initData to pair each label in mLabels with the value that beanToList put at the same index,
 * then adds one LinearLayoutItemUi row per pair. The back button only finishes the activity.
 */
package com.caldelin.qhdqat.homepage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.LinearItemBean;
import com.caldelin.qhdqat.homepage.entity.SpecialEquipmentItemBean;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 浏览特种设备明细
 */
@SuppressWarnings("deprecation")
public class SpecialEquipmentDetailActivity extends Activity  {
	private TextView mBackView;
	private LinearLayout mLinearLayout;
	private List<LinearItemBean> mList = new ArrayList<LinearItemBean>();
	/**
	 * Matched to beanToList by position, so both must keep the same order and length; initData
	 * calls values.get(i) once per label, and fewer values would throw IndexOutOfBoundsException.
	 */
	private final String[] mLabels = { "设备名称:", "设备类别:", "投用日期:", "检验日期:",
			"检验到期日期:", "验收检验结论:", "责任人:", "电话:", "描述:", "操作:" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_specialequipinfo_detail);
		initWidgets();
	}

	/**
	 * 初始化界面Views
	 */
	private void initWidgets() {
		mBackView = (TextView) findViewById(R.id.left_btn);
		mBackView.setOnClickListener(mClickListener);

		mLinearLayout = (LinearLayout) findViewById(R.id.specialequpinfodetail_layout);

		initData();
		// One row per pair, full width and wrapping its content height, added in label order.
		for (int i = 0; i < mList.size(); i++) {
			LinearLayoutItemUi itemUi = new LinearLayoutItemUi(this);
			LinearItemBean itemBean = mList.get(i);
			itemUi.setmItemValue(itemBean.getmValue());
			itemUi.setmItemName(itemBean.getmLabel());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLinearLayout.addView(itemUi, params);
		}
	}


	/**
	 * 初始化数据
	 */
	private void initData() {
		// The extra is cast and used without a null check, so starting this screen without
		// "ITEMBEAN" fails inside beanToList.
		SpecialEquipmentItemBean itemBean = (SpecialEquipmentItemBean) getIntent()
				.getSerializableExtra("ITEMBEAN");
		List<String> values = beanToList(itemBean);
		for (int i = 0; i < mLabels.length; i++) {
			LinearItemBean itemBeanTemp = new LinearItemBean();
			itemBeanTemp.setmLabel(mLabels[i]);
			itemBeanTemp.setmValue(values.get(i));
			mList.add(itemBeanTemp);
		}
	}

	/**
	 * 按标签顺序取出设备数据
	 * 
	 * @param itemBean 设备数据
	 * @return 与标签一一对应的值
	 */
	private List<String> beanToList(
			SpecialEquipmentItemBean itemBean) {
		List<String> values = new ArrayList<String>();

		values.add(itemBean.getDevicename());
		values.add(itemBean.getEquipcategory());
		values.add(itemBean.getServicedate());
		values.add(itemBean.getInspectiondate());
		values.add(itemBean.getDuedate());
		values.add(itemBean.getConclusion());
		values.add(itemBean.getResponsible());
		values.add(itemBean.getPhone());
		values.add(itemBean.getDescribe());
		values.add(itemBean.getOperation());

		return values;
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
