package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle

/** The code screen's argument, as safe-args builds it: the channel the code goes through. */
data class ShukranVerifyOTPFragmentArgs(val verifyThrough: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShukranVerifyOTPFragmentArgs {
            bundle.classLoader = ShukranVerifyOTPFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("verifyThrough")) {
                throw IllegalArgumentException("Required argument \"verifyThrough\" is missing and does not have an android:defaultValue")
            }
            return ShukranVerifyOTPFragmentArgs(bundle.getString("verifyThrough") ?: "")
        }
    }
}
