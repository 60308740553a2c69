package com.caldelin.qhdqat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.caldelin.qhdqat.base.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's start under Robolectric, its host: the stand-in answers as the backend, the
 * manifest's application and launcher activity (or the one named by -Dlaunch.activity) start,
 * and what each screen reached shows is printed. With -Dlaunch.user and -Dlaunch.password the
 * login screen logs in. The device has its storage card mounted. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        AppTestSupport.standIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.caldelin.qhdqat",
                System.getProperty("launch.activity", "com.caldelin.qhdqat.base.activity.WelcomActivity"));
        Activity screen = start(intent);
        while (screen != null) {
            AppTestSupport.await(() -> false, 1000);
            System.out.println("== " + screen.getClass().getSimpleName());
            System.out.print(AppTestSupport.text(screen.getWindow().getDecorView()));
            if (screen instanceof LoginActivity) {
                String user = System.getProperty("launch.user");
                screen = user == null ? null : AppTestSupport.login(user, System.getProperty("launch.password", ""));
            } else {
                Activity current = screen;
                AppTestSupport.await(() -> shadowOf(current).peekNextStartedActivity() != null, 5000);
                Intent next = shadowOf(current).getNextStartedActivity();
                screen = next == null ? null : start(next);
            }
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
