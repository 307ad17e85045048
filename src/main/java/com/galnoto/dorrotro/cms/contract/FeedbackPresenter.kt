package com.galnoto.dorrotro.cms.contract

import com.galnoto.dorrotro.cms.presenter.FeedbackData

interface FeedbackPresenter {
    /** Loads the stores (and their cities) the feedback may be about. */
    fun loadFeedbackOptions()

    /** "Online" or "In-Store"; "" for none chosen. */
    fun setFeedbackChannel(channel: String)

    /** Whether a store of this name is in more than one city, so that the city must be chosen. */
    fun isCitySelectionRequired(store: String): Boolean

    /** Checks the form and sends it. */
    fun submitFeedback(feedbackData: FeedbackData)
}
