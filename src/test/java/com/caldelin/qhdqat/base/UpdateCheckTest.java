package com.caldelin.qhdqat.base;

import static com.caldelin.qhdqat.AppTestSupport.await;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.caldelin.jzframework.utils.down.ApkUpdateUtil;
import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.LoginActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import standin.StandIn;

/** The update check the login screen runs. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void sameVersionOffersNothing() throws Exception {
        standIn();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // await returns false only if no dialog appeared within 1500 ms, so a dialog shown after
        // that window would go unnoticed.
        assertFalse(await(() -> ShadowDialog.getLatestDialog() != null, 1500));
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StandIn standIn = standIn();
        // The apk record found by codeName QHDQAT gets versionName 1.1, and its describe text is
        // later expected as the dialog message.
        standIn.find("apk", "codeName", "QHDQAT").put("versionName", "1.1");
        // One-element arrays let the anonymous listener hand its results out, since captured
        // locals must be effectively final.
        File[] downloaded = new File[1];
        byte[][] content = new byte[1][];
        ApkUpdateUtil.getInstance().setOnDownloadStatusListener(new ApkUpdateUtil.OnDownloadStatusListener() {
            public void onLoading(long total, long current) {
            }

            public void onSuccess(ResponseInfo<File> file) {
                downloaded[0] = file.result;
                try {
                    // onSuccess declares no checked exceptions, so a failed read is rethrown as an
                    // AssertionError and fails the test.
                    content[0] = Files.readAllBytes(file.result.toPath());
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }

            public void onFailure(HttpException error, String msg) {
            }
        });
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(standIn.find("apk", "codeName", "QHDQAT").getString("describe"),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dwonload_btn).performClick();
        // The wait is on content rather than downloaded because content is set second, so the read
        // has also finished.
        waitFor(() -> content[0] != null);
        // The download lands as qhdqat.temp under ApkUpdateUtil.getPath().
        assertEquals(new File(ApkUpdateUtil.getPath(), "qhdqat.temp"), downloaded[0]);
        assertArrayEquals(standIn.file("apk/qhdqat.apk"), content[0]);
    }
}
