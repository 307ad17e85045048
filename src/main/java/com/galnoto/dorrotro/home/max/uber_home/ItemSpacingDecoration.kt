package com.galnoto.dorrotro.home.max.uber_home

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around the items of a list: [inner] between two items, [outer] at the list's edges (its
 * sides, before the first item and after the last). A [horizontal] list spaces its items across.
 */
class ItemSpacingDecoration(
    private val outer: Int,
    private val inner: Int,
    private val horizontal: Boolean
) : RecyclerView.ItemDecoration() {

    /** [spacing] between items, and at the edges too when [includeEdge]. */
    constructor(spacing: Int, includeEdge: Boolean, horizontal: Boolean) :
            this(if (includeEdge) spacing else 0, spacing, horizontal)

    /** A vertical list: [outer] at its edges, [inner] between its items. */
    constructor(outer: Int, inner: Int) : this(outer, inner, false)

    /** A vertical list with 8dp between its items. */
    constructor() : this(0, (DEFAULT_SPACING_DP * Resources.getSystem().displayMetrics.density).toInt(), false)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val before = if (position == 0) outer else inner
        val after = if (position == state.itemCount - 1) outer else 0
        if (horizontal) {
            outRect.set(before, outer, after, outer)
        } else {
            outRect.set(outer, before, outer, after)
        }
    }

    private companion object {
        const val DEFAULT_SPACING_DP = 8
    }
}
