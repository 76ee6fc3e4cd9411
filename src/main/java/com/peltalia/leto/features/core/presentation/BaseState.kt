/*
 * Marks view states as Parcelable for bundles and Serializable for the file cache.
 */
package com.peltalia.leto.features.core.presentation

import android.os.Parcelable

import java.io.Serializable

interface BaseState : Parcelable, Serializable
