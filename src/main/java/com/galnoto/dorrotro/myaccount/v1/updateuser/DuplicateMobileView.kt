package com.galnoto.dorrotro.myaccount.v1.updateuser

/** The duplicate-number screen: gets the backend's answer to taking over the number. */
interface DuplicateMobileView {
    /** status is the verification status; duplicateMobileUpdate says ("true"/"false") whether the loyalty account took the number too. */
    fun handleMobileStatus(status: String?, duplicateMobileUpdate: String?)
}
