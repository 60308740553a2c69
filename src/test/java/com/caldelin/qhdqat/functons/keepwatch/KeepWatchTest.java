package com.caldelin.qhdqat.functons.keepwatch;

import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.clickItem;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.list;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.pick;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.row;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.rowText;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.rows;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.scan;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.shown;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.shownRow;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.start;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.keepwatch.activity.*;
import com.caldelin.qhdqat.homepage.activity.NotCorrectedTroubleDetailOtherActivity;
import com.caldelin.qhdqat.homepage.activity.TaskCountActivity;
import com.caldelin.qhdqat.homepage.activity.YhSbActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.StandIn;

/** 重点区域检查 (no home item leads to it): KeepWatchHomeActivity and the screens after it, as zhangsan (corp 1001). */
@RunWith(RobolectricTestRunner.class)
public class KeepWatchTest {

	/**
	 * Used to seed hazards and to read the tables the screens write.
	 */
	private StandIn standIn;
	/**
	 * The activity returned by login, used only as the context of hand-built intents.
	 */
	private Activity main;

	@Before
	public void setUp() throws Exception {
		standIn = standIn();
		main = AppTestSupport.login("zhangsan", "123456");
	}

	/**
	 * Rows of the table whose field equals infoId and whose bgdId is empty, meaning they are not
	 * yet linked to a saved check record (watchBgd).
	 */
	private List<JSONObject> pending(String table, String field, String infoId) {
		return StandIn.where(standIn.table(table), field, infoId, "bgdId", "");
	}

	/** A hazard of an area item as a check left it in the stand-in (bgdId "" while the check is under way). */
	private void hazard(String id, String infoId, String bgdId, String what) {
		JSONObject yh = new JSONObject();
		yh.put("id", id);
		yh.put("corpId", "1001");
		yh.put("yhCategory", "4");
		yh.put("infoId", infoId);
		yh.put("bgdId", bgdId);
		yh.put("yhQk", what);
		yh.put("yhFxTime", "2024-05-28");
		yh.put("yhType", "1");
		yh.put("yhIsZg", "3");
		yh.put("fjPath1", "risk/big1.png");
		yh.put("fjPath2", "risk/big3_zg.png");
		standIn.table("yh").add(yh);
	}

	/** Fills the form as the user does, with one photo from the gallery. */
	private void fill(KeepCreateTroubleFormActivity form, String what, String found) throws Exception {
		// The category is picked first, since pick waits for the spinner's items and its listener.
		pick((Spinner) form.findViewById(R.id.spn_hidden), "重点区域巡查");
		((TextView) form.findViewById(R.id.et_zczb_yhms)).setText(what);
		((TextView) form.findViewById(R.id.et_zczb_yhdd)).setText("配电室");
		((TextView) form.findViewById(R.id.et_zczb_fxsj)).setText(found);
		((TextView) form.findViewById(R.id.et_zczb_zgzrr)).setText("张三");
		((TextView) form.findViewById(R.id.et_zczb_zgzrrphone)).setText("13800000001");
		((TextView) form.findViewById(R.id.et_zczb_ljzgcs)).setText("立即更换");
		// The photo button starts a gallery pick, which is answered with a temp copy of big1.png.
		form.findViewById(R.id.tv_xz_tp).performClick();
		Intent gallery = shadowOf(form).getNextStartedActivity();
		File photo = File.createTempFile("hazard", ".png");
		Files.write(photo.toPath(), standIn.file("risk/big1.png"));
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ViewGroup photos = (ViewGroup) form.findViewById(R.id.ll_zczb_photo_linear);
		// The thumbnail appears asynchronously, and one child means the photo was taken in.
		waitFor(() -> photos.getChildCount() == 1);
	}

