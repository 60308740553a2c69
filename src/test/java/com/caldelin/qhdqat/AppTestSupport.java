package com.caldelin.qhdqat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldelin.qhdqat.base.activity.LoginActivity;
import com.caldelin.qhdqat.base.activity.MainActivity;

import org.robolectric.Robolectric;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/**
 * Test helpers: the backend stand-in on the proxy port, waiting for answers that Volley and the
 * xUtils stand-in deliver on the main looper, and following the intents the app starts.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in on the port surefire points the app's proxy setting at, with fresh state.
     * Where another run holds that port, it takes a free one and points the setting there.
     */
    public static StandIn standIn() throws Exception {
        StandIn s;
        try {
            s = StandIn.start(Integer.getInteger("http.proxyPort"));
        } catch (BindException e) {
            s = StandIn.start(0);
            System.setProperty("http.proxyPort", String.valueOf(s.port()));
        }
        s.reset();
        return s;
    }

    /** Runs the main looper, its clock going on, until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        if (!await(condition, 20000)) {
            throw new AssertionError("condition not met in 20 s");
        }
    }

    /** Lets the answers still under way arrive while this test's screens stand, not in the next test. */
    public static void settle() {
        waitFor(() -> StandIn.get().quietFor(500));
    }

    /** Like waitFor, but says whether the condition came to hold in the time given. */
    public static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one started, created and resumed as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in through the launcher's login screen as a user would and returns the main screen
     * it opens.
     */
    public static MainActivity login(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(userName);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing());
        MainActivity main = next(login, MainActivity.class);
        // the main screen's start-up calls are answered and delivered before the test goes on,
        // so none of them reaches the next test's main looper
        waitFor(() -> StandIn.get().quietFor(500));
        return main;
    }

    /** All the text the view tree shows, one view a line. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
