/*
 * Tests the settings tab (tab 4) against the StandIn backend's users and session tables and the
 * login screen's preferences file. setUp logs in and opens tab 4; the tests click its rows, answer
 * the confirm dialogs through confirm, follow the screens each row starts with next, and then
 * check backend rows, toasts, field errors and the saved credentials. The password change is
 * proved by logging in again with the new password.
 */
package com.caldelin.qhdqat.base;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.text;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.LoginActivity;
import com.caldelin.qhdqat.base.activity.MainActivity;
import com.caldelin.qhdqat.functons.inform.activity.AboutCompanyActivity;
import com.caldelin.qhdqat.functons.inform.activity.AccountInfoActivity;
import com.caldelin.qhdqat.functons.inform.activity.BindPhoneActivity;
import com.caldelin.qhdqat.functons.inform.activity.SystemSettingActivity;
import com.caldelin.qhdqat.functons.inform.activity.UpdatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** Tab 4: account, password, reset, logout, exit, help and phone binding. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StandIn standIn;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        standIn = standIn();
        main = login("zhangsan", "123456");
        main.findViewById(R.id.bottombar_content4).performClick();
        // The rows only exist once the tab's fragment view is made.
        waitFor(() -> main.findViewById(R.id.systemsetting_main_accountinfo) != null);
    }

    /**
     * Clicks a settings row and answers the dialog it shows with the given DialogInterface button
     * constant; the row must show its AlertDialog at once, or the latest dialog is some other one.
     */
    private void confirm(int row, int button) {
        main.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /**
     * The preferences file the login screen keeps its USERNAME and PASSWORD entries in.
     */
    private SharedPreferences saved() {
        return main.getSharedPreferences(LoginActivity.fileName, 0);
    }

    @Test
    public void accountInfoShowsTheUser() {
        main.findViewById(R.id.systemsetting_main_accountinfo).performClick();
        // The account screen shows the company, the district and the user's name with role from
        // the backend's user row.
        String shown = text(next(main, AccountInfoActivity.class).getWindow().getDecorView());
        assertTrue(shown.contains("秦皇岛示例机械有限公司") && shown.contains("海港区") && shown.contains("张三 (安全员)"));
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() {
        main.findViewById(R.id.systemsetting_main_password).performClick();
        UpdatePasswordActivity change = next(main, UpdatePasswordActivity.class);
        EditText old = change.findViewById(R.id.accountinfo_pwd);
        // A wrong old password is marked on the field right after the click, with no wait.
        old.setText("nope");
        change.findViewById(R.id.accountinfo_update).performClick();
        assertEquals("原始密码错误!", old.getError().toString());
        old.setText("123456");
        ((EditText) change.findViewById(R.id.accountinfo_newpwd)).setText("s3cret");
        ((EditText) change.findViewById(R.id.accountinfo_newpwd_again)).setText("other");
        // Mismatched new passwords are reported by a toast, also without a wait.
        change.findViewById(R.id.accountinfo_update).performClick();
        assertEquals("密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.accountinfo_newpwd_again)).setText("s3cret");
        // With both new fields equal the change is sent, and the screen finishes once the backend
        // accepts it.
        change.findViewById(R.id.accountinfo_update).performClick();
        waitFor(() -> change.isFinishing());
        assertEquals("s3cret", standIn.find("users", "userName", "zhangsan").getString("password"));
        // After a change the saved password is gone, so the next login must type it; logging in
        // with the new password then proves the backend took it.
        assertNull(saved().getString("PASSWORD", null));
        login("zhangsan", "s3cret");
    }

    @Test
    public void aRefusedChangeIsReportedAndKeepsTheCredentials() {
        // The backend's stored password is changed first, so the old password the screen sends no
        // longer matches and the backend refuses.
        standIn.find("users", "userName", "zhangsan").put("password", "changedElsewhere");
        main.findViewById(R.id.systemsetting_main_password).performClick();
        UpdatePasswordActivity change = next(main, UpdatePasswordActivity.class);
        ((EditText) change.findViewById(R.id.accountinfo_pwd)).setText("123456");
        ((EditText) change.findViewById(R.id.accountinfo_newpwd)).setText("s3cret");
        ((EditText) change.findViewById(R.id.accountinfo_newpwd_again)).setText("s3cret");
        change.findViewById(R.id.accountinfo_update).performClick();
        // The refusal arrives as the backend's toast text; the screen stays open and the saved
        // password is kept.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("123456", saved().getString("PASSWORD", null));
    }

    @Test
    public void resetClearsTheCredentialsAndReturnsToLogin() {
        // The password is changed first so the reset shows: afterwards it is back to 123456. In
        // this dialog the negative button is the one that resets.
        standIn.find("users", "userName", "zhangsan").put("password", "other");
        confirm(R.id.systemsetting_main_resetpwd, DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> main.isFinishing());
        next(main, LoginActivity.class);
        assertEquals("123456", standIn.find("users", "userName", "zhangsan").getString("password"));
        // The reset also clears the saved user name and opens the login screen.
        assertNull(saved().getString("USERNAME", null));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        // The row with id cancel logs out: the backend's session table empties, the saved user
        // name is cleared and login opens.
        confirm(R.id.systemsetting_main_cancel, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> main.isFinishing());
        next(main, LoginActivity.class);
        assertTrue(standIn.table("session").isEmpty());
        assertNull(saved().getString("USERNAME", null));
    }

    @Test
    public void exitClosesTheAppAndKeepsTheCredentials() {
        // The row with id logout exits: the activity finishes, starts nothing and keeps the saved
        // user name.
        confirm(R.id.systemsetting_main_logout, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("zhangsan", saved().getString("USERNAME", null));
    }

    @Test
    public void helpOpensAboutAndDialsTheServiceNumber() {
        main.findViewById(R.id.systemsetting_main_systemhelp).performClick();
        SystemSettingActivity help = next(main, SystemSettingActivity.class);
        // The help screen's company row opens the about screen, and its call row starts an
        // ACTION_CALL to the service number.
        help.findViewById(R.id.layout_company).performClick();
        next(help, AboutCompanyActivity.class);
        help.findViewById(R.id.layout_call).performClick();
        Intent call = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0335-3000000", call.getDataString());
    }

    @Test
    public void bindingSendsThePasswordAndThePhonesId() {
        main.findViewById(R.id.systemsetting_main_binding).performClick();
        BindPhoneActivity bind = next(main, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.inform_bindphone_pwd)).setText("123456");
        // Binding sends the typed password; once it succeeds the screen finishes, a toast
        // confirms, and the backend's user row gains a mark entry.
        bind.findViewById(R.id.btn_inform_bindphone).performClick();
        waitFor(() -> bind.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.find("users", "userName", "zhangsan").containsKey("mark"));
    }
}
