/*
 * Exercises the self-check flow reached from the home entry "自查自报": choosing and filtering check
 * tables, answering a check's items and submitting it, hazards for an unqualified item with
 * photos, QR scanning, filtered history, and quick photos. Most tests enter through dailyCheck and
 * move between screens with next. Where a screen returns a result, open yields a controller and
 * back delivers the result to the screen that asked. Data is prepared and checked directly in the
 * StandIn's tables, and after each item answer the test waits on pending for that item's id.
 */
package com.caldelin.qhdqat.homepage;

import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static com.caldelin.qhdqat.homepage.HomepageTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.keepwatch.activity.MipcaActivityCapture;
import com.caldelin.qhdqat.functons.zczb.activity.LeadScanHistoryCheckTabelActivity;
import com.caldelin.qhdqat.functons.zczb.activity.SmjcXzwxqyActivity;
import com.caldelin.qhdqat.functons.zczb.activity.SmjcXzwxqyNewActivity;
import com.caldelin.qhdqat.homepage.activity.CreateCheckTabelActivity;
import com.caldelin.qhdqat.homepage.activity.CreateTroubleFormActivity;
import com.caldelin.qhdqat.homepage.activity.DailyCheckBegin1Activity;
import com.caldelin.qhdqat.homepage.activity.DailyCheckBeginActivity;
import com.caldelin.qhdqat.homepage.activity.DailyCheckMainActivity;
import com.caldelin.qhdqat.homepage.activity.DailyCheckRecordDetailActivity;
import com.caldelin.qhdqat.homepage.activity.DailycheckRecordDetailLinkAcitivty;
import com.caldelin.qhdqat.homepage.activity.HistoryCheckTableDetailActivity;
import com.caldelin.qhdqat.homepage.activity.NotCorrectedTroubleDetailOtherActivity;
import com.caldelin.qhdqat.homepage.activity.ScanHistoryCheckTabelActivity;
import com.caldelin.qhdqat.homepage.activity.TroubleListActivity;
import com.caldelin.qhdqat.homepage.activity.YhSbActivity;
import com.caldelin.qhdqat.homepage.activity.YhsbAddPhotoActivity;
import com.caldelin.qhdqat.homepage.activity.ZczbLookPhotoActivity;
import com.caldelin.qhdqat.homepage.entity.ZczbCustomTable;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandIn;

