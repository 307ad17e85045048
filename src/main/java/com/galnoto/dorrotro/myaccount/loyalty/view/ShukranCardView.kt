/*
 * Shows a loyalty card: it inflates a data-bound layout into itself, draws a CODE_128 barcode from
 * the card number and binds the details model. setData first renders the barcode from the raw
 * number, then overwrites that number with a formatted one for display. Child views are looked up
 * through a per-instance id cache.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import com.applications.lifestyle.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.databinding.NewShukranCardViewBinding
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel
import com.galnoto.dorrotro.utils.StringUtils

class ShukranCardView : LinearLayout, LifecycleObserver {

    private lateinit var binding: NewShukranCardViewBinding
    /**
     * Maps view ids to the child views found for them. A missing view is not stored, so the next
     * lookup searches the hierarchy again.
     */
    val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflateBinding(context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Attached to this layout, so the inflated content becomes this view's children. Every
        // constructor calls this method, so binding is always set once construction ends.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.new_shukran_card_view,
            this, true
        )
    }

    private fun setBarCode(cardNumber: String) {
        // The barcode content is the card number followed by "VO"
        val writer = MultiFormatWriter()
        try {
            val dm: DisplayMetrics = context.resources.displayMetrics
            // The barcode spans the full screen width in pixels and is dimen_50 high. On a
            // WriterException the stack trace is printed and the image view is left as it was.
            val bitMatrix = writer.encode(
                cardNumber.plus("VO"), BarcodeFormat.CODE_128,
                dm.widthPixels, context.resources.getDimensionPixelSize(R.dimen.dimen_50)
            )
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            getCachedView(ViewIds.barcode_imageview).apply {
                this as AppCompatImageView
                visibility = View.VISIBLE
                setImageBitmap(bitmap)
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        }
    }

    fun setData(userShurkanDetails : ShukranDetailsResponseModel) {
        // The barcode must be drawn before the card number is formatted. setData writes the
        // formatted number back into the caller's model, so a model passed in a second time would
        // encode the formatted string.
        setBarCode(userShurkanDetails.cardNumber)
        userShurkanDetails.cardNumber =
            StringUtils.formatCardNumber(userShurkanDetails.cardNumber)
        binding.setShukranDetails(userShurkanDetails)
    }

    fun getCachedView(@IdRes id: Int): View? {
        // A cache hit returns at once; a miss falls back to findViewById and stores the result
        // only when a view was found.
        var resultView: View? = viewCache[id]
        if (resultView == null) {
            resultView = findViewById(id)
            if (null != resultView) viewCache[id] = resultView
        }
        return resultView
    }
}