	@Test
	public void scannedAreaIsCheckedItemByItemAndSaved() throws Exception {
		KeepWatchHomeActivity home = start(main, KeepWatchHomeActivity.class);
		clickItem(list(home, R.id.listview), 0);
		// K12 starts nothing, while KEEP12 opens the check screen whose saved record later carries
		// cuId 12.
		scan(home, "K12");
		assertNull(shadowOf(home).getNextStartedActivity());
		clickItem(list(home, R.id.listview), 0);
		scan(home, "KEEP12");
		KeepBaseTemplateSpecialCheckActivity check = next(home, KeepBaseTemplateSpecialCheckActivity.class);
		ListView items = list(check, R.id.listview);
		rows(items, 2);
		// The title is set once the area has loaded.
		waitFor(() -> "配电室".equals(((TextView) check.findViewById(R.id.title_tv)).getText().toString()));

		// shownRow uses the view the list attached, so the tap reaches the listeners the adapter
		// set. Marking item 0 qualified stores a pending result for infoId 511.
		shownRow(items, 0).findViewById(R.id.dailycheckbegin_qualified).performClick();
		waitFor(() -> pending("result", "infoId", "511").size() == 1);

		// The unqualified count starts the trouble list, which is built with a controller so it
		// can later be paused, stopped and brought back.
		shownRow(items, 1).findViewById(R.id.beginedittext_unqualified_count).performClick();
		Intent listIntent = shadowOf(check).getNextStartedActivity();
		ActivityController<KeepTroubleListActivity> lc = Robolectric.buildActivity(KeepTroubleListActivity.class, listIntent).setup();
		KeepTroubleListActivity troubles = lc.get();
		// Pressing volume-down must not finish the list.
		troubles.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(troubles.isFinishing());
		troubles.findViewById(R.id.right_btn).performClick();
		KeepCreateTroubleFormActivity form = next(troubles, KeepCreateTroubleFormActivity.class);
		// The list is paused and stopped while the form is in front, and restart().resume()
		// afterwards must show the new hazard.
		lc.pause().stop();
		fill(form, "绝缘手套破损", "2024-06-03");
		// The submit button is found by its text.
		withText(form.getWindow().getDecorView(), "提交").performClick();
		waitFor(form::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JSONObject hazard = pending("yh", "infoId", "512").get(0);
		assertEquals("4", hazard.getString("yhCategory"));
		assertTrue(standIn.file(hazard.getString("fjPath1")).length > 0);
		lc.restart().resume();
		rows(list(troubles, R.id.xlistview), 1);
		// left_btn finishes the list, and its result is handed back to the check under the intent
		// that started it. Item 1's unqualified count then reads 1.
		troubles.findViewById(R.id.left_btn).performClick();
		shadowOf(check).receiveResult(listIntent, shadowOf(troubles).getResultCode(), shadowOf(troubles).getResultIntent());
		waitFor(() -> "1".equals(((TextView) shownRow(items, 1).findViewById(R.id.beginedittext_unqualified_count)).getText().toString()));

		// The qualified count opens a popup, and entering 5 stores a result for 512 with yhSate 5.
		shownRow(items, 1).findViewById(R.id.beginedittext_qualified_count).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) pop.getContentView().findViewById(R.id.pop_edittext_ed)).setText("5");
		pop.getContentView().findViewById(R.id.pop_edittext_sure).performClick();
		waitFor(() -> pending("result", "infoId", "512").size() == 1);
		assertEquals("5", pending("result", "infoId", "512").get(0).getString("yhSate"));

		com.caldelin.qhdqat.AppTestSupport.settle();
		((TextView) check.findViewById(R.id.templatespecialcheck_time)).setText("2024-06-03 10:00");
		((TextView) check.findViewById(R.id.templatespecialcheck_checker)).setText("张三");
		// Saving asks for confirmation, and the positive button goes ahead.
		check.findViewById(R.id.templatespecialcheck_savebt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(check::isFinishing);
		// The newest record is last. It holds cuId 12 and both item ids in order, and the hazard
		// fetched before saving must now carry its id as bgdId.
		List<JSONObject> saved = standIn.table("watchBgd");
		JSONObject record = saved.get(saved.size() - 1);
		assertEquals("12", record.getString("cuId"));
		assertEquals("511,512", record.getString("infoIds"));
		assertEquals("张三", record.getString("bgdPersonnel"));
		assertEquals(record.getString("id"), hazard.getString("bgdId"));
	}

	@Test
	public void deadlineWithoutFoundDateAsksForTheFoundDate() throws Exception {
		// The form is built directly with the item, type flag and tab extras.
		KeepCreateTroubleFormActivity form = Robolectric.buildActivity(KeepCreateTroubleFormActivity.class,
				new Intent(main, KeepCreateTroubleFormActivity.class).putExtra("infoId", "511")
						.putExtra("YHTYPEFLAG", "4").putExtra("tabId", "12")).setup().get();
		fill(form, "配电柜未上锁", "");
		// This button switches the form to a deadline, whose measure and date are filled next.
		form.findViewById(R.id.zczb_jc_limitupdte).performClick();
		((TextView) form.findViewById(R.id.et_zczb_xczgcs)).setText("加锁");
		((TextView) form.findViewById(R.id.et_zczb_zgqx)).setText("2024-06-10");
		withText(form.getWindow().getDecorView(), "提交").performClick();
		// A deadline without a found date is refused with a toast, and no hazard is stored.
		assertEquals("请选择发现日期", ShadowToast.getTextOfLatestToast());
		assertTrue(pending("yh", "infoId", "511").isEmpty());
	}

