/*
 * Gives the main screen a NavHostFragment subclass with a static lookup of a fragment's
 * NavController.
 */
package com.galnotia.scanner.widget.navigator

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * The main screen's navigation host (R.id.fragment in activity_main_kt).
 */
class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {

    companion object {
        /**
         * Delegates to the library's lookup, which searches the fragment's parents for the
         * controller.
         */
        fun findNavController(fragment: Fragment): NavController =
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    }
}
