/*
 * Builds a vertical list of specification rows, one per item, each followed by a divider, and
 * reports row taps to an optional listener. setData clears the old rows, keeps its own copy of the
 * items and tags every row with its index. onClick reads that tag to tell the listener which item
 * was tapped, so setData must run before any row can be clicked.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.product.view.specification.SpecificationItem
import com.galnoto.dorrotro.utils.LocaleUtils

/**
 * View to show specifications of a product
 */
class ProductSpecificationView : LinearLayout, View.OnClickListener {
    /**
     * Copy of the items from the last setData call; onClick reads it, so using it before setData
     * throws.
     */
    lateinit var list: List<SpecificationItem>
    var clickListener: SpecificationClickListener? = null

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    override fun onClick(view: View?) {
        // The tag is the row index set in setData; a view whose tag is not an Int makes this cast
        // throw.
        val position = view?.tag as Int
        clickListener?.onSpecificationClick(list, position)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(
        context: Context,
        attrs: AttributeSet, defStyle: Int
    ) : super(context, attrs, defStyle) {
        orientation = VERTICAL
    }

    fun setData(specs: List<SpecificationItem>) {
        removeAllViews()
        // toList makes a new list, so later changes to the caller's list cannot move the indices
        // that onClick reports.
        list = specs.toList()
        specs.forEachIndexed { index, specificationItem ->
            val row =
                inflate(
                    context,
                    R.layout.product_specification_row_bx2, null
                )
            row.tag = index
            // For the three concepts in Arabic, the header chevron goes in the left
            // compound-drawable slot.
            if ((DeviceUtils.isPrimaryConcept() || DeviceUtils.isSecondaryConcept() || DeviceUtils.isTertiaryConcept()) && LocaleUtils.isArabic()) {
                row.findViewById<LmsTextView>(ViewIds.textSpecificationHeader)
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_right_chevron_ar, 0, 0, 0)
            }
            addView(row)
            val divider = DividerView(context)
            addView(divider)
            row.findViewById<LmsTextView>(ViewIds.textSpecificationHeader).text =
                specificationItem.title
            // Every divider except the last gets the 16dp margin; with three items, the dividers
            // after rows 0 and 1 get it and the last one stays full width.
            if (index < specs.size - 1) {
                divider.setMargin(R.dimen._16dp)
            }
            row.setOnClickListener(this)
        }

    }
}
