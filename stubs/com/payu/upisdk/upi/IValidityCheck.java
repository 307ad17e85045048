// Stand-in for PayU's UPI SDK (not served by any registry): the check of an entered VPA that the SDK
// hands to onVpaEntered. The app calls none of its members.
package com.payu.upisdk.upi;

public interface IValidityCheck {
}
