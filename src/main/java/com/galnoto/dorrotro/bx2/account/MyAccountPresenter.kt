package com.galnoto.dorrotro.bx2.account

import com.galnoto.dorrotro.module.utils.NavigationArgs

interface MyAccountPresenter {

    /** Shows the menu: a guest's, or the signed-in user's with their name from the backend. */
    fun start(args: NavigationArgs)

    /** Signs the user out; with showGuestMenu the guest's menu is shown then. */
    fun signOut(showGuestMenu: Boolean)

    /** Forgets the loaded account, so that the next start asks the backend again. */
    fun refresh()
}
