package com.caldelin.jzframework.ui.widget.slidemenu.utils;

import android.view.View;

/**
 * 滚动检测：由{@link ScrollDetectorFactory}为View创建{@link ScrollDetector}
 */
public class ScrollDetectors {

	private ScrollDetectors() {
	}

	/**
	 * 判断View能否在水平方向继续滚动，用于决定滑动手势交给View还是侧滑菜单
	 */
	public interface ScrollDetector {
		/**
		 * @param v
		 * @param direction
		 *            小于0检测能否向左滚动，大于0检测能否向右滚动（同View.canScrollHorizontally）
		 * @return 能继续滚动时返回true
		 */
		public boolean canScrollHorizontal(View v, int direction);
	}
}
