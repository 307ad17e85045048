/*
 * Shows a placeholder for a product with no reviews, whose write-review text forwards taps to an
 * attached AddReviewListener. The content is inflated only when setData is called.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.applications.lifestyle.R
import com.galnoto.dorrotro.bx2.product.communication.AddReviewListener
import com.galnoto.dorrotro.bx2.product.domain.model.ReviewSummary

class ProductReviewViewEmpty : ConstraintLayout {

    var addReviewClickListener: AddReviewListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun attachAddReviewListener(listener: AddReviewListener?) {
        addReviewClickListener = listener
    }

    /**
     * Inflates the no-review layout into this view on each call and wires the write-review tap.
     * The cast below needs the parent to be a LinearLayout with layout params already set.
     */
    fun setData(summary: ReviewSummary) {
        View.inflate(context, R.layout.product_no_review_layout_bx2, this)
        findViewById<View>(R.id.textWriteReview).setOnClickListener { onAddReviewClicked(it) }

        (layoutParams as LinearLayout.LayoutParams).bottomMargin = resources.getDimensionPixelSize(R.dimen._24dp)
    }

    /**
     * Does nothing when no listener is attached.
     */
    private fun onAddReviewClicked(view: View) {
        if (addReviewClickListener != null) {
            addReviewClickListener!!.onAddReviewClick()
        }
    }
}
