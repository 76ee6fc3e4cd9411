package com.peltalia.leto.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.peltalia.leto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every app layout inflates through its binding class (data bindings go through DataBindingUtil and the
 * app's DataBinderMapperImpl, which check the root and binding_N tags; view bindings' bind() checks the ids),
 * or plainly when it has none. All failures are collected so one run names every broken layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsInflateTest {

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // R.layout also holds the libraries' layouts: keep the app's own (src/main/res/layout).
        val appLayouts = File("src/main/res/layout").list().orEmpty().map { it.substringBefore('.') }.toSet()
        val layouts = R.layout::class.java.fields.filter { it.name in appLayouts }
        assertEquals(appLayouts.size, layouts.size)

        val failures = layouts.mapNotNull { field ->
            val parent = FrameLayout(context)
            try {
                val binding = bindingClass(field.name)
                if (binding == null) {
                    inflater.inflate(field.getInt(null), parent, false)
                } else {
                    checkBinding(inflate(binding, inflater, parent))
                }
                null
            } catch (e: Throwable) {
                val cause = (e as? InvocationTargetException)?.targetException ?: e
                "${field.name}: $cause"
            }
        }
        assertTrue("${failures.size} layouts fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    private fun bindingClass(layout: String): Class<*>? = try {
        val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        Class.forName("com.peltalia.leto.databinding.${name}Binding")
    } catch (e: ClassNotFoundException) {
        null
    }

    private fun inflate(binding: Class<*>, inflater: LayoutInflater, parent: ViewGroup): Any? {
        val inflates = binding.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
        inflates.find { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)) }
            ?.let { return it.invoke(null, inflater, parent, false) }
        inflates.find { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
            ?.let { return it.invoke(null, inflater, parent) }
        return binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
    }

    /**
     * A null binding means the mapper did not know the layout; a null view field, a view it did not find.
     * Bindings are not executed: their variables are set by the screens, not here.
     */
    private fun checkBinding(binding: Any?) {
        checkNotNull(binding) { "inflate returned null (layout unknown to DataBinderMapperImpl)" }
        val missing = binding.javaClass.fields.filter {
            !Modifier.isStatic(it.modifiers) && (View::class.java.isAssignableFrom(it.type) ||
                ViewDataBinding::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type)) &&
                it.get(binding) == null
        }.map { it.name }
        check(missing.isEmpty()) { "no view for $missing" }
    }
}
