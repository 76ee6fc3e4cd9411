/*
 * Declares a single application-start hook, onAppCreate, for implementers.
 */
package com.peltalia.leto.features.core.delegates

interface AppDelegate {

    fun onAppCreate()
}
