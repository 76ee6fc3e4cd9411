/*
 * GLSurfaceView that asks for an OpenGL ES 2.0 context and then draws with a StaticFontRenderer
 * built for this view's context.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

class StaticFontGLView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GLSurfaceView(context, attrs) {

    init {
        setEGLContextClientVersion(2)
        setRenderer(StaticFontRenderer(context))
    }
}
