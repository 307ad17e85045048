package com.galnoto.dorrotro.myaccount.v1.updateuser

interface DuplicateMobilePresenter {
    /** Confirms that the verified number, held by another account, becomes this user's. */
    fun updateMobileNumber(mobileNumber: String)

    fun onCancelClicked()
}
