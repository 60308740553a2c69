/*
 * A daily-check row with a qualified radio button and a tappable unqualified count, inflated from
 * view_dailycheckbegin_radioedit. Only the single-argument constructor binds the fields through
 * initView. Checked changes on the button and taps on the count both go to one
 * OnRadioAndEditTextChagedListener. setContent fills the two texts, and setmQualifyRBTag gives
 * both views the same tag so the listener can tell rows apart.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldelin.qhdqat.R;

public class RadioAndEditTextView extends LinearLayout {

	public RadioAndEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioAndEditTextView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public RadioAndEditTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RadioButton mQualifyRB;
	public TextView mUnQualifyCountET, mUnQualifyCountTv;
	private Context mContext;

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_dailycheckbegin_radioedit, this, true);
		mQualifyRB = (RadioButton) view.findViewById(R.id.radioedit_qualified);
		mUnQualifyCountET = (TextView) view
				.findViewById(R.id.radioedit_unqualified_count);
		mUnQualifyCountTv = (TextView) view.findViewById(R.id.beginedittext_unqualified_content);
		// The checked-change hookup is skipped when the layout has no radioedit_qualified view.
		if(mQualifyRB!=null){
			mQualifyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// This fires on both checking and unchecking, including changes made by
					// setChecked in code. isChecked is not forwarded, so the listener must read
					// the state from buttonView.
					mOnRadioAndEditTextChagedListener
							.onItemQualifySelect(buttonView);
				}
			});
		}

		// Both handlers call the listener without a null check, so it must be set before the row
		// is used.
		mUnQualifyCountET.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mOnRadioAndEditTextChagedListener.onUnQualifyClick(v);
			}
		});

	}
	
	/**
	 * The first argument becomes the radio button's label and the second becomes the unqualified
	 * count text.
	 */
	public void setContent(String mQualifyContent,String mUnQualifyCountContent){
		mQualifyRB.setText(mQualifyContent);
		mUnQualifyCountET.setText(mUnQualifyCountContent);
	}

	private OnRadioAndEditTextChagedListener mOnRadioAndEditTextChagedListener;

	public void setmOnRadioAndEditTextChagedListener(
			OnRadioAndEditTextChagedListener mOnEditViewFocusListener) {
		this.mOnRadioAndEditTextChagedListener = mOnEditViewFocusListener;
	}

	public interface OnRadioAndEditTextChagedListener {
		public void onItemQualifySelect(CompoundButton buttonView);

		public void onUnQualifyClick(View v);

	}

	public void setmQualifyRBTag(Object mQualifyRBTag) {
		mQualifyRB.setTag(mQualifyRBTag);
		mUnQualifyCountET.setTag(mQualifyRBTag);
	}

}
