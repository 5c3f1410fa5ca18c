/*
 * Tests the message editor, NextActivity, and the preset-text list ChristmasDefaultText it opens.
 * openEditor builds the editor from an intent (null for a plain start) and drains the looper.
 * pickPresetText opens the list from the editor and checks that a choice stays single across a
 * scroll and is copied to the clipboard. messageAfter presses OK or Cancel, reopens the editor
 * from the intent that button starts and returns its message text. The last test checks the emoji
 * panel the editor adds to its root view.
 */
package com.vallemex.newyear.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallemex.newyear.PatientPreferences;
import com.vallemex.newyearcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class NextActivityTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NextActivity openEditor(Intent intent) {
        NextActivity editor = Robolectric.buildActivity(NextActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    @Test
    public void publishNeedsAMessageThenSavesAndOpensTheCardView() {
        // The card position CardSelection saves decides the "id" the card view gets, here 3.
        new PatientPreferences(RuntimeEnvironment.getApplication()).setPosition(3);
        NextActivity editor = openEditor(null);
        editor.findViewById(R.id.fab).performClick();
        // Drains posted work, including the Snackbar's, before its text view is looked up.
        idle();
        // The Snackbar's text view is found by the design library's snackbar_text id.
        TextView snackbar = editor.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("* field can't be empty", snackbar.getText().toString());
        assertNull(shadowOf(editor).getNextStartedActivity());

        ((EditText) editor.findViewById(R.id.occasion_message)).setText("Happy New Year");
        ((EditText) editor.findViewById(R.id.user_name)).setText("Ann");
        // With both fields filled, publishing must start the card view at once and save both
        // texts, readable through getMessageDetails.
        editor.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", -1));
        HashMap<String, String> saved = new PatientPreferences(editor).getMessageDetails();
        assertEquals("Happy New Year", saved.get("message"));
        assertEquals("Ann", saved.get("name"));
    }

    /** Opens the preset texts from the editor and taps row 1, then row 20 after scrolling. */
    private ChristmasDefaultText pickPresetText() {
        NextActivity editor = openEditor(null);
        editor.findViewById(R.id.text_message).performClick();
        Intent presets = shadowOf(editor).getNextStartedActivity();
        assertEquals(ChristmasDefaultText.class.getName(), presets.getComponent().getClassName());
        ChristmasDefaultText texts = Robolectric.buildActivity(ChristmasDefaultText.class, presets).setup().get();
        idle();
        RecyclerView list = texts.findViewById(R.id.recycler_view);
        assertEquals(24, list.getAdapter().getItemCount());
        ((RadioButton) list.getChildAt(1)).performClick();
        // Row 20 is beyond the first screen; scrolling and idling let RecyclerView lay it out, so
        // its view holder exists.
        list.scrollToPosition(20);
        idle();
        RadioButton row20 = (RadioButton) list.findViewHolderForAdapterPosition(20).itemView;
        row20.performClick();
        // Only laid-out rows exist as views; the loop below checks the whole items list.
        for (int i = 0; i < list.getChildCount(); i++) {
            RadioButton row = (RadioButton) list.getChildAt(i);
            assertEquals(row == row20, row.isChecked());
        }
        // getEnabled marks the chosen item: after the two taps only item 20 may be set.
        for (int i = 0; i < texts.items.size(); i++) {
            assertEquals(i == 20, texts.items.get(i).getEnabled());
        }
        // Tapping a row also copies its text, messages[20], to the clipboard.
        ClipboardManager clipboard = (ClipboardManager) texts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(texts.messages[20], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        return texts;
    }

    private String messageAfter(ChristmasDefaultText texts, int button) {
        texts.findViewById(button).performClick();
        Intent back = shadowOf(texts).getNextStartedActivity();
        assertEquals(NextActivity.class.getName(), back.getComponent().getClassName());
        // Both buttons must finish the list as well as start the editor again.
        assertTrue(texts.isFinishing());
        return ((EditText) openEditor(back).findViewById(R.id.occasion_message)).getText().toString();
    }

    @Test
    public void okPastesThePickedPresetText() {
        ChristmasDefaultText texts = pickPresetText();
        // OK must bring the picked text, messages[20], into the message field; Cancel must leave
        // it empty.
        assertEquals(texts.messages[20], messageAfter(texts, R.id.ok));
    }

    @Test
    public void cancelClearsTheMessage() {
        assertEquals("", messageAfter(pickPresetText(), R.id.cancle));
    }

    @Test
    public void emojiButtonOpensAPanelThatTypesAtTheCursor() {
        NextActivity editor = openEditor(null);
        EditText message = editor.findViewById(R.id.occasion_message);
        message.setText("Hi !");
        // Putting the cursor between "Hi " and "!" shows the emoji is inserted at the cursor, not
        // appended.
        message.setSelection(3);
        ViewGroup root = editor.findViewById(R.id.root_view);
        // The panel is appended as a new child of root_view, and its first child is the first
        // emoji; a second button tap must remove it again.
        int views = root.getChildCount();
        editor.findViewById(R.id.emoji_btn).performClick();
        idle();
        assertEquals(views + 1, root.getChildCount());
        TextView emoji = (TextView) ((ViewGroup) root.getChildAt(views)).getChildAt(0);
        emoji.performClick();
        assertEquals("Hi " + emoji.getText() + "!", message.getText().toString());
        editor.findViewById(R.id.emoji_btn).performClick();
        assertEquals(views, root.getChildCount());
    }
}
