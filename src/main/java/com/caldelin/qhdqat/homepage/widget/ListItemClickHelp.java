/*
 * Callback for a tap inside a list row, passing the row, the widget, the position and which.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.view.View;

public interface ListItemClickHelp {
	void onClick(View item,View widget,int position,int which);
}
