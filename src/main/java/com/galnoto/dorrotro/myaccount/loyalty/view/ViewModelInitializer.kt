/*
 * Supplies the fragment's lazy LoyaltyViewModel: each invoke asks the application-wide
 * AndroidViewModelFactory to create a new instance, which no ViewModelStore retains.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.LoyaltyViewModel

internal object ViewModelInitializer : () -> LoyaltyViewModel {
    override fun invoke(): LoyaltyViewModel {
        val application: Application = AppController.getInstance()
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoyaltyViewModel::class.java)
    }
}
