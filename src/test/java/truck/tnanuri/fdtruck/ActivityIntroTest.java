package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityIntroTest {
    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
    }

    @Test
    public void noNetworkToastsAndFinishesWithoutAskingPermissions() {
        Host.setNetwork(false);
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertEquals("인터넷 연결을 확인하세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
