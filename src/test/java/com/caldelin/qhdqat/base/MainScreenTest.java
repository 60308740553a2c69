/*
 * Each test logs in through the login screen against a freshly reset StandIn backend, so every
 * test starts on a main screen whose start-up requests have already been answered. The tests then
 * drive that screen as a user would: they read the tab badge, the dictionaries stored in shared
 * preferences and the broadcast the start-up work sends, click the four bottom tab buttons, press
 * Back and answer the exit dialog, and click a home grid item. Anything that arrives on the main
 * looper is waited for with waitFor rather than read at once.
 */
package com.caldelin.qhdqat.base;

import static com.caldelin.qhdqat.AppTestSupport.login;
import static com.caldelin.qhdqat.AppTestSupport.next;
import static com.caldelin.qhdqat.AppTestSupport.standIn;
import static com.caldelin.qhdqat.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.caldelin.qhdqat.base.activity.GgtzActivty;
import com.caldelin.qhdqat.base.activity.MainActivity;
import com.caldelin.qhdqat.fragment.MainFourFragment;
import com.caldelin.qhdqat.fragment.MainOneFragment1;
import com.caldelin.qhdqat.fragment.MainThreeFragment;
import com.caldelin.qhdqat.fragment.MainTwoFragment;
import com.caldelin.qhdqat.homepage.entity.BelongBean;
import com.caldelin.qhdqat.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The main screen's start-up work, its tabs and its Back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * setUp runs before every test, so each test gets its own main screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The backend is reset before login, so the counts and lists the main screen fetches start
        // from the same data in every test.
        standIn();
        main = login("zhangsan", "123456");
    }

    @Test
    public void startUpStoresDictionariesAndShowsCounts() {
        TextView badge = main.findViewById(R.id.bottombar_content2Num);
        // The badge only becomes visible once the count answer arrives, so the test waits for that
        // before reading its text.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(main);
        // The dictionaries come from separate requests and are stored as serialized objects under
        // their request paths; the test waits until these two are stored.
        waitFor(() -> prefs.restoreSerializable("/aqpt/safetySystemType/list") != null
                && prefs.restoreSerializable("select/category") != null);
        @SuppressWarnings("unchecked")
        List<BelongBean> types = (List<BelongBean>) prefs.restoreSerializable("/aqpt/ajjgType/list");
        // The stored type list begins with the prompt entry, and a size above 2 means at least two
        // real entries follow it.
        assertEquals("请选择", types.get(0).getValue());
        assertTrue(types.size() > 2);
        // Each broadcast the application sent is scanned for that action with a number extra of 1.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "cn.abel.action.broadcast".equals(i.getAction()) && "1".equals(i.getStringExtra("number"))));
    }

    @Test
    public void tabsShowTheirFragmentAndMarkTheirButton() {
        // Buttons and fragments pair up by index, so clicking buttons[i] must put tabs[i] in the
        // content container.
        int[] buttons = {R.id.bottombar_content2, R.id.bottombar_content3, R.id.bottombar_content4, R.id.bottombar_content1};
        Class<?>[] tabs = {MainTwoFragment.class, MainThreeFragment.class, MainFourFragment.class, MainOneFragment1.class};
        int blue = main.getResources().getColor(R.color.blue_theme_color);
        for (int i = 0; i < buttons.length; i++) {
            RadioButton button = main.findViewById(buttons[i]);
            button.performClick();
            // An always-true condition makes waitFor run the main looper once for 50 ms, which
            // lets the fragment change take effect before the container is read.
            waitFor(() -> true);
            assertEquals(tabs[i], main.mFragmentManager.findFragmentById(R.id.content).getClass());
            assertEquals(blue, button.getCurrentTextColor());
            // (i + 1) % 4 picks the next button and wraps at the end, so at i = 3 it checks
            // buttons[0]; that button must not be painted in the theme blue.
            assertFalse(blue == ((RadioButton) main.findViewById(buttons[(i + 1) % 4])).getCurrentTextColor());
        }
    }

    @Test
    public void backAsksAndLeavesOnlyOnConfirm() {
        // Back goes straight to onKeyDown, and the test reads the dialog that handler shows.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗？", shadowOf(ask).getMessage().toString());
        // The negative answer only closes the dialog; the activity must still be running.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the positive answer of the second dialog finishes the activity.
        waitFor(() -> main.isFinishing());
    }

    @Test
    public void noticeGridItemOpensTheNoticeScreen() {
        GridView grid = main.findViewById(R.id.fragment_home_gv);
        // The grid item at position 5 is clicked with no view; next fails unless the activity it
        // starts is GgtzActivty.
        grid.performItemClick(null, 5, 5);
        next(main, GgtzActivty.class);
    }
}
