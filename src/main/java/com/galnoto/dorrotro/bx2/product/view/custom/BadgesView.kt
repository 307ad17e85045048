/*
 * Shows up to two product badges, each a text label whose background is tinted by badge type.
 * setBadges keeps only visible badges that have a label, then inflates either the single-badge or
 * the two-badge layout and calls bindBadge for each view. setBadgeWidth only affects two-badge
 * layouts built after it is called, because setBadges reads badgeMaxWidth while building.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.bx2.product.domain.model.BadgeInfo
import com.galnoto.dorrotro.bx2.product.domain.model.BadgeModel
import java.util.Locale

class BadgesView
    : RelativeLayout {

    private var firstBadgeView: TextView? = null
    private var secondBadgeView: TextView? = null

    // Pixel maximum width for each badge in the two-badge layout; it stays 200 until setBadgeWidth
    // changes it.
    private var badgeMaxWidth = 200

    private fun bindBadge(badgeView: TextView, badge: BadgeModel?) {
        // Looks up the colour by badge type. It falls back to the "default" entry when the model
        // is null or its type has no entry. With no usable colour the view is hidden.
        val textColor = badge?.let { AppConfig.BADGE_COLORS[badge.badge?.type] } ?: AppConfig.BADGE_COLORS["default"]
        if (badge != null && badge.badge != null && textColor != null && textColor.isNotEmpty()) {
            badgeView.text = badge.badge?.label?.uppercase(Locale.getDefault())
            badgeView.setTextColor(AppConfig.getBadgeTextColor(badge.badge?.type))
            // mutate gives this view its own drawable state, so tinting it does not recolour other
            // views that share the same background. The cast requires the badge background to be a
            // GradientDrawable.
            val drawble: GradientDrawable = badgeView.background.mutate() as GradientDrawable
            drawble.setColor(Color.parseColor(textColor))
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
        }
    }

    fun setBadgeWidth(width: Int) {
        // Splits the given width, less _20dp, between two badges: for example, width 720 with
        // _20dp at 60 px gives (720 - 60) / 2 = 330 px each.
        this.badgeMaxWidth = (width - resources.getDimensionPixelSize(R.dimen._20dp)).div(2)
    }

    fun setBadges(badges: List<BadgeModel>?) {
        this.removeAllViews()
        if (!badges.isNullOrEmpty()) {
            val result = badges.filter { it.visibility && !it.badge?.label.isNullOrEmpty() }
            val first = result.getOrNull(0)
            val second = result.getOrNull(1)
            // If filtering leaves no badge, size is 0 and the two-badge branch runs with both
            // models null, so both views end up GONE.
            if (result.size == 1) {
                inflate(context, R.layout.item_single_badge, this)
                firstBadgeView = findViewById(R.id.textBadgeOne)
                bindBadge(firstBadgeView!!, first)
            } else {
                inflate(context, R.layout.item_two_badges, this)
                firstBadgeView = findViewById(R.id.textBadgeOne)
                secondBadgeView = findViewById(R.id.textBadgeTwo)

                firstBadgeView?.maxWidth = badgeMaxWidth
                secondBadgeView?.maxWidth = badgeMaxWidth

                // the second model is shown in the first badge view and vice versa
                bindBadge(firstBadgeView!!, second)
                bindBadge(secondBadgeView!!, first)
            }
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
