// Stand-in for the vanniktech emoji library (com.vanniktech.emoji; the only served emoji-ios, 0.6.0, is built on
// the pre-AndroidX support library): only the members the app calls. Emoji are drawn by the system font.
package com.vanniktech.emoji;

/** A set of emoji images that EmojiManager.install makes current; this stand-in draws none of its own. */
public interface EmojiProvider {
}
