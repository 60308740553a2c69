package com.caldelin.qhdqat.functons.fxtz;

import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.clickItem;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.fromHome;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.list;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.pick;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.row;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.rowText;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.rows;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.scan;
import static com.caldelin.qhdqat.functons.FunctonsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.fxfb.activtiy.FxfbFbtListActivity;
import com.caldelin.qhdqat.functons.fxfb.activtiy.FxfbMainActivity;
import com.caldelin.qhdqat.functons.fxfb.activtiy.FxfbTjbActivity;
import com.caldelin.qhdqat.functons.fxfb.activtiy.RiskAddActivity;
import com.caldelin.qhdqat.functons.fxtz.activity.FjtzDetailActivity;
import com.caldelin.qhdqat.functons.fxtz.activity.FxtzFjtzActivity;
import com.caldelin.qhdqat.functons.fxtz.activity.FxtzMainActicity;
import com.caldelin.qhdqat.functons.fxtz.activity.FxtzQytzActivity;
import com.caldelin.qhdqat.functons.fxtz.activity.QytzFxgkDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.StandIn;

/** 风险台账 and 风险分布, from the home grid after login as zhangsan (corp 1001). */
@RunWith(RobolectricTestRunner.class)
public class RiskTest {

	/**
	 * Used to read tables and stored files and to supply the photo bytes.
	 */
	private StandIn standIn;

	@Before
	public void setUp() throws Exception {
		standIn = standIn();
	}

	/**
	 * Each call logs in again and taps the 风险台账 grid item.
	 */
	private static FxtzMainActicity ledgers() {
		return fromHome("zhangsan", "123456", "风险台账", FxtzMainActicity.class);
	}

	@Test
	public void companyLedgerFiltersByLevelAndOpensTheRisk() {
		FxtzMainActicity main = ledgers();
		clickItem(list(main, R.id.listview), 0);
		FxtzQytzActivity qytz = next(main, FxtzQytzActivity.class);
		ListView lv = list(qytz, R.id.listview);
		// The company ledger starts with five risks.
		rows(lv, 5);
		((PullToRefreshListView) qytz.findViewById(R.id.listview)).pullUp(); // page 2 is empty; the search starts at page 1
		qytz.findViewById(R.id.right_btn).performClick();
		// The spinner sits in the filter menu, and pick waits until 较大风险 is offered before
		// selecting it.
		pick((Spinner) qytz.getWindow().getDecorView().findViewById(R.id.spinner_type), "较大风险");
		qytz.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
		rows(lv, 2);
		assertTrue(rowText(lv, 0).contains("一号车间配电室"));
		assertTrue(rowText(lv, 1).contains("冲压车间"));
		// clickItem positions count header views, so getHeaderViewsCount() is the first data row.
		clickItem(lv, lv.getHeaderViewsCount());
		QytzFxgkDetailActivity detail = next(qytz, QytzFxgkDetailActivity.class);
		// The detail loads asynchronously, and the risk name appearing shows that the fields are
		// filled.
		waitFor(() -> "配电柜触电".equals(((TextView) detail.findViewById(R.id.tv_fxysmc)).getText().toString()));
		assertEquals("触电", ((TextView) detail.findViewById(R.id.tv_sglx)).getText().toString());
		assertEquals("较大风险", ((TextView) detail.findViewById(R.id.tv_fxdj)).getText().toString());
	}

	@Test
	public void gradedLedgerFiltersByFactoryAndWorkshopAndShowsItsRisks() {
		FxtzMainActicity main = ledgers();
		clickItem(list(main, R.id.listview), 1);
		FxtzFjtzActivity fjtz = next(main, FxtzFjtzActivity.class);
		ListView lv = list(fjtz, R.id.listview);
		rows(lv, 4);
		fjtz.findViewById(R.id.right_btn).performClick();
		// The factory is picked before the workshop, and pick waits until the workshop spinner
		// offers 机加工车间.
		pick((Spinner) fjtz.getWindow().getDecorView().findViewById(R.id.dailycheck_changji), "一分厂");
		pick((Spinner) fjtz.getWindow().getDecorView().findViewById(R.id.dailycheck_chejian), "机加工车间");
		fjtz.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
		rows(lv, 2);
		assertTrue(rowText(lv, 0).contains("机加工车间风险台账"));
		assertTrue(rowText(lv, 0).contains("车间级"));
		clickItem(lv, lv.getHeaderViewsCount());
		FjtzDetailActivity detail = next(fjtz, FjtzDetailActivity.class);
		ListView risks = (ListView) detail.findViewById(R.id.listViewData);
		// This ledger lists two risks, and the second one is 行车起重伤害.
		rows(risks, 2);
		assertEquals("周", ((TextView) detail.findViewById(R.id.tv_jcpl)).getText().toString());
		assertTrue(rowText(risks, 1).contains("行车起重伤害"));
	}

