package com.galnoto.dorrotro.bx2.commons.constants

import com.galnoto.dorrotro.utils.AppUtils

/** Keys of the app's preferences. */
object PrefKey {
    const val CUSTOMER_PK = AppUtils.PREF_CUSTOMER_PK
}
