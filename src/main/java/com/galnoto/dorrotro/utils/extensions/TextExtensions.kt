package com.galnoto.dorrotro.utils.extensions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat

/** The text in the size of the dimension, the Typeface style and the colour of the colour resource. */
fun spannableText(text: String, sizeRes: Int, style: Int, colorRes: Int, context: Context): SpannableString {
    val spannable = SpannableString(text)
    spannable.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(sizeRes)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(StyleSpan(style), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

/** Shows the message of the string resource to the user. */
fun View.showMessage(messageRes: Int) {
    Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
}
