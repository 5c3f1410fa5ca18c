/*
 * Checks the wait dialog that InterstitialAdHelper.loadAd shows by moving the paused main looper's
 * clock by hand. At set moments it reads the dialog's countdown text, looks for the interstitial
 * request in the "Ads" log and tests whether the dialog still shows.
 */
package com.vallemex.newyear.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.vallemex.newyearcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdHelperTest {
    @Test
    public void waitDialogCountsDownAsksForTheAdAfterTwoSecondsAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        InterstitialAdHelper.loadAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView wait = dialog.findViewById(R.id.tv_ad_wait);
        assertTrue(dialog.isShowing());
        assertEquals("Please Wait 5 Seconds while ad is loading...", wait.getText().toString());
        // Same text the InterstitialAd in stubs logs for a load, so finding it ties the request to
        // this ad unit id.
        String request = "interstitial " + activity.getString(R.string.interstitial_full_screen1) + ": no fill";

        // At 1.9 s the countdown has ticked once, from 5 to 4, and no request is logged; the next
        // 200 ms cross 2 s, when the request must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals("Please Wait 4 Seconds while ad is loading...", wait.getText().toString());
        assertFalse(ShadowLog.getLogsForTag("Ads").toString().contains(request));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ShadowLog.getLogsForTag("Ads").toString().contains(request));

        assertTrue(dialog.isShowing());
        // Three more seconds take the clock past 5 s, by which the dialog must be gone although
        // the load answered no fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
    }
}
