/*
 * Tests the launch sequence. The splash must show its icon and, after a two second delay, open the
 * walkthrough or, once that is done, the home screen. The delay is held while the splash is
 * paused. The walkthrough must count through three pages and, on the last Next, store the
 * "is_Got_done" preference and open home. pass moves the main looper's clock forward, so the
 * delayed tasks run under the test's control and not in real time.
 */
package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import rax.akash.footballpredict.ui.gothrough.GoThroughActivity;
import rax.akash.footballpredict.ui.home.HomeActivity;
import rax.akash.footballpredict.ui.splash.SplashActivity;
import rax.akash.footballpredict.util.app.App;

public class StartTest extends AppTestBase {

    private static void pass(long millis) {
        // Advances the paused main looper by the given time and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchShowsTheIconAndOpensTheWalkthroughAfterTwoSeconds() {
        assertNotEquals(Typeface.create("serif", Typeface.NORMAL), Typeface.SERIF);
        SplashActivity splash = launch(SplashActivity.class);
        ImageView icon = splash.findViewById(R.id.splash_icon);
        waitFor("the icon", () -> icon.getDrawable() != null);
        // 1900 ms is just short of the delay, so nothing may start yet. 200 ms more makes 2100 ms,
        // past the delay.
        pass(1900);
        assertNull(nextStarted());
        pass(200);
        assertEquals(GoThroughActivity.class.getName(), startedClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onceWalkedThroughTheSplashOpensHome() {
        // commit writes the flag at once, before the splash is launched and reads it.
        App.getApp().getPreferences().getMSharedPreferences().edit().putBoolean("is_Got_done", true).commit();
        launch(SplashActivity.class);
        pass(2100);
        assertEquals(HomeActivity.class.getName(), startedClass());
    }

    @Test
    public void leavingTheSplashBeforeTheDelayHoldsItUntilTheSplashIsBack() {
        // setup runs the activity up to resumed. Pausing it before the delay means that 3000 ms
        // may pass with nothing started.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause();
        pass(3000);
        assertNull(nextStarted());
        controller.resume();
        // After resuming, the walkthrough must open within 2100 ms.
        pass(2100);
        assertEquals(GoThroughActivity.class.getName(), startedClass());
    }

    @Test
    public void walkthroughCountsThreePagesThenStoresDoneAndOpensHome() {
        GoThroughActivity activity = launch(GoThroughActivity.class);
        // The counter reads page 1 of 3.
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.counter_left_text));
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.counter_total_text));
        activity.findViewById(R.id.next).performClick();
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.counter_left_text));
        activity.findViewById(R.id.next).performClick();
        // Two clicks reach the last page without leaving it or storing the flag. Only the third
        // click does both.
        assertNull(nextStarted());
        assertFalse(App.getApp().getPreferences().getMSharedPreferences().getBoolean("is_Got_done", false));
        activity.findViewById(R.id.next).performClick();
        assertTrue(App.getApp().getPreferences().getMSharedPreferences().getBoolean("is_Got_done", false));
        assertEquals(HomeActivity.class.getName(), startedClass());
    }
}
