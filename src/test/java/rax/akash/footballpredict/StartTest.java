package rax.akash.footballpredict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import rax.akash.footballpredict.ui.splash.SplashActivity;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchOpensTheWalkthroughAfterTwoSeconds() {
        assertNotEquals(Typeface.create("serif", Typeface.NORMAL), Typeface.SERIF);
        SplashActivity splash = launch(SplashActivity.class);
        ImageView icon = splash.findViewById(R.id.splash_icon);
        waitFor("the icon", () -> icon.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, startedClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("rax.akash.footballpredict.ui.gothrough.GoThroughActivity", startedClass());
    }
}
