/*
 * Callback interface taking a Spinner and an item string, for implementers to handle.
 */
package com.caldelin.qhdqat.homepage.widget;

import android.widget.Spinner;

public interface SpinnerItemClickHelp

{
	void onClick(Spinner spinner, String item);
}
