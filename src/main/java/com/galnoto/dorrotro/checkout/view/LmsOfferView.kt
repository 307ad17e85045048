/*
 * Shows a list of promo messages under a heading, with a toggle that expands or collapses every
 * row after the first two. bindOffers is the entry point: it clears earlier rows, styles the
 * heading from the first promo, then shows up to two rows with the toggle hidden, shows two rows
 * plus a "more" toggle, or hides heading and toggle. The toggle flips expanded and either appends
 * the remaining rows or trims back to two. Every view lookup goes through findView, which caches
 * found views by id.
 */
package com.galnoto.dorrotro.checkout.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.TransitionManager
import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.checkout.model.OfferModel
import com.galnoto.dorrotro.checkout.utils.OfferStyler
import com.galnoto.dorrotro.checkout.viewmodel.Promo

class LmsOfferView : CoordinatorLayout {

    /**
     * Count of promos beyond the first two, e.g. 5 promos gives 3; collapseOffers reuses it to
     * restore the toggle label.
     */
    private var extraOfferCount: Int = 0
    /**
     * False while only two rows are shown; bindOffers resets it so a rebind starts collapsed.
     */
    private var expanded = false
    /**
     * Assigned in bindOffers, which also installs the toggle listener, so toggleOffers only runs
     * after this is set.
     */
    private lateinit var promoList: List<Promo>

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout()
    }

    private fun initLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_offer_layout_ab, this)
    }

    /**
     * Inflating with a root attaches the row and returns the container, so the new row is its last
     * child; the row's first child is the text view filled by setOfferMessage. Other layout ids
     * add nothing.
     */
    private fun addOfferView(layoutId: Int, promo: Promo) {
        when (layoutId) {
            R.layout.view_offer_description_ab -> {
                val view = LayoutInflater.from(context).inflate(layoutId, findView<LinearLayout>(R.id.tvOfferDesc))
                val itemView: View = getLastChild(view as LinearLayout)
                setOfferMessage(promo, (itemView as CoordinatorLayout).getChildAt(0) as LmsTextView)

            }
        }
    }

    /**
     * Returns the most recently added row, at index childCount - 1.
     */
    private fun getLastChild(viewGroup: ViewGroup): View {
        return viewGroup.getChildAt(viewGroup.childCount - 1)
    }

    fun bindOffers(offerModel: OfferModel) {

        // Clears rows, expanded state and arrow from a previous bind before new rows are added.
        if (findView<LinearLayout>(R.id.tvOfferDesc).childCount > 0) {
            findView<LinearLayout>(R.id.tvOfferDesc).removeAllViews()
            expanded = false
            findView<LmsTextView>(R.id.tvShowMore).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow_blue, 0)
        }
        this.promoList = offerModel.promos
        findView<LmsTextView?>(R.id.tvShowMore)?.setOnClickListener { toggleOffers() }
        updateHeadingStyle()

        // Example: 2 promos take the first branch, 3 or more the second, an empty list hides
        // heading and toggle.
        if (!promoList.isNullOrEmpty() && promoList.size <= 2) {
            showFewOffers()
        } else if (!promoList.isNullOrEmpty() && promoList.size > 2) {
            showLimitedOffers()
        } else {
            findView<LmsTextView>(R.id.tvOfferHeading).visibility = View.GONE
            findView<LmsTextView>(R.id.tvShowMore).visibility = View.GONE
        }
    }

    private fun showFewOffers() {
        if (findView<LmsTextView>(R.id.tvOfferHeading).visibility == View.GONE) {
            findView<LmsTextView>(R.id.tvOfferHeading).visibility = View.VISIBLE
        }
        findView<LmsTextView>(R.id.tvShowMore).visibility = View.GONE
        findView<View>(R.id.marginView).visibility = View.VISIBLE
        // Null entries are skipped, so fewer rows than promos may appear.
        promoList.forEachIndexed { index, element ->
            if (element != null) {
                addOfferView(R.layout.view_offer_description_ab, promoList[index])
            }
        }
    }

    private fun showLimitedOffers() {
        if (findView<LmsTextView>(R.id.tvOfferHeading).visibility == View.GONE) {
            findView<LmsTextView>(R.id.tvOfferHeading).visibility = View.VISIBLE
        }
        extraOfferCount = promoList.size - 2
        findView<LmsTextView>(R.id.tvShowMore).text = context.getString(R.string.show_x_more_offers, extraOfferCount)
        // Only indices 0 and 1 are added here; showAllOffers appends the rest on expand.
        for (index in 0 until 2) {
            addOfferView(R.layout.view_offer_description_ab, promoList[index])
        }
        if (findView<LmsTextView>(R.id.tvShowMore).visibility == View.GONE) {
            findView<LmsTextView>(R.id.tvShowMore).visibility = View.VISIBLE
        }
    }

    private fun showAllOffers() {
        findView<LmsTextView>(R.id.tvShowMore).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow_blue, 0)
        findView<LmsTextView>(R.id.tvShowMore).text = context.resources.getString(R.string.show_less)
        // Started before children change so the added rows animate in.
        TransitionManager.beginDelayedTransition(this)
        if (promoList.size > 2) {
            // Starts at index 2 because the first two rows are already in the container.
            for (index in 2 until promoList.size) {
                addOfferView(R.layout.view_offer_description_ab, promoList[index])
            }
        }
    }

    private fun collapseOffers() {
        TransitionManager.beginDelayedTransition(this)
        // The range is fixed at loop start, so the body runs childCount - 2 times, each removing
        // the last row; with 5 rows it removes 3 and leaves the first two.
        for (i in 2 until findView<LinearLayout>(R.id.tvOfferDesc).childCount) {
            if (findView<LinearLayout>(R.id.tvOfferDesc).childCount > 0) {
                findView<LinearLayout>(R.id.tvOfferDesc).removeView(getLastChild(findView<LinearLayout>(R.id.tvOfferDesc)))
            }
        }
        findView<LmsTextView>(R.id.tvShowMore).text = context.getString(R.string.show_x_more_offers, extraOfferCount)
        findView<LmsTextView>(R.id.tvShowMore).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow_blue, 0)
    }

    private fun toggleOffers() {
        expanded = !expanded
        if (expanded) showAllOffers() else collapseOffers()
    }

    private fun updateHeadingStyle() {
        // The heading takes its style from the first promo's offerType only.
        if (promoList.isNotEmpty()) {
            val promo = promoList[0]
            val headingView = findView<LmsTextView>(R.id.tvOfferHeading)
            applyOfferStyle(promo, headingView)
        }
    }

    private fun applyOfferStyle(promo: Promo, textView: TextView) {
        // Offer types matching neither constant leave the text view unstyled.
        when (promo.offerType) {
            OTFV_PROMO -> OfferStyler.styleOtfvOffer(textView)
            INSTANT_PROMO -> OfferStyler.styleInstantOffer(textView)
        }
    }

    private fun setOfferMessage(promo: Promo, textView: TextView) {
        when (promo.offerType) {
            // Formats quantity and amount, inserting currencyISO only when
            // AppConfig.showsCurrencyInOffers() is true.
            OTFV_PROMO -> textView.text = if (AppConfig.showsCurrencyInOffers()) {
                context.getString(R.string.offer_layout_otfv_message, promo.quantity, AppConfig.currencyISO, promo.amount)
            } else {
                context.getString(R.string.offer_layout_otfv_message_in, promo.quantity, promo.amount)
            }
            // An empty message leaves the text unchanged. Otherwise a space follows the currency
            // code and every ".00" is removed; if currencyISO were "USD", "USD10.00 off" becomes
            // "USD 10 off".
            INSTANT_PROMO -> if (!TextUtils.isEmpty(promo.message)) {
                val message = promo.message
                textView.text = message.replace(AppConfig.currencyISO, AppConfig.currencyISO + " ").replace(".00", "")
            }
        }
    }
    /**
     * Maps an id to its found view; misses are not stored, so a failed lookup is retried on the
     * next call.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Looks for a view inside this container with the given id. If the id is not valid,
     * or there is no matching view in this container, returns `null`.
     *
     * @param id an id to search by
     * @return a view if the ID is valid and there is a matching child view, or `null`
     */
    fun <V : View?> findView(@IdRes id: Int): V {
        // Checks the cache first and only calls findViewById on a miss.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as V
    }

    companion object {
        /**
         * Compared against promo.offerType to choose the heading style and the message format.
         */
        private const val OTFV_PROMO = 777
        private const val INSTANT_PROMO = 778
    }
}
