/*
 * Tests the hazard photo list on tab 3 against the StandIn backend's yhpic table. setUp logs in,
 * opens tab 3 and waits for the two listed photos. One test opens a photo full size and deletes it
 * through the confirm dialog; the other builds the add screen by hand from the intent the tab
 * started, hands it a picked image file, saves it, and passes the add screen's result code back to
 * the tab fragment so the list reloads with three rows. Backend rows are checked after each
 * change.
 */
package com.caldelin.qhdqat.base;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldelin.jzframework.ui.activity.ImageDisplayActivity;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.MainActivity;
import com.caldelin.qhdqat.homepage.activity.YhsbAddPhotoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.StandIn;

/** Tab 3: the uploaded hazard photos, adding and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    private StandIn standIn;
    private MainActivity main;
    /**
     * The ListView inside the pull-to-refresh wrapper; the tests count and render rows through its
     * adapter.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        standIn = standIn();
        main = login("zhangsan", "123456");
        main.findViewById(R.id.bottombar_content3).performClick();
        // The wrapper only exists once the tab fragment's view is made, so it is looked up after
        // this wait.
        waitFor(() -> main.findViewById(R.id.listview) != null);
        list = ((PullToRefreshListView) main.findViewById(R.id.listview)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void aPhotoOpensFullSizeAndDeleteRemovesIt() {
        // Row 0 is the photo with id 2, the one the delete check expects gone from the backend.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tphomepage_item_imageview).performClick();
        // Tapping the image starts the full-size viewer, passing the image address in the "uri"
        // extra.
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("http://203.0.113.10:9000/qhdfile/yhpic/2.png", show.getStringExtra("uri"));

        // Delete asks first; the positive answer sends the delete, after which one row is left and
        // the backend has no row with id 2.
        row.findViewById(R.id.yhsb_item_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(null, standIn.find("yhpic", "id", "2"));
    }

    @Test
    public void aPickedPhotoIsUploadedSavedAndListed() throws Exception {
        main.findViewById(R.id.right_btn).performClick();
        // The add screen is started for result and built by hand from that intent.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        YhsbAddPhotoActivity add = Robolectric.buildActivity(YhsbAddPhotoActivity.class, opened).setup().get();
        add.findViewById(R.id.tv_xz_tp).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is a file in the cache directory holding the backend's 1.png bytes,
        // returned as the file URI of an OK pick result.
        File photo = new File(add.getCacheDir(), "hazard.png");
        Files.write(photo.toPath(), standIn.file("yhpic/1.png"));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        LinearLayout photos = add.findViewById(R.id.ll_zczb_photo_linear);
        // The chosen image shows as one child in the photo strip.
        waitFor(() -> photos.getChildCount() == 1);

        // Saving uploads the photo and finishes the add screen; the backend then holds 3 rows for
        // corpId 1001, the two listed and the new one.
        add.findViewById(R.id.right_btn).performClick();
        waitFor(() -> add.isFinishing());
        assertEquals(3, standIn.table("yhpic").stream().filter(p -> "1001".equals(p.getString("corpId"))).count());
        // the result the photo screen set, as the system hands it to the tab's request
        main.mFragmentManager.findFragmentById(R.id.content).onActivityResult(0, shadowOf(add).getResultCode(), null);
        // Given the add screen's result code, the tab reloads and lists the new photo too.
        waitFor(() -> list.getAdapter().getCount() == 3);
    }
}
