/*
 * Reuses the parent carousel's loading unchanged and alters only the title and the carousel type.
 */
package com.galnoto.dorrotro.bx2.commons.views.carousel

import android.content.Context
import android.util.AttributeSet
import com.applications.lifestyle.R

class CustomerAlsoViewedCarousel : YouMayLikeCarousel {

    override fun getTitle(): String = context.getString(R.string.customer_also_viewed)

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Any type other than 101 makes the parent build its requests with a false Strands flag.
     */
    override fun getCarouselType(): Int = 102

}
