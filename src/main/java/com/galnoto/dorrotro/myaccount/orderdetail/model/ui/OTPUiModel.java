/*
 * Holds the state of the cash-on-delivery OTP verification row. The constructor sets the
 * order-level inputs: whether an OTP is required, the response, the phone number, the delivery
 * days and the channel. otp, timeRemaining, timer, resend and status fields start at defaults and
 * are changed by callers.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.OtpResponse;
import com.galnoto.dorrotro.utils.MobileNumberUtils;

public class OTPUiModel implements HomeItem {

    public boolean isOtpRequiredForOrder = false;
    public OtpResponse otpResponse;
    public String phoneNumber;
    public long timeRemaining;
    public String otp;
    public boolean isResendExpired = false;
    public boolean isTimerRunning = false;
    public String status;
    /**
     * Holds the channel argument exactly as passed in; nothing here converts it to a boolean.
     */
    public String isOtpCommunicationChannel;
    public String deliveryDays;
    public boolean isNextDayDelivery;

    public OTPUiModel(boolean isOTPRequired, OtpResponse otpResponse, String phoneNumber, String deliveryDays, boolean isNextDayDelivery, String isOtpCommunicationChannel) {
        this.isOtpRequiredForOrder = isOTPRequired;
        this.isOtpCommunicationChannel = isOtpCommunicationChannel;
        // A null response becomes an empty OtpResponse, so readers of otpResponse never get null
        // from this constructor.
        if (otpResponse != null) {
            this.otpResponse = otpResponse;
        } else {
            this.otpResponse = new OtpResponse();
        }
        // The number is formatted through MobileNumberUtils only when present; a null number
        // leaves phoneNumber null.
        if (phoneNumber != null) {
            this.phoneNumber = MobileNumberUtils.formatMobileNumber(phoneNumber);
        }
        this.deliveryDays = deliveryDays;
        this.isNextDayDelivery = isNextDayDelivery;
    }

    @Override
    public int getViewType() {
        return R.layout.item_layout_cod_verification;
    }
}
