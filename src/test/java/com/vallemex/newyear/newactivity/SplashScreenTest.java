/*
 * Checks the splash screen's timed hand-over using real sleeps, not looper time. One splash is
 * left with Back at once and a second is kept. After 3 s nothing may have started; within about 6
 * s more the kept splash must finish. After idling, it must have started CardSelection, while the
 * one left with Back must have started nothing.
 */
package com.vallemex.newyear.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vallemex.newyearcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void opensCardSelectionAfterFourSecondsAndFinishesUnlessLeftWithBack() throws Exception {
        SplashScreen left = Robolectric.setupActivity(SplashScreen.class);
        left.onBackPressed();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // MobileAds.initialize must be called with the app_id string, which the ad classes log
        // under "Ads".
        assertTrue(ShadowLog.getLogsForTag("Ads").toString().contains("initialized " + splash.getString(R.string.app_id)));
        Thread.sleep(3000);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // Polls every 100 ms for up to 6 s and stops as soon as the splash finishes.
        for (int waited = 0; waited < 60 && !splash.isFinishing(); waited++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CardSelection.class.getName(), next.getComponent().getClassName());
        assertEquals(null, shadowOf(left).getNextStartedActivity());
    }
}
