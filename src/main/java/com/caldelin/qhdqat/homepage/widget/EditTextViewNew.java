/*
 * A daily-check row in which both counts are plain text views and both can be tapped, inflated
 * from view_dailycheckbegin_edittext_new. Only the single-argument constructor binds the fields
 * through initView. A tap on the unqualified count calls onUnQualifyTextChanged, and a tap on the
 * qualified count calls onItemQualifySelect, both on one shared listener. setmQualifyRBTag puts
 * the same tag on both count views, so either callback can find the row's data from the view it
 * receives.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;

public class EditTextViewNew extends LinearLayout {

	public EditTextViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextViewNew(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public EditTextViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Context mContext;

	public TextView mQualifyCountET; // 合格
	public TextView mUnQualifyCountET; // 不合格数目

	public TextView mUnQualifyContent, mQualifyContent;

	private void initView() {

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_dailycheckbegin_edittext_new, this, true);
		mQualifyCountET = (TextView) view
				.findViewById(R.id.beginedittext_qualified_count);
		mUnQualifyCountET = (TextView) view
				.findViewById(R.id.beginedittext_unqualified_count);
		mUnQualifyContent = (TextView) view.findViewById(R.id.beginedittext_unqualified_content);
		mQualifyContent = (TextView) view.findViewById(R.id.beginedittext_qualified_content);
		// Both click handlers call the listener without a null check, so
		// setmOnEditViewTextChangedListener must run before the row is tapped.
		mUnQualifyCountET.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mOnEditViewTextChangedListener
						.onUnQualifyTextChanged(mUnQualifyCountET);
			}
		});
		// clickedView is the qualified count view itself, so it carries the tag set by
		// setmQualifyRBTag.
		mQualifyCountET.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				mOnEditViewTextChangedListener.onItemQualifySelect(clickedView);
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
	 * Each content line changes only for a non-empty string, so null or empty input keeps that
	 * line's current text.
	 */
	public void setText(String content1,String content2){
		if(StringUtils.isNotEmpty(content1)){
			mQualifyContent.setText(content1);
		}
		if(StringUtils.isNotEmpty(content2)){
			mUnQualifyContent.setText(content2);
		}
	}

	/**
	 * An implementer must handle both callbacks, because each count view's tap is routed to a
	 * different one.
	 */
	public interface OnEditViewTextChangedListener {
		public void onUnQualifyTextChanged(TextView v);
		
		public void onItemQualifySelect(View v);

	}
}
