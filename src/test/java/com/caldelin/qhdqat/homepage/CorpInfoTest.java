/*
 * Logs in with the second account and builds CorpinforManageActivity from a default intent; the
 * screen relies only on the login state. The test checks the tab labels and the company name under
 * base info. It checks that the safety section stays empty until its tab is clicked. It checks
 * that the special and important equipment lists hold 10 items each, and that a special-equipment
 * item opens a detail showing that item's fields.
 */
package com.caldelin.qhdqat.homepage;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.CorpinforManageActivity;
import com.caldelin.qhdqat.homepage.activity.SpecialEquipmentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 企业信息: nothing in the app starts it; run from its intent after login. */
@RunWith(RobolectricTestRunner.class)
public class CorpInfoTest {

	@Test
	public void tabsShowTheLoggedInUsersCompany() throws Exception {
		AppTestSupport.standIn();
		login("wangwu", "abc123");
		// Built with no extras, so it depends on what login stored.
		CorpinforManageActivity corp = Robolectric.buildActivity(CorpinforManageActivity.class).setup().get();
		String tabs = text(corp.findViewById(R.id.corpinfomanage_main_tabs));
		assertTrue(tabs, tabs.startsWith("基础信息\n生产经营\n许可证\n安全管理\n特种设备\n重点设备"));
		LinearLayout base = (LinearLayout) corp.findViewById(R.id.baseinfo_layout);
		// The base info fills asynchronously; three children mark it loaded before the tab is
		// clicked.
		waitFor(() -> base.getChildCount() == 3);
		corp.findViewById(R.id.baseinfo_baseinfo).performClick();
		assertTrue(text(base).startsWith("企业名称:\n秦皇岛示例化工有限公司\n"));
		// Before its tab is clicked the safety layout renders no text; the click fills it with the
		// safety contact.
		assertTrue(text(corp.findViewById(R.id.baseinfo_safetyinfo_layout)).isEmpty());
		corp.findViewById(R.id.baseinfo_safetyinfo).performClick();
		assertTrue(text(corp.findViewById(R.id.baseinfo_safetyinfo_layout)).contains("王五"));

		ListView special = (ListView) corp.findViewById(R.id.specialequipinfo_listview);
		// The count takes off both header and footer views, unlike LawTestSupport.rows, which
		// takes off headers only.
		assertEquals(10, special.getAdapter().getCount() - special.getHeaderViewsCount() - special.getFooterViewsCount());
		// Position is the header count plus 1, so this clicks the second data item, and the detail
		// shows that item's fields ending in "--1". A null view is passed, so the listener must
		// not use it.
		special.performItemClick(null, special.getHeaderViewsCount() + 1, 1);
		SpecialEquipmentDetailActivity detail = next(corp, SpecialEquipmentDetailActivity.class);
		assertTrue(text(detail.findViewById(R.id.specialequpinfodetail_layout)).startsWith("设备名称:\n名称--1\n"));
		assertTrue(text(detail.findViewById(R.id.specialequpinfodetail_layout)).contains("检验日期:\n有效日期--1\n检验到期日期:\n到期日期--1\n"));
		ListView important = (ListView) corp.findViewById(R.id.importantequipinfo_listview);
		assertEquals(10, important.getAdapter().getCount() - important.getHeaderViewsCount() - important.getFooterViewsCount());
	}
}
