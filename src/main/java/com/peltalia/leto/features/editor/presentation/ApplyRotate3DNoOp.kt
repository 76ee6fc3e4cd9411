/*
 * A scene callback that ignores its argument, for callers needing no follow-up.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal object ApplyRotate3DNoOp : (Scene) -> Unit {
  override fun invoke(scene: Scene) {
  }
}
