package aqpt.offlinedata;

import static com.caldelin.qhdqat.AppTestSupport.await;
import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.module.chemicals.ChemicalsDetailActivity;
import aqpt.offlinedata.module.chemicals.ChemicalsMainActivity;
import aqpt.offlinedata.module.law.LawsCharterActivity;
import aqpt.offlinedata.module.law.LawsDetailActivity;
import aqpt.offlinedata.module.law.LawsMainActivity;
import aqpt.offlinedata.module.occdisease.OccDiseaseActivity;
import aqpt.offlinedata.module.standard.StandardCharterActivity;
import aqpt.offlinedata.module.standard.StandardDetailActivity;
import aqpt.offlinedata.module.standard.StandardMainActivity;
import aqpt.offlinedata.update.DBDownloadService;
import aqpt.offlinedata.update.DBUpdateConfig;
import aqpt.offlinedata.update.DBUpdateManager;

import com.caldelin.jyofflinedata.DemoActivity;
import com.caldelin.jyofflinedata.R;
import com.caldelin.qhdqat.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import standin.StandIn;

/**
 * The offline module from its own start, DemoActivity: the update check downloads the database the
 * stand-in builds from data/offline.sql, then each row opens a module that browses it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataTest {

	private StandIn standIn;

	@Before
	public void setUp() throws Exception {
		standIn = AppTestSupport.standIn();
		// the device has its SD card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// a fresh process: the singletons of an earlier test (another storage folder) are gone
		DBUpdateManager.dbUpManager = null;
		for (Field f : DaoFactory.class.getDeclaredFields()) {
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@Test
	public void updateCheckDownloadsOnlyANewerDatabase() throws Exception {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		DBDownloadService service = download(startedService()).get();
		DBUpdateConfig config = DBUpdateConfig.getPreferences();
		File db = new File(config.getDBFilePath());
		assertTrue(config.isDownloadSuccess());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "JyCorpM/jyinsafety.db"), db);
		assertArrayEquals(standIn.file("offline/jyinsafety.db"), Files.readAllBytes(db.toPath()));
		assertEquals(2, DaoFactory.getDBVersionDao().getCurrentDBVersion());
		ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
		assertTrue(windows.getViews().stream().anyMatch(v -> text(v).contains("下载完成，现在可以查看离线数据了~")));

		// the same version: the update row downloads nothing
		clickRow(demo, 5);
		await(() -> false, 1500);
		assertNull(application().getNextStartedService());

		// an older database on the device is replaced
		SQLiteDatabase old = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		old.execSQL("UPDATE db_version SET version = 1");
		old.close();
		clickRow(demo, 5);
		Intent again = startedService();
		assertEquals("发现新版离线数据！现在开始更新！", ShadowToast.getTextOfLatestToast());
		assertFalse(db.exists());
		download(again);
		assertEquals(2, DaoFactory.getDBVersionDao().getCurrentDBVersion());
	}

	@Test
	public void rowsWaitForTheDownloadThenResetAndUpdate() {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		startedService();
		for (int row = 0; row < 5; row++) {
			clickRow(demo, row);
			assertEquals("请等待离线数据下载成功后，查看此模块", ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(demo).getNextStartedActivity());

		clickRow(demo, 5);
		download(startedService());
		clickRow(demo, 4);
		assertEquals("", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lawsByTypeThenChapterText() {
		DemoActivity demo = downloaded();
		clickRow(demo, 1);
		LawsMainActivity main = next(demo, LawsMainActivity.class);
		ListView list = main.findViewById(R.id.xlistview);
		waitFor(() -> list.getCount() == 6 + 2);
		assertTrue(rows(list).contains("中华人民共和国安全生产法"));

		// 法规 → 行政法规
		ExpandableListView menu = main.findViewById(R.id.public_ExpandableListView);
		waitFor(() -> menu.getCount() == 2);
		click(menu, 1);
		click(menu, 2);
		waitFor(() -> list.getCount() == 2 + 2);
		assertTrue(rows(list).contains("危险化学品安全管理条例"));

		((EditText) main.findViewById(R.id.law_search_et)).setText("事故");
		assertFalse(rows(list).contains("危险化学品安全管理条例"));
		click(list, 1);
		LawsCharterActivity charter = next(main, LawsCharterActivity.class);
		ListView chapters = charter.findViewById(R.id.public_listview);
		waitFor(() -> chapters.getCount() == 1 + 2);
		assertTrue(rows(chapters).contains("文号：\n国务院令第493号\n发布单位：\n国务院\n"));
		assertTrue(rows(chapters).contains("第二章 事故报告"));

		click(chapters, 2);
		LawsDetailActivity detail = next(charter, LawsDetailActivity.class);
		waitFor(() -> text(detail.findViewById(R.id.laws_detail_text)).contains("第十条"));
		assertTrue(text(detail.findViewById(R.id.laws_detail_text)).contains("第九条 事故发生后"));
	}

	@Test
	public void standardsByTypeThenChapters() {
		DemoActivity demo = downloaded();
		clickRow(demo, 2);
		StandardMainActivity main = next(demo, StandardMainActivity.class);
		ListView list = main.findViewById(R.id.standard_main_listview);
		waitFor(() -> list.getCount() == 4 + 2);
		assertTrue(rows(list).contains("GB 2894-2008"));

		ListView menu = main.findViewById(R.id.public_listview);
		waitFor(() -> menu.getCount() == 2);
		click(menu, 1);
		waitFor(() -> list.getCount() == 2 + 2);
		((EditText) main.findViewById(R.id.standard_search_et)).setText("企业");
		assertFalse(rows(list).contains("AQ 3013-2008"));
		click(list, 1);
		StandardCharterActivity charter = next(main, StandardCharterActivity.class);
		ListView chapters = charter.findViewById(R.id.public_listview);
		waitFor(() -> chapters.getCount() == 1 + 3);
		assertTrue(rows(chapters).contains("AQ/T 9006-2010"));
		assertTrue(rows(chapters).contains("2 一般要求"));
		// the header is no chapter
		click(chapters, 0);
		assertNull(shadowOf(charter).getNextStartedActivity());

		click(chapters, 1);
		StandardDetailActivity preface = next(charter, StandardDetailActivity.class);
		assertTrue(text(preface.findViewById(R.id.laws_detail_text)).startsWith("前言：本标准由国家安全生产监督管理总局提出并归口"));
		click(chapters, 3);
		StandardDetailActivity detail = next(charter, StandardDetailActivity.class);
		waitFor(() -> text(detail.findViewById(R.id.laws_detail_text)).contains("安全第一、预防为主、综合治理"));
	}

	@Test
	public void chemicalsByTypeThenDetail() {
		DemoActivity demo = downloaded();
		clickRow(demo, 0);
		ChemicalsMainActivity main = next(demo, ChemicalsMainActivity.class);
		ListView list = main.findViewById(R.id.xlistview);
		waitFor(() -> list.getCount() == 8 + 2);
		assertTrue(rows(list).contains("Carbon dioxide"));

		// 有毒气体 → 剧毒气体 (both groups open)
		ExpandableListView menu = main.findViewById(R.id.public_ExpandableListView);
		waitFor(() -> menu.getCount() == 6);
		click(menu, 4);
		waitFor(() -> list.getCount() == 2 + 2);
		assertTrue(rows(list).contains("硫化氢"));
		((EditText) main.findViewById(R.id.chemical_search_et)).setText("CHLORINE");
		assertFalse(rows(list).contains("硫化氢"));
		((EditText) main.findViewById(R.id.chemical_search_et)).setText("H");
		assertTrue(rows(list).contains("硫化氢"));
		((EditText) main.findViewById(R.id.chemical_search_et)).setText("CHLORINE");
		click(list, 1);
		ChemicalsDetailActivity detail = next(main, ChemicalsDetailActivity.class);
		ListView groups = detail.findViewById(R.id.public_ExpandableListView);
		waitFor(() -> groups.getCount() == 4 + 10);
		assertTrue(rows(groups).contains("CAS号\n7782-50-5"));
		assertEquals("氯气", text(detail.findViewById(R.id.aqpt_title)).trim());
		assertTrue(rows(groups).contains("灭火方法\n切断气源，喷雾状水冷却容器。"));
	}

	@Test
	public void occupationalDiseasesByType() {
		DemoActivity demo = downloaded();
		clickRow(demo, 3);
		OccDiseaseActivity main = next(demo, OccDiseaseActivity.class);
		ListView list = main.findViewById(R.id.xlistview);
		waitFor(() -> list.getCount() == 4 + 2);
		assertTrue(rows(list).contains("矽肺"));

		ListView menu = main.findViewById(R.id.public_listview);
		waitFor(() -> menu.getCount() == 2);
		click(menu, 1);
		waitFor(() -> list.getCount() == 2 + 2);
		((EditText) main.findViewById(R.id.occdisease_search_et)).setText("苯");
		assertFalse(rows(list).contains("硫化氢"));
		click(list, 1);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("长期接触苯蒸气"));
	}

	/** DemoActivity after its update check has downloaded the database. */
	private DemoActivity downloaded() {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		download(startedService());
		return demo;
	}

	private static ShadowApplication application() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/** The intent of the download service the app started. */
	private static Intent startedService() {
		waitFor(() -> application().peekNextStartedService() != null);
		return application().getNextStartedService();
	}

	/** Runs the download service as the system would, until it stops itself. */
	private static ServiceController<DBDownloadService> download(Intent intent) {
		ServiceController<DBDownloadService> service = Robolectric.buildService(DBDownloadService.class, intent)
				.create().startCommand(0, 1);
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		return service;
	}

	private static void clickRow(Activity demo, int row) {
		click(demo.findViewById(R.id.lv), row);
	}

	/** A tap on the row: rows the adapter disables (a list header) take no click. */
	private static void click(ListView list, int position) {
		if (list.getAdapter().isEnabled(position)) {
			list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		}
	}

	/**
	 * What the list's rows show, one text a line. Read once the list was told of its data (its
	 * getCount changed): the screens fill their lists on worker threads before telling it.
	 */
	private static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			sb.append(text(adapter.getView(i, null, list)));
		}
		return sb.toString();
	}
}
