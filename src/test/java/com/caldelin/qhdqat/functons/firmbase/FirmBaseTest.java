package com.caldelin.qhdqat.functons.firmbase;

import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.list;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.row;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.firmbase.activity.*;
import com.caldelin.qhdqat.functons.law.LawTestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** 岗位责任制: FirmBaseHomeActivity → DutyThiningActivity, after login as zhangsan (corp 1001). */
@RunWith(RobolectricTestRunner.class)
public class FirmBaseTest {

	/**
	 * Kept so the tests can read the records the app writes.
	 */
	private StandIn standIn;
	private Activity main;

	@Before
	public void setUp() throws Exception {
		standIn = AppTestSupport.standIn();
		main = LawTestSupport.login();
	}

	/**
	 * Reads the name view of a row built by LawTestSupport.row.
	 */
	private static String name(ListView lv, int pos) {
		return ((TextView) row(lv, pos).findViewById(R.id.duty_list_NameV)).getText().toString();
	}

	@Test
	public void entriesArePagedSearchedAndOpened() {
		FirmBaseHomeActivity home = LawTestSupport.start(main, FirmBaseHomeActivity.class);
		LawTestSupport.clickItem((ListView) home.findViewById(R.id.listview), 0);
		DutyThiningActivity duty = next(home, DutyThiningActivity.class);
		ListView lv = list(duty);
		// The first page holds 10 entries, and pulling up adds the 11th.
		rows(lv, 10);
		((PullToRefreshListView) duty.findViewById(R.id.listview)).pullUp();
		rows(lv, 11);
		((EditText) duty.findViewById(R.id.search_view)).setText("员");
		duty.findViewById(R.id.search_btn).performClick();
		rows(lv, 4);
		row(lv, 0).findViewById(R.id.duty_list_NameV).performClick();
		DutyThiningDescActivity desc = next(duty, DutyThiningDescActivity.class);
		waitFor(() -> text(desc.getWindow().getDecorView()).contains("化验员对本岗位的安全生产工作负责。"));
	}

	@Test
	public void aSavedEntryIsStoredAndShownByTheList() {
		DutyThiningActivity duty = LawTestSupport.start(main, DutyThiningActivity.class);
		ListView lv = list(duty);
		rows(lv, 10);
		duty.findViewById(R.id.right_btn).performClick();
		DutyThiningSaveActivity save = next(duty, DutyThiningSaveActivity.class);
		((EditText) save.findViewById(R.id.Et_dutything_gz)).setText("消防专员");
		((EditText) save.findViewById(R.id.Et_dutything_tx)).setText("负责消防设施检查。");
		save.findViewById(R.id.dutythining_save).performClick();
		waitFor(() -> standIn.find("corpRespon", "name", "消防专员") != null);
		assertEquals("1001", standIn.find("corpRespon", "name", "消防专员").getString("corpId"));
		((PullToRefreshListView) duty.findViewById(R.id.listview)).pullDown();
		waitFor(() -> lv.getCount() == 10 && "消防专员".equals(name(lv, 0)));
		// The tenth row still exists, so the new entry pushed one out instead of being added on
		// top.
		assertNotNull(name(lv, 9));
	}
}
