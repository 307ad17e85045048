/*
 * Receives SMS Retriever broadcasts and passes the result to a ConsentListener. A successful
 * status hands over the consent intent taken from the extras, a timeout status signals the
 * timeout, and any other status is ignored. extractOtp works on its own: given message text, it
 * returns the first run of five digits. The listener must be set before a broadcast arrives,
 * because both handled branches use it with !!.
 */
package com.galnoto.dorrotro.bx2.authentication.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsBroadcastReceiver : BroadcastReceiver() {

    @JvmField
    var listener: ConsentListener? = null

    // Returns the first five-digit code found in the message, or an empty string
    fun extractOtp(message: String): String {
        // The empty alternative lets a match start anywhere, so "Code 123456" yields "12345".
        val pattern = Pattern.compile("(|^)\\d{5}")
        val matcher = pattern.matcher(message)

        return when (matcher.find()) {
            // group(0) is the whole match, which is always exactly five digits.
            true -> matcher.group(0)
            else -> ""
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {

            val extras = intent.extras!!
            // The extras carry a Status whose code picks the branch below.
            val sms = extras.get(SmsRetriever.EXTRA_STATUS) as Status
            when (sms.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get consent intent
                    val consentIntent: Intent? = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                    listener!!.onConsentIntent(consentIntent)
                }
                CommonStatusCodes.TIMEOUT -> {
                    listener!!.onTimeout()
                }
            }


        }
    }

    interface ConsentListener {
        fun onConsentIntent(intent: Intent?)
        fun onTimeout()
    }
}
