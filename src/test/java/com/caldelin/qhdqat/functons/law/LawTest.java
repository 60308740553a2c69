/*
 * Drives the law library screens under Robolectric after a login that waits for four stored
 * dictionaries, then checks each list's row count before and after a filter and the text of the
 * screen a row opens. Every screen is started with LawTestSupport.start from the logged-in
 * activity. The lists fill asynchronously, so every count is awaited with rows rather than read at
 * once. Filters go through search, which clicks the right-hand button, runs the caller's spinner
 * picks and then presses btn_search, in that order.
 */
package com.caldelin.qhdqat.functons.law;

import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.list;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.pick;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.row;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.rows;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.law.activity.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 安全知识: the online law library, from LawHomeActivity's intent after login. */
@RunWith(RobolectricTestRunner.class)
public class LawTest {

	/**
	 * The activity login() returns; each screen is started with it as the intent's context.
	 */
	private Activity main;

	/**
	 * standIn() is called before login, and login then blocks until the ajjgType, criterionType,
	 * department and safetySystemType lists are all stored in SharedPreferencesUtil, so every test
	 * begins with the spinner dictionaries in place.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.standIn();
		main = LawTestSupport.login();
	}

	/**
	 * Renders the whole window, decor view included, through AppTestSupport.text; several
	 * assertions match pieces ending in a newline, so they rely on that rendering putting each
	 * text on its own line.
	 */
	private static String shown(Activity a) {
		return text(a.getWindow().getDecorView());
	}

	/** Opens the 高级查询 menu, lets the caller set filters, then searches. */
	private static void search(Activity a, Runnable filters) {
		a.findViewById(R.id.right_btn).performClick();
		filters.run();
		a.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
	}

	/**
	 * Looks in the decor view, like search, so a spinner anywhere in the window is found.
	 */
	private static Spinner spinner(Activity a, int id) {
		return (Spinner) a.getWindow().getDecorView().findViewById(id);
	}

	@Test
	public void homeShowsCountsOfTheStandInAndOpensACategory() {
		LawHomeActivity home = start(main, LawHomeActivity.class);
		ListView lv = (ListView) home.findViewById(R.id.listview);
		// Only the first count is awaited; once row 0 reads "13" the counts of rows 1 and 7 are
		// read directly. row adds the header count, so these indexes are data rows.
		waitFor(() -> "13".equals(((TextView) row(lv, 0).findViewById(R.id.homepage_item_num)).getText().toString()));
		assertEquals("3", ((TextView) row(lv, 1).findViewById(R.id.homepage_item_num)).getText().toString());
		assertEquals("6", ((TextView) row(lv, 7).findViewById(R.id.homepage_item_num)).getText().toString());
		// clickItem passes the same number as position and id and adds no header offset, unlike
		// row and rows.
		LawTestSupport.clickItem(lv, 1);
		LawActivity law = next(home, LawActivity.class);
		// Row 1 showed a count of 3, and the LawActivity it opens lists 3 rows.
		rows(list(law), 3);
	}

	@Test
	public void lawListFiltersByStatusAndOpensTheFullText() {
		LawActivity law = start(main, LawActivity.class);
		ListView lv = list(law);
		rows(lv, 3);
		// Picking "失效" in the dailycheck_sx spinner cuts the 3 rows to 1.
		search(law, () -> pick(spinner(law, R.id.dailycheck_sx), "失效"));
		rows(lv, 1);
		// Clicks the name view of the row, not the row itself; this list opens the full text from
		// that view.
		row(lv, 0).findViewById(R.id.tv_item_law_name).performClick();
		LawDescActivity desc = next(law, LawDescActivity.class);
		// The body arrives after the screen starts, so its first article is awaited before the
		// title and issuer are checked.
		waitFor(() -> shown(desc).contains("第一条"));
		assertTrue(shown(desc).contains("中华人民共和国矿山安全法\n"));
		assertTrue(shown(desc).contains("国家安全监管总局"));
	}

	@Test
	public void regulationFiltersByIssuingBodyTypeNotAsDepartment() {
		RegulationActivity reg = start(main, RegulationActivity.class);
		ListView lv = list(reg);
		rows(lv, 2);
		// The issuing-body spinner dailycheck_type, not a department spinner, narrows 2
		// regulations to 1.
		search(reg, () -> pick(spinner(reg, R.id.dailycheck_type), "国家安全监管总局"));
		rows(lv, 1);
		assertEquals("生产经营单位安全培训规定",
				((TextView) row(lv, 0).findViewById(R.id.tv_item_law_name)).getText().toString());
	}

	@Test
	public void placeLawFiltersByProvince() {
		PlaceLawActivity place = start(main, PlaceLawActivity.class);
		ListView lv = list(place);
		rows(lv, 2);
		// Picking "北京市" in the province spinner narrows 2 rows to 1.
		search(place, () -> pick(spinner(place, R.id.dailycheck_province), "北京市"));
		rows(lv, 1);
		assertEquals("北京市安全生产条例", ((TextView) row(lv, 0).findViewById(R.id.tv_item_law_name)).getText().toString());
	}

