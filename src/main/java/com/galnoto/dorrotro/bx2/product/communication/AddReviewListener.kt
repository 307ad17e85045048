package com.galnoto.dorrotro.bx2.product.communication

/** Told when the shopper asks to write a review. */
interface AddReviewListener {

    fun onAddReviewClick()
}
