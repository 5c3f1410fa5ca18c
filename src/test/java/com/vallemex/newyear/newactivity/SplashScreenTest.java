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
    public void opensCardSelectionAfterFourSecondsAndFinishes() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertTrue(ShadowLog.getLogsForTag("Ads").toString().contains("initialized " + splash.getString(R.string.app_id)));
        Thread.sleep(3000);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        Intent next = null;
        for (int waited = 0; waited < 60 && next == null; waited++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CardSelection.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
