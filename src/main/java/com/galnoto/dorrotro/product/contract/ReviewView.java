package com.galnoto.dorrotro.product.contract;

/** What the review presenter tells the review screens; each screen takes the callbacks of its call. */
public interface ReviewView {

    void onReviewSubmitted();

    void showError(String error);

    default void showEmptyState() {
    }

    default void showContent() {
    }

    default void showMessage(String message) {
    }

    default void showToast(String text) {
    }

    default void showApiError() {
    }

    default void showNoInternet() {
    }
}
