/*
 * Hosts five category screens in a pager that is driven by a bottom navigation bar. On creation it
 * inflates the view binding, reads shared preferences through the provider, and then wires up the
 * pager adapter and the selection listener. The binding has to be set before initNavigation,
 * because every adapter and listener call reads it. Page index i corresponds to the menu item at
 * position i, and that item's id picks which prebuilt fragment fills the page.
 */
package com.peltalia.leto.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.size
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ActivityMainBinding
import com.peltalia.leto.tools.SharedPreferencesProvider
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Launches this activity from any Context without extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityMainBinding

    private val staticFontsFragment = MainFragment.StaticFontsFragment()
    private val textFontsFragment = MainFragment.TextFontsFragment()
    private val stickersFragment = MainFragment.StickersFragment()
    private val backgroundsFragment = MainFragment.BackgroundsFragment()
    private val favoritesFragment = MainFragment.FavoritesFragment()

    private fun initNavigation() {
        // With the limit equal to the menu size, every page stays alive off-screen, so switching
        // tabs does not tear fragments down.
        binding.fragmentContainer.offscreenPageLimit = binding.bottomNavigation.menu.size
        binding.fragmentContainer.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return binding.bottomNavigation.menu.size
                }

                override fun getItem(i: Int): Fragment {
                    // An id outside the five handled ones yields an empty Fragment.
                    return when (binding.bottomNavigation.menu.getItem(i).itemId) {
                        R.id.navigation_fonts -> staticFontsFragment
                        R.id.navigation_calligraphy -> textFontsFragment
                        R.id.navigation_stickers -> stickersFragment
                        R.id.navigation_backdrops -> backgroundsFragment
                        R.id.navigation_favorites -> favoritesFragment
                        else -> Fragment()
                    }
                }
            }

        // Scans the menu for the tapped item's position and animates the pager there. If the item
        // is not found, it returns false, so the bar does not mark it selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            for (i in 0 until binding.bottomNavigation.menu.size) {
                if (binding.bottomNavigation.menu.getItem(i).itemId == item.itemId) {
                    binding.fragmentContainer.setCurrentItem(i, true)
                    return@setOnItemSelectedListener true
                }
            }
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        SharedPreferencesProvider.readSharedPreferences(this)

        initNavigation()
    }
}
