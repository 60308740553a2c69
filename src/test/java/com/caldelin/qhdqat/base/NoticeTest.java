/*
 * Tests the notice list on tab 2 against the StandIn backend, whose noticeUser table is enlarged
 * before login so the list spans more than one page. setUp mounts storage, seeds the rows, logs
 * in, opens tab 2 and waits for the first page. The tests then load more and refresh, open a
 * notice's detail screen built by hand from the intent the list started, save its attachment to
 * external storage, and pass the read result back to the tab fragment so the badge and list
 * update.
 */
package com.caldelin.qhdqat.base;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caldelin.fmlibrary.ext.framework.xlistview.XListView;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.MainActivity;
import com.caldelin.qhdqat.functons.inform.activity.InformDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.StandIn;

/** Tab 2: the company's notices, a notice's detail and its attachment. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    /**
     * Used both to seed rows before login and to check the rows the app changed.
     */
    private StandIn standIn;
    private MainActivity main;
    /**
     * Assigned inside setUp's wait condition, since the list view only exists once tab 2's
     * fragment view is made.
     */
    private XListView list;

    @Before
    public void setUp() throws Exception {
        // The attachment is saved under the external storage directory, which must report mounted
        // for the save to happen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        standIn = standIn();
        List<JSONObject> notices = standIn.table("noticeUser");
        // Nine copies of the second notice, with ids 100 to 108 and nested notice ids 200 to 208;
        // with the table's own rows this makes the 12 notices the test expects as a page of 10 and
        // then 2 more.
        for (int i = 0; i < 9; i++) {
            JSONObject copy = (JSONObject) notices.get(1).clone();
            copy.put("id", 100 + i);
            // The nested notice object gets its own copy, so setting its id on the copy leaves the
            // original row's nested id unchanged.
            copy.put("oaNotice", notices.get(1).getJSONObject("oaNotice").clone());
            copy.getJSONObject("oaNotice").put("id", 200 + i);
            notices.add(copy);
        }
        main = login("zhangsan", "123456");
        main.findViewById(R.id.bottombar_content2).performClick();
        // The adapter counts two positions beyond the rows, so a full first page of 10 notices
        // gives 12; row() skips the one at position 0.
        waitFor(() -> (list = main.findViewById(R.id.xlistview)) != null && list.getAdapter().getCount() == 10 + 2);
    }

    @Test
    public void tenAPageMoreOnLoadAndUrgentAndUnreadMarked() {
        // Loading more brings the remaining 2 notices, 12 rows plus the two extra positions.
        list.startLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 12 + 2);
        View urgent = row(0);
        TextView degree = urgent.findViewById(R.id.inform_item_degree);
        assertEquals("紧急", degree.getText().toString());
        assertEquals(main.getResources().getColor(R.color.aqpt_red), degree.getCurrentTextColor());
        // getCreatedFromResId tells which drawable resource the status icon was made from, here
        // the unread one.
        int unread = shadowOf(((android.widget.ImageView) urgent.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.icon_unread, unread);
        // A refresh reloads from the first page, so the count falls back to one page of 10.
        list.startRefresh();
        waitFor(() -> list.getAdapter().getCount() == 10 + 2);
    }

    @Test
    public void detailMarksReadAndOpensItsAttachment() throws Exception {
        // Position 1 in the list is notice row 0, because of the extra position at 0; peek leaves
        // the started intent in the queue.
        list.performItemClick(row(0), 1, 1);
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        // The detail screen is built by hand from the started intent, since Robolectric records
        // the start without creating the activity.
        InformDetailActivity detail = Robolectric.buildActivity(InformDetailActivity.class, opened).setup().get();
        LinearLayout attachments = detail.findViewById(R.id.attachment_layout);
        // Two child views appear once the detail answer arrives, and the notice row on the backend
        // is then marked read.
        waitFor(() -> attachments.getChildCount() == 2);
        assertTrue(text(detail.findViewById(R.id.inform_detail_layout)).contains("关于开展安全生产月活动的通知"));
        assertEquals("1", standIn.find("noticeUser", "id", 1).getString("isRead"));

        attachments.getChildAt(0).performClick();
        Intent[] view = new Intent[1];
        // The one-element array keeps the last intent the lambda took off the queue; each check
        // removes one started activity, so the wait goes on until one of them is an ACTION_VIEW.
        waitFor(() -> Intent.ACTION_VIEW.equals((view[0] = shadowOf(detail).getNextStartedActivity()) == null ? null : view[0].getAction()));
        File saved = new File(Environment.getExternalStorageDirectory(), "qhdzat/file/aqscy-fangan.txt");
        assertEquals("text/plain", view[0].getType());
        // The saved file must hold exactly the bytes the backend served for that attachment.
        assertArrayEquals(standIn.file("notice/aqscy-fangan.txt"), Files.readAllBytes(saved.toPath()));

        // The detail screen is left through its left button before its result is passed on.
        detail.findViewById(R.id.left_btn).performClick();
        // the result of the fragment's request, as the system hands it on
        main.mFragmentManager.findFragmentById(R.id.content).onActivityResult(100, InformDetailActivity.RESULT_READ, null);
        TextView badge = main.findViewById(R.id.bottombar_content2Num);
        // After the read result the fragment reloads, the badge shows 10 and row 0 shows the read
        // icon.
        waitFor(() -> "10".equals(badge.getText().toString()));
        waitFor(() -> list.getAdapter().getCount() == 10 + 2 && shadowOf(((android.widget.ImageView) row(0)
                .findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId() == R.drawable.icon_read);
    }

    /**
     * Builds a fresh row view for notice index, at adapter position index + 1, so it reflects the
     * adapter's current data.
     */
    private View row(int index) {
        return list.getAdapter().getView(index + 1, null, list);
    }
}
