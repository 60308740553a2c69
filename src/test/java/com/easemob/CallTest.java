package com.easemob;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.caldelin.qhdqat.R;
import com.easemob.chatuidemo.activity.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The call screen: an unknown chat account is registered, a known one logs in and calls. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Test
    public void registersFirstThenLogsInAndOpensTheVideoCall() throws Exception {
        standIn();
        login("zhangsan", "123456");
        CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
        ListView items = call.findViewById(R.id.listview);
        items.performItemClick(null, 0, 0);
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        items.performItemClick(null, 0, 0);
        // The chat login answers on a background thread, so the test waits. Peeking leaves the
        // intent for getNextStartedActivity() to read.
        waitFor(() -> shadowOf(call).peekNextStartedActivity() != null);
        Intent video = shadowOf(call).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("phd_c_id_101", video.getStringExtra("username"));
    }
}
