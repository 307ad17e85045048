/*
 * Builds a ShukranLandingViewModel whenever invoked, through the application-wide
 * AndroidViewModelFactory, so it can be handed to lazy as an initializer.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import androidx.lifecycle.ViewModelProvider
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.ShukranLandingViewModel

internal object LandingViewModelInitializer : () -> ShukranLandingViewModel {
    override fun invoke(): ShukranLandingViewModel {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(AppController.getInstance()).create(ShukranLandingViewModel::class.java)

    }

}
