/*
 * Two menu modes: a default style and a layer-action style.
 */
package com.peltalia.leto.features.utils.view

enum class MenuStyle {

    DEFAULT,
    LAYER_ACTION

}
