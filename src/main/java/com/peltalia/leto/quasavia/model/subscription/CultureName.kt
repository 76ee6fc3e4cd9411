package com.peltalia.leto.quasavia.model.subscription

/** Язык */
public enum class CultureName(public val value: String) {
    /** Русский */
    RU("ru-RU"),
    /** Английский */
    EN("en-US")

}
