/*
 * Lists the noise kinds that a NoiseStyle can select.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

enum class NoiseType { DITHER, PIXELLATE, HEXAGON_PIXELLATE, CRYSTALLIZE, NOISE }
