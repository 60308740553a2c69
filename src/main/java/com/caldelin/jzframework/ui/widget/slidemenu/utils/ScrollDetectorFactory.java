/*
 * A single-method factory that returns a ScrollDetectors.ScrollDetector for a given view.
 */
package com.caldelin.jzframework.ui.widget.slidemenu.utils;

import android.view.View;

public interface ScrollDetectorFactory {
	public ScrollDetectors.ScrollDetector newScrollDetector(View view);
}
