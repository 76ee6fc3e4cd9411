package com.peltalia.leto.features.core.api

import java.io.IOException

/** Thrown when there is no internet connection. */
class NoConnectivityException : IOException("No internet connection")
