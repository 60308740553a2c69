/*
 * A RelativeLayout that inflates a label-and-value row and exposes setters for its two text views.
 * When inflated from XML it reads a "text" attribute in the app's namespace and puts that same
 * string into both the label and the value. When built in code, both keep whatever the layout
 * gives them.
 */
package com.caldelin.qhdqat.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelin.jzframework.utils.StringUtils;
import com.caldelin.qhdqat.R;

public class LinearLayoutItemUi extends RelativeLayout {
	private TextView mItemName;
	private TextView mItemValue;
	/**
	 * Must match the namespace declared in the layout XML; otherwise the attribute lookup returns
	 * null and both views are given null text.
	 */
	private String mNamespace = "http://schemas.android.com/apk/res/com.caldelin.qhdqat";
	private String mText;

	/**
	 * 重写构造函数
	 * 
	 * @param context
	 */
	public LinearLayoutItemUi(Context context) {
		super(context);
		this.init(context);
	}

	public LinearLayoutItemUi(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initWidget(context, attrs);
	}

	public LinearLayoutItemUi(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initWidget(context, attrs);
	}

	/**
	 * 调用两个自定义控件的文本内容
	 * 
	 * @param context
	 */
	private void initWidget(Context context, AttributeSet attrs) {
		// The row must be inflated first so both text views exist before their text is set.
		this.init(context);
		this.mText = attrs.getAttributeValue(mNamespace, "text");
		this.mItemName.setText(mText);
		this.mItemValue.setText(mText);	
	}

	/** 初始化 **/
	private void init(Context context) {
		// Passing this as the root attaches the inflated row to this layout, so the lookups below
		// search it.
		View view = View.inflate(context, R.layout.view_itemlayout, this);
		mItemName = (TextView) view.findViewById(R.id.textview_label);
		mItemValue = (TextView) view.findViewById(R.id.textview_value);
	}

	public void setmItemName(CharSequence v) {
		this.mItemName.setText(v);
	}

	public void setmItemValue(String mItemValue) {
		this.mItemValue.setText(mItemValue);
	}

	public void setmItemValueColor(int color) {
		this.mItemValue.setTextColor(color);
	}

	public TextView getItemValue() {
		return this.mItemValue;
	}

	public void setmItemValueByHtml(String mItemValue) {
		// A value that StringUtils counts as empty leaves the current text unchanged instead of
		// clearing it.
		if (!StringUtils.isEmpty(mItemValue)) {
			this.mItemValue.setText(Html.fromHtml(mItemValue));
		}
	}
}
