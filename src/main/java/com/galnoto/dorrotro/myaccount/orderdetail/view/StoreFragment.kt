package com.galnoto.dorrotro.myaccount.orderdetail.view

import androidx.fragment.app.Fragment

/**
 * The order's store screen. MyAccountActivity only asks whether it is among its fragments: leaving
 * the account screens while it shows drops the pending target (AppConstants.pendingTarget).
 */
class StoreFragment : Fragment()
