package com.caldelin.qhdqat.functons.law;

import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Helpers of the law library tests (law, yjgl, firmbase). */
public final class LawTestSupport {

	private LawTestSupport() {
	}

	/** Logs in as zhangsan (corp 1001) and waits for the dictionaries MainActivity stores. */
	public static Activity login() {
		Activity main = AppTestSupport.login("zhangsan", "123456");
		SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(main);
		waitFor(() -> sp.restoreSerializable("/aqpt/ajjgType/list") != null
				&& sp.restoreSerializable("/aqpt/criterionType/list") != null
				&& sp.restoreSerializable("/aqpt/department/list") != null
				&& sp.restoreSerializable("/aqpt/safetySystemType/list") != null);
		return main;
	}

	/** Starts the screen from the intent the manifest joins it by. */
	public static <T extends Activity> T start(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(from, type)).setup().get();
	}

	/** The list of a screen: a PullToRefreshListView's inner list or a plain ListView. */
	public static ListView list(Activity a) {
		View v = a.findViewById(R.id.listview);
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	/** Waits for the list to hold that many rows (header views not counted). */
	public static void rows(ListView lv, int n) {
		waitFor(() -> lv.getAdapter() != null && lv.getCount() - lv.getHeaderViewsCount() == n);
	}

	/** The row view at the position (header views not counted), as the list would show it. */
	public static View row(ListView lv, int pos) {
		return lv.getAdapter().getView(pos + lv.getHeaderViewsCount(), null, lv);
	}

	/** Clicks the item of the list as a tap on the row would. */
	public static void clickItem(AdapterView<?> lv, int pos) {
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	/** Picks the item shown with the text once the spinner has it, letting its listener run. */
	public static void pick(Spinner sp, String text) {
		waitFor(() -> indexOf(sp, text) >= 0);
		int i = indexOf(sp, text);
		sp.setSelection(i);
		// the spinner reports a selection on its next layout, then marks it as reported
		waitFor(() -> (int) ReflectionHelpers.getField(sp, "mOldSelectedPosition") == i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int indexOf(Spinner sp, String text) {
		for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++) {
			Object o = sp.getAdapter().getItem(i);
			if (text.equals(o instanceof BelongBean ? ((BelongBean) o).getValue() : String.valueOf(o))) {
				return i;
			}
		}
		return -1;
	}
}
