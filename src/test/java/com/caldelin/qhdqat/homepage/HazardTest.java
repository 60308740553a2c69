/*
 * Drives the hazard-management screens through Robolectric after logging in, and checks them
 * against the records held by the StandIn object. Screens reached by a click are fetched with
 * next(). Screens that would be launched for a result, or that take hand-built extras, are built
 * directly with Robolectric.buildActivity. The rectification test then reads the StandIn record to
 * confirm the upload. Network-backed views are awaited with waitFor polling rather than asserted
 * at once.
 */
package com.caldelin.qhdqat.homepage;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.homepage.activity.*;
import com.caldelin.qhdqat.homepage.entity.ZczbYh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandIn;

/** 一般隐患管理: lists, detail, rectification and counts, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HazardTest {

	/**
	 * Handle on the StandIn object, used to look up hazard records by id and to check that
	 * uploaded files exist.
	 */
	private StandIn standIn;
	/**
	 * Activity reached after login; the starting point for the home grid and for intents built by
	 * hand.
	 */
	private Activity main;
	/**
	 * Cached management screen, so a second openList call in the same test picks another row from
	 * the same screen instead of clicking the home grid again.
	 */
	private GeneralHazardManageActivity manage;

	/**
	 * Runs before every test, so each test starts from a fresh login and a null manage field.
	 */
	@Before
	public void setUp() throws Exception {
		standIn = AppTestSupport.standIn();
		main = login("zhangsan", "123456");
	}

	/** Home grid item 一般隐患管理, then the row (0 未整改, 1 已整改): the list screen once loaded. */
	private NotCorrectedTroubleActivity openList(int row) {
		// Only the first call per test opens the management screen.
		if (manage == null) {
			((GridView) main.findViewById(R.id.fragment_home_gv)).performItemClick(null, 3, 3);
			manage = next(main, GeneralHazardManageActivity.class);
		}
		// The row index doubles as position and id in the click, so 0 and 1 select the first and
		// second entries.
		ListView lv = (ListView) manage.findViewById(R.id.listview);
		lv.performItemClick(null, row, row);
		NotCorrectedTroubleActivity list = next(manage, NotCorrectedTroubleActivity.class);
		waitFor(() -> rows(list).getCount() > 2); // beyond the header and footer rows
		return list;
	}

	/**
	 * Shared by the list screens, which all keep their rows in R.id.xlistview.
	 */
	static ListView rows(Activity a) {
		return (ListView) a.findViewById(R.id.xlistview);
	}

	/** Row i as the list's adapter draws it. */
	static View row(Activity a, int i) {
		// Adds the header count so that i is zero-based over data rows, and row 0 is the first
		// hazard rather than the header.
		ListView lv = rows(a);
		return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.title_tv)).getText().toString();
	}

	/**
	 * Flattens all text under the window, so assertions can match a label and its value joined by
	 * a newline.
	 */
	static String shown(Activity a) {
		return text(a.getWindow().getDecorView());
	}

	@Test
	public void listsAreTitledForWhatTheyListAndFilterByKeyword() {
		NotCorrectedTroubleActivity list = openList(0);
		waitFor(() -> title(list).equals("未整改隐患信息  6"));
		// Subtracting 2 removes the header and footer rows, leaving only the hazards.
		assertEquals(6, rows(list).getAdapter().getCount() - 2);
		list.findViewById(R.id.right_btn).performClick();
		// The search box is looked up from the window's decor view because the menu opened by
		// right_btn is searched under the window.
		View menu = list.getWindow().getDecorView();
		((EditText) menu.findViewById(R.id.search_view)).setText("配电");
		menu.findViewById(R.id.btn_search).performClick();
		// The keyword search narrows the list to one hazard, and the title count follows the
		// filtered result.
		waitFor(() -> title(list).equals("未整改隐患信息  1"));
		assertEquals("配电箱柜门未上锁", ((TextView) row(list, 0).findViewById(R.id.notcorrectedTrouble_standard)).getText().toString());
		// Second openList in one test reuses the cached management screen.
		NotCorrectedTroubleActivity done = openList(1);
		waitFor(() -> title(done).equals("已整改隐患  3"));
	}

	@Test
	public void detailShowsPhotosOpensFilesAndDials() {
		NotCorrectedTroubleActivity list = openList(1);
		row(list, 0).findViewById(R.id.notcorrectedtrouble_detail).performClick();
		NotCorrectedTroubleDetailActivity detail = next(list, NotCorrectedTroubleDetailActivity.class);
		assertTrue(shown(detail).contains("隐患描述:\n配电室绝缘垫破损"));
		assertTrue(shown(detail).contains("整改完成日期:\n2024-04-20"));
		LinearLayout before = (LinearLayout) detail.findViewById(R.id.ll_ybyh_image_look);
		LinearLayout after = (LinearLayout) detail.findViewById(R.id.ll_yhzgh_image_look);
		assertEquals(1, before.getChildCount());
		assertEquals(1, after.getChildCount());
		// Tapping the first before-rectification thumbnail should open the image viewer with that
		// photo's address as the uri extra.
		before.getChildAt(0).performClick();
		Intent image = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageDisplayActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("http://203.0.113.20:8900/qhdfile/yh/yh3.png", image.getStringExtra("uri"));

		TextView file = (TextView) ((LinearLayout) detail.findViewById(R.id.ll_yhzgh_FJ_H)).getChildAt(0);
		assertEquals("yh3_zgbg.txt", file.getText().toString());
		file.performClick();
		// One-element array so the lambda can store the intent it finds; the open happens only
		// after the file has been fetched, hence the polling.
		Intent[] open = new Intent[1];
		waitFor(() -> (open[0] = shadowOf(detail).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, open[0].getAction());
		assertTrue(open[0].getData().getPath().endsWith("yh3_zgbg.txt"));

		// Detail fields are child rows, each with a textview_value; clicking the phone number
		// should start a dial intent with a tel: URI.
		LinearLayout rowsView = (LinearLayout) detail.findViewById(R.id.notcorrectedtrouble_detail_layout);
		for (int i = 0; i < rowsView.getChildCount(); i++) {
			TextView value = (TextView) rowsView.getChildAt(i).findViewById(R.id.textview_value);
			if ("13800000001".equals(value.getText().toString())) {
				value.performClick();
			}
		}
		assertEquals(Uri.parse("tel:13800000001"), shadowOf(detail).getNextStartedActivity().getData());
	}

	@Test
	public void otherDetailShowsTheHazardItIsHanded() {
		JSONObject yh = standIn.find("yh", "id", "3");
		// The bean alone is not enough here: the attachment paths and titles are also passed as
		// separate extras, as this screen reads them from the intent.
		Intent intent = new Intent(main, NotCorrectedTroubleDetailOtherActivity.class).putExtra("ITEMBEAN", yh.toJavaObject(ZczbYh.class));
		for (String k : new String[]{"fjPath1", "fjPath2", "fjPath3", "fjPath4", "fjTitle3", "fjTitle4"}) {
			intent.putExtra(k, yh.getString(k));
		}
		NotCorrectedTroubleDetailOtherActivity other = Robolectric.buildActivity(NotCorrectedTroubleDetailOtherActivity.class, intent).setup().get();
		assertTrue(shown(other).contains("隐患来源:\n日常检查"));
		assertEquals(1, ((LinearLayout) other.findViewById(R.id.ll_yhzgh_image_look)).getChildCount());
		TextView file = (TextView) ((LinearLayout) other.findViewById(R.id.ll_yhzgh_FJ_Q)).getChildAt(0);
		assertEquals("排查记录.txt", file.getText().toString());
		file.performClick();
		// String.valueOf turns a missing toast into "null", so the wait keeps polling until the
		// download toast appears.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("downloaded:"));
	}

	@Test
	public void majorHazardShowsCauseAndImpactUnderTheirLabels() {
		NotCorrectedTroubleActivity list = openList(0);
		// Third unrectified row is the major hazard whose cause and impact fields are shown.
		row(list, 2).findViewById(R.id.notcorrectedtrouble_detail).performClick();
		NotCorrectedTroubleDetailActivity detail = next(list, NotCorrectedTroubleDetailActivity.class);
		assertTrue(shown(detail).contains("隐患级别:\n重大隐患"));
		assertTrue(shown(detail).contains("隐患形成详细原因:\n排水口被落叶堵塞，长期积水"));
		assertTrue(shown(detail).contains("影响范围及危害后果:\n三号厂房及屋面下作业人员"));
	}

	@Test
	public void rectifyingUploadsEvidenceAndMovesTheHazardToTheRectifiedList() throws Exception {
		NotCorrectedTroubleActivity list = openList(0);
		row(list, 0).findViewById(R.id.notcorrectedtrouble_update).performClick();
		// Robolectric records but does not launch activities started for a result, so the update
		// screen is built from the captured intent.
		Intent updateIntent = shadowOf(list).getNextStartedActivityForResult().intent;
		UpdateNotCorrectedTroubleActivity update = Robolectric.buildActivity(UpdateNotCorrectedTroubleActivity.class, updateIntent).setup().get();
		LinearLayout photos = (LinearLayout) update.findViewById(R.id.zczb_zgh_photo);

		// the camera writes its photo where the app asked, the gallery and the file picker hand back a file
		update.findViewById(R.id.zczb_zgh_from_camera).performClick();
		Intent camera = shadowOf(update).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes bytes to the EXTRA_OUTPUT path, so a file exists when the RESULT_OK result is
		// delivered.
		Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
		shadowOf(update).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> photos.getChildCount() == 1);
		update.findViewById(R.id.zczb_zgh_from_album).performClick();
		Intent gallery = shadowOf(update).getNextStartedActivityForResult().intent;
		// The gallery result carries a file URI; after it the photo strip should hold two images,
		// camera plus gallery.
		shadowOf(update).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("zg.jpg"))));
		waitFor(() -> photos.getChildCount() == 2);
		update.findViewById(R.id.zczb_zgh_attachment).performClick();
		Intent picker = shadowOf(update).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		shadowOf(update).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("整改报告.doc"))));
		waitFor(() -> ((LinearLayout) update.findViewById(R.id.zgh_attachment)).getChildCount() == 1);

		update.findViewById(R.id.et_zczb_zgwc_date).performClick();
		DatePickerDialog picked = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month index 5 is stored as month 06 in yhWcTime.
		picked.updateDate(2024, 5, 3);
		picked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the posted date callback fill the field before submit reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		update.findViewById(R.id.zczb_zgh_submit).performClick();
		waitFor(update::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());

		JSONObject yh = standIn.find("yh", "id", "11");
		assertEquals("3", yh.getString("yhIsZg"));
		assertEquals("2024-06-03", yh.getString("yhWcTime"));
		// Both photos end up in fjPath2 as a comma-separated pair, and the attachment is kept
		// under fjPath4.
		assertEquals(2, yh.getString("fjPath2").split(",").length);
		assertTrue(standIn.file(yh.getString("fjPath4")) != null);
		// Hands the update's result back to the list, which reloads and drops one hazard: the
		// count falls from 6 to 5.
		shadowOf(list).receiveResult(updateIntent, Activity.RESULT_OK, null);
		waitFor(() -> title(list).equals("未整改隐患信息  5"));
	}

	static File file(String name) throws Exception {
		// Places a small UTF-8 file in external storage so the picked URI points at a real,
		// non-empty file.
		File f = new File(Environment.getExternalStorageDirectory(), name);
		Files.write(f.toPath(), "整改".getBytes("UTF-8"));
		return f;
	}

	@Test
	public void countsAreTheStandInsAndACountsListHoldsThatMany() {
		TaskCountActivity count = Robolectric.buildActivity(TaskCountActivity.class,
				new Intent(main, TaskCountActivity.class).putExtra("yhCategory", "3")).setup().get();
		TextView wzg = (TextView) count.findViewById(R.id.task_count_wzg);
		// Before a start date is set, the unrectified count shows 0; searching from the set start
		// date gives 3.
		waitFor(() -> "0".equals(wzg.getText().toString()));
		((TextView) count.findViewById(R.id.tv_startTime)).setText("2024-01-01");
		count.findViewById(R.id.search_btn).performClick();
		waitFor(() -> "3".equals(wzg.getText().toString()));
		assertEquals("1", ((TextView) count.findViewById(R.id.task_count_yzg)).getText().toString());
		assertEquals("2", ((TextView) count.findViewById(R.id.task_count_cqwzg)).getText().toString());
		// The expected rate fits rectified over rectified plus unrectified: 1 / (3 + 1) = 25.0
		// percent.
		assertEquals("25.0", ((TextView) count.findViewById(R.id.task_count_yhzgl)).getText().toString());
		TextView xqzg = (TextView) count.findViewById(R.id.task_count_xqzg);
		assertEquals("2", xqzg.getText().toString());
		xqzg.performClick();
		NotCorrectedTroubleFromCountActivity list = next(count, NotCorrectedTroubleFromCountActivity.class);
		waitFor(() -> title(list).equals("未整改隐患信息  2"));
		// a row drawn again for the rectified hazard offers no rectification
		ListView lv = rows(list);
		// Builds position 1 first and passes its view as convertView for position 2, checking that
		// a reused row hides the update button for a rectified hazard.
		View recycled = lv.getAdapter().getView(1, null, lv);
		assertEquals(View.GONE, lv.getAdapter().getView(2, recycled, lv).findViewById(R.id.notcorrectedtrouble_update).getVisibility());
		list.findViewById(R.id.right_btn).performClick();
		// isShown confirms the search menu is actually visible on this list screen, not merely
		// present in the layout.
		assertTrue(list.getWindow().getDecorView().findViewById(R.id.btn_search).isShown());
	}

	@Test
	public void allCategoryCountsAndTheirRate() {
		TaskYbyhCountActivity count = Robolectric.buildActivity(TaskYbyhCountActivity.class).setup().get();
		TextView rate = (TextView) count.findViewById(R.id.task_count_yhzgl);
		// Waiting on the rate ensures the counts have loaded before the other fields are read.
		waitFor(() -> "33.33".equals(rate.getText().toString()));
		assertEquals("6", ((TextView) count.findViewById(R.id.task_count_wzg)).getText().toString());
		assertEquals("4", ((TextView) count.findViewById(R.id.task_count_cqwzg)).getText().toString());
		assertEquals("2", ((TextView) count.findViewById(R.id.task_count_zczb_xqzg)).getText().toString());
		count.findViewById(R.id.task_count_zczb_ljzg).performClick();
		// The ljzg count starts no screen when tapped.
		assertNull(shadowOf(count).getNextStartedActivity());
		count.findViewById(R.id.task_count_yzg).performClick();
		NotCorrectedTroubleActivity list = next(count, NotCorrectedTroubleActivity.class);
		waitFor(() -> title(list).equals("已整改隐患  3"));
	}

	@Test
	public void generalTroubleListOpensItsDetail() {
		GeneralTroubleMainActivity trouble = Robolectric.buildActivity(GeneralTroubleMainActivity.class).setup().get();
		ListView lv = (ListView) trouble.findViewById(R.id.generaltrouble_kjlistview);
		// Excludes header and footer views, leaving the ten data rows.
		assertEquals(10, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
		// Position is offset by the header count, so the detail opened is data row 2, described as
		// "描述-2".
		lv.performItemClick(null, lv.getHeaderViewsCount() + 2, 2);
		GeneralTroubleDetailActivity detail = next(trouble, GeneralTroubleDetailActivity.class);
		assertEquals("描述-2", ((TextView) detail.findViewById(R.id.et_zczb_yhms)).getText().toString());
	}
}
