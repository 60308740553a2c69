package com.caldelin.qhdqat.homepage;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static com.caldelin.qhdqat.homepage.HomepageTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.BaseTemplateSpecialCheck1Activity;
import com.caldelin.qhdqat.homepage.activity.BaseTemplateSpecialCheckActivity;
import com.caldelin.qhdqat.homepage.activity.CreateTroubleFormActivity;
import com.caldelin.qhdqat.homepage.activity.DailycheckRecordDetailLinkAcitivty;
import com.caldelin.qhdqat.homepage.activity.ExpertNoticeListActivity;
import com.caldelin.qhdqat.homepage.activity.HistorySpecialCheckContinueActivity;
import com.caldelin.qhdqat.homepage.activity.HistorySpecialTaskDetailActivity;
import com.caldelin.qhdqat.homepage.activity.NotCorrectedTroubleFromCountActivity;
import com.caldelin.qhdqat.homepage.activity.ScanHistorySpecialTaskActivity;
import com.caldelin.qhdqat.homepage.activity.SpecialTaskCheckTemplateActivity;
import com.caldelin.qhdqat.homepage.activity.SpecialTaskMainActivity;
import com.caldelin.qhdqat.homepage.activity.TaskCountActivity;
import com.caldelin.qhdqat.homepage.activity.TroubleListActivity;
import com.caldelin.qhdqat.homepage.activity.YhSbActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbBgd;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTableView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** 专项任务: special-task checks, browsing counts and history, expert notices. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTaskTest {

	private StandIn standIn;

	@Before
	public void setUp() throws Exception {
		standIn = standIn();
		// Each test starts after this login, so screens that are built directly find a user
		// already logged in.
		login("zhangsan", "123456");
	}

	/** 专项任务 as the manifest starts it, with its row tapped. */
	private SpecialTaskMainActivity special(int row) {
		// The activity is built with no intent extras. In these tests, row 0 leads to the template
		// list and row 1 leads to the hazard counts.
		SpecialTaskMainActivity main = Robolectric.buildActivity(SpecialTaskMainActivity.class).setup().get();
		click((ListView) main.findViewById(R.id.listview), row);
		return main;
	}

	@Test
	public void aNewSpecialCheckOfASearchedTemplateRecordsItsItemsAndIsSaved() {
		SpecialTaskMainActivity main = special(0);
		SpecialTaskCheckTemplateActivity templates = next(main, SpecialTaskCheckTemplateActivity.class);
		ListView list = templates.findViewById(R.id.xlistview);
		// Before the search there are two templates, and the search for 锅炉 leaves one.
		rows(list, 2);
		set(templates, R.id.search_view, "锅炉");
		templates.findViewById(R.id.search_btn).performClick();
		rows(list, 1);
		assertEquals("锅炉房专项检查", row(list, 0).trim());
		// click() counts header rows by raw adapter position, unlike row(), which adds them
		// itself.
		click(list, 1);
		ActivityController<BaseTemplateSpecialCheck1Activity> check = open(templates, BaseTemplateSpecialCheck1Activity.class);
		ListView items = check.get().findViewById(R.id.listview);
		rows(items, 3);
		rowView(items, 0).findViewById(R.id.dailycheckbegin_qualified).performClick();
		// Marking an item qualified is stored as a result with an empty bgdId, which is what
		// pending() looks for. The test waits for it because the reply is asynchronous.
		waitFor(() -> pending(standIn, "1101"));
		rowView(items, 1).findViewById(R.id.beginedittext_qualified_count).performClick();
		((EditText) popup().findViewById(R.id.pop_edittext_ed)).setText("3");
		popup().findViewById(R.id.pop_edittext_sure).performClick();
		waitFor(() -> pending(standIn, "1102"));
		rowView(items, 2).findViewById(R.id.radioedit_unqualified_count).performClick();
		// The request is only peeked, so open() can still consume it. The same intent is kept so
		// that back() can later deliver the hazard list's result to the check.
		Intent request = shadowOf(check.get()).peekNextStartedActivity();
		ActivityController<TroubleListActivity> trouble = open(check.get(), TroubleListActivity.class);
		trouble.get().findViewById(R.id.right_btn).performClick();
		CreateTroubleFormActivity form = open(trouble.get(), CreateTroubleFormActivity.class).get();
		set(form, R.id.et_zczb_yhms, "司炉工证书过期");
		set(form, R.id.et_zczb_yhdd, "锅炉房");
		set(form, R.id.et_zczb_fxsj, "2024-06-02");
		set(form, R.id.et_zczb_ljzgcs, "停岗复训");
		set(form, R.id.et_zczb_zgzrr, "李四");
		set(form, R.id.et_zczb_zgzrrphone, "13800000002");
		((CompoundButton) form.findViewById(R.id.check_r)).setChecked(true);
		// The submit button is found by its label.
		withText(form.getWindow().getDecorView(), "提交").performClick();
		waitFor(form::isFinishing);
		// The form returns nothing to the list, so the request is null and the list only restarts
		// and reloads, then shows the one new hazard.
		back(form, trouble, null);
		rows((ListView) trouble.get().findViewById(R.id.xlistview), 1);
		trouble.get().findViewById(R.id.left_btn).performClick();
		// a hazard of the first item, which passing it again removes although another row shows an unqualified count
		standIn.table("yh").add(JSON.parseObject("{id:'8101',corpId:'1001',yhCategory:'3',cuId:'11',infoId:'1101',yhType:'1',isDele:'0',yhQk:'安全阀未校验'}"));
		// This delivers the hazard list's result to the check. The test then waits for row 2's
		// unqualified count to read 1.
		back(trouble.get(), check, request);
		waitFor(() -> "1".equals(text(rowView(items, 2).findViewById(R.id.radioedit_unqualified_count)).trim()));
		rowView(items, 0).findViewById(R.id.dailycheckbegin_qualified).performClick();
		// Passing item 1101 again deletes the hazard 8101 that was added above from the yh table.
		waitFor(() -> standIn.find("yh", "id", "8101") == null);
		check.get().findViewById(R.id.right_btn).performClick();
		// Only the class of the started screen is checked; that screen is never built.
		assertEquals(YhSbActivity.class.getName(), shadowOf(check.get()).getNextStartedActivity().getComponent().getClassName());
		set(check.get(), R.id.templatespecialcheck_checker, "张三");
		check.get().findViewById(R.id.templatespecialcheck_savebt).performClick();
		// Saving asks first, and the check finishes only after the positive answer.
		confirm();
		waitFor(check.get()::isFinishing);
		JSONObject saved = added(standIn, "bgd");
		// The new bgd row must hold template 11, type 3, checker 张三 and bgdEdit 0, joined as
		// "11|3|张三|0". Compare the cancelled check below, which is kept with bgdEdit 1.
		assertEquals("11|3|张三|0", saved.get("cuId") + "|" + saved.get("type") + "|" + saved.get("bgdPersonnel") + "|" + saved.get("bgdEdit"));
		// The hazard written from the form gets the saved record's id, which ties it to this
		// check.
		assertEquals(saved.get("id"), standIn.find("yh", "yhQk", "司炉工证书过期").get("bgdId"));
	}

	@Test
	public void browsingCountsTheHazardsAndShowsTheHistoryOfChecks() {
		SpecialTaskMainActivity main = special(1);
		TaskCountActivity counts = next(main, TaskCountActivity.class);
		set(counts, R.id.tv_startTime, "2024-05-01");
		counts.findViewById(R.id.search_btn).performClick();
		long major = standIn.table("yh").stream().filter(o -> "1001".equals(o.getString("corpId")) && "3".equals(o.getString("yhCategory"))
				&& "2".equals(o.getString("yhType")) && o.getString("yhFxTime").compareTo("2024-05-01") >= 0).count();
		waitFor(() -> String.valueOf(major).equals(text(counts.findViewById(R.id.task_count_zdyh)).trim()));
		counts.findViewById(R.id.task_count_zdyh).performClick();
		Intent list = shadowOf(counts).getNextStartedActivity();
		assertEquals(NotCorrectedTroubleFromCountActivity.class.getName(), list.getComponent().getClassName());
		// Tapping the count opens the hazard list, and the extra source "zdyh" names which count
		// was tapped.
		assertEquals("zdyh", list.getStringExtra("source"));
		counts.findViewById(R.id.task_count_close).performClick();
		ScanHistorySpecialTaskActivity history = next(counts, ScanHistorySpecialTaskActivity.class);
		ListView records = history.findViewById(R.id.xlistview);
		rows(records, 2);
		// Called directly, as the list would call it at its end. idle() lets its answer arrive
		// before the search replaces the rows.
		history.onLoadMore();
		idle();
		set(history, R.id.search_view, "锅炉");
		history.findViewById(R.id.btn_search).performClick();
		rows(records, 1);
		assertTrue(row(records, 0).startsWith("锅炉房专项检查\n"));
		// text() joins a row's lines with "\n", so the checker and the two counts appear as
		// consecutive lines.
		assertTrue(row(records, 0).contains("张三\n0\n0"));
		click(records, 1);
		HistorySpecialTaskDetailActivity detail = next(history, HistorySpecialTaskDetailActivity.class);
		ListView items = detail.findViewById(R.id.listview);
		rows(items, 3);
		click(items, 1);
		DailycheckRecordDetailLinkAcitivty link = next(detail, DailycheckRecordDetailLinkAcitivty.class);
		// The tapped item's record shows a qualified count of 4 and an unqualified count of 0.
		assertEquals("4", text(link.findViewById(R.id.beginedittext_qualified_count)).trim());
		assertEquals("0", text(link.findViewById(R.id.beginedittext_unqualified_count)).trim());
	}

	@Test
	public void expertNoticesOfTheCompanyAreListedNewestFirst() {
		ExpertNoticeListActivity notices = Robolectric.buildActivity(ExpertNoticeListActivity.class).setup().get();
		ListView list = notices.findViewById(R.id.xlistview);
		rows(list, 2);
		// Of the two notices, the newer one must be first.
		assertEquals("锅炉房专项检查整改提醒\n2024-05-19 14:30:00", row(list, 0).trim());
	}

	@Test
	public void aCancelledCheckIsKeptAndCanBeContinuedAndSaved() {
		ZczbCustomTableView template = JSON.parseObject("{id:'12',tabName:'配电室专项检查'}", ZczbCustomTableView.class);
		BaseTemplateSpecialCheckActivity old = Robolectric.buildActivity(BaseTemplateSpecialCheckActivity.class,
				new Intent().putExtra("ITEMBEAN", template)).setup().get();
		ListView items = old.findViewById(R.id.listview);
		rows(items, 2);
		assertTrue(row(items, 0).startsWith("配电室专项检查\n绝缘用具\n"));
		rowView(items, 0).findViewById(R.id.checkbegin_checklink).performClick();
		// This item is answered in the popup that checklink opens, not in the row.
		popup().findViewById(R.id.dailycheckbegin_qualified).performClick();
		waitFor(() -> pending(standIn, "1201"));
		// Reset cancels the check, which finishes the screen but keeps a bgd row with bgdEdit 1,
		// as "12|1" asserts.
		old.findViewById(R.id.templatespecialcheck_resetbt).performClick();
		waitFor(old::isFinishing);
		JSONObject kept = added(standIn, "bgd");
		assertEquals("12|1", kept.get("cuId") + "|" + kept.get("bgdEdit"));
		// The stored JSON is turned into ZczbBgd so that it can be passed to the continue screen
		// as its extra.
		ZczbBgd record = JSON.parseObject(kept.toJSONString(), ZczbBgd.class);
		HistorySpecialCheckContinueActivity go = Robolectric.buildActivity(HistorySpecialCheckContinueActivity.class,
				new Intent().putExtra("ITEMBEAN", record)).setup().get();
		ListView rest = go.findViewById(R.id.listview);
		rows(rest, 2);
		assertTrue(row(rest, 0).startsWith("配电室专项检查\n绝缘用具\n"));
		go.findViewById(R.id.templatespecialcheck_savebt).performClick();
		// Saving with item 1202 still unanswered only shows this toast and leaves the screen open.
		waitFor(() -> "检查情况没有完成！".equals(ShadowToast.getTextOfLatestToast()));
		click(rest, 1);
		((CompoundButton) popup().findViewById(R.id.radioedit_qualified)).setChecked(true);
		waitFor(() -> standIn.find("result", "infoId", "1202") != null);
		set(go, R.id.templatespecialcheck_checker, "李四");
		go.findViewById(R.id.templatespecialcheck_savebt).performClick();
		waitFor(go::isFinishing);
		assertEquals("0|李四", kept.get("bgdEdit") + "|" + kept.get("bgdPersonnel"));
	}
}