	@Test
	public void saveWaitsForEveryItemAndResetDropsTheCheck() {
		// The check screen is built directly for watchId 12.
		KeepBaseTemplateSpecialCheckActivity check = Robolectric.buildActivity(KeepBaseTemplateSpecialCheckActivity.class,
				new Intent(main, KeepBaseTemplateSpecialCheckActivity.class).putExtra("watchId", "12")).setup().get();
		ListView items = list(check, R.id.listview);
		rows(items, 2);
		// Only item 0 is answered, so the confirmed save is refused with the 检查情况没有完成！ toast.
		shownRow(items, 0).findViewById(R.id.dailycheckbegin_qualified).performClick();
		waitFor(() -> pending("result", "infoId", "511").size() == 1);
		((TextView) check.findViewById(R.id.templatespecialcheck_time)).setText("2024-06-03 10:00");
		((TextView) check.findViewById(R.id.templatespecialcheck_checker)).setText("张三");
		check.findViewById(R.id.templatespecialcheck_savebt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "检查情况没有完成！".equals(ShadowToast.getTextOfLatestToast()));

		// right_btn starts YhSbActivity.
		check.findViewById(R.id.right_btn).performClick();
		assertEquals(YhSbActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
		// A confirmed reset finishes the screen and removes the pending result, and watchBgd stays
		// at three records because nothing was saved.
		check.findViewById(R.id.templatespecialcheck_resetbt).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(check::isFinishing);
		assertTrue(pending("result", "infoId", "511").isEmpty());
		assertEquals(3, standIn.table("watchBgd").size());
	}

	@Test
	public void readOnlyUserSeesTheChecklistWithoutSaving() {
		// lisi logs in after setUp's zhangsan, and the screen built afterwards hides the bottom
		// buttons and leaves rows unclickable.
		AppTestSupport.login("lisi", "654321");
		KeepBaseTemplateSpecialCheckActivity check = Robolectric.buildActivity(KeepBaseTemplateSpecialCheckActivity.class,
				new Intent(main, KeepBaseTemplateSpecialCheckActivity.class).putExtra("watchId", "12")).setup().get();
		ListView items = list(check, R.id.listview);
		rows(items, 2);
		assertEquals(View.GONE, check.findViewById(R.id.linear_keep_botten).getVisibility());
		assertFalse(shownRow(items, 0).findViewById(R.id.dailycheckbegin_qualified).isClickable());
		com.caldelin.qhdqat.AppTestSupport.settle();
	}

	@Test
	public void historyLeadsToTheItemsAndTheirHazards() {
		// The hazard is tied to record 202 through item 502, so it appears under that record's
		// history.
		hazard("8801", "502", "202", "灭火器压力不足");

		KeepWatchHomeActivity home = start(main, KeepWatchHomeActivity.class);
		// Item 1 opens TaskCountActivity, and closing it opens the history list.
		clickItem(list(home, R.id.listview), 1);
		TaskCountActivity count = next(home, TaskCountActivity.class);
		count.findViewById(R.id.task_count_close).performClick();
		KeepScanHistorySpecialTaskActivity history = next(count, KeepScanHistorySpecialTaskActivity.class);
		ListView records = list(history, R.id.xlistview);
		rows(records, 2);
		assertTrue(rowText(records, 0).contains("锅炉房"));
		assertTrue(rowText(records, 0).contains("李四"));
		// Positions passed to clickItem count header views.
		clickItem(records, 1);
		KeepHistorySpecialTaskDetailActivity detail = next(history, KeepHistorySpecialTaskDetailActivity.class);
		ListView items = list(detail, R.id.listview);
		rows(items, 3);
		clickItem(items, 1);
		KeepDailycheckRecordDetailLinkAcitivty item = next(detail, KeepDailycheckRecordDetailLinkAcitivty.class);
		// The item detail shows a qualified count of 4, and its look button lists the item's
		// hazards.
		assertEquals("4", ((TextView) item.findViewById(R.id.beginedittext_qualified_count)).getText().toString());
		item.findViewById(R.id.beginedittext_qualified_look).performClick();
		KeepHistorySeeDescActivity hazards = next(item, KeepHistorySeeDescActivity.class);
		ListView lv = list(hazards, R.id.xlistview);
		rows(lv, 1);
		assertTrue(rowText(lv, 0).contains("已整改"));
		clickItem(lv, 1);
		// The hazard detail starts asynchronously, so the intent is peeked at first. It carries
		// fjPath1 as seeded.
		waitFor(() -> shadowOf(hazards).peekNextStartedActivity() != null);
		Intent other = shadowOf(hazards).getNextStartedActivity();
		assertEquals(NotCorrectedTroubleDetailOtherActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("risk/big1.png", other.getStringExtra("fjPath1"));
	}

	@Test
	public void unqualifiedItemOfAHistoryShowsItsHazardWithPhotos() {
		// The hazard is tied to record 201 through item 511.
		hazard("8802", "511", "201", "配电柜未上锁");
		// The history is built directly, with an empty search and empty dates.
		KeepScanHistorySpecialTaskActivity history = Robolectric.buildActivity(KeepScanHistorySpecialTaskActivity.class,
				new Intent(main, KeepScanHistorySpecialTaskActivity.class).putExtra("etSearch", "")
						.putExtra("startTime", "").putExtra("endTime", "")).setup().get();
		ListView records = list(history, R.id.xlistview);
		rows(records, 2);
		clickItem(records, 2);
		KeepHistorySpecialTaskDetailActivity detail = next(history, KeepHistorySpecialTaskDetailActivity.class);
		ListView items = list(detail, R.id.listview);
		rows(items, 2);
		clickItem(items, 0);
		KeepDailycheckRecordDetailLinkAcitivty item = next(detail, KeepDailycheckRecordDetailLinkAcitivty.class);
		// tv_look opens the hazard detail, which shows one photo from before and one from after
		// rectification. The after photo opens big3_zg.png.
		item.findViewById(R.id.tv_look).performClick();
		waitFor(() -> shadowOf(item).peekNextStartedActivity() != null);
		KeepNotCorrectedTroubleDetailActivity yhDetail = next(item, KeepNotCorrectedTroubleDetailActivity.class);
		assertTrue(shown(yhDetail).contains("配电柜柜门关闭并上锁"));
		ViewGroup before = (ViewGroup) yhDetail.findViewById(R.id.ll_ybyh_image_look);
		ViewGroup after = (ViewGroup) yhDetail.findViewById(R.id.ll_yhzgh_image_look);
		assertEquals(1, before.getChildCount());
		assertEquals(1, after.getChildCount());
		after.getChildAt(0).performClick();
		Intent big = shadowOf(yhDetail).getNextStartedActivity();
		assertEquals(ImageDisplayActivity.class.getName(), big.getComponent().getClassName());
		assertTrue(big.getStringExtra("uri").endsWith("/qhdfile/risk/big3_zg.png"));
	}

	@Test
	public void templateListOpensTheOldCheckScreenAndLeadFilterOpensTheHistory() {
		// The template list opens the old check screen, which answers an item through a popup.
		KeepSpecialTaskCheckTemplateActivity templates = start(main, KeepSpecialTaskCheckTemplateActivity.class);
		ListView lv = list(templates, R.id.xlistview);
		rows(lv, 2);
		clickItem(lv, 2);
		KeepBaseTemplateSpecialCheckActivity_old old = next(templates, KeepBaseTemplateSpecialCheckActivity_old.class);
		ListView items = list(old, R.id.listview);
		rows(items, 2);
		waitFor(() -> "配电室".equals(((TextView) old.findViewById(R.id.title_tv)).getText().toString()));
		row(items, 0).findViewById(R.id.checkbegin_checklink).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.dailycheckbegin_qualified).performClick();
		waitFor(() -> pending("result", "infoId", "511").size() == 1);
		// The pending hazard for 512 is seeded before the trouble list opens, so the list shows it
		// as its one row.
		hazard("8803", "512", "", "绝缘垫破损");
		row(items, 1).findViewById(R.id.checkbegin_checklink).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.beginedittext_unqualified_count).performClick();
		KeepTroubleListActivity troubles = next(old, KeepTroubleListActivity.class);
		rows(list(troubles, R.id.xlistview), 1);

		// Searching 配电 on the lead screen opens the history with one record, dated 2024-05-10
		// 09:30.
		LeadKeepScanHistorySpecialTaskActivity lead = start(main, LeadKeepScanHistorySpecialTaskActivity.class);
		((TextView) lead.findViewById(R.id.search_view)).setText("配电");
		lead.findViewById(R.id.btn_search).performClick();
		KeepScanHistorySpecialTaskActivity history = next(lead, KeepScanHistorySpecialTaskActivity.class);
		ListView records = list(history, R.id.xlistview);
		rows(records, 1);
		assertTrue(text(records).contains("2024-05-10 09:30"));
	}
}
