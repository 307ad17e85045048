package com.galnoto.dorrotro.bx2.authentication

import com.galnoto.dorrotro.base.view.BaseFragment

/**
 * The sign-in screen's container, as its fragments see it: they move from one step to the next
 * (sign in, sign up, link an existing account) by putting the next fragment in its place.
 */
interface AuthNavigator {

    fun replaceFragment(fragment: BaseFragment, addToBackStack: Boolean)

    fun addFragment(fragment: BaseFragment, addToBackStack: Boolean)
}
