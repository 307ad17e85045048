package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel

/** The success screen's arguments, as safe-args builds them. */
data class ShukranSuccessScreenFragmentArgs(
    val linked: Boolean = true,
    val status: String = "LINKED",
    val details: ShukranDetailsResponseModel? = null
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShukranSuccessScreenFragmentArgs {
            bundle.classLoader = ShukranSuccessScreenFragmentArgs::class.java.classLoader
            return ShukranSuccessScreenFragmentArgs(
                bundle.getBoolean("linked", true),
                bundle.getString("status") ?: "LINKED",
                bundle.getSerializable("details") as ShukranDetailsResponseModel?
            )
        }
    }
}
