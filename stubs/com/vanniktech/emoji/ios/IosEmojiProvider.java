// Stand-in for the vanniktech emoji library (com.vanniktech.emoji; the only served emoji-ios, 0.6.0, is built on
// the pre-AndroidX support library): only the members the app calls. Emoji are drawn by the system font.
package com.vanniktech.emoji.ios;

import com.vanniktech.emoji.EmojiProvider;

/** The iOS-style emoji set; the stand-in ships no images, so the system font draws the emoji. */
public final class IosEmojiProvider implements EmojiProvider {
}
