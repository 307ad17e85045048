/*
 * Builds a vertical list of delivery and payment rows for a product page. setData chooses which
 * entries apply from the product flags, the AppConfig market checks and the DeviceUtils layout
 * switches, and wraps each entry as a DeliveryInfo. renderItems then turns that list into child
 * views. Plain rows are inflated from a row layout and bound here, while the pin code and city
 * selection entries become their own custom views. Body texts end in a "learn more" link made by
 * buildLinkedText. callBack and actionButtonClickListener are read only at render time, so set
 * them before setData.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.api.service.model.EmiInfoModel
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity
import com.galnoto.dorrotro.bx2.product.domain.model.DeliveryStatus
import com.galnoto.dorrotro.bx2.product.domain.model.ProductV2
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker
import com.galnoto.dorrotro.bx2.product.view.InstalmentPlanFragment
import com.galnoto.dorrotro.bx2.product.view.PinCodeFragment
import com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity
import com.galnoto.dorrotro.bx2.product.view.ProductFragmentU
import com.galnoto.dorrotro.bx2.product.view.ProductFragmentV
import com.galnoto.dorrotro.instalmentplans.view.InstalmentPlanGccActivity
import com.galnoto.dorrotro.instalmentplans.view.InstalmentplanActivity
import com.galnoto.dorrotro.utils.ConceptMapper
import com.galnoto.dorrotro.utils.extensions.inflateLayout

class ProductDeliveryAndPaymentInfoView : LinearLayout {

    /**
     * Given to the CitySelectionView when it is created in addCitySelection, so a change after
     * setData does not reach the child that already exists.
     */
    var actionButtonClickListener: ActionButtonClickListener? = null

    /**
     * Type codes set on the check-delivery entry in setData and matched in renderItems to pick
     * which child view is built.
     */
    private val typePinCode = 1
    private val typeCitySelection = 2

    /**
     * Handed to ProductPinCodeView only when that view is built; assign it, or call setListener,
     * before setData.
     */
    var callBack: EventHandler? = null

    /**
     * Every constructor forces vertical orientation so the rows stack top to bottom.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = VERTICAL
    }

    /**
     * Looks up a child CitySelectionView by R.id.city_selection_view, so call it only after
     * setData has rendered the city selection entry, which happens only outside India.
     */
    fun showRegionStock(regionStockModel: DeliveryStatus) {
        val cityselectionView = findViewById<CitySelectionView>(R.id.city_selection_view)
        cityselectionView.showDeliveryStatus(regionStockModel)
    }

    /**
     * Clears all children first, so calling setData again replaces the rows instead of appending
     * to them. Items that are not DeliveryInfo, or that carry any other type code, are skipped. A
     * pin code entry is also dropped when DeviceUtils.isPinCodeEnabled() is false.
     */
    private fun renderItems(items: List<Any>) {
        removeAllViews()

        for (item in items) {
            if (item is DeliveryInfo) {
                // type -1 is a plain info row
                if (item.type == -1) {
                    addDeliveryRow(item)
                } else if (item.type == typePinCode) {
                    if (DeviceUtils.isPinCodeEnabled()) {
                        addPinCodeView(item)
                    }
                } else if (item.type == typeCitySelection) {
                    addCitySelection(item)
                }
            }
        }
    }

    private fun addDeliveryRow(item: DeliveryInfo) {
        val row = inflateLayout(R.layout.product_payment_delivery_row_bx2)
        bindDeliveryRow(row, item)
        addView(row)
    }

    /**
     * The context must be ProductDetailsActivity because of the cast below. After the pin code
     * view is added, it is passed through attachPinCodeView to the first fragment matching the
     * listed kinds. Any exception from the loop or the cast is only printed, and the view stays
     * added either way.
     */
    private fun addPinCodeView(item: DeliveryInfo) {
        val pinCodeV = ProductPinCodeView(context)
        pinCodeV.setListener(callBack)
        pinCodeV.setData(item)
        addView(pinCodeV)
        val pdpContext = (context as ProductDetailsActivity)
        val fm: FragmentManager? = pdpContext.supportFragmentManager

        // Skips the search when the fragment manager has no fragments yet.
        if (fm != null && fm.fragments.size > 0) {
            try {
                for (fragment in fm.fragments) {
                    if (fragment is ProductFragmentV || fragment is ProductFragmentU || fragment is PinCodeFragment) {
                        (fragment as PinCodeFragment).attachPinCodeView(pinCodeV)
                        break
                    }

                }
            } catch (exce: Exception) {
                exce.printStackTrace()
            }
        }
    }

    private fun addCitySelection(item: DeliveryInfo) {
        val citySelectionview = CitySelectionView(context)
        citySelectionview.actionListener = actionButtonClickListener
        citySelectionview.bindOfferData(item)
        addView(citySelectionview)
    }

    /**
     * Appends suffix to prefix and spans only the suffix range. For example, prefix "Pay later. "
     * (11 chars) and suffix "Learn more" (10 chars) give length 21, so the span covers 11 to 21.
     * SPAN_INCLUSIVE_INCLUSIVE means text inserted at either edge of that range joins the link.
     */
    private fun buildLinkedText(prefix: String, suffix: String, linkSpan: ClickableSpan): SpannableStringBuilder {
        val sb = SpannableStringBuilder(prefix)
        sb.append(suffix)
        sb.setSpan(linkSpan, sb.length - suffix.length, sb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return sb
    }

    /**
     * The title is blanked in minimal or lite layouts, or when click and collect is disabled.
     * Tapping the link opens AppConfig.clickCollectUrl through LauncherHelperActivity, but only
     * from an AppCompatActivity context and only when that URL is not empty.
     */
    private fun createClickCollectInfo(): DeliveryInfo {
        val ctx: Context = context

        val prefix = ctx.getString(R.string.click_n_collect_detail)
        val suffix = ctx.getString(R.string.learn_more)

        val text = buildLinkedText(prefix, suffix, object : ClickableLinkSpan() {
            override fun onClick(widget: View) {
                if (context is AppCompatActivity) {
                    if (!TextUtils.isEmpty(AppConfig.clickCollectUrl)) {
                        context.startActivity(LauncherHelperActivity.createIntent(context, AppConfig.clickCollectUrl))
                    }
                }
            }
        })

        return if (DeviceUtils.isMinimalPdp() || DeviceUtils.isLitePdp() || DeviceUtils.isClickCollectDisabled()) {
            DeliveryInfo("", text, R.drawable.ic_click_n_collect_thick)
        } else {
            DeliveryInfo(ConceptMapper.getMappedString(R.string.click_and_collect), text, R.drawable.ic_click_n_collect_thick)
        }
    }

    /**
     * AppConfig.currencyISO fills the format argument of R.string.product_emi. The title is
     * blanked under the same three layout switches as the other rows. Tapping the link shows
     * InstalmentPlanFragment as a dialog through the activity's fragment manager.
     */
    @SuppressLint("StringFormatInvalid")
    private fun createInstalmentInfo(): DeliveryInfo {
        val prefix = context.getString(R.string.product_emi, AppConfig.currencyISO)
        val suffix = context.getString(R.string.learn_more)

        val text = buildLinkedText(prefix, suffix, object : ClickableLinkSpan() {
            override fun onClick(widget: View) {
                if (context is AppCompatActivity) {
                    InstalmentPlanFragment().showDialog((context as AppCompatActivity).supportFragmentManager)
                }
            }
        })

        return if (DeviceUtils.isMinimalPdp() || DeviceUtils.isLitePdp() || DeviceUtils.isClickCollectDisabled()) {
            DeliveryInfo("", text, R.drawable.ic_easy_installments)
        } else {
            DeliveryInfo(context.getString(R.string.easy_installments), text, R.drawable.ic_easy_installments)
        }
    }

    /**
     * The text is config part1, then the formatted threshold, then config part2, followed by the
     * link. For example, a threshold of 3000 reaches formatPrice as the string "3000". The link
     * opens InstalmentplanActivity for India and InstalmentPlanGccActivity for UAE, Saudi, Kuwait,
     * Egypt, Oman and Qatar, and does nothing elsewhere. The info icon is always shown, and it
     * opens InstalmentplanActivity whatever the market.
     */
    private fun createEmiUspInfo(emiInfo: EmiInfoModel): DeliveryInfo {
        val clickListener = OnClickListener {
            openInstalmentPlan(it)
        }
        val prefix = AppConfig.configMessages.get("emi_pdp_usp_message_part1")
        val midfix = AppConfig.configMessages.get("emi_pdp_usp_message_part2")
        val suffix = context.getString(R.string.learn_more)
        val postfix = AppConfig.formatPrice(emiInfo.emiThreshold.toString())
        // Flattened to a plain String before the link is added, so the only span in the result is
        // the link on the suffix.
        val content = SpannableStringBuilder(prefix).append(postfix).append(midfix).toString()
        val text = buildLinkedText(content, suffix, object : ClickableLinkSpan() {
            override fun onClick(widget: View) {
                if (context is AppCompatActivity) {
                    if (AppConfig.isIndia()) {
                        context.startActivity(Intent(context, InstalmentplanActivity::class.java))
                    } else if (AppConfig.isUae() ||
                            (AppConfig.isSaudi()) ||
                            (AppConfig.isKuwait()) ||
                            (AppConfig.isEgypt()) ||
                            (AppConfig.isOman() ||
                                    (AppConfig.isQatar()))) {
                        context.startActivity(Intent(context, InstalmentPlanGccActivity::class.java))
                    }
                }
            }
        })
        return DeliveryInfo(ConceptMapper.getMappedString(R.string.easy_installments), text, R.drawable.ic_easy_installments, showInfo = true, infoClickListener = clickListener)
    }

    /**
     * Info icon action for the USP row; it starts InstalmentplanActivity from this view's context.
     */
    private fun openInstalmentPlan(view: View) {
        val intent = Intent(context, InstalmentplanActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Returns null when AnalyticsTracker.buildEmiMessage yields an empty message, and setData then
     * adds no EMI row. Here the link reaches InstalmentPlanGccActivity only for UAE and Saudi, a
     * shorter list than in createEmiUspInfo. In the three compact layouts the title is blanked and
     * showInfo is false, though the click listener is still stored.
     */
    private fun createEligibleEmiInfo(product: ProductV2): DeliveryInfo? {
        val clickListener = OnClickListener {
            openInstalmentPlanDetails(it)
        }
        val content: String = AnalyticsTracker.buildEmiMessage(context, product)
        if (content.isNotEmpty()) {
            val suffix = context.getString(R.string.learn_more)
            val text = buildLinkedText(content, suffix, object : ClickableLinkSpan() {
                override fun onClick(widget: View) {
                    if (context is AppCompatActivity) {
                        if (AppConfig.isIndia()) {
                            context.startActivity(Intent(context, InstalmentplanActivity::class.java))
                        } else if (AppConfig.isUae() ||
                                (AppConfig.isSaudi())) {
                            context.startActivity(Intent(context, InstalmentPlanGccActivity::class.java))
                        }
                    }
                }
            })
            return if (DeviceUtils.isMinimalPdp() || DeviceUtils.isLitePdp() || DeviceUtils.isClickCollectDisabled()) {
                DeliveryInfo("", text, R.drawable.ic_easy_installments, showInfo = false, infoClickListener = clickListener)
            } else {
                DeliveryInfo(ConceptMapper.getMappedString(R.string.easy_installments), text, R.drawable.ic_easy_installments, showInfo = true, infoClickListener = clickListener)
            }
        } else {
            return null
        }
    }

    /**
     * Info icon action for the eligible EMI row; it starts InstalmentplanActivity from this view's
     * context.
     */
    private fun openInstalmentPlanDetails(view: View) {
        val intent = Intent(context, InstalmentplanActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * The text is chosen by market in this order: India, Bahrain, Saudi with Sadad enabled,
     * Kuwait, then Egypt, Oman and Qatar sharing one string. Every other market, including Saudi
     * without Sadad, falls to the default. Gift cards get their own text only in the Sadad and
     * default branches. The result has no spans, so no link is active.
     */
    private fun createPaymentModesInfo(product: ProductV2): DeliveryInfo {
        val text = if (AppConfig.isIndia()) {
            context.getString(R.string.payment_modes_in)
        } else if (AppConfig.isBahrain()) {
            context.getString(R.string.product_payment_bh)
        } else if (AppConfig.isSaudi() && AppConfig.isSadadEnabled) {
            if (product.isGiftCard) {
                context.getString(R.string.giftcard_product_payment_sadad)
            } else {
                context.getString(R.string.default_product_payment_sadad)
            }
        } else if (AppConfig.isKuwait()) {
            context.getString(R.string.product_payment_kw)
        } else if (AppConfig.isEgypt() || (AppConfig.isOman() || (AppConfig.isQatar()))) {
            context.getString(R.string.product_payment_eg)
        } else {
            if (product.isGiftCard) {
                context.getString(R.string.giftcard_product_payment)
            } else {
                context.getString(R.string.default_product_payment)
            }
        }
        val deliveryInfo = if (DeviceUtils.isMinimalPdp() || DeviceUtils.isLitePdp() || DeviceUtils.isClickCollectDisabled()) {
            DeliveryInfo("", SpannableString(text), R.drawable.ic_wallet_payment)
        } else {
            DeliveryInfo(context.getString(R.string.ways_of_payment), SpannableString(text), R.drawable.ic_wallet_payment)
        }
        return deliveryInfo
    }

    /**
     * The header is hidden when the title is empty, and the detail when the text is null or empty.
     * LinkMovementMethod is needed for the ClickableSpan links to react to taps. The info icon is
     * only ever made visible here and never hidden, so when showInfo is false its visibility is
     * whatever the row layout sets.
     */
    private fun bindDeliveryRow(row: View, item: DeliveryInfo) {
        if (!TextUtils.isEmpty(item.title)) {
            row.findViewById<LmsTextView>(ViewIds.textOfferHeader).text = item.title
            row.findViewById<LmsTextView>(ViewIds.textOfferHeader).visibility = View.VISIBLE
        } else {
            row.findViewById<LmsTextView>(ViewIds.textOfferHeader).visibility = View.GONE
        }

        if (item.text != null && !TextUtils.isEmpty(item.text.toString())) {
            row.findViewById<LmsTextView>(ViewIds.textOfferDetail).text = item.text
            row.findViewById<LmsTextView>(ViewIds.textOfferDetail).visibility = View.VISIBLE
            row.findViewById<LmsTextView>(ViewIds.textOfferDetail).movementMethod = LinkMovementMethod.getInstance()
        } else {
            row.findViewById<LmsTextView>(ViewIds.textOfferDetail).visibility = View.GONE
        }

        row.findViewById<AppCompatImageView>(ViewIds.imageOfferIcon).setImageResource(item.iconRes)
        if (item.showInfo) {
            row.findViewById<AppCompatImageView>(ViewIds.imageInfo).visibility = View.VISIBLE
            row.findViewById<AppCompatImageView>(ViewIds.imageInfo).setOnClickListener(item.infoClickListener)
        }
    }

    /**
     * Rows are added in this order: click and collect, payment modes, the EMI or instalment row,
     * and last the check-delivery entry, which is always added. Payment modes is skipped only for
     * a GC gift card in a compact layout. With EMI enabled and emiInfo present, compact layouts
     * need a threshold and eligibility and show the eligible message, while other layouts need
     * only a threshold and show the USP text. With EMI disabled, UAE gets the generic instalment
     * row.
     */
    fun setData(product: ProductV2) {
        val items = mutableListOf<Any>()

        if (!DeviceUtils.isClickCollectDisabled() && product.isClickCollectEligible)
        {
            items.add(createClickCollectInfo())
        }
        if (!product.isGiftCardGC || !(DeviceUtils.isMinimalPdp() || DeviceUtils.isClickCollectDisabled() || DeviceUtils.isLitePdp())) {
            items.add(createPaymentModesInfo(product))
        }
        if (AppConfig.isEmiEnabled()) {
            product.emiInfo?.let {
                if (DeviceUtils.isMinimalPdp() || DeviceUtils.isLitePdp() || DeviceUtils.isClickCollectDisabled()) {
                    if ((it.emiThreshold) != null && (product.emiInfo?.isEmiEligible)!!) {
                        val emiInfo = createEligibleEmiInfo(product)
                        if (emiInfo != null) {
                            items.add(emiInfo)
                        }
                    }
                } else {
                    if (it.emiThreshold != null) {
                        items.add(createEmiUspInfo(it))
                    }
                }
            }
        } else if (AppConfig.isUae()) {
            items.add(createInstalmentInfo())
        }
        if (AppConfig.isIndia()) {
            // India gets a pin code entry and every other market a city selection. The null text
            // leaves these entries without a body.
            items.add(DeliveryInfo(context.getString(R.string.check_delivery), null, R.drawable.ic_delivery_check).apply { type = typePinCode })
        } else {
            items.add(DeliveryInfo(context.getString(R.string.check_delivery), null, R.drawable.ic_delivery_check).apply { type = typeCitySelection })
        }
        renderItems(items)
    }

    /**
     * Only stores the handler; it takes effect when setData next builds the pin code view.
     */
    fun setListener(listener: EventHandler) {
        callBack = listener

    }

    /**
     * Forwarded to CitySelectionView as its actionListener in addCitySelection.
     */
    interface ActionButtonClickListener {
        fun onActionClick()
    }

    /**
     * Base for every link span in this view. super sets the usual link drawing, and the underline
     * is then turned off.
     */
    abstract class ClickableLinkSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
