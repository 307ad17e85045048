package com.galnoto.dorrotro.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galnoto.dorrotro.utils.ClickableTextUtils
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt

/**
 * What the screens do with their views: links inside a text, images from URLs, messages.
 */
object ViewExtensions {

    /**
     * Shows the text with each of the links in it clickable (the first place each occurs); a click
     * tells the listener the link's text. The links are underlined where underline is set.
     */
    @JvmStatic
    @JvmOverloads
    fun setClickableText(
        textView: TextView,
        text: String,
        links: List<String>,
        listener: ClickableTextUtils.ClickableTextListener,
        underline: Boolean = true
    ) {
        val spannable = SpannableString(text)
        for (link in links) {
            val start = text.indexOf(link)
            if (link.isEmpty() || start < 0) continue
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onLinkClicked(link)

                override fun updateDrawState(paint: TextPaint) {
                    super.updateDrawState(paint)
                    paint.isUnderlineText = underline
                }
            }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    /** Loads the image with its corners rounded by that many dp. */
    @JvmStatic
    fun loadImageRounded(imageView: ImageView, url: String?, radiusDp: Float) {
        val radiusPx = (radiusDp * imageView.resources.displayMetrics.density).roundToInt()
        Glide.with(imageView.context).load(url).transform(RoundedCorners(maxOf(radiusPx, 1))).into(imageView)
    }

    /** Shows the message under the view's screen; duration as Snackbar's (0 short, -1 ... ). */
    @JvmStatic
    fun showSnackbar(view: View, message: String, duration: Int) {
        Snackbar.make(view, message, duration).show()
    }
}

fun TextView.setClickableText(text: String, links: List<String>, listener: ClickableTextUtils.ClickableTextListener) =
    ViewExtensions.setClickableText(this, text, links, listener)

fun ImageView.loadImage(url: String?) = ViewExtensions.loadImage(this, url)

/** Loads the image with a border of that many dp around it. */
fun ImageView.loadImageWithBorder(url: String?, borderDp: Float) {
    val borderPx = (borderDp * resources.displayMetrics.density).roundToInt()
    setPadding(borderPx, borderPx, borderPx, borderPx)
    ViewExtensions.loadImage(this, url)
}

fun ViewGroup.inflateLayout(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

/** Scrolls to that vertical position, keeping the horizontal one. */
fun View.scrollTo(y: Int) = scrollTo(scrollX, y)

fun View.showMessage(@StringRes messageId: Int) = Snackbar.make(this, messageId, Snackbar.LENGTH_SHORT).show()

/** The text in that size, Typeface style (Typeface.BOLD, ...) and colour resource. */
fun styledText(text: String?, @DimenRes textSize: Int, style: Int, @ColorRes color: Int, context: Context): SpannableString =
    styledTextWithColor(text, textSize, style, ContextCompat.getColor(context, color), context)

/** The text in that size, Typeface style (Typeface.BOLD, ...) and colour. */
fun styledTextWithColor(text: String?, @DimenRes textSize: Int, style: Int, @ColorInt color: Int, context: Context): SpannableString {
    val styled = SpannableString(text ?: "")
    val end = styled.length
    styled.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(textSize)), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    styled.setSpan(ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (style and Typeface.BOLD_ITALIC != 0) {
        styled.setSpan(StyleSpan(style and Typeface.BOLD_ITALIC), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return styled
}

/** Width and height of a home tile's image, in proportion, by the tile's layout type; square where the type is not known. */
fun getAspectRatio(layoutType: String?): Pair<Int, Int> = when (layoutType) {
    "LARGE_CAROUSEL_IMAGE_V3" -> Pair(4, 5)
    "LARGE_CAROUSEL_IMAGE_V4" -> Pair(3, 4)
    "LARGE_CAROUSEL_IMAGE_V5" -> Pair(16, 9)
    "LARGE_CAROUSEL_IMAGE_V6" -> Pair(2, 1)
    else -> Pair(1, 1)
}

/** A size in pixels times the tile's scale; the size itself where the tile has no scale. */
fun getScaledDimension(scale: Number?, basePx: Int): Int =
    if (scale == null || scale.toFloat() <= 0f) basePx else (basePx * scale.toFloat()).roundToInt()
