// Stand-in for com.google.firebase.ktx.Firebase (the Kotlin entry point of Firebase; not rebuilt): the object
// its extension properties hang on.
package com.google.firebase.ktx

object Firebase
