package com.galnoto.dorrotro.myaccount.loyalty;

import android.os.Bundle;

import com.galnoto.dorrotro.api.service.network.ApiResponse;

import java.util.Calendar;

/**
 * What the loyalty presenters ask of their screen: the card screen (LoyaltyCardActivity) shows
 * the member's state, the sign-up screen (CreateLMRAccount) its form's results. Each screen takes
 * the calls of its own presenter; the others do nothing there.
 */
public interface LoyaltyView {

    void showToast(String message);

    void hideProgressDialog();

    default boolean isActivityFinishing() {
        return false;
    }

    default void showStateFragment(Bundle state) {
    }

    default void showUnlinkedCard(String rewardNumber, String email, String mobileNumber) {
    }

    default void showUnlinkedMobileSuccess(String rewardNumber, String email, String mobileNumber) {
    }

    default void showMobileNumberAlreadyUsed() {
    }

    default void showLinkToExisting(byte errorCode, byte nextCount) {
    }

    default void showLinkToExistingSuccess() {
    }

    default void showUnblock() {
    }

    default void showCardNotMatched() {
    }

    default void onMobileLinkResult(ApiResponse response, boolean isMobileLinkedSuccess) {
    }

    default void showOtpError() {
    }

    default void showAffiliatesToShukran() {
    }

    default void showOnlyValidUaeAccountError() {
    }

    default void showOtpErrorState(boolean isAdded) {
    }

    default void showLinkExistingShukran(String cardNumber, String mobileNumber, String email, String username) {
    }

    default void showLoadError() {
    }

    default void showLinkedNotMatching(String emailAddress, String userMobileNumber, String rewardNumber) {
    }

    default void showMobileNumberUnmatched() {
    }

    default void showErrorToast(byte errorCode) {
    }

    default void showCardLinkedAlready() {
    }

    default void showCardInactive() {
    }

    default void showInvalidCardNumber() {
    }

    default void hideProgressView() {
    }

    default void showGenericError() {
    }

    default void showMobileNotMatching() {
    }

    default void showUnlinkedCardMatched(String cardNumber, String emailAddress, String userMobileNumber,
                                         boolean isMobileMatching, boolean isEmailMatching) {
    }

    default void onOtpVerification(boolean isSuccess) {
    }

    default void showErrorWithRetry(String message) {
    }

    default void showReactivate() {
    }

    default void showInvalidMobileNumber() {
    }

    default void showContact() {
    }

    default void showTechnicalDifficulties() {
    }

    default void saveResult(String membercard, String name, String email, String pinCode) {
    }

    default void setDateRange(Calendar lowerdate, Calendar higherdate) {
    }

    default void showProgressDialog() {
    }

    default void showErrorCode(int res) {
    }
}
