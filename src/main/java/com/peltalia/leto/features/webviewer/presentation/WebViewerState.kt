/*
 * Declares a web viewer state type with no properties.
 */
package com.peltalia.leto.features.webviewer.presentation

class WebViewerState
