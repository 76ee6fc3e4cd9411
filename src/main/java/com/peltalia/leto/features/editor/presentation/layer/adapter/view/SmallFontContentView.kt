/*
 * Declares an empty class with no members, constructor or behaviour.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter.view

class SmallFontContentView
