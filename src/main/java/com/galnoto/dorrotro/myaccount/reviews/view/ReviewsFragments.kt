package com.galnoto.dorrotro.myaccount.reviews.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.model.ReviewModel
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.myaccount.v1.AccountContract
import com.galnoto.dorrotro.parser.JsonParser

/**
 * The account screen of the user's product reviews (MyAccountActivity's "ReviewsFragment"): each
 * review from the backend with its product, stars, headline, comment, date and approval; a message
 * shows when there is none.
 */
class ReviewsFragments : Fragment(), ApiResponseListener {

    companion object {
        fun newInstance(): ReviewsFragments = ReviewsFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_section, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GeocodeApi.fetchReviews(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(R.string.account_section_reviews))
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        val list = view?.findViewById<LinearLayout>(R.id.sectionListContainer) ?: return
        if (apiResponse.tag != "reviews") return
        if (apiResponse.status != "success" || apiResponse.jsonData == null) {
            Toast.makeText(requireContext(), apiResponse.ErrorMessage ?: getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
            return
        }
        val reviews = JsonParser.getMapper().treeToValue(apiResponse.jsonData, ReviewModel::class.java).reviews.orEmpty()
        if (reviews.isEmpty()) list.addView(row(getString(R.string.reviews_none)))
        for (review in reviews) {
            val stars = "★".repeat(review.rating) + "☆".repeat(maxOf(0, 5 - review.rating))
            list.addView(row(getString(R.string.reviews_row, review.productData?.name.orEmpty(), stars, review.headline,
                review.comment, review.date, review.approvalStatus)))
        }
    }

    private fun row(text: String): TextView = TextView(requireContext()).apply {
        this.text = text
        setPadding(0, 24, 0, 24)
    }
}
