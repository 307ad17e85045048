// Stand-in for MoEngage's custom rating model (SDK not served from Maven Central): the icon and
// description shown for each rating value.
package com.moengage.inapp.internal.model.customrating

import com.moengage.inapp.internal.model.InAppComponent
import com.moengage.inapp.internal.model.style.InAppStyle

data class RatingIcon(val rating: Int, val description: String, val content: String?)

class CustomRatingComponent(style: InAppStyle, val ratingIcons: Map<Int, RatingIcon>) : InAppComponent(null, style)