	@Test
	public void scanningALedgerCodeOpensThatLedger() throws Exception {
		FxtzMainActicity main = ledgers();
		// Item 2 starts the capture screen, and scan decodes a QR image of riskCustom4 and returns
		// the result to main, which then opens that ledger.
		clickItem(list(main, R.id.listview), 2);
		scan(main, "riskCustom4");
		FjtzDetailActivity detail = next(main, FjtzDetailActivity.class);
		waitFor(() -> "二分厂风险分级台账".equals(((TextView) detail.findViewById(R.id.tv_qdmc)).getText().toString()));
		rows((ListView) detail.findViewById(R.id.listViewData), 1);
	}

	@Test
	public void addedMapIsSavedWithItsPhotoAndListed() throws Exception {
		FxfbMainActivity main = fromHome("zhangsan", "123456", "风险分布", FxfbMainActivity.class);
		clickItem(list(main, R.id.listview), 0);
		FxfbFbtListActivity maps = next(main, FxfbFbtListActivity.class);
		ListView lv = list(maps, R.id.xlistview);
		rows(lv, 2);
		assertTrue(rowText(lv, 0).contains("二分厂风险四色分布图"));
		// Tapping a map's image starts ImageDisplayActivity with the uri of mark2.png.
		row(lv, 0).findViewById(R.id.tphomepage_item_imageview).performClick();
		Intent big = shadowOf(maps).getNextStartedActivity();
		assertEquals(ImageDisplayActivity.class.getName(), big.getComponent().getClassName());
		assertTrue(big.getStringExtra("uri").endsWith("/qhdfile/risk/mark2.png"));

		maps.findViewById(R.id.right_btn).performClick();
		// The add screen is built from the intent the list started, so its result can be delivered
		// back under that same intent.
		Intent addIntent = shadowOf(maps).getNextStartedActivity();
		RiskAddActivity add = Robolectric.buildActivity(RiskAddActivity.class, addIntent).setup().get();
		((TextView) add.findViewById(R.id.search_risk_name)).setText("三分厂风险分布图");
		((TextView) add.findViewById(R.id.search_date)).setText("2024-06-01");
		add.findViewById(R.id.zczb_zgh_from_album).performClick();
		// The album button starts an ACTION_PICK, which is answered with the file URI of a temp
		// copy of mark1.png.
		Intent pickIntent = shadowOf(add).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
		File photo = File.createTempFile("map", ".png");
		Files.write(photo.toPath(), standIn.file("risk/mark1.png"));
		shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		add.findViewById(R.id.zczb_zgh_submit).performClick();
		waitFor(add::isFinishing);
		// The add screen finishes with result code 111.
		assertEquals(111, shadowOf(add).getResultCode());
		List<com.alibaba.fastjson.JSONObject> saved = StandIn.where(standIn.table("riskMark"), "name", "三分厂风险分布图");
		assertEquals("2024-06-01", saved.get(0).getString("addriqi"));
		assertTrue(standIn.file(saved.get(0).getString("picPath")).length > 0);

		// Delivering code 111 with no data makes the list reload to three rows, newest first, with
		// the date shown as 2024年06月01日.
		shadowOf(maps).receiveResult(addIntent, 111, null);
		rows(lv, 3);
		assertTrue(rowText(lv, 0).contains("三分厂风险分布图"));
		assertTrue(rowText(lv, 0).contains("2024年06月01日"));
	}

	@Test
	public void aPhotoFromTheCameraIsSavedWithTheMap() throws Exception {
		// The returned screen is not used, and the call only logs in and opens the feature before
		// the add screen is built on its own.
		fromHome("zhangsan", "123456", "风险分布", FxfbMainActivity.class);
		RiskAddActivity add = Robolectric.buildActivity(RiskAddActivity.class).setup().get();
		((TextView) add.findViewById(R.id.search_risk_name)).setText("仓库风险分布图");
		add.findViewById(R.id.zczb_zgh_from_camera).performClick();
		Intent camera = shadowOf(add).getNextStartedActivity();
		// The camera is expected to write to EXTRA_OUTPUT, so the test writes mark2.png there and
		// returns RESULT_OK with no data.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(new File(out.getPath()).toPath(), standIn.file("risk/mark2.png"));
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		add.findViewById(R.id.zczb_zgh_submit).performClick();
		waitFor(add::isFinishing);
		// Exactly one record must be saved under the name.
		assertEquals(1, StandIn.where(standIn.table("riskMark"), "name", "仓库风险分布图").size());
	}

	@Test
	public void statisticsCountTheRisksOfEachLevel() {
		FxfbMainActivity main = fromHome("zhangsan", "123456", "风险分布", FxfbMainActivity.class);
		clickItem(list(main, R.id.listview), 1);
		FxfbTjbActivity tjb = next(main, FxfbTjbActivity.class);
		// The counts load asynchronously, and tv_zdfx becoming 1 is the sign that all four values
		// are set: 1, 2, 1 and 1 by level.
		waitFor(() -> "1".equals(((TextView) tjb.findViewById(R.id.tv_zdfx)).getText().toString()));
		assertEquals("2", ((TextView) tjb.findViewById(R.id.tv_jdfx)).getText().toString());
		assertEquals("1", ((TextView) tjb.findViewById(R.id.tv_ybfx)).getText().toString());
		assertEquals("1", ((TextView) tjb.findViewById(R.id.tv_dfx)).getText().toString());
	}
}