	@Test
	public void searchAcrossAllDocumentsPagesAndOpensOne() {
		SynthesizeSelectActivity all = start(main, SynthesizeSelectActivity.class);
		ListView lv = list(all);
		// The first page holds 10 rows.
		rows(lv, 10);
		((PullToRefreshListView) all.findViewById(R.id.listview)).pullUp();
		rows(lv, 13);
		((EditText) all.findViewById(R.id.search_view)).setText("条例");
		// The keyword search leaves 4 rows, fewer than the 13 paged in, so it queries anew rather
		// than filtering what was shown.
		all.findViewById(R.id.search_btn).performClick();
		rows(lv, 4);
		row(lv, 0).findViewById(R.id.tv_item_law_name).performClick();
		SynthesizeSelectDescActivity desc = next(all, SynthesizeSelectDescActivity.class);
		waitFor(() -> shown(desc).contains("国务院令第708号"));
	}

	@Test
	public void standardsFilterByTypeAndOpenDetail() {
		StandardActivity std = start(main, StandardActivity.class);
		ListView lv = list(std);
		rows(lv, 6);
		// "地方标准" narrows 6 standards to 2. The opened detail is awaited by its "1 范围" heading
		// before the place name is checked.
		search(std, () -> pick(spinner(std, R.id.dailycheck_standard), "地方标准"));
		rows(lv, 2);
		row(lv, 0).findViewById(R.id.tv_item_law_name).performClick();
		StandardDescActivity desc = next(std, StandardDescActivity.class);
		waitFor(() -> shown(desc).contains("1 范围"));
		assertTrue(shown(desc).contains("河北省秦皇岛市"));
	}

	@Test
	public void operatingInstructionsFilterByTypeChildAndOpenText() {
		OperatingInstructionActivity op = start(main, OperatingInstructionActivity.class);
		ListView lv = list(op);
		rows(lv, 4);
		search(op, () -> {
			// The parent is picked first. pick waits until a spinner holds the text, so the child
			// pick below waits for "职业健康法律" to appear once the parent's choice has been handled.
			pick(spinner(op, R.id.dailycheck_type_parent), "法律");
			pick(spinner(op, R.id.dailycheck_type_child), "职业健康法律");
		});
		rows(lv, 1);
		// In this list the row opens from tv_item_law_fhw rather than the name view, and the same
		// holds for the lists below.
		row(lv, 0).findViewById(R.id.tv_item_law_fhw).performClick();
		OperatingInstructionDescActivity desc = next(op, OperatingInstructionDescActivity.class);
		waitFor(() -> shown(desc).contains("一、作业前检查设备。"));
		assertTrue(shown(desc).contains("叉车安全操作规程"));
	}

	@Test
	public void safetySystemsFilterByTypeAndIndustry() {
		SafetySystemActivity ss = start(main, SafetySystemActivity.class);
		ListView lv = list(ss);
		rows(lv, 6);
		search(ss, () -> {
			pick(spinner(ss, R.id.dailycheck_type), "安全操作规程");
			pick(spinner(ss, R.id.dailycheck_vocation_parent), "商贸企业");
		});
		rows(lv, 1);
		// The level view shows the industry as parent and child joined by "--".
		assertEquals("商贸企业--仓储物流",
				((TextView) row(lv, 0).findViewById(R.id.tv_item_law_level)).getText().toString());
		row(lv, 0).findViewById(R.id.tv_item_law_fhw).performClick();
		SafetySystemDescActivity desc = next(ss, SafetySystemDescActivity.class);
		waitFor(() -> shown(desc).contains("焊工安全操作规程"));
		com.caldelin.qhdqat.AppTestSupport.settle();
	}

	@Test
	public void chemicalsSearchByCasNumberAndShowGroupedDetail() {
		ChemicalActivity ch = start(main, ChemicalActivity.class);
		ListView lv = list(ch);
		rows(lv, 4);
		search(ch, () -> {
			// Both the search type and the keyword are set inside the filters, so both are in
			// place before btn_search is clicked; 4 chemicals narrow to the 1 with that CAS
			// number.
			pick(spinner(ch, R.id.dailycheck_chemicals_searchtype), "CAS 编号");
			((EditText) ch.getWindow().getDecorView().findViewById(R.id.search_view)).setText("64-17-5");
		});
		rows(lv, 1);
		row(lv, 0).findViewById(R.id.tv_item_law_fhw).performClick();
		ChemicalDescActivity desc = next(ch, ChemicalDescActivity.class);
		waitFor(() -> shown(desc).contains("理化特性"));
		// The names appear as consecutive lines, and the CAS label and value form another pair, so
		// a check on line order also checks the grouping.
		assertTrue(shown(desc).contains("乙醇\n酒精\nethanol\n"));
		assertTrue(shown(desc).contains("CAS号\n64-17-5\n"));
	}

	@Test
	public void occupationalDiseasesFilterByTypeAndShowPrevention() {
		OccupationalDiseasesActivity occ = start(main, OccupationalDiseasesActivity.class);
		ListView lv = list(occ);
		rows(lv, 4);
		// "职业中毒" leaves 2 rows, and the second (index 1) is opened. Its prevention view is
		// compared exactly, not by containment.
		search(occ, () -> pick(spinner(occ, R.id.dailycheck_diseasetype_parent), "职业中毒"));
		rows(lv, 2);
		row(lv, 1).findViewById(R.id.tv_item_law_fhw).performClick();
		OccupationalDiseasesDescActivity desc = next(occ, OccupationalDiseasesDescActivity.class);
		waitFor(() -> shown(desc).contains("苯中毒"));
		TextView prevention = (TextView) desc.findViewById(R.id.tv_occ_yfcs);
		assertEquals("佩戴防护用品，定期体检", prevention.getText().toString());
	}
}
