/*
 * Shows one product promotion and opens a browse screen when the user taps it. setData rebuilds
 * the content from a freshly inflated layout. When any of the three UI flags is on, it shows the
 * description with an embedded clickable phrase and keeps the promotion in currentPromotion for
 * onLinkClicked. Otherwise it wires a separate label whose tag carries the promotion, and onClick
 * reads it from there. Both click paths call openBrowsePromotion, which gets its URL from
 * buildBrowseUrl, and both log the same analytics event.
 */
package com.galnoto.dorrotro.bx2.product.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity
import com.galnoto.dorrotro.bx2.product.domain.model.PotentialPromotion
import com.galnoto.dorrotro.utils.ClickableTextUtils
import com.galnoto.dorrotro.utils.LocaleUtils
import com.galnoto.dorrotro.utils.extensions.setClickableText
import com.galnoto.dorrotro.view.utils.AnalyticsTracker
import com.galnoto.dorrotro.view.utils.AnalyticsUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class PromotionView : LinearLayout, View.OnClickListener, ClickableTextUtils.ClickableTextListener {

    /**
     * Only the flag path of setData writes this, and nothing here resets it.
     */
    private var currentPromotion: PotentialPromotion? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // defStyleAttr is not forwarded to the superclass
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs)

    init {
        orientation = VERTICAL
    }

    /**
     * Returns the promotion's own browseUrl when it is non-empty. Otherwise it appends the
     * URL-encoded title to a search path chosen by locale: for example, title "Buy 2" in a
     * non-Arabic locale gives "/search?q=:allPromotions.en:Buy+2".
     */
    private fun buildBrowseUrl(promotion: PotentialPromotion): String {
        var browseUrl = ""
        try {
            val endOfUrl = if (LocaleUtils.isArabic())
                "/search?q=:allPromotions.ar:"
            else
                "/search?q=:allPromotions.en:"

            // TextUtils.isEmpty is true for both null and "", so the !! is only reached with a
            // non-empty value.
            browseUrl = if (!TextUtils.isEmpty(promotion.browseUrl)) promotion.browseUrl!!
            else endOfUrl + URLEncoder.encode(promotion.title, "UTF-8")

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // After an encoding failure the method falls through and returns the empty string set
            // above.
            AppController.getInstance().crashlytics.logException(e)
        }
        return browseUrl
    }

    private fun openBrowsePromotion(promotion: PotentialPromotion) {
        val url = buildBrowseUrl(promotion)
        val intent = LauncherActivity.createIntent(this.context)
        // The URL reaches the launcher screen only through this "navigationIdentifier" extra.
        intent.putExtra("navigationIdentifier", url)
        this.context.startActivity(intent)
    }

    /**
     * Reacts only when the tapped phrase equals the browse_promotion string, which is the single
     * entry setData passes to setClickableText. Analytics are logged even when currentPromotion is
     * null, and then the description sent is null.
     */
    override fun onLinkClicked(tag: String?) {
        if (tag == resources.getString(R.string.browse_promotion)) {
            if (currentPromotion != null) {
                this.openBrowsePromotion(currentPromotion!!)
            }
            AnalyticsUtils.logEvent("PDP", "Browse Promotion Clicked")
            AnalyticsTracker.trackEvent("PDP", "browse_promotion_click",
                currentPromotion?.description)
        }
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        // The tag is the PotentialPromotion that setData's non-flag branch stores on the browse
        // label.
        this.openBrowsePromotion(tag as PotentialPromotion)
        AnalyticsUtils.logEvent("PDP", "Browse Promotion Clicked")
        AnalyticsTracker.trackEvent("PDP", "browse_promotion_click", tag.description)
    }

    fun setData(promotion: PotentialPromotion?) {
        // Clearing first means each call shows at most one promotion, and a null promotion leaves
        // the view empty.
        this.removeAllViews()
        if (promotion != null) {
            val itemView = LinearLayout.inflate(context, R.layout.product_promotion_layout_bx2, null)
            if (DeviceUtils.isUiRevampEnabled() || DeviceUtils.isUiRefreshEnabled() || DeviceUtils.isUiRedesignEnabled()) {
                // click_string combines the description with the browse phrase. The same phrase
                // goes into textList so setClickableText can make that span tappable and report it
                // to onLinkClicked.
                val promotionString = resources.getString(R.string.click_string,
                    promotion.description, resources.getString(R.string.browse_promotion))
                val textList = ArrayList<String>()
                textList.add(resources.getString(R.string.browse_promotion))
                itemView?.findViewById<LmsTextView>(ViewIds.textPromotionDescription)?.let {
                    it.setClickableText(
                        promotionString, textList, this)
                }
                currentPromotion = promotion
            } else {
                val textPromotionDescription = itemView?.findViewById<LmsTextView>(ViewIds.textPromotionDescription)
                val textBrowsePromotion = itemView?.findViewById<LmsTextView>(ViewIds.textLabelBrowsePromotion)
                textPromotionDescription?.text = promotion.description
                textBrowsePromotion?.setOnClickListener(this)
                // Looks up the same view as textBrowsePromotion; onClick depends on this tag.
                itemView?.findViewById<LmsTextView>(ViewIds.textLabelBrowsePromotion)?.tag = promotion
            }
            addView(itemView)
        }
    }
}
