package com.caldelin.qhdqat.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框工具：点击TextView弹出选择框，选择结果写回TextView
 */
public class DialogDateUtil {

	private static final String TAG_DATE = "DialogDateUtil_date";
	private static final String TAG_TIME = "DialogDateUtil_time";

	/**
	 * 点击TextView弹出日期选择框，选择后写入 yyyy-MM-dd
	 * 
	 * @param textView
	 *            显示日期的控件
	 * @param fragmentManager
	 *            用于显示对话框
	 */
	public static void initTime(final TextView textView, final FragmentManager fragmentManager) {
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment fragment = new DatePickerFragment();
				fragment.init(textView, fragmentManager, false);
				fragment.show(fragmentManager, TAG_DATE);
			}
		});
	}

	/**
	 * 点击TextView先弹出日期选择框，再弹出时间选择框，选择后写入 yyyy-MM-dd HH:mm
	 * 
	 * @param textView
	 *            显示时间的控件
	 * @param hint
	 *            控件为空时的提示文字
	 * @param fragmentManager
	 *            用于显示对话框
	 * @param context
	 *            上下文（对话框由Fragment所在的Activity创建，此处不再使用）
	 */
	public static void initHHmm(final TextView textView, String hint,
			final FragmentManager fragmentManager, Context context) {
		if (hint != null) {
			textView.setHint(hint);
		}
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickerFragment fragment = new DatePickerFragment();
				fragment.init(textView, fragmentManager, true);
				fragment.show(fragmentManager, TAG_DATE);
			}
		});
	}

	/**
	 * 取TextView中已有的时间作为对话框的初始值，无法解析时为当前时间
	 */
	private static Calendar initialCalendar(TextView textView, boolean withTime) {
		Calendar calendar = Calendar.getInstance();
		if (textView == null) {
			return calendar;
		}
		String text = textView.getText().toString().trim();
		String pattern = withTime ? DateUtil.PATTERN_DATE_TIME : DateUtil.PATTERN_DATE;
		try {
			calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
		} catch (ParseException e) {
			// 空或格式不符时用当前时间
		}
		return calendar;
	}

	/**
	 * 日期选择对话框
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		private TextView mTextView;
		private FragmentManager mFragmentManager;
		private boolean mWithTime;
		private boolean mDone;

		void init(TextView textView, FragmentManager fragmentManager, boolean withTime) {
			mTextView = textView;
			mFragmentManager = fragmentManager;
			mWithTime = withTime;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (mTextView == null) {
				// 界面重建后控件引用已丢失，不再显示
				setShowsDialog(false);
				dismissAllowingStateLoss();
			}
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Calendar c = initialCalendar(mTextView, mWithTime);
			return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR),
					c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// 部分系统版本会回调两次
			if (mDone || mTextView == null) {
				return;
			}
			mDone = true;
			Calendar c = initialCalendar(mTextView, mWithTime);
			c.set(year, monthOfYear, dayOfMonth);
			if (mWithTime) {
				TimePickerFragment fragment = new TimePickerFragment();
				fragment.init(mTextView, c);
				fragment.show(mFragmentManager, TAG_TIME);
			} else {
				mTextView.setText(DateUtil.getChangeDateFormat(c.getTime()));
				mTextView.setError(null);
			}
		}
	}

	/**
	 * 时间选择对话框，接在日期选择之后
	 */
	public static class TimePickerFragment extends DialogFragment implements
			TimePickerDialog.OnTimeSetListener {
		private TextView mTextView;
		private Calendar mCalendar;
		private boolean mDone;

		void init(TextView textView, Calendar calendar) {
			mTextView = textView;
			mCalendar = calendar;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (mTextView == null) {
				setShowsDialog(false);
				dismissAllowingStateLoss();
			}
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new TimePickerDialog(getActivity(), this, mCalendar.get(Calendar.HOUR_OF_DAY),
					mCalendar.get(Calendar.MINUTE), true);
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			if (mDone || mTextView == null) {
				return;
			}
			mDone = true;
			mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			mCalendar.set(Calendar.MINUTE, minute);
			mTextView.setText(DateUtil.getFormatDate(mCalendar.getTime()));
			mTextView.setError(null);
		}
	}
}
