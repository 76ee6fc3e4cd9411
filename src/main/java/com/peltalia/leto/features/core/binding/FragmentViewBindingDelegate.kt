/*
 * Lazily builds a ViewBinding from the fragment's current view and caches it until that view's
 * lifecycle is destroyed. At construction it watches the fragment lifecycle; on create it observes
 * viewLifecycleOwnerLiveData and, for each non-null view owner, adds an observer that clears the
 * cache on destroy. getValue reuses the cache only while its root is the fragment's current view.
 */
package com.peltalia.leto.features.core.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Null before the first read and again after each view destroy.
     */
    private var binding: T? = null

    init {
        // Drops the cached binding once the fragment's view is destroyed
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val binding = this.binding
        // Identity check: a binding kept from an earlier view instance is rebuilt even if its
        // destroy callback has not run yet.
        if (binding != null && binding.root === thisRef.view) {
            return binding
        }
        // Reading before onCreateView returns or after the view is destroyed lands here.
        val view = thisRef.view
            ?: throw IllegalStateException("Should not attempt to get bindings when the Fragment's view is null.")

        return viewBindingFactory(view).also { this.binding = it }
    }
}
