/*
 * Builds a row from one inflated layout holding a checkbox and two text views, and passes checkbox
 * toggles and taps on the count text to one registered listener. Only the one-argument constructor
 * inflates the layout and fills the public fields. The other two constructors leave those fields
 * null, so setContent and setmQualifyRBTag need an instance made with the one-argument
 * constructor.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelin.qhdqat.R;

/**
 * 左侧单选框
 * 右侧带下拉箭头的输入框
 */

public class RadioAndEditTextView1 extends LinearLayout{
	public CheckBox mQualifyRB;
	public TextView mUnQualifyCountET,mUnQualifyCountTv;
	/**
	 * Kept only so initView can inflate, and set only by the one-argument constructor.
	 */
	private Context mContext;
	/**
	 * May stay null. Each handler reads it when the event fires, so a listener registered after
	 * construction still gets events.
	 */
	private OnRadioAndEditTextChagedListener mOnRadioAndEditTextChagedListener;

	/**
	 * Does not call initView, so every view field stays null.
	 */
	public RadioAndEditTextView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioAndEditTextView1(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public RadioAndEditTextView1(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initView() {
		// Because the layout is attached to this view, the returned view is this row, and the
		// lookups below search its new children.
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_dailycheckbegin_radioedit1, this, true);
		mQualifyRB = (CheckBox) view.findViewById(R.id.radioedit_qualified);
		mUnQualifyCountET = (TextView) view.findViewById(R.id.radioedit_unqualified_count);
		mUnQualifyCountTv = (TextView) view.findViewById(R.id.beginedittext_unqualified_content);
		
		if (mQualifyRB != null) {
			mQualifyRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Each toggle, whether to checked or unchecked, is forwarded with its new
					// state.
					if (mOnRadioAndEditTextChagedListener != null) {
						mOnRadioAndEditTextChagedListener.onItemQualifySelect(buttonView, isChecked);
					}
				}
			});
		}
		// Taps go to onUnQualifyClick with the tapped view, which carries the tag set by
		// setmQualifyRBTag.
		mUnQualifyCountET.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnRadioAndEditTextChagedListener != null) {
					mOnRadioAndEditTextChagedListener.onUnQualifyClick(v);
				}
			}
		});
	}

	/**
	 * 设置左右title内容
	 * 
	 * @param mQualifyContent 左title
	 * @param mUnQualifyCountContent 右输入框默认内容
	 */
	public void setContent(String mQualifyContent,String mUnQualifyCountContent) {
		mQualifyRB.setText(mQualifyContent);
		mUnQualifyCountET.setText(mUnQualifyCountContent);
	}
	
	/**
	 * 设置是否选择Listener事件
	 * @param mOnEditViewFocusListener
	 */
	public void setmOnRadioAndEditTextChagedListener(OnRadioAndEditTextChagedListener mOnEditViewFocusListener) {
		this.mOnRadioAndEditTextChagedListener = mOnEditViewFocusListener;
	}

	/**
	 * 设置TAG
	 * 
	 * @param mQualifyRBTag
	 */
	public void setmQualifyRBTag(Object mQualifyRBTag) {
		// Both views get the same tag, so a listener shared by several rows can tell which row
		// sent either callback.
		this.mQualifyRB.setTag(mQualifyRBTag);
		mUnQualifyCountET.setTag(mQualifyRBTag);
	}

	/**
	 * 获取是否选择事件类
	 */
	public interface OnRadioAndEditTextChagedListener {

		/**
		 * 单选Checkbox被选中取消监听事件
		 * @param compoundButton
		 * @param isChecked
		 */
		public void onItemQualifySelect(CompoundButton compoundButton, boolean isChecked);

		/**
		 * 选择不合格，右侧选择框
		 */
		public void onUnQualifyClick(View view);
	}

}
