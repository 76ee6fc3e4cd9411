package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/**
 * Пустой обработчик сцены (no-op).
 */
private val UpdateObjectsDirectNoOp: (Scene) -> Unit = { _ -> }
