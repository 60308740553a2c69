/*
 * A compound row for starting a daily check, with a qualified count, an unqualified count and
 * their content texts, inflated from view_dailycheckbegin_edittext. Only the single-argument
 * constructor stores the context and runs initView, so only views built that way have their public
 * fields bound. A tap on the unqualified count is forwarded to the listener. setText fills the two
 * content lines, and setmQualifyRBTag marks both count views with the same tag so handlers can
 * tell which row sent the event.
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

public class EditTextView extends LinearLayout {

	public EditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public EditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Context mContext;

	public EditText mQualifyCountET; // 合格
	public TextView mUnQualifyCountET; // 不合格数目

	public TextView mUnQualifyContent, mQualifyContent;

	private void initView() {

		// Inflating with this as an attached root places the layout's children directly inside
		// this LinearLayout.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_dailycheckbegin_edittext, this, true);
		mQualifyCountET = (EditText) view
				.findViewById(R.id.beginedittext_qualified_count);
		mUnQualifyCountET = (TextView) view
				.findViewById(R.id.beginedittext_unqualified_count);
		mUnQualifyContent = (TextView) view.findViewById(R.id.beginedittext_unqualified_content);
		mQualifyContent = (TextView) view.findViewById(R.id.beginedittext_qualified_content);
		// setmOnEditViewTextChangedListener must run before the row can be tapped, because this
		// handler calls the listener directly.
		mUnQualifyCountET.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mOnEditViewTextChangedListener
						.onUnQualifyTextChanged(mUnQualifyCountET);
			}
		});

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
	 * A line changes only when its string passes StringUtils.isNotEmpty, so null or empty input
	 * leaves that line's current text. For example, setText("a", null) changes only the qualified
	 * content.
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
