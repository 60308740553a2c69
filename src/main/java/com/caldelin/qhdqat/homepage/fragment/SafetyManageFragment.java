/*
 * Builds a safety management page with two collapsible sections of label and value rows, one for
 * cost items and one for agency items. initView binds the two header text views and the two row
 * containers. initData fills the lists through loadData, turns each entry into a
 * LinearLayoutItemUi row and hides both containers. Tapping a header shows or hides only its own
 * container and swaps the arrow drawable at that header's right edge, so the two sections open and
 * close independently.
 */
package com.caldelin.qhdqat.homepage.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.jzframework.ui.fragment.BaseFragment;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.LinearItemBean;
import com.caldelin.qhdqat.widget.LinearLayoutItemUi;

import java.util.ArrayList;
import java.util.List;

public class SafetyManageFragment extends BaseFragment implements
		View.OnClickListener {

	@Override
	public int setRootViewId() {
		return R.layout.fragment_safetymanageinfo_detail;
	}

	/**
	 * Each container receives one row per list entry and is hidden at the end of initData.
	 */
	private LinearLayout mAgencyLayout,mCostLayout;
	private TextView mCostView,mAgencyView;
	/**
	 * Written only by loadData, which rebuilds each list from its label array.
	 */
	private List<LinearItemBean> mAgencyList = new ArrayList<LinearItemBean>();
	private List<LinearItemBean> mCostList= new ArrayList<LinearItemBean>();

	@Override
	protected void initView(View rootView) {
		initWidget(rootView);
	}

	@Override
	protected void initData() {
		loadData();
		
		// mCostLayout must already be bound by initView, because this loop adds rows to it
		// directly. The four cost labels give four rows, each as wide as the container and as tall
		// as its content.
		for(int i = 0;i< mCostList.size();i++){
			LinearLayoutItemUi itemUi = new LinearLayoutItemUi(getActivity());
			LinearItemBean itemBean = mCostList.get(i);
			itemUi.setmItemValue(itemBean.getmValue());
			itemUi.setmItemName(itemBean.getmLabel());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mCostLayout.addView(itemUi, params);
		}
		// The agency section is built the same way: its eight labels give eight rows.
		for(int i = 0;i< mAgencyList.size();i++){
			LinearLayoutItemUi itemUi = new LinearLayoutItemUi(getActivity());
			
			LinearItemBean itemBean = mAgencyList.get(i);
			itemUi.setmItemValue(itemBean.getmValue());
			itemUi.setmItemName(itemBean.getmLabel());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mAgencyLayout.addView(itemUi, params);
		}
		// Both sections start collapsed, and only the header taps in onClick open them.
		mCostLayout.setVisibility(View.GONE);
		mAgencyLayout.setVisibility(View.GONE);	
	}

	private void initWidget(View parentView) {
		mCostView = (TextView) parentView.findViewById(R.id.safetymanage_safetycost);
		mAgencyView = (TextView) parentView.findViewById(R.id.safetymanage_safetyagency);
		mAgencyLayout = (LinearLayout) parentView.findViewById(R.id.safetyagency_layout);
		mCostLayout = (LinearLayout) parentView.findViewById(R.id.safetycost_layout);
		mCostView.setOnClickListener(this);
		mAgencyView.setOnClickListener(this);
	}
	/**
	 * The order of each label array sets the row order on screen and the index that loadData puts
	 * into each row's value.
	 */
	private final String[] mAgencyLabels = {"机构名称:", "办公电话:",
		"负责人姓名:", "负责人手机号码:", "安全管理人员人数:",
		"安全工程师人数:","是否制定重大危险源事故应急预案并按期进行演练:","单位主要负责人和安全管理人员有无经过安全培训:"};
	private final String[] mCostLabels = {"安全责任险:", "风险抵押金:",
		"安全投入金额:", "安全投入用途:"};	
   
	/**
	 * Each value is "值--" plus the label's index, e.g. "安全投入用途:" at index 3 gets "值--3". The lists
	 * are cleared first, so a second call does not add a second copy of any row.
	 */
	private void loadData(){
		mCostList.clear();
		mAgencyList.clear();
		for(int i = 0;i<mCostLabels.length;i++){
			LinearItemBean itemBean = new LinearItemBean();
			itemBean.setmLabel(mCostLabels[i]);
			itemBean.setmValue("值--"+i);
			mCostList.add(itemBean);
		}
		for(int i = 0;i<mAgencyLabels.length;i++){
			LinearItemBean itemBean= new LinearItemBean();
			itemBean.setmLabel(mAgencyLabels[i]);
			itemBean.setmValue("值--"+i);
			mAgencyList.add(itemBean);
		}
	}

	@Override
	public void onClick(View v) {
		// Each header toggles only its own container. Any other id reaches default and does
		// nothing.
		switch (v.getId()) {
		case R.id.safetymanage_safetycost:
			// isShown is true only when the container and every ancestor are visible and the view
			// is attached, so a hidden parent sends a tap to the branch that opens the section.
			if(mCostLayout.isShown()){
				mCostLayout.setVisibility(View.GONE);
				// The collapsed state uses aqpt_arrw_n and the expanded state uses aqpt_arrw_p.
				// The icon goes on the right side at its intrinsic size.
				Drawable open = getResources().getDrawable(R.drawable.aqpt_arrw_n);
				mCostView.setCompoundDrawablesWithIntrinsicBounds(null,null,open,null);
			}else{
				mCostLayout.setVisibility(View.VISIBLE);
				Drawable open = getResources().getDrawable(R.drawable.aqpt_arrw_p);
				mCostView.setCompoundDrawablesWithIntrinsicBounds(null,null,open,null);
			}
			break;
		case R.id.safetymanage_safetyagency:
			// Same toggle as the cost header, applied to the agency container and the agency
			// header.
			if(mAgencyLayout.isShown()){
				mAgencyLayout.setVisibility(View.GONE);
				Drawable open = getResources().getDrawable(R.drawable.aqpt_arrw_n);
				mAgencyView.setCompoundDrawablesWithIntrinsicBounds(null,null,open,null);
			}else{
				mAgencyLayout.setVisibility(View.VISIBLE);
				Drawable open = getResources().getDrawable(R.drawable.aqpt_arrw_p);
				mAgencyView.setCompoundDrawablesWithIntrinsicBounds(null,null,open,null);
			}
			break;
		default:
			break;
		}
	}

}
