package com.galnoto.dorrotro.product.contract;

/** Sends a review (stars, text, title) of a product for the signed-in user. */
public interface ReviewContract {

    /** The review screen's call: its answers go to onReviewSubmitted, showContent with showMessage, or showError. */
    void postReview(String rating, String review, String title, String productCode);

    /** The older review screen's call: its answers go to onReviewSubmitted, showError, showApiError or showNoInternet. */
    void submit(String rating, String review, String title, String productCode);
}
