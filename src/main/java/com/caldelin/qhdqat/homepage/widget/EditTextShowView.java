/*
 * A compound row that shows a qualified count and an unqualified count, each with its content
 * text, plus a look text. Only the single-argument constructor stores the context and calls
 * initView, which inflates view_checkrecorddetail_edittext into this layout. The public fields are
 * therefore set only when the view is built in code that way. A tap on the unqualified count goes
 * to the listener given to setmOnEditViewTextChangedListener. setmQualifyRBTag puts one tag on
 * both count views so a handler can tell which row a view belongs to.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.qhdqat.R;

public class EditTextShowView extends LinearLayout {

	public EditTextShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextShowView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public EditTextShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Context mContext;

	public EditText mQualifyCountET; // 合格
	public TextView mUnQualifyCountET; // 不合格数目

	public TextView mQualifyContent, mUnQualifyContent, mQualifyLook;

	private void initView() {

		// Because this is the root and attach is true, the children go straight into this
		// LinearLayout, and the returned view is this layout itself.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_checkrecorddetail_edittext, this, true);
		mQualifyCountET = (EditText) view
				.findViewById(R.id.beginedittext_qualified_count);
		mUnQualifyCountET = (TextView) view
				.findViewById(R.id.beginedittext_unqualified_count);
		mQualifyContent = (TextView) view.findViewById(R.id.beginedittext_qualified_content);
		mUnQualifyContent = (TextView) view.findViewById(R.id.beginedittext_unqualified_content);
		mQualifyLook = (TextView) view.findViewById(R.id.beginedittext_qualified_look);

		// The listener must be set before the user can tap, because this handler calls it without
		// a null check.
		mUnQualifyCountET.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the tapped unqualified-count view.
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

	/**
	 * With the same tag on both count views, a listener can find the row's data from whichever of
	 * the two views it receives.
	 */
	public void setmQualifyRBTag(Object mQualifyRBTag) {
		mQualifyCountET.setTag(mQualifyRBTag);
		mUnQualifyCountET.setTag(mQualifyRBTag);
	}

	public interface OnEditViewTextChangedListener {
		public void onUnQualifyTextChanged(TextView v);

	}
}
