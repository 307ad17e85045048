/*
 * Adds side insets and top gaps to rows, and paints a background behind each visible child before
 * the children draw. getItemOffsets gives headers and footers a gap above them. onDraw looks one
 * child ahead: a concept or product row that comes just before a header or footer gets the bottom
 * drawable, extended below the row. A header with a row after it gets the top drawable, and other
 * rows get a white rectangle. Painting stops at the first footer.
 */
package com.galnoto.dorrotro.myaccount.communication

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R

/**
 * [RecyclerView.ItemDecoration] implementation to draw the background for [UserSubscriptionFragment]
 *
 */
class UserSubscriptionItemDecorator(
    val context: Context,
    val verticalGap: Int,
    val sideMargin: Int = 30
) : RecyclerView.ItemDecoration() {

    /**
     * Fill used for rows that neither open nor close a group.
     */
    private val paint = Paint().apply { color = Color.WHITE }

    /**
     * Added below a closing row's bounds, so its bottom drawable reaches into the following gap.
     */
    private val bottomMargin = context.resources.getDimension(R.dimen.margin_8).toInt()

    private val topDrawable =
        ResourcesCompat.getDrawable(context.resources, R.drawable.top, context.theme)

    private val bottomDrawable =
        ResourcesCompat.getDrawable(context.resources, R.drawable.bottom, context.theme)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed or not yet bound has no adapter position; outRect is then left as
        // passed in.
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // View types are compared with layout ids, so the adapter's item view type is the row's
        // layout id.
        val viewType = parent.adapter?.getItemViewType(adapterPosition)

        // With verticalGap 20 and sideMargin 16, a header gets (16, 20, 16, 0) and a plain row
        // gets (16, 0, 16, 0).
        outRect.set(
            sideMargin,
            when (viewType) {
                R.layout.item_usersubscription_header_v2 -> verticalGap
                R.layout.account_footer_brands -> verticalGap
                else -> 0
            },
            sideMargin,
            0
        )
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val next: Int?
            val hasNext: Boolean
            // Looking ahead one child; if that child has no position, the current child is skipped
            // and gets no background this frame.
            if (i + 1 < count) {
                hasNext = true
                val nextPosition = parent.getChildAdapterPosition(parent.getChildAt(i + 1))
                if (nextPosition == RecyclerView.NO_POSITION) {
                    continue
                }
                next = parent.adapter?.getItemViewType(nextPosition)
            } else {
                // For the last visible child, -1 matches no layout id.
                next = -1
                hasNext = false
            }

            val currentAdapterPosition = parent.getChildAdapterPosition(child)
            if (currentAdapterPosition == RecyclerView.NO_POSITION) {
                continue
            }

            val current = parent.adapter?.getItemViewType(currentAdapterPosition)

            // return ends the whole loop, so the footer and any child after it get no background.
            if (current == R.layout.account_footer_brands) {
                return
            }

            // A concept row with a following child, or any product row, closes its group only when
            // the next type is a header or footer; for the last child next is -1, so this branch
            // is skipped.
            if ((hasNext && (current == R.layout.item_usersubscription_concept_v2) ||
                (current == R.layout.item_usersubscribed_product)) &&
                (next == R.layout.item_usersubscription_header_v2 || next == R.layout.account_footer_brands)
            ) {
                bottomDrawable?.apply {
                    setBounds(
                        child.left,
                        child.top,
                        child.right,
                        child.bottom + bottomMargin
                    )
                    draw(c)
                }
            } else if (hasNext && current == R.layout.item_usersubscription_header_v2) {
                topDrawable?.apply {
                    setBounds(
                        child.left,
                        child.top,
                        child.right,
                        child.bottom
                    )

                    draw(c)
                }
            } else {
                c.drawRect(
                    child.left.toFloat(),
                    child.top.toFloat(),
                    child.right.toFloat(),
                    child.bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
