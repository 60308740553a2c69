package com.caldelin.qhdqat.homepage;

import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.FunEnum;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import standin.StandIn;

/** Helpers of the homepage tests (自查自报, 专项任务). */
final class HomepageTestSupport {

	private HomepageTestSupport() {
	}

	/** Logs in and taps the home grid's item of that name; the main screen it is on. */
	static Activity home(String user, String password, String item) {
		Activity main = AppTestSupport.login(user, password);
		// the home screen keeps the check levels the history filters offer
		waitFor(() -> SharedPreferencesUtil.getInstance(main).restoreSerializable("select/table/level") != null);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.fragment_home_gv);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (item.equals(((FunEnum) grid.getAdapter().getItem(i)).getFunName())) {
				click(grid, i);
				return main;
			}
		}
		throw new AssertionError("no home item " + item);
	}

	/** The next screen the activity started, as a controller (to stop and restart it later). */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Hands the screen's result back to the one that asked for it, and brings that one back. */
	static void back(Activity finished, ActivityController<?> to, Intent request) {
		to.pause().stop().restart();
		if (request != null) {
			shadowOf(to.get()).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		}
		to.resume();
		idle();
	}

	/** The first view under the root showing exactly that text. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** Taps the row at the adapter position (header rows counted). */
	static void click(AdapterView<?> list, int pos) {
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	/** Waits until the list shows that many data rows. */
	static void rows(ListView list, int n) {
		waitFor(() -> list.getAdapter() != null
				&& list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n);
	}

	/** The text of the data row at the position, as the list draws it. */
	static String row(ListView list, int pos) {
		return text(list.getAdapter().getView(pos + list.getHeaderViewsCount(), null, list));
	}

	/** The row view at the data position, laid out in the list as a user sees it. */
	static View rowView(ListView list, int pos) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(pos + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/**
	 * Picks the spinner item with that text once the spinner holds it and the answers asked for
	 * by earlier picks are in: a listener may fire twice, and a late answer sets a spinner's items
	 * anew, dropping what was picked.
	 */
	static void pick(Spinner sp, String text) {
		waitFor(() -> StandIn.get().quietFor(500) && indexOf(sp, text) >= 0);
		sp.setSelection(indexOf(sp, text));
		idle();
	}

	private static int indexOf(Spinner sp, String text) {
		if (sp.getAdapter() == null) {
			return -1;
		}
		for (int i = 0; i < sp.getAdapter().getCount(); i++) {
			if (text.equals(text(sp.getAdapter().getView(i, null, sp)).trim())) {
				return i;
			}
		}
		return -1;
	}

	/** Answers the latest confirm dialog with its positive button. */
	static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Whether the item has a result in the check under way (not yet saved). */
	static boolean pending(StandIn standIn, String infoId) {
		return !StandIn.where(standIn.table("result"), "infoId", infoId, "bgdId", "").isEmpty();
	}

	/** The row last added to the stand-in's table. */
	static JSONObject added(StandIn standIn, String table) {
		List<JSONObject> rows = standIn.table(table);
		return rows.get(rows.size() - 1);
	}

	static void set(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}
}
