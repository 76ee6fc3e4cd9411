package com.peltalia.leto.features.core.resource;

import androidx.annotation.StringRes;

/**
 * Strings, folders and device facts for code that has no Context. Declared in Java so Kotlin
 * callers may read getDocumentsFolder() both as a call and as the property documentsFolder.
 */
public interface ResourceProvider {

    String getString(@StringRes int resId);

    String getString(@StringRes int resId, Object... formatArgs);

    /** The app's Documents folder on external storage, without a trailing separator. */
    String getDocumentsFolder();

    /** The user's locale as language_COUNTRY, e.g. "ru_RU". */
    String getUserLocale();

    boolean isConnected();
}
