package com.galnoto.dorrotro.myaccount.loyalty.viewmodel

import androidx.lifecycle.ViewModel

/** The success screen's model; the screen reads everything it shows from its arguments. */
class ShukranSuccessViewModel : ViewModel()