/** 自查自报: check tables, running a check, hazards of an item, scanning, history. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckTest {

	/**
	 * Kept from setUp; tests add or remove table rows before opening screens and read stored rows
	 * back afterwards.
	 */
	private StandIn standIn;

	@Before
	public void setUp() throws Exception {
		standIn = standIn();
	}

	/**
	 * Logs in through home, taps the "自查自报" entry and takes the DailyCheckMainActivity it starts.
	 */
	private DailyCheckMainActivity dailyCheck() {
		Activity main = home("zhangsan", "123456", "自查自报");
		return next(main, DailyCheckMainActivity.class);
	}

	@Test
	public void startCheckListsTheTablesFiltersThemAndOpensOne() {
		DailyCheckMainActivity daily = dailyCheck();
		// Entry 0 of the main list opens the table list, which holds 3 tables with the whole-plant
		// table first.
		click((ListView) daily.findViewById(R.id.listview), 0);
		CreateCheckTabelActivity tables = next(daily, CreateCheckTabelActivity.class);
		ListView list = tables.findViewById(R.id.xlistview);
		rows(list, 3);
		assertEquals("全厂安全检查表", row(list, 0).trim());
		// The level filter "车间级" leaves only the workshop table.
		pick((Spinner) tables.findViewById(R.id.dailycheck_inputlevel), "车间级");
		tables.findViewById(R.id.btn_search).performClick();
		rows(list, 1);
		assertEquals("机加工车间安全检查表", row(list, 0).trim());
		tables.findViewById(R.id.btn_clear).performClick();
		// Picked from the top down: factory, then workshop, then team. pick waits until each
		// spinner holds its text, so a spinner filled from its parent's choice is given time to
		// fill.
		pick((Spinner) tables.findViewById(R.id.dailycheck_fenchang), "一分厂");
		pick((Spinner) tables.findViewById(R.id.dailycheck_chejian), "机加工车间");
		pick((Spinner) tables.findViewById(R.id.dailycheck_banzu), "机加工甲班");
		tables.findViewById(R.id.btn_search).performClick();
		rows(list, 1);
		rowView(list, 0).findViewById(R.id.dailycheck_item_name).performClick();
		DailyCheckBegin1Activity check = next(tables, DailyCheckBegin1Activity.class);
		assertEquals("机加工甲班班前检查表", text(check.findViewById(R.id.title_tv)).trim());
		// Opening entry 0 again shows the table just used as the only row of the second list,
		// xlistview11, and it opens the same check.
		click((ListView) daily.findViewById(R.id.listview), 0);
		CreateCheckTabelActivity again = next(daily, CreateCheckTabelActivity.class);
		ListView recent = again.findViewById(R.id.xlistview11);
		rows(recent, 1);
		rowView(recent, 0).findViewById(R.id.dailycheck_item_name).performClick();
		assertEquals("机加工甲班班前检查表", text(next(again, DailyCheckBegin1Activity.class).findViewById(R.id.title_tv)).trim());
		com.caldelin.qhdqat.AppTestSupport.settle();
	}

	/**
	 * Opens entry 0, waits for the 3 tables and opens the one at the given index. It returns the
	 * started screen, not a controller, so results cannot be delivered back to it.
	 */
	private DailyCheckBegin1Activity checkOf(DailyCheckMainActivity daily, int table) {
		click((ListView) daily.findViewById(R.id.listview), 0);
		CreateCheckTabelActivity tables = next(daily, CreateCheckTabelActivity.class);
		ListView list = tables.findViewById(R.id.xlistview);
		rows(list, 3);
		rowView(list, table).findViewById(R.id.dailycheck_item_name).performClick();
		return next(tables, DailyCheckBegin1Activity.class);
	}

	@Test
	public void runningACheckSavesARecordTheHistoryThenShows() {
		DailyCheckMainActivity daily = dailyCheck();
		DailyCheckBegin1Activity check = checkOf(daily, 0);
		ListView items = check.findViewById(R.id.listview);
		rows(items, 3);
		// Answers three kinds of item in turn: a yes/no item, a count entered through a popup, and
		// a radio-with-count item. Each answer is awaited through pending with the item's id (101,
		// 102, 103 for the first table) before the next one.
		rowView(items, 0).findViewById(R.id.dailycheckbegin_qualified).performClick();
		waitFor(() -> pending(standIn, "101"));
		rowView(items, 1).findViewById(R.id.beginedittext_qualified_count).performClick();
		((EditText) popup().findViewById(R.id.pop_edittext_ed)).setText("5");
		popup().findViewById(R.id.pop_edittext_sure).performClick();
		waitFor(() -> pending(standIn, "102"));
		rowView(items, 2).findViewById(R.id.radioedit_qualified).performClick();
		waitFor(() -> pending(standIn, "103"));
		// The count row shows 5 only after the popup's value is applied, so it is awaited before
		// the header fields are filled.
		waitFor(() -> "5".equals(text(rowView(items, 1).findViewById(R.id.beginedittext_qualified_count)).trim()));
		set(check, R.id.ailycheckbegin_checktime, "2024-06-01 09:00");
		set(check, R.id.dailycheckbegin_recordsecurity, "李四");
		set(check, R.id.dailycheckbegin_checkheader, "张三");
		set(check, R.id.dailycheckbegin_participant, "王五");
		set(check, R.id.dailycheckbegin_participatedepart, "安全科");
		set(check, R.id.dailycheckbegin_checkrange, "全厂");
		set(check, R.id.dailycheckbegin_status, "无");
		check.findViewById(R.id.dailycheckbegin_submit).performClick();
		// Submitting asks for confirmation; the screen finishes and shows the success toast only
		// after confirm answers it.
		confirm();
		waitFor(check::isFinishing);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		// Entry 2 opens the history, which now lists 3 records, the submitted one first.
		click((ListView) daily.findViewById(R.id.listview), 2);
		ScanHistoryCheckTabelActivity history = next(daily, ScanHistoryCheckTabelActivity.class);
		ListView records = history.findViewById(R.id.xlistview);
		rows(records, 3);
		// The row lists, one per line, the table name, check time, header, level and two numbers.
		assertEquals("全厂安全检查表\n2024-06-01 09:00\n张三\n厂级\n0\n0", row(records, 0).trim());
	}

	/** The check screen of the first table, opened from 开始检查, as a controller. */
	private ActivityController<DailyCheckBegin1Activity> firstCheck() {
		DailyCheckMainActivity daily = dailyCheck();
		click((ListView) daily.findViewById(R.id.listview), 0);
		CreateCheckTabelActivity tables = next(daily, CreateCheckTabelActivity.class);
		ListView list = tables.findViewById(R.id.xlistview);
		rows(list, 3);
		rowView(list, 0).findViewById(R.id.dailycheck_item_name).performClick();
		return open(tables, DailyCheckBegin1Activity.class);
	}

	/** Fills the hazard form's required fields, the description aside. */
	private static void fill(Activity form) {
		set(form, R.id.et_zczb_yhdd, "一号车间");
		set(form, R.id.et_zczb_fxsj, "2024-06-01");
		set(form, R.id.et_zczb_ljzgcs, "当场整改");
		set(form, R.id.et_zczb_zgzrr, "张三");
		set(form, R.id.et_zczb_zgzrrphone, "13800000001");
	}

	@Test
	public void anUnqualifiedItemGetsAHazardWithPhotosFromCameraAndGallery() throws Exception {
		ActivityController<DailyCheckBegin1Activity> check = firstCheck();
		ListView items = check.get().findViewById(R.id.listview);
		rows(items, 3);
		// Marking the first item unqualified starts the hazard form, which open picks up as a
		// controller.
		rowView(items, 0).findViewById(R.id.dailycheckbegin_unqualified).performClick();
		CreateTroubleFormActivity form = open(check.get(), CreateTroubleFormActivity.class).get();
		form.findViewById(R.id.tv_add_tp).performClick();
		Intent camera = shadowOf(form).getNextStartedActivity();
		Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is given a file location in EXTRA_OUTPUT, so the test writes 3 bytes there
		// and reports RESULT_OK with no data intent.
		Files.write(new File(shot.getPath()).toPath(), new byte[] {1, 2, 3});
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		LinearLayout photos = form.findViewById(R.id.ll_zczb_photo_linear);
		waitFor(() -> photos.getChildCount() == 1);
		form.findViewById(R.id.tv_xz_tp).performClick();
		Intent gallery = shadowOf(form).getNextStartedActivity();
		File picked = new File(form.getCacheDir(), "picked.png");
		Files.write(picked.toPath(), new byte[] {4, 5});
		// The gallery result, unlike the camera's, carries the picked file's URI as data.
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		waitFor(() -> photos.getChildCount() == 2);
		// Clicking the second thumbnail opens the photo viewer, which reports "1/1".
		photos.getChildAt(1).performClick();
		ZczbLookPhotoActivity look = next(form, ZczbLookPhotoActivity.class);
		assertEquals("1/1", text(look.findViewById(R.id.tv_zczb_look_photo_size)).trim());
		fill(form);
		withText(form.getWindow().getDecorView(), "提交").performClick();
		// fill leaves the description empty, so the first submit is refused with "请输入" on that
		// field and the form stays open.
		assertEquals("请输入", ((EditText) form.findViewById(R.id.et_zczb_yhms)).getError().toString());
		set(form, R.id.et_zczb_yhms, "安全责任制未公示");
		withText(form.getWindow().getDecorView(), "提交").performClick();
		waitFor(form::isFinishing);
		JSONObject yh = standIn.find("yh", "yhQk", "安全责任制未公示");
		// Joins six stored fields with "|" so one assertion covers them all; infoId 101 is the
		// first item's id.
		assertEquals("101|1|1|1|1|当场整改", yh.get("infoId") + "|" + yh.get("yhCategory") + "|" + yh.get("yhType") + "|"
				+ yh.get("yhZgType") + "|" + yh.get("yhIsZg") + "|" + yh.get("yhJkcs"));
		// fjPath1 holds the stored paths separated by commas. Index 1 holds the gallery bytes {4,
		// 5}, so the paths follow the order the photos were added.
		String[] stored = yh.getString("fjPath1").split(",");
		assertEquals(2, stored.length);
		assertArrayEquals(new byte[] {4, 5}, standIn.file(stored[1]));
		// Delivers the form's result to the check with no request intent; after that the first
		// item shows as unqualified.
		back(form, check, null);
		waitFor(() -> ((CompoundButton) rowView(items, 0).findViewById(R.id.dailycheckbegin_unqualified)).isChecked());
	}

	@Test
	public void theHazardListOfAnItemAddsOneAndHandsTheCountBack() {
		// a major hazard already found for the first (yes/no) item marks it unqualified
		standIn.table("yh").add(JSON.parseObject("{id:'8002',corpId:'1001',yhCategory:'1',cuId:'1',infoId:'101',yhType:'2',isDele:'0',yhQk:'配电箱无防护'}"));
		ActivityController<DailyCheckBegin1Activity> check = firstCheck();
		ListView items = check.get().findViewById(R.id.listview);
		rows(items, 3);
		assertTrue(((CompoundButton) rowView(items, 0).findViewById(R.id.dailycheckbegin_unqualified)).isChecked());
		rowView(items, 2).findViewById(R.id.radioedit_unqualified_count).performClick();
		// Peek leaves the intent queued for open below while keeping it, so the list's result can
		// later be matched to this request in back.
		Intent request = shadowOf(check.get()).peekNextStartedActivity();
		ActivityController<TroubleListActivity> trouble = open(check.get(), TroubleListActivity.class);
		ListView hazards = trouble.get().findViewById(R.id.xlistview);
		// No hazard yet belongs to the third item, so its list starts empty.
		rows(hazards, 0);
		trouble.get().findViewById(R.id.right_btn).performClick();
		CreateTroubleFormActivity form = open(trouble.get(), CreateTroubleFormActivity.class).get();
		set(form, R.id.et_zczb_yhms, "疏散通道堆放杂物");
		fill(form);
		((CompoundButton) form.findViewById(R.id.check_r)).setChecked(true);
		withText(form.getWindow().getDecorView(), "提交").performClick();
		waitFor(form::isFinishing);
		back(form, trouble, null);
		rows(hazards, 1);
		assertTrue(row(hazards, 0).contains("疏散通道堆放杂物"));
		// The left button ends the list; back then delivers its result to the check with the saved
		// request, and the third row's count becomes 1.
		trouble.get().findViewById(R.id.left_btn).performClick();
		back(trouble.get(), check, request);
		waitFor(() -> "1".equals(text(rowView(items, 2).findViewById(R.id.radioedit_unqualified_count)).trim()));
		// passing the first item removes its hazard, whatever count another row shows
		rowView(items, 0).findViewById(R.id.dailycheckbegin_qualified).performClick();
		waitFor(() -> pending(standIn, "101"));
		// Passing item 0 deletes the StandIn's hazard 8002.
		assertNull(standIn.find("yh", "id", "8002"));
		com.caldelin.qhdqat.AppTestSupport.settle();
	}

	/** A camera frame showing the QR code of the text. */
	static Bitmap qr(String text) throws Exception {
		// Encodes the text as a 120 by 120 QR matrix, the frame size the bitmap below uses.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
		int[] pixels = new int[120 * 120];
		for (int i = 0; i < pixels.length; i++) {
			// Fills pixels row by row: index i maps to column i % 120 and row i / 120, so i = 121
			// is pixel (1, 1).
			pixels[i] = m.get(i % 120, i / 120) ? Color.BLACK : Color.WHITE;
		}
		Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		// Stride 120 matches the width, so the array covers the bitmap exactly.
		b.setPixels(pixels, 0, 120, 0, 0, 120, 120);
		return b;
	}

	/** Taps 扫码检查 and shows the camera the code; the scan screen's answer goes back. */
	private static void scan(DailyCheckMainActivity daily, String code) throws Exception {
		// Entry 1 starts the scanner for a result; its request intent is taken so the answer can
		// be matched to it.
		click((ListView) daily.findViewById(R.id.listview), 1);
		Intent request = shadowOf(daily).getNextStartedActivity();
		// Builds the capture screen from the same request plus the "frame" bitmap. It must decode
		// the frame and finish during setup, and its result code and intent are then delivered to
		// the main screen.
		MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class,
				new Intent(request).putExtra("frame", qr(code))).setup().get();
		assertTrue(capture.isFinishing());
		shadowOf(daily).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	@Test
	public void aScannedSmallEnterpriseCodeAsksTheTypeAndOpensItsTable() throws Exception {
		DailyCheckMainActivity daily = dailyCheck();
		// This code leads to the enterprise-type picker, whose request is peeked so the picker's
		// answer can be delivered against it.
		scan(daily, "22533");
		Intent request = shadowOf(daily).peekNextStartedActivity();
		SmjcXzwxqyNewActivity picker = next(daily, SmjcXzwxqyNewActivity.class);
		ListView types = picker.findViewById(R.id.qyxz_list);
		// The picker first lists parent types; after row 6 is clicked the same list shows child
		// types, so row 1 is read from the refilled list.
		assertEquals("小加工", row(types, 6).trim());
		rowView(types, 6).findViewById(R.id.qyxz_item_title).performClick();
		assertEquals("食品加工", row(types, 1).trim());
		rowView(types, 1).findViewById(R.id.qyxz_item_title).performClick();
		shadowOf(daily).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The main screen starts the check only after handling the picker's result, so the start
		// is awaited.
		waitFor(() -> shadowOf(daily).peekNextStartedActivity() != null);
		DailyCheckBegin1Activity check = next(daily, DailyCheckBegin1Activity.class);
		// The check title joins the two chosen types, and the list holds 2 items.
		assertEquals("小加工-食品加工检查清单", text(check.findViewById(R.id.title_tv)).trim());
		rows((ListView) check.findViewById(R.id.listview), 2);
		// A scan of "4" opens nothing and ends with the toast "暂无数据！".
		scan(daily, "4");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyIsFilteredAndARecordShowsItsItemsAndTheHazardFound() {
		// the first item of record 101 was found unqualified: its hazard as saveYh and saveBgd leave it
		standIn.table("result").removeIf(o -> "9001".equals(o.getString("id")));
		// Hazard 8001 names record 101 as bgdId and item 101 as infoId, so the history counts it
		// and the record detail can link to it.
		standIn.table("yh").add(JSON.parseObject("{id:'8001',corpId:'1001',yhCategory:'1',cuId:'1',infoId:'101',"
				+ "bgdId:'101',yhType:'1',yhZgType:'1',yhIsZg:'1',isDele:'0',yhQk:'安全责任制未公示',yhFxTime:'2024-05-20'}"));
		DailyCheckMainActivity daily = dailyCheck();
		click((ListView) daily.findViewById(R.id.listview), 2);
		ScanHistoryCheckTabelActivity history = next(daily, ScanHistoryCheckTabelActivity.class);
		XListView records = history.findViewById(R.id.xlistview);
		rows(records, 2);
		// The older record's first count is now 1, after hazard 8001 was added.
		assertTrue(row(records, 1).startsWith("全厂安全检查表\n2024-05-20 09:00\n张三\n厂级\n1\n0"));
		// Loads the next page and idles the looper, so paging has settled before the filter is
		// picked.
		history.onLoadMore();
		idle();
		pick((Spinner) history.findViewById(R.id.dailycheck_inputlevel), "班组级");
		history.findViewById(R.id.btn_search).performClick();
		rows(records, 1);
		// click counts one position above the row index here: 1 opens the only record, and later 2
		// opens the second.
		click(records, 1);
		HistoryCheckTableDetailActivity detail = next(history, HistoryCheckTableDetailActivity.class);
		ListView items = detail.findViewById(R.id.listview);
		rows(items, 2);
		// Index -1 reaches the view above the first row, which shows the host and inspector of the
		// check.
		assertTrue(text(rowView(items, -1)).contains("主持人:\n刘班长\n检 查 人:\n陈安全员"));
		((Spinner) history.findViewById(R.id.dailycheck_inputlevel)).setSelection(0);
		idle();
		history.findViewById(R.id.btn_search).performClick();
		rows(records, 2);
		click(records, 2);
		detail = next(history, HistoryCheckTableDetailActivity.class);
		items = detail.findViewById(R.id.listview);
		rows(items, 3);
		// Opens the first item of the older record, which leads to the link screen for hazard
		// 8001.
		click(items, 1);
		DailycheckRecordDetailLinkAcitivty link = next(detail, DailycheckRecordDetailLinkAcitivty.class);
		link.findViewById(R.id.tv_look).performClick();
		waitFor(() -> shadowOf(link).peekNextStartedActivity() != null);
		Intent hazard = shadowOf(link).getNextStartedActivity();
		assertEquals(NotCorrectedTroubleDetailOtherActivity.class.getName(), hazard.getComponent().getClassName());
		assertEquals("安全责任制未公示", ((ZczbYh) hazard.getSerializableExtra("ITEMBEAN")).getYhQk());
		// Builds the hazard screen from the captured intent; hazard 8001 has no photo paths, so
		// the image row stays empty.
		NotCorrectedTroubleDetailOtherActivity other = Robolectric.buildActivity(NotCorrectedTroubleDetailOtherActivity.class, hazard).setup().get();
		assertEquals(0, ((LinearLayout) other.findViewById(R.id.ll_yhzgh_image_look)).getChildCount());
	}

	@Test
	public void quickPhotosOfACheckAreListedDeletedAndAdded() throws Exception {
		ActivityController<DailyCheckBegin1Activity> check = firstCheck();
		// The right-hand button of the check starts the quick-photo list, picked up as a
		// controller.
		check.get().findViewById(R.id.right_btn).performClick();
		ActivityController<YhSbActivity> photos = open(check.get(), YhSbActivity.class);
		ListView list = ((PullToRefreshListView) photos.get().findViewById(R.id.listview)).getRefreshableView();
		rows(list, 2);
		assertTrue(row(list, 0).contains("消防通道堵塞"));
		// Deleting the first row needs confirm; afterwards the list holds 1 row, and row id 2 is
		// gone from the yhpic table.
		rowView(list, 0).findViewById(R.id.yhsb_item_del).performClick();
		confirm();
		rows(list, 1);
		assertNull(standIn.find("yhpic", "id", "2"));
		photos.get().findViewById(R.id.right_btn).performClick();
		// The add screen's request is peeked and kept, so its result can be delivered back to the
		// list.
		Intent request = shadowOf(photos.get()).peekNextStartedActivity();
		YhsbAddPhotoActivity add = open(photos.get(), YhsbAddPhotoActivity.class).get();
		add.findViewById(R.id.tv_add_tp).performClick();
		Intent camera = shadowOf(add).getNextStartedActivity();
		Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[] {7});
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> ((LinearLayout) add.findViewById(R.id.ll_zczb_photo_linear)).getChildCount() == 1);
		add.findViewById(R.id.right_btn).performClick();
		waitFor(add::isFinishing);
		// Saving finishes the add screen; delivering its result brings the list back to 2 rows.
		back(add, photos, request);
		rows(list, 2);
	}

	/** A check table as the table list hands it on. */
	private ZczbCustomTable table(String id) {
		// Round-trips a customTable row through JSON text into ZczbCustomTable, the type the
		// screens read from the ITEMBEAN extra.
		return JSON.parseObject(standIn.find("customTable", "id", id).toJSONString(), ZczbCustomTable.class);
	}

	@Test
	public void theOldCheckScreenAndTheTableDetailRunFromTheirIntents() {
		home("zhangsan", "123456", "自查自报");
		Intent intent = new Intent().putExtra("ITEMBEAN", table("2"));
		DailyCheckBeginActivity old = Robolectric.buildActivity(DailyCheckBeginActivity.class, intent).setup().get();
		ListView items = old.findViewById(R.id.listview);
		rows(items, 2);
		// In the old check screen the item's link opens a popup, and its qualified button answers
		// item 201.
		rowView(items, 0).findViewById(R.id.checkbegin_checklink).performClick();
		popup().findViewById(R.id.dailycheckbegin_qualified).performClick();
		waitFor(() -> pending(standIn, "201"));
		intent = new Intent().putExtra("ITEMBEAN", table("11"));
		// Only setup runs for table 11: both check screens must start from it without throwing.
		Robolectric.buildActivity(DailyCheckBeginActivity.class, intent).setup();
		Robolectric.buildActivity(DailyCheckBegin1Activity.class, intent).setup();
		intent = new Intent().putExtra("ITEMBEAN", table("3"));
		DailyCheckRecordDetailActivity detail = Robolectric.buildActivity(DailyCheckRecordDetailActivity.class, intent).setup().get();
		ListView list = detail.findViewById(R.id.listview);
		rows(list, 2);
		// The header above the first row shows table 3's workshop and team codes.
		assertTrue(text(rowView(list, -1)).contains("车间:\n11\n班组:\n111"));
		assertTrue(row(list, 1).contains("手持电动工具绝缘检查"));
	}

	@Test
	public void theLeadersFilterOpensTheHistoryAndTheSpinnerPickerReturnsAType() {
		home("zhangsan", "123456", "自查自报");
		// Built without an intent after home has logged in. The start time is set, and searching
		// opens the history narrowed to the one matching record.
		LeadScanHistoryCheckTabelActivity lead = Robolectric.buildActivity(LeadScanHistoryCheckTabelActivity.class).setup().get();
		set(lead, R.id.tv_startTime, "2024-05-21");
		lead.findViewById(R.id.btn_search).performClick();
		ScanHistoryCheckTabelActivity history = next(lead, ScanHistoryCheckTabelActivity.class);
		ListView records = history.findViewById(R.id.xlistview);
		rows(records, 1);
		assertTrue(row(records, 0).startsWith("机加工甲班班前检查表"));
		SmjcXzwxqyActivity picker = Robolectric.buildActivity(SmjcXzwxqyActivity.class).setup().get();
		// The second spinner's types follow the first's choice, so pick waits for "食品加工" to
		// appear.
		pick((Spinner) picker.findViewById(R.id.slidingmenu_basicinformation_type), "小加工");
		pick((Spinner) picker.findViewById(R.id.slidingmenu_basicinformation_type2), "食品加工");
		picker.findViewById(R.id.right_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The right-hand button finishes with RESULT_OK and puts the code for the picked pair in
		// the "result" extra.
		assertEquals("22551", shadowOf(picker).getResultIntent().getStringExtra("result"));
	}
}
