package com.caldelin.qhdqat.functons.bighidden;

import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.fromHome;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.list;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.pick;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.row;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.rowText;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.rows;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.bighidden.activity.BigHiddenHomeActiviity;
import com.caldelin.qhdqat.functons.bighidden.activity.RectifyHiddenMesActivity;
import com.caldelin.qhdqat.functons.bighidden.activity.ReturnHiddenActivity;
import com.caldelin.qhdqat.functons.bighidden.activity.SeeHidddenMesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** 重大隐患管理, from the home grid after login as zhangsan (corp 1001). */
@RunWith(RobolectricTestRunner.class)
public class BigHiddenTest {

	/**
	 * Shared by search() and by every test, and reopened for each test by setUp.
	 */
	private BigHiddenHomeActiviity home;
	/**
	 * The inner ListView, because list() unwraps a PullToRefreshListView.
	 */
	private ListView lv;

	@Before
	public void setUp() throws Exception {
		standIn();
		home = fromHome("zhangsan", "123456", "重大隐患管理", BigHiddenHomeActiviity.class);
		lv = list(home, R.id.listview);
		// Three rows is the unfiltered list, which the narrowing test starts from.
		rows(lv, 3);
	}

	/** Opens the 高级查询 menu, lets the caller set filters, then searches. */
	private void search(Runnable filters) {
		// The menu's views are looked up through the window's decor view, both here and in
		// filter().
		home.findViewById(R.id.right_btn).performClick();
		filters.run();
		home.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
	}

	/**
	 * The cast is unchecked, so a view of the wrong type fails with a ClassCastException where the
	 * caller assigns it.
	 */
	@SuppressWarnings("unchecked")
	private static <V extends View> V filter(BigHiddenHomeActiviity a, int id) {
		return (V) a.getWindow().getDecorView().findViewById(id);
	}

	/** The value shown in the detail row of that label. */
	private static String value(ViewGroup rows, String label) {
		// Rows are scanned in order, and the first one whose name view matches the label wins.
		for (int i = 0; i < rows.getChildCount(); i++) {
			View r = rows.getChildAt(i);
			if (label.equals(((TextView) r.findViewById(R.id.include_bighidden_name)).getText().toString())) {
				View v = r.findViewById(R.id.include_bighidden_value);
				// A value view that is not a TextView, such as a photo, yields "" instead of
				// failing.
				return v instanceof TextView ? ((TextView) v).getText().toString() : "";
			}
		}
		throw new AssertionError("no row " + label);
	}

	@Test
	public void listIsNarrowedByStateKeywordAndDates() {
		assertTrue(rowText(lv, 0).contains("冲压车间行车制动失灵"));
		// pick waits for the spinner to offer the item and lets its listener and answers settle
		// before search() presses search.
		search(() -> pick(filter(home, R.id.dailycheck_inputType), "整改中"));
		rows(lv, 1);
		assertTrue(rowText(lv, 0).contains("储罐区可燃气体报警器失效"));
		search(() -> {
			// The menu keeps the previous filters between searches, so the state goes back to 请选择
			// before the keyword is set, or both would apply.
			pick(filter(home, R.id.dailycheck_inputType), "请选择");
			((TextView) filter(home, R.id.search_view)).setText("仓库");
		});
		rows(lv, 1);
		assertTrue(rowText(lv, 0).contains("二号仓库消防通道堵塞"));
		// The keyword is cleared so that only the date range from 2024-04-01 to 2024-05-31
		// applies, which leaves two rows.
		search(() -> {
			((TextView) filter(home, R.id.search_view)).setText("");
			((TextView) filter(home, R.id.tv_startTime)).setText("2024-04-01");
			((TextView) filter(home, R.id.tv_endtime)).setText("2024-05-31");
		});
		rows(lv, 2);
	}

	@Test
	public void detailShowsFieldsPhotoFileAndPhone() throws Exception {
		row(lv, 0).findViewById(R.id.tv_item_bighiddent_see).performClick();
		SeeHidddenMesActivity see = next(home, SeeHidddenMesActivity.class);
		ViewGroup rows = (ViewGroup) see.findViewById(R.id.linear_seemes);
		// The detail rows are filled asynchronously, and 16 rows means all fields have arrived.
		waitFor(() -> rows.getChildCount() == 16);
		assertEquals("冲压车间", value(rows, "隐患地点"));
		assertEquals("重大隐患", value(rows, "隐患级别"));
		assertEquals("已整改", value(rows, "隐患整改情况"));

		// Child 12 holds the photo, and tapping it starts ImageDisplayActivity with the file's
		// uri.
		rows.getChildAt(12).findViewById(R.id.include_bighidden_value).performClick();
		Intent photo = shadowOf(see).getNextStartedActivity();
		assertEquals(ImageDisplayActivity.class.getName(), photo.getComponent().getClassName());
		assertTrue(photo.getStringExtra("uri").endsWith("/qhdfile/risk/big3.png"));

		// Child 11 holds the phone number, which is started as a tel: URI.
		rows.getChildAt(11).findViewById(R.id.include_bighidden_value).performClick();
		Intent call = shadowOf(see).getNextStartedActivity();
		assertEquals("tel:13800000001", call.getData().toString());

		// The report is deleted first so the check reads a freshly written file, and deleted again
		// afterwards.
		File report = new File("/sdcard/qhdzat/行车隐患报告.txt");
		report.delete();
		rows.getChildAt(13).findViewById(R.id.include_bighidden_value).performClick();
		// The file is opened only after it is written asynchronously, so the intent is peeked at
		// until it appears.
		waitFor(() -> shadowOf(see).peekNextStartedActivity() != null);
		Intent open = shadowOf(see).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertTrue(open.getData().getPath().endsWith("/qhdzat/行车隐患报告.txt"));
		assertTrue(new String(Files.readAllBytes(report.toPath()), "UTF-8").contains("行车制动失灵"));
		report.delete();
	}

	@Test
	public void rectificationAndReturnReasonAreShownForTheirRows() {
		// each row shown in the view of row 1, which shows both buttons, as a scrolled list re-uses it
		int first = lv.getHeaderViewsCount();
		// Row 1 shows both buttons, so reusing its view as convertView checks that the adapter
		// hides a button itself instead of relying on a fresh inflation. The third row hides the
		// rectify button and the first row hides the return button.
		assertEquals(View.GONE, lv.getAdapter().getView(first + 2, row(lv, 1), lv).findViewById(R.id.tv_item_bighiddent_zg).getVisibility());
		assertEquals(View.GONE, lv.getAdapter().getView(first, row(lv, 1), lv).findViewById(R.id.tv_item_bighiddent_).getVisibility());
		row(lv, 1).findViewById(R.id.tv_item_bighiddent_zg).performClick();
		RectifyHiddenMesActivity rectify = next(home, RectifyHiddenMesActivity.class);
		// The rectification details arrive asynchronously, so the authority text is waited for
		// before the date is checked.
		waitFor(() -> shown(rectify).contains("市应急管理局"));
		assertTrue(shown(rectify).contains("到位落实时间：2024-04-16"));

		row(lv, 1).findViewById(R.id.tv_item_bighiddent_).performClick();
		ReturnHiddenActivity back = next(home, ReturnHiddenActivity.class);
		waitFor(() -> shown(back).contains("整改方案未写明资金来源和完成时限"));
	}
}
