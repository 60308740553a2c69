/*
 * A display-only row with a qualified radio button, an unqualified count, and content and look
 * text views, inflated from view_checkrecorddetail_radioedit. Only the single-argument constructor
 * stores the context and runs initView. The class attaches no listeners, so callers set and read
 * the public fields directly.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldelin.qhdqat.R;

public class RadioAndEditTextShowView extends LinearLayout {

	public RadioAndEditTextShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioAndEditTextShowView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public RadioAndEditTextShowView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private Context mContext;

	public RadioButton mQualifyRB;
	public TextView mUnQualifyCountTV;
	public TextView mQualifyContentLookTV, mUnQualifyContentTV;

	private void initView() {
		// Inflating with this as an attached root puts the children directly into this row.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_checkrecorddetail_radioedit, this, true);
		mQualifyRB = (RadioButton) view.findViewById(R.id.radioedit_qualified);
		mUnQualifyCountTV = (TextView) view
				.findViewById(R.id.radioedit_unqualified_count);
		
		mUnQualifyContentTV = (TextView) view.findViewById(R.id.radioedit_unqualified_content);
		mQualifyContentLookTV = (TextView) view.findViewById(R.id.radioedit_unqualified_look);

	}

}
