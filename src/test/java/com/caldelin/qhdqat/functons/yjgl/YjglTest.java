/*
 * Covers the emergency-management screens. Each of YjglHomeActivity's five entries lists two
 * records, and the second row opens its detail. The file also checks a keyword search on rescue
 * teams, dialling from a detail, downloading a plan's attachment and handing it to a viewer, and
 * the record screens shown from a bean in the intent. Detail and record screens are started
 * directly with open. Record beans come from a row of the StandIn's table, turned to JSON text and
 * parsed by fastjson into the bean class.
 */
package com.caldelin.qhdqat.functons.yjgl;

import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.list;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.row;
import static com.caldelin.qhdqat.functons.law.LawTestSupport.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.caldelin.qhdqat.AppTestSupport;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.functons.law.LawTestSupport;
import com.caldelin.qhdqat.functons.yjgl.activity.*;
import com.caldelin.qhdqat.functons.yjgl.bean.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;

import standin.StandIn;

/** 应急管理: YjglHomeActivity's five lists and the record screens, after login as zhangsan (corp 1001). */
@RunWith(RobolectricTestRunner.class)
public class YjglTest {

	/**
	 * Kept from setUp for tests that read its files and table rows.
	 */
	private StandIn standIn;
	private Activity main;

	@Before
	public void setUp() throws Exception {
		standIn = AppTestSupport.standIn();
		main = LawTestSupport.login();
	}

	/**
	 * Builds the screen from an explicit package-and-class intent with no source activity and one
	 * Serializable extra. Detail screens here take "id" and record screens take "value".
	 */
	private static <T extends Activity> T open(Class<T> type, String extra, Serializable value) {
		return Robolectric.buildActivity(type, new Intent().setClassName("com.caldelin.qhdqat", type.getName())
				.putExtra(extra, value)).setup().get();
	}

	private static String shown(Activity a) {
		return text(a.getWindow().getDecorView());
	}

	@Test
	public void eachListShowsTheCorpsRecordsAndARowOpensItsDetail() {
		// lists, details and second are parallel arrays: index i pairs the i-th home entry with
		// the detail screen it leads to and the name in its second record, so their order must
		// follow the home list.
		Class<?>[] lists = {YjglOrganizationActivity.class, YjglPlanActivity.class, YjglRescueTeamActivity.class,
				YjglRescueGoodsActivity.class, YjglRescueEquipActivity.class};
		Class<?>[] details = {OrganiztionDetailActivity.class, PlanDetailActivity.class, RescueTeamDetailActivity.class,
				RescueGoodsDetailActivity.class, RescueEquipDetailActivity.class};
		String[] second = {"消防应急小组", "危险化学品泄漏应急预案", "抢修队", "防毒面具", "正压式空气呼吸器"};
		YjglHomeActivity home = LawTestSupport.start(main, YjglHomeActivity.class);
		for (int i = 0; i < lists.length; i++) {
			// The home list is looked up again on each pass; clicking item i must start lists[i].
			LawTestSupport.clickItem((ListView) home.findViewById(R.id.listview), i);
			// asSubclass turns the Class<?> from the array into the Activity subtype next expects,
			// and throws if the entry is not an activity.
			Activity list = next(home, lists[i].asSubclass(Activity.class));
			ListView lv = list(list);
			rows(lv, 2);
			// Opens the second row (index 1), so the wait below shows that the detail follows the
			// clicked row and not simply the first record.
			row(lv, 1).findViewById(R.id.yjgl_item_name).performClick();
			Activity detail = next(list, details[i].asSubclass(Activity.class));
			// Copied into a local because the lambda cannot capture the changing loop index i.
			String name = second[i];
			waitFor(() -> shown(detail).contains(name));
		}
	}

	@Test
	public void searchKeepsTheMatchingRecords() {
		YjglRescueTeamActivity teams = LawTestSupport.start(main, YjglRescueTeamActivity.class);
		ListView lv = list(teams);
		rows(lv, 2);
		((EditText) teams.findViewById(R.id.search_view)).setText("抢修");
		teams.findViewById(R.id.search_btn).performClick();
		rows(lv, 1);
		assertTrue(text(row(lv, 0)).startsWith("抢修队"));
	}

	@Test
	public void aPhoneNumberOfTheDetailIsDialled() {
		// Opens the detail of record "1" and waits for the phone number, since the record arrives
		// after setup. Clicking the phone view must start an ACTION_CALL whose data is a tel: URI
		// of that number.
		OrganiztionDetailActivity org = open(OrganiztionDetailActivity.class, "id", "1");
		waitFor(() -> shown(org).contains("13803350001"));
		assertTrue(shown(org).contains("2015-01-01\n"));
		org.findViewById(R.id.organiztion_detail_zgtel).performClick();
		Intent call = shadowOf(org).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13803350001", call.getDataString());
	}

	@Test
	public void thePlansAttachmentIsDownloadedAndHandedToItsViewer() throws Exception {
		PlanDetailActivity plan = open(PlanDetailActivity.class, "id", "1");
		waitFor(() -> shown(plan).contains("火灾事故应急预案.doc"));
		plan.findViewById(R.id.plan_detail_yjyawd).performClick();
		// The viewer starts some time after the click, so this polls with peek, which leaves the
		// intent queued for the get below.
		waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
		Intent view = shadowOf(plan).getNextStartedActivity();
		assertEquals("application/msword", view.getType());
		File file = new File(view.getData().getPath());
		// The file is saved under its stored name, not the display name shown above, and its bytes
		// must equal the StandIn's copy.
		assertEquals("fire-plan.doc", file.getName());
		assertArrayEquals(standIn.file("emer/plan/fire-plan.doc"), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void theRecordScreensShowTheRecordHandedToThem() {
		// Each case gives the screen, the StandIn table holding record id 1, the bean class and
		// the text expected on screen. For goods and equipment that text is two lines: name, then
		// category.
		Object[][] cases = {
				{OrganiztionActivity.class, "emerOrgan", EmerOrgan.class, "安全生产应急指挥部"},
				{PlanActivity.class, "emerPlan", EmerPlan.class, "YA-2019-01"},
				{RescueTeamActivity.class, "emerTeam", EmerTeam.class, "义务消防队"},
				{RescueGoodsActivity.class, "emerSupplies", EmerSupplies.class, "灭火器\n消防物资"},
				{RescueEquipActivity.class, "emerEquipments", EmerEquipments.class, "消防水泵\n消防装备"}};
		for (Object[] c : cases) {
			// Round-trips the table row through JSON text so fastjson builds the app's own bean
			// type.
			Serializable record = (Serializable) JSON.parseObject(standIn.find((String) c[1], "id", 1).toJSONString(),
					(Class<?>) c[2]);
			Activity a = open(((Class<?>) c[0]).asSubclass(Activity.class), "value", record);
			// The whole screen text is the failure message, so a mismatch shows what was rendered.
			assertTrue(shown(a), shown(a).contains((String) c[3]));
		}
		// Team record 2 is used for the call; its phone view must start the tel: intent of that
		// record's number.
		RescueTeamActivity team = open(RescueTeamActivity.class, "value",
				JSON.parseObject(standIn.find("emerTeam", "id", 2).toJSONString(), EmerTeam.class));
		team.findViewById(R.id.team_phone).performClick();
		assertEquals("tel:13703350002", shadowOf(team).getNextStartedActivity().getDataString());
	}
}
