package com.peltalia.leto.features.projects.presentation

/**
 * Returns its argument unchanged, wherever a (Boolean) -> Boolean is expected.
 */
internal class BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        val result = value
        return result
    }
}
