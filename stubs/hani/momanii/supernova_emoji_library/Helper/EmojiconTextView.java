// Stand-in for the SuperNova emoji library's EmojiconTextView: a plain TextView, the system font
// drawing the emoji whether or not the system default is asked for.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
