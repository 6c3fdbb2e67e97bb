package com.galnotia.scanner.widget.navigator

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import java.util.ArrayDeque

/**
 * A fragment navigator that hides the current tab's fragment and shows the destination's,
 * instead of replacing it, so a tab keeps its view while another is shown. A destination whose
 * fragment is already in the container is shown again rather than made anew.
 */
@Navigator.Name("fragment")
class FragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : androidx.navigation.fragment.FragmentNavigator(context, manager, containerId) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // A commit after the state is saved would throw, so the navigation is dropped.
        if (manager.isStateSaved) {
            return null
        }
        var className = destination.className
        // A class name starting with a dot is relative to the app package.
        if (className[0] == '.') {
            className = context.packageName + className
        }
        val transaction = manager.beginTransaction()
        manager.primaryNavigationFragment?.let { transaction.hide(it) }
        // Fragments are looked up by class name, so only one fragment of each class lives in the
        // container.
        var fragment = manager.fragments.firstOrNull { it.javaClass.name == className }
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(context.classLoader, className)
            // Only a new fragment gets args; a reused one keeps its first arguments.
            fragment.arguments = args
            transaction.add(containerId, fragment)
        } else {
            transaction.show(fragment)
        }
        transaction.setPrimaryNavigationFragment(fragment)

        val backStack = backStack()
        val initialNavigation = backStack.isEmpty()
        // Single-top onto the current destination still commits the hide and show. It pushes no
        // entry and returns null.
        val singleTop = navOptions != null && !initialNavigation &&
            navOptions.shouldLaunchSingleTop() && backStack.peekLast() == destination.id
        if (!initialNavigation && !singleTop) {
            // The same entry name as the library's, so its popBackStack finds the transaction.
            transaction.addToBackStack("${backStack.size + 1}-${destination.id}")
        }
        transaction.setReorderingAllowed(true)
        transaction.commit()
        if (singleTop) {
            return null
        }
        backStack.add(destination.id)
        return destination
    }

    /** The library keeps its back stack of destination ids private; popBackStack reads it. */
    @Suppress("UNCHECKED_CAST")
    private fun backStack(): ArrayDeque<Int> {
        // Reflection on a private field. If the library renames it, this throws
        // NoSuchFieldException.
        val field = androidx.navigation.fragment.FragmentNavigator::class.java.getDeclaredField("mBackStack")
        field.isAccessible = true
        return field.get(this) as ArrayDeque<Int>
    }
}
