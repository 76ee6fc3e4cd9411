// Stand-in for the vanniktech emoji library (com.vanniktech.emoji; the only served emoji-ios, 0.6.0, is built on
// the pre-AndroidX support library): only the members the app calls. Emoji are drawn by the system font.
package com.vanniktech.emoji;

/** Holds the installed emoji provider for the emoji views. */
public final class EmojiManager {

    private static volatile EmojiProvider provider;

    private EmojiManager() {
    }

    public static void install(EmojiProvider emojiProvider) {
        if (emojiProvider == null) {
            throw new IllegalArgumentException("emojiProvider == null");
        }
        provider = emojiProvider;
    }
}
