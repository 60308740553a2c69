package com.caldelin.qhdqat.functons;

import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.entity.FunEnum;
import com.caldelin.qhdqat.functons.keepwatch.activity.MipcaActivityCapture;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;


/** Helpers of the functons tests (重大隐患, 风险台账, 风险分布, 重点区域检查). */
public final class FunctonsTestSupport {

	private FunctonsTestSupport() {
	}

	/** Logs in and taps the home grid's item of that name, returning the screen it opens. */
	public static <T extends Activity> T fromHome(String user, String password, String item, Class<T> type) {
		Activity main = AppTestSupport.login(user, password);
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.fragment_home_gv);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (item.equals(((FunEnum) grid.getAdapter().getItem(i)).getFunName())) {
				clickItem(grid, i);
				return next(main, type);
			}
		}
		throw new AssertionError("no home item " + item);
	}

	/** Starts the screen from the intent the manifest joins it by. */
	public static <T extends Activity> T start(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(from, type)).setup().get();
	}

	/** A camera frame showing the QR code of the text. */
	public static Bitmap qr(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
		Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 120; y++) {
				b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return b;
	}

	/** Shows the code to the capture screen the activity started and hands its result back. */
	public static void scan(Activity from, String text) throws Exception {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(MipcaActivityCapture.class.getName(), started.getComponent().getClassName());
		MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class,
				new Intent(started).putExtra("frame", qr(text))).setup().get();
		assertTrue(capture.isFinishing());
		shadowOf(from).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	/** The first view under the root that shows the text. */
	public static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = withText(((ViewGroup) root).getChildAt(i), text);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** The row view the list shows on screen at the position (header views not counted). */
	public static View shownRow(ListView lv, int pos) {
		waitFor(() -> lv.getChildCount() > pos + lv.getHeaderViewsCount());
		return lv.getChildAt(pos + lv.getHeaderViewsCount());
	}

	/** All the text the screen shows (its window, side menu included). */
	public static String shown(Activity a) {
		return text(a.getWindow().getDecorView());
	}

	/** The list with that id: a PullToRefreshListView's inner list or the ListView itself. */
	public static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	/** Waits for the list to hold that many rows (header and footer views not counted). */
	public static void rows(ListView lv, int n) {
		waitFor(() -> lv.getAdapter() != null
				&& lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == n);
	}

	/** The row view at the position (header views not counted), as the list would show it. */
	public static View row(ListView lv, int pos) {
		return lv.getAdapter().getView(pos + lv.getHeaderViewsCount(), null, lv);
	}

	/** The text of the row at the position. */
	public static String rowText(ListView lv, int pos) {
		return text(row(lv, pos));
	}

	/** Taps the item at the adapter position (header views counted), as a tap on the row would. */
	public static void clickItem(AdapterView<?> lv, int pos) {
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	/**
	 * Picks the spinner's item shown with the text once the spinner has it, letting its listener
	 * run and the answers to what it asks the stand-in arrive (the listener may run twice).
	 */
	public static void pick(Spinner sp, String text) {
		waitFor(() -> indexOf(sp, text) >= 0);
		sp.setSelection(indexOf(sp, text));
		AppTestSupport.await(() -> false, 500);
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
