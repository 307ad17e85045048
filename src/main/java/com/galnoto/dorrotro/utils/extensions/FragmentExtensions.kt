package com.galnoto.dorrotro.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts a screen's fragment into one of its containers, tagged with the fragment's class name so
 * that the screen can find it again (findFragmentByTag(X::class.java.name)); with addToBackStack,
 * Back takes the change back.
 */
object FragmentExtensions {

    /** Adds the fragment over what the container holds. */
    @JvmStatic
    @JvmOverloads
    fun FragmentActivity.addFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
            .add(containerId, fragment, fragment.javaClass.name)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    /** Puts the fragment in the place of what the container holds. */
    @JvmStatic
    @JvmOverloads
    fun FragmentActivity.replaceFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.name)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }
}
