// Stand-in for the vanniktech emoji library (com.vanniktech.emoji; the only served emoji-ios, 0.6.0, is built on
// the pre-AndroidX support library): only the members the app calls. Emoji are drawn by the system font.
package com.vanniktech.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view for text with emoji (used in layouts). */
public class EmojiTextView extends AppCompatTextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
