package com.galnoto.dorrotro.myaccount.reviews.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.v1.AccountContract

/**
 * The account screen of the user's product reviews (MyAccountActivity's "ReviewsFragment").
 * The account host's action bar shows its title.
 */
class ReviewsFragments : Fragment() {

    companion object {
        fun newInstance(): ReviewsFragments = ReviewsFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_section, container, false)

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(R.string.account_section_reviews))
    }
}
