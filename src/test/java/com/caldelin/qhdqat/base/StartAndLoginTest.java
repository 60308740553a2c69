/*
 * Tests the splash screen, the login screen and what a login leaves behind, each against a freshly
 * reset StandIn backend. The splash test shows that a splash left early starts nothing, while one
 * left alone goes on to login with the saved user name filled in. The login tests check the
 * empty-name error, the backend's wrong-password message, and the user kept in AppContext and
 * shared preferences after login, along with the home grid labels.
 */
package com.caldelin.qhdqat.base;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.LoginActivity;
import com.caldelin.qhdqat.base.activity.MainActivity;
import com.caldelin.qhdqat.base.activity.WelcomActivity;
import com.caldelin.qhdqat.base.app.AppContext;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;
import com.caldelin.qhdqat.functons.inform.entity.MoblieUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandIn;

/** Start, login and the main screen's home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = standIn();
    }

    @Test
    public void splashGoesOnToLoginWithTheSavedUserName() {
        // commit writes at once, so the splash and login screens find the saved name.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginActivity.fileName, 0).edit()
                .putString("USERNAME", "zhangsan").commit();
        // The first splash is left with Back and destroyed; idling the main looper 3 s then runs
        // its delayed work, and none of it may start an activity.
        ActivityController<WelcomActivity> left = Robolectric.buildActivity(WelcomActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        // A second splash left alone finishes itself and starts the login screen.
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        waitFor(() -> welcome.isFinishing());
        LoginActivity login = next(welcome, LoginActivity.class);
        assertEquals("zhangsan", ((EditText) login.findViewById(R.id.edit_username)).getText().toString());
    }

    @Test
    public void emptyUserNameIsMarkedAndNothingIsSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = login.findViewById(R.id.edit_username);
        name.setText("");
        // An empty name is marked on the field, and the empty session table shows no login reached
        // the backend.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名不能为空", name.getError().toString());
        assertTrue(standIn.table("session").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheBackendsAnswer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wrong-password answer comes from the backend as a toast, and no next screen is
        // started.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginStoresTheUserAndOpensTheHomeGrid() {
        MainActivity main = login("zhangsan", "123456");
        // Login puts the backend's user id in AppContext.user and saves the user, serialized,
        // under MOBLIEUSER.
        assertEquals("101", AppContext.user.getId());
        MoblieUser saved = (MoblieUser) SharedPreferencesUtil.getInstance(main).restoreSerializable("MOBLIEUSER");
        assertEquals("张三", saved.getName());
        String home = text(main.getWindow().getDecorView());
        // Each of these labels must appear in the home grid's text; the item as message names the
        // one that is missing.
        for (String item : new String[] {"风险台账", "风险分布", "自查自报", "一般隐患管理", "重大隐患管理", "公告通知"}) {
            assertTrue(item, home.contains(item));
        }
        // The welcome line carries the logged-in user's name.
        assertTrue(home.contains("欢迎您：张三"));
    }
}
