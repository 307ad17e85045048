// Stand-in for MoEngage's in-app rating bars (SDK not served from Maven Central): the platform's
// rating bar, in the stars' colour or holding the campaign's rating icons.
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.content.res.ColorStateList
import android.widget.RatingBar
import com.moengage.inapp.internal.model.customrating.RatingIcon
import com.moengage.inapp.internal.model.enums.RatingType

open class BaseRatingBar(context: Context) : RatingBar(context)

class MoERatingBar(context: Context) : BaseRatingBar(context) {

    fun setColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
    }
}

class MoECustomRatingBar(context: Context, val ratingType: RatingType) : BaseRatingBar(context) {

    var ratingIcons: Map<Int, RatingIcon> = emptyMap()
}
