// Stand-in for the SuperNova emoji library's EmojIconActions: ShowEmojIcon() opens a small panel
// of emoji at the bottom of the root view and makes the emoji button open and close it. A tapped
// emoji goes into the edit text at the cursor. The button shows the keyboard icon while the panel
// is open, the smiley otherwise; the listener hears the keyboard close as the panel opens.
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class EmojIconActions {
    /**
     * Only these eight emoji are offered here, in a plain row added to the root view, while the
     * library shows a full popup of emoji sorted into categories.
     */
    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83C\uDF89",
            "\uD83C\uDF86", "\uD83C\uDF84", "\u2764", "\u2B50"};

    private final ViewGroup rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private final LinearLayout panel;
    private int keyboardIcon;
    private int smileyIcon;
    private KeyboardListener keyboardListener;

    public EmojIconActions(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.rootView = (ViewGroup) rootView;
        this.editText = editText;
        this.emojiButton = emojiButton;
        panel = new LinearLayout(context);
        for (final String emoji : EMOJI) {
            TextView emojiView = new TextView(context);
            emojiView.setText(emoji);
            emojiView.setTextSize(28);
            emojiView.setPadding(8, 8, 8, 8);
            emojiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int start = Math.max(editText.getSelectionStart(), 0);
                    int end = Math.max(editText.getSelectionEnd(), 0);
                    editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
                }
            });
            panel.addView(emojiView);
        }
    }

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel();
            }
        });
        // Posted, so that the icons and the listener set right after this call are in place.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                togglePanel();
            }
        });
    }

    private void togglePanel() {
        boolean open = panel.getParent() == null;
        if (open) {
            rootView.addView(panel);
        } else {
            rootView.removeView(panel);
        }
        if (keyboardIcon != 0) {
            emojiButton.setImageResource(open ? keyboardIcon : smileyIcon);
        }
        // Only panel toggles are reported here, and the real soft keyboard is never watched,
        // unlike the library, which tracks when the keyboard shows and hides.
        if (keyboardListener != null) {
            if (open) {
                keyboardListener.onKeyboardClose();
            } else {
                keyboardListener.onKeyboardOpen();
            }
        }
    }

    public void setIconsIds(int keyboardIcon, int smileyIcon) {
        this.keyboardIcon = keyboardIcon;
        this.smileyIcon = smileyIcon;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * The flag is ignored here, while the library uses it to choose between its own emoji images
     * and the system's.
     */
    public void setUseSystemEmoji(boolean useSystemEmoji) {
        // The system font draws the emoji either way.
    }
}
