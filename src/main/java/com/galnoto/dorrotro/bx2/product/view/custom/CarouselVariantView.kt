/*
 * Shows a product's colour variants in a horizontal row: up to three image swatches, then a text
 * label counting the rest. When any UI flag is on, the margin is on one side only, chosen by
 * Arabic locale, and images load without a border. Otherwise every side has a margin and images
 * load with a 2f border. productName selects the template for the count label.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.applications.lifestyle.R
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.utils.LocaleUtils
import com.galnoto.dorrotro.utils.extensions.loadImage
import com.galnoto.dorrotro.utils.extensions.loadImageWithBorder
import java.util.Locale

class CarouselVariantView : LinearLayout {
    var colorVariantCodes: List<String>? = null
    var productName = ""
    lateinit var code :String

    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        orientation = HORIZONTAL
    }

    fun setColorVariantsData(colorVariants: List<String>) {
        removeAllViews()
        // count and i are always equal, because withIndex runs over 0 until size. The loop stops
        // early at the fourth item.
        for ((count, i) in (0 until colorVariants.size).withIndex()) {
            val width = resources.getDimensionPixelSize(R.dimen._4dp)
            val height = resources.getDimensionPixelSize(R.dimen._24dp)

            // Each swatch is a 24dp square; the value named width is the 4dp margin.
            val params = LayoutParams(height, height)

            if (DeviceUtils.isUiRevampEnabled() || DeviceUtils.isUiRefreshEnabled() || DeviceUtils.isUiRedesignEnabled()) {
                if(LocaleUtils.isArabic())
                {
                    // Arabic puts the 4dp gap on the left, other locales on the right, and the
                    // opposite side gets none.
                    params.setMargins(width,width,0,width)
                }
                else
                {
                    params.setMargins(0,width,width,width)
                }
            } else {
                params.setMargins(width, width, width, width)
            }
            if (count < 3) {
                val imageView = ImageView(context)
                imageView.layoutParams = params
                if (DeviceUtils.isUiRevampEnabled() || DeviceUtils.isUiRefreshEnabled() || DeviceUtils.isUiRedesignEnabled()) {
                    imageView.loadImage(colorVariants[i])
                } else {
                    imageView.loadImageWithBorder(colorVariants[i], 2f)
                }
                addView(imageView)
            } else if (count >= 3) {
                // remaining variants are summarised as a "+N" label
                val textParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                textParams.gravity = Gravity.CENTER_VERTICAL
                val moreColorsTextView = LmsTextView(context)
                DeviceUtils.applyTypeface(moreColorsTextView, 0)
                moreColorsTextView.layoutParams = textParams
                moreColorsTextView.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_light, context.theme))
                
                // A name containing "Gift" selects plus_gc; otherwise plus_ph. The chosen template
                // string then replaces productName.
                productName = if (productName.contains("Gift")) {
                    context.getString(R.string.plus_gc)
                } else {
                    context.getString(R.string.plus_ph)
                }

                // Example: 5 variants gives three swatches and a count of 5 - 3 = 2 formatted into
                // the template. Locale.ENGLISH keeps Western digits in the count.
                moreColorsTextView.text = String.format(Locale.ENGLISH, productName, colorVariants.size - 3)
                moreColorsTextView.layoutParams = textParams
                moreColorsTextView.gravity = Gravity.CENTER
                moreColorsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._10sp))
                addView(moreColorsTextView)
                // Only one label is added, and an empty list adds nothing at all.
                return
            }
        }
    }
}
