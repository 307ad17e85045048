/*
 * Keeps a bottom navigation view's checked item in step with a NavController. On each destination
 * change it checks the menu items whose id is mapped to the new destination id, and falls back to
 * the first item when none match. The view is held weakly. Once the view is collected, the
 * listener removes itself from the activity's controller instead of updating anything.
 */
package com.galnoto.dorrotro.bx2.launcher

import android.os.Bundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galnoto.dorrotro.application.AppConfig
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import java.lang.ref.WeakReference

/**
 * Syncs the BX2 bottom-nav selected state with the current NavController destination.
 *
 * Unregisters itself once the bottom navigation view has been garbage-collected.
 */
class BottomNavSelectionListener internal constructor(
    private val bottomNavRef: WeakReference<BottomNavigationView>,
    private val activity: LauncherActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val navView = bottomNavRef.get()
        if (navView == null) {
            LauncherActivity.getNavController(activity).removeOnDestinationChangedListener(this)
            return
        }
        val menu = navView.menu
        var matched = false
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // The map is keyed by destination id. A destination that is absent from it yields
            // null, which never equals an item id, so that destination leaves no item matched.
            if (AppConfig.getMenuItemIdsByDestination()[destination.id] == item.itemId) {
                item.isChecked = true
                matched = !matched
            }
        }
        if (!matched) {
            menu.getItem(0).isChecked = true
        }
    }
}
