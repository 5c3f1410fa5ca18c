/*
 * Exercises CardSelection, the screen with a 24-cell grid, through Robolectric. open() builds the
 * activity and drains the main looper so posted work and ad loads have run; prefs() reads the
 * "Patient_Details" store the app writes. Ad loads are seen through the "Ads" log tag, dialogs
 * through ShadowDialog and started activities through the activity shadow. tapCard clicks one cell
 * and returns the confirmation dialog; its positive button leads to the editor and its negative
 * one to the card view.
 */
package com.vallemex.newyear.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.vallemex.newyear.PatientPreferences;
import com.vallemex.newyearcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardSelectionTest {
    private CardSelection open() {
        CardSelection activity = Robolectric.setupActivity(CardSelection.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Patient_Details", 0);
    }

    @Test
    public void showsTitledGridBannerRewardedAdAndWaitDialog() {
        CardSelection activity = open();
        assertEquals("        Select Card", activity.getSupportActionBar().getTitle());
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(24, grid.getAdapter().getCount());
        // A child count equal to the adapter count means all 24 cells were laid out, which tapCard
        // needs when it takes a cell by position.
        assertEquals(24, grid.getChildCount());
        String ads = ShadowLog.getLogsForTag("Ads").toString();
        assertTrue(ads.contains("banner"));
        assertTrue(ads.contains("rewarded " + activity.getString(R.string.rewarded_video)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ad_wait) != null);
    }

    @Test
    public void noWaitDialogOnceTheCardViewHasOpened() {
        // Marks the card view as already opened before CardSelection starts; with that mark set,
        // no wait dialog may appear.
        new PatientPreferences(RuntimeEnvironment.getApplication()).setAddCount();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuOpensStoreLinksOrToastsAndLoadsTheInterstitial() {
        CardSelection activity = open();
        int[] items = {R.id.rate_us, R.id.allcard, R.id.more_app};
        String[] links = {"https://play.google.com/store/apps/details?id=com.vallemex.newyearcard",
                "https://play.google.com/store/apps/details?id=com.vallemex.newyearcard",
                "https://play.google.com/store/search?q=vallemex&hl=en"};
        for (int i = 0; i < items.length; i++) {
            // Reset so the latest dialog can only be one this click showed.
            ShadowDialog.reset();
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // With checkActivities on, startActivity throws for an intent no activity resolves, as on
        // a device without a store app; each item must then show the toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int item : items) {
            ShadowToast.reset();
            shadowOf(activity).clickMenuItem(item);
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        }
    }

    private AlertDialog tapCard(CardSelection activity, int position) {
        GridView grid = activity.findViewById(R.id.grid_view);
        // The click goes to the cardimage view inside the cell, so the tap listener has to be on
        // that image.
        grid.getChildAt(position).findViewById(R.id.cardimage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You wanted to make Card with own message  ???",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void yesStoresThePositionAndOpensTheEditor() {
        CardSelection activity = open();
        // Position 7 must reach the editor twice: as the "id" extra and saved through
        // PatientPreferences.
        tapCard(activity, 7).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("id", -1));
        assertEquals(7, new PatientPreferences(activity).getPosition());
    }

    @Test
    public void noClearsThePreferencesAndOpensTheCardView() {
        // A stale "message" is stored first so the test can show that No removes it.
        prefs().edit().putString("message", "old").commit();
        CardSelection activity = open();
        tapCard(activity, 5).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The card view is opened with ads allowed ("y") and the tapped position as "id".
        assertEquals("y", next.getStringExtra("is_ad_show"));
        assertEquals(5, next.getIntExtra("id", -1));
        assertFalse(prefs().contains("message"));
    }
}
