/*
 * Three states of the export screen: idle, loading or error.
 */
package com.peltalia.leto.features.export.presentation.model

enum class ContentExportScreenState {
    IDLE,
    LOADING,
    ERROR,
}
