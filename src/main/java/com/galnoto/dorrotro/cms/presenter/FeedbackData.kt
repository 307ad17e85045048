package com.galnoto.dorrotro.cms.presenter

/** The write-to-us form as filled in. */
class FeedbackData {
    @JvmField var name: String? = null
    @JvmField var email: String? = null
    @JvmField var mobileNumber: String? = null
    @JvmField var message: String? = null
    /** Landmark Rewards card number; optional. */
    @JvmField var lmrNumber: String? = null
    /** The city typed in (in-store feedback outside the UAE). */
    @JvmField var city: String? = null
    /** The city chosen for a store that is in several cities. */
    @JvmField var selectedCity: String? = null
    @JvmField var store: String? = null
}
