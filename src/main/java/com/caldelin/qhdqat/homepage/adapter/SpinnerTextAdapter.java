/*
 * Base spinner adapter: the platform ArrayAdapter builds the closed and drop-down views from the
 * simple spinner layouts. This class then replaces their text with what the subclass's getText
 * returns for that item.
 */
package com.caldelin.qhdqat.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉框适配器基类：getItem返回数据项，显示getText的文字
 */
public abstract class SpinnerTextAdapter<T> extends ArrayAdapter<T> {

	public SpinnerTextAdapter(Context context, List<T> list) {
		super(context, android.R.layout.simple_spinner_item, list);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	/** 数据项显示的文字 */
	protected abstract String getText(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(position, super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bind(position, super.getDropDownView(position, convertView, parent));
	}

	/**
	 * The cast holds because both simple spinner layouts have a TextView as their root.
	 */
	private View bind(int position, View view) {
		((TextView) view).setText(getText(getItem(position)));
		return view;
	}
}
