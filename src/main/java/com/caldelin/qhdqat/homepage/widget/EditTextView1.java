/*
 * A variant of the daily-check count row, inflated from view_dailycheckbegin_edittext1. It also
 * binds a button-like text view from tv_button_tj. The single-argument constructor is the only
 * path that calls initView, so the public fields stay null for views created from XML attributes.
 * A tap on the unqualified count is passed to the registered listener. setText updates the content
 * lines only for non-empty strings, and setmQualifyRBTag gives both count views the same tag.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;

public class EditTextView1 extends LinearLayout {

	public EditTextView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextView1(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public EditTextView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Context mContext;

	public EditText mQualifyCountET; // 合格
	public TextView mUnQualifyCountET; // 不合格数目

	public TextView mUnQualifyContent, mQualifyContent,mQualifyBtnTv;

	private void initView() {

		// The inflated children are attached into this LinearLayout, so the lookups below search
		// this row's own views.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_dailycheckbegin_edittext1, this, true);
		mQualifyCountET = (EditText) view
				.findViewById(R.id.beginedittext_qualified_count);
		mUnQualifyCountET = (TextView) view
				.findViewById(R.id.beginedittext_unqualified_count);
		mUnQualifyContent = (TextView) view.findViewById(R.id.beginedittext_unqualified_content);
		mQualifyContent = (TextView) view.findViewById(R.id.beginedittext_qualified_content);
		// A listener must be registered before the user taps, because the handler calls it with no
		// null check.
		mUnQualifyCountET.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mOnEditViewTextChangedListener
						.onUnQualifyTextChanged(mUnQualifyCountET);
			}
		});
		// Bound for callers to use; this class attaches no listener of its own to it.
		mQualifyBtnTv = (TextView) view.findViewById(R.id.tv_button_tj);

	}

	private OnEditViewTextChangedListener mOnEditViewTextChangedListener;

	public void setmOnEditViewTextChangedListener(
			OnEditViewTextChangedListener mOnEditViewFocusListener) {
		this.mOnEditViewTextChangedListener = mOnEditViewFocusListener;
	}

	public void setmQualifyRBTag(Object mQualifyRBTag) {
		mQualifyCountET.setTag(mQualifyRBTag);
		mUnQualifyCountET.setTag(mQualifyRBTag);
	}
	
	/**
	 * Only a non-empty argument replaces its line's text. For example, setText(null, "b") updates
	 * only the unqualified content.
	 */
	public void setText(String content1,String content2){
		if(StringUtils.isNotEmpty(content1)){
			mQualifyContent.setText(content1);
		}
		if(StringUtils.isNotEmpty(content2)){
			mUnQualifyContent.setText(content2);
		}
	}

	public interface OnEditViewTextChangedListener {
		public void onUnQualifyTextChanged(TextView v);

	}
}
