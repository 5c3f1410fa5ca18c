/*
 * Tests the card view, MainActivity. It must draw a background and the saved message and name,
 * offer pickers for design, text colour and font, share the rendered card and ask for storage
 * permission. saveMessage runs before each test and stores the texts the card shows. open builds
 * an activity from an intent and drains the looper, and cardIntent builds the intent that opens a
 * card with ads allowed. pickRow1 goes through one picker and returns the new MainActivity it
 * started. MediaStoreProvider answers for the "media" authority, so sharing can insert into it.
 */
package com.vallemex.newyear.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallemex.newyear.PatientPreferences;
import com.vallemex.newyearcard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void saveMessage() {
        // selectionMode is static and can keep the value an earlier test left, which would change
        // what the card view shows or which picker it offers; resetting it keeps tests
        // independent.
        MainActivity.selectionMode = 0;
        new PatientPreferences(RuntimeEnvironment.getApplication()).saveMessage("Happy New Year", "Ann");
    }

    private static MainActivity open(Intent intent) {
        MainActivity card = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    private static Intent cardIntent(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("is_ad_show", "y").putExtra("id", id);
    }

    private static int backgroundOf(MainActivity card) {
        // getCreatedFromResId gives the drawable resource the background came from, so tests can
        // compare it with R.drawable ids.
        return shadowOf(card.findViewById(R.id.background).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheFullCardTheSavedTextsInBlackAndAsksForStorage() {
        MainActivity card = open(cardIntent(4));
        // The "id" extra picks the background: id 4 must give newyr29.
        assertEquals(R.drawable.newyr29, backgroundOf(card));
        TextView message = card.findViewById(R.id.occasion_message);
        TextView name = card.findViewById(R.id.text_user_name);
        assertEquals("Happy New Year", message.getText().toString());
        assertEquals("Ann", name.getText().toString());
        assertEquals(Color.BLACK, message.getCurrentTextColor());
        assertEquals(Color.BLACK, name.getCurrentTextColor());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Request code 200 is also the code the last test answers with through
        // onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(card).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Opening the card view sets the add count to "1"; CardSelectionTest sets the same count
        // to show that no wait dialog appears afterwards.
        assertEquals("1", new PatientPreferences(card).getAddCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears the first opening's dialog so that null below proves the second opening showed
        // none.
        ShadowDialog.reset();
        // Second opening, with the permission granted and is_ad_show "n": it may neither request
        // the permission nor show a dialog.
        MainActivity granted = open(cardIntent(4).putExtra("is_ad_show", "n"));
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens picker {@code button} on the card view, taps its row 1 and opens the card view it starts. */
    private MainActivity pickRow1(int button) {
        MainActivity card = open(cardIntent(0));
        card.findViewById(button).performClick();
        ListView list = card.findViewById(R.id.listView);
        // populateItems makes the ListView create its row views, so getChildAt(1) returns row 1.
        shadowOf(list).populateItems();
        ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
        // Picking must finish this card view and start a new one; building the returned activity
        // from that started intent means the choice can only arrive through its extras or stored
        // state.
        assertTrue(card.isFinishing());
        return open(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void eachPickerReopensTheCardViewRestyled() {
        MainActivity card = pickRow1(R.id.fab_change_card_degin);
        // Row 1 of the design picker gives the newyr26 background.
        assertEquals(R.drawable.newyr26, backgroundOf(card));

        card = pickRow1(R.id.fab_change_text_color);
        // Row 1 of the colour picker must give the colour #ffff80 to the message.
        assertEquals(Color.parseColor("#ffff80"), ((TextView) card.findViewById(R.id.occasion_message)).getCurrentTextColor());

        card.findViewById(R.id.fab_change_font).performClick();
        ListView fonts = card.findViewById(R.id.listView);
        shadowOf(fonts).populateItems();
        // Each font row shows the sample "Aa" in its typeface; the sample in row 1 must match the
        // message's typeface after picking row 1, compared by font description.
        TextView sample = (TextView) ((ViewGroup) fonts.getChildAt(1)).getChildAt(0);
        assertEquals("Aa", sample.getText().toString());
        assertEquals(shadowOf(sample.getTypeface()).getFontDescription(),
                shadowOf(((TextView) pickRow1(R.id.fab_change_font).findViewById(R.id.occasion_message)).getTypeface()).getFontDescription());
    }

    /** Plays the device's media store: keeps each inserted image in a file. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Every uri opens the same cache file card.jpg; the share test makes a directory at that
         * path to make the write fail, and deletes it to let the write succeed.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "card.jpg"),
                    ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void shareStoresTheRenderedCardAndOpensTheChooserOrNoneWhenItCannotBeStored() {
        // Registered under "media", the authority MediaStore uris use, so the app's inserts and
        // writes reach this provider.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File stored = new File(media.getContext().getCacheDir(), "card.jpg");
        MainActivity card = open(cardIntent(2).putExtra("is_ad_show", "n"));
        // Drops activities started while opening, so null after the click means the click started
        // nothing.
        shadowOf(card).clearNextStartedActivities();
        // A directory named card.jpg cannot be opened as a file for writing, so the card cannot be
        // stored and no chooser may start.
        assertTrue(stored.mkdirs());
        card.findViewById(R.id.fab).performClick();
        assertNull(shadowOf(card).getNextStartedActivity());

        // With the directory gone, the next click must write the JPEG; a length above zero shows
        // the card was written.
        assertTrue(stored.delete());
        card.findViewById(R.id.fab).performClick();
        assertEquals("Card saved", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(stored.length() > 0);

        Intent chooser = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share card using:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // This is exactly what MediaStoreProvider.insert returns, so the shared stream is the
        // stored image.
        assertEquals("content://media/external/images/media/1", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(card.getString(R.string.share_message) + " \n https://play.google.com/store/apps/details?id=com.vallemex.newyearcard",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The app receiving the share needs this grant to read the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void storageAnswerLogsAGrantAndExplainsADenialBeforeAskingAgain() {
        MainActivity card = open(cardIntent(0));
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Answers request 200 with a grant, which must be logged once under "Permigranted".
        card.onRequestPermissionsResult(200, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ShadowLog.getLogsForTag("Permigranted").size());

        ShadowActivity.PermissionsRequest before = shadowOf(card).getLastRequestedPermission();
        card.onRequestPermissionsResult(200, storage, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial with no rationale wanted shows no dialog; the request object staying the same
        // proves no new request was made.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(before == shadowOf(card).getLastRequestedPermission());

        // Once a rationale is wanted, a denial must explain first: the dialog appears, and the
        // permission is asked again only after its positive button.
        shadowOf(card.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        card.onRequestPermissionsResult(200, storage, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This permission is important to share.", shadowOf(dialog).getMessage().toString());
        assertEquals("Important permission required", shadowOf(dialog).getTitle().toString());
        assertTrue(before == shadowOf(card).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before != shadowOf(card).getLastRequestedPermission());
    }
}
