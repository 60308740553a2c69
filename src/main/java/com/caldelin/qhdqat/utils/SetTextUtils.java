/*
 * Null-tolerant helpers that fill a TextView: a null view is ignored, and an empty, null or
 * literal "null" value clears the view; otherwise the text is shown as is, with a 万 or 平方米 suffix,
 * or a Date as yyyy-MM-dd.
 */
package com.caldelin.qhdqat.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SetTextUtils {
	
	public void setText(TextView tv, String content) {
		if (tv != null) {
			if (TextUtils.isEmpty(content) || content.equals("null")) {
				tv.setText("");
			} else {
				tv.setText(content);
			}
		}
	}

	public void setText(TextView tv, Date date) {
		if (tv != null) {
			if (date == null) {
				tv.setText("");
			} else {
				// Formats in the device's default time zone and locale.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				tv.setText(sdf.format(date));
			}
		}
	}
	
	public void setTextWan(TextView tv, String content) {
		if (tv != null) {
			if (TextUtils.isEmpty(content) || content.equals("null")) {
				tv.setText("");
			} else {
				// No number check is made, so "12.5" shows as "12.5万" and any other non-empty text
				// also gets the suffix.
				tv.setText( content + "万");
			}
		}
	}
	
	public void setTextPingFang(TextView tv, String content) {
        if (tv != null) {
            if (TextUtils.isEmpty(content) || content.equals("null")) {
                tv.setText("");
            } else {
                tv.setText(content + "平方米");
            }
        }
    }
}
