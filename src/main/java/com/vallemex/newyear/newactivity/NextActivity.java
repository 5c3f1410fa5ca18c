/*
 * Edits the card message before the card is shown. onCreate reads the stored card position, may
 * prefill the message from the clipboard, and opens the soft keyboard. The emoji button attaches
 * an emoji popup to the message field, and tapping the preview text leaves for
 * ChristmasDefaultText. The publish button stores the message and name in sessionStore, sets the
 * static fromEditor flag, and opens MainActivity with the position as "id" and "is_ad_show" set to
 * "y".
 */
package com.vallemex.newyear.newactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallemex.newyear.PatientPreferences;
import com.vallemex.newyear.ads.InterstitialAdHelper;
import com.vallemex.newyearcard.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class NextActivity extends AppCompatActivity {

    Toolbar toolbar;
    ImageView emojiButton;
    View rootView;
    /**
     * Static and not reset in this class, so once a card is published it stays true for the rest
     * of the process. MainActivity and the emoji popup both read it.
     */
    public static Boolean fromEditor = false;
    /**
     * The tag is taken from MainActivity, so these log lines appear under that class's name.
     */
    private static final String logTag = MainActivity.class.getSimpleName();
    hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiPopup;

    EditText userNameInput;
    EmojiconEditText occasionInput;
    EmojiconEditText occasionMessageInput;
    TextView messagePreview;
    ClipboardManager clipboard;
    /**
     * Card position read once in onCreate and forwarded as "id"; MainActivity uses it to index its
     * cardImages.
     */
    int selectedId ;

    PatientPreferences sessionStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("New Year Card");

        occasionInput = (EmojiconEditText) findViewById(R.id.occasion);
        occasionMessageInput = (EmojiconEditText) findViewById(R.id.occasion_message);

        messagePreview = (TextView) findViewById(R.id.text_message);

        rootView = findViewById(R.id.root_view);
        emojiButton = (ImageView)findViewById(R.id.emoji_btn);
        userNameInput = (EditText)findViewById(R.id.user_name);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        sessionStore = new PatientPreferences(NextActivity.this);

        selectedId = sessionStore.getPosition();

        InterstitialAdHelper.loadAd(NextActivity.this);



        try {
            // Reads the first clip item's text; the clipboard is only consulted here, when the
            // screen is created.
            String clipText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

            // The field gets the clip text only when ChristmasDefaultText.selectedOption is 1. Any
            // other value clears the field, but only when a clip was present to read.
            if (ChristmasDefaultText.selectedOption ==1) {
                occasionMessageInput.setText(clipText);
            } else {
                occasionMessageInput.setText("");
            }
        }catch (Exception e){
            // No text on the clipboard: the message is left as it is
        }


        messagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NextActivity.this, ChristmasDefaultText.class);
                startActivity(intent);
                // finish() removes this screen from the back stack once ChristmasDefaultText is
                // started.
                finish();
            }
        });

        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Initialize the plugin
                emojiPopup = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(NextActivity.this, rootView, occasionMessageInput, emojiButton);

                emojiPopup.ShowEmojIcon();

                // Keyboard and smiley icons for the emoji button
                emojiPopup.setIconsIds(R.drawable.keyboard, R.drawable.smiley_icon);

                emojiPopup.setKeyboardListener(new hani.momanii.supernova_emoji_library.Actions.EmojIconActions.KeyboardListener() {
                    @Override
                    public void onKeyboardOpen() {
                        Log.e(logTag, "Keyboard opened!");
                    }

                    @Override
                    public void onKeyboardClose() {
                        Log.e(logTag, "Keyboard closed");
                    }
                });
                emojiPopup.setUseSystemEmoji(fromEditor);
            }
        });

        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        assert inputManager != null;
        inputManager.showSoftInput(occasionInput, 0);
        // showSoftInput followed by a forced toggle brings the keyboard up as the screen appears.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Capture button clicks
        final Button publishButton = (Button)findViewById(R.id.fab);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the message must be non-empty; an empty name is saved as it is.
                if (occasionMessageInput.getText().toString().equals("")){
                    Snackbar.make(view, "* field can't be empty", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else {
                    Intent intent = new Intent(NextActivity.this, MainActivity.class);
                    intent.putExtra("is_ad_show", "y");
                    intent.putExtra("id", selectedId);
                    intent.putExtra("section", "");
                    // The message and name are saved before MainActivity starts, because its
                    // onCreate reads them back from the same store. The occasion field's text is
                    // not passed to saveMessage.
                    sessionStore.saveMessage(occasionMessageInput.getText().toString(), userNameInput.getText().toString());
                    // Set before startActivity so that MainActivity's onCreate already sees true.
                    NextActivity.fromEditor = true;
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
