/*
 * Shows a product's variant list (sizes, colors or gift-card denominations) in a RecyclerView and
 * keeps its labels, size-guide button and selection in step with a presenter. setData is the entry
 * point: it sets up the list's decorations and layout manager, replaces the presenter, fills in
 * the labels for the chosen mode, and only then attaches a new adapter. Item clicks come back
 * through onViewClick, which updates the presenter and forwards the click to an optional outside
 * listener. The presenter calls back through notifyVariantChanged, scrollToVariant and
 * setSelection to refresh single rows and the selected-color text.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.bx2.commons.itemdecoration.SpacingItemDecoration
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.product.view.SizeGuideView
import com.galnoto.dorrotro.bx2.product.view.VariantDialogs
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

/**
 * Every constructor inflates the same layout into this ConstraintLayout, so all view ids used
 * below resolve against that layout.
 */
class VariantsView : ConstraintLayout, VariantsContract, EventHandler {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.product_color_variants_layout_bx2, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.product_color_variants_layout_bx2, this)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.product_color_variants_layout_bx2, this)
    }

    /**
     * Set only in setData; while false, updateSelectedColor and scrollToVariant do nothing.
     */
    private var colorVariantsEnabled = false
    /**
     * Replaced on every setData call, so getVariantPosition and onViewClick throw
     * UninitializedPropertyAccessException if called before the first setData.
     */
    lateinit var presenter: VariantsPresenter

    /**
     * Optional outside listener; it receives each click only after the presenter has handled it.
     */
    var clickListener: EventHandler? = null
    
    /**
     * Filled only by findCachedView; ids whose lookup fails are never stored.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Copies the presenter's selected color name into the label, but only in color mode.
     */
    private fun updateSelectedColor() {
        if (colorVariantsEnabled) {
            findViewById<LmsTextView>(ViewIds.textSelectedColorNew).text = presenter.getSelectedColorName()
        }
    }

    fun hideColorLabels() {
        findViewById<LmsTextView>(ViewIds.textLabelColorNew).visibility = View.GONE
        findViewById<LmsTextView>(ViewIds.textSelectedColorNew).visibility = View.GONE
    }

    /**
     * Hides the label only if the view exists and is currently visible; otherwise it leaves the
     * view as it is.
     */
    fun hideLabelColor() {
        if (findViewById<LmsTextView>(ViewIds.textLabelColor) != null && findViewById<LmsTextView>(ViewIds.textLabelColor).visibility == View.VISIBLE) {
            findViewById<TextView>(ViewIds.textLabelColor)?.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the layout lacks the view; a null or empty sizeInfo hides it, and any
     * other text is shown.
     */
    fun showBrandSizeInfo(sizeInfo: String?) {
        if (findViewById<TextView>(ViewIds.brandsizeinfo) != null) {
            if (sizeInfo == null || sizeInfo.isEmpty()) {
                findViewById<TextView>(ViewIds.brandsizeinfo)?.visibility = View.GONE
            } else {
                findViewById<TextView>(ViewIds.brandsizeinfo)?.visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.brandsizeinfo)?.text = sizeInfo ?: ""
            }
        }
    }


    fun getVariantPosition(): Int = presenter.getSelectedPosition()

    /**
     * The click data must be an Int variant index, or the cast throws ClassCastException; the
     * presenter is updated before the outside listener is told.
     */
    override fun onViewClick(position: Int, data: Any) {
        presenter.selectVariant(data as Int)
        clickListener?.onViewClick(position, data)
    }

    override fun notifyVariantChanged(position: Int) {
        // Rebinds one row with a payload so the binder can refresh it in part; the payload differs
        // from the one used by setSelection.
        findViewById<RecyclerView>(ViewIds.variants).adapter?.notifyItemChanged(position, 2)
    }

    /**
     * Scrolling is skipped outside color mode.
     */
    override fun scrollToVariant(position: Int) {
        if (colorVariantsEnabled) {
            findViewById<RecyclerView>(ViewIds.variants).layoutManager?.scrollToPosition(position)
        }
    }

    /**
     * Use FlexLayout Manager for size variants
     */
    fun setData(variantList: List<VariantItem>, isDenomination:Boolean, colorVariants: Boolean, selectedIndex: Int = -1,sizeGuideId : String?, productCode: String, showSizeGuideButton: Boolean) {
        // Decorations and layout manager are set up only when there is no adapter yet or row 0 has
        // no view holder; clearing every decoration first keeps repeated calls from stacking
        // spacing.
        if (findViewById<RecyclerView>(ViewIds.variants).adapter == null || findViewById<RecyclerView>(ViewIds.variants).findViewHolderForAdapterPosition(0) == null) {
            while (findViewById<RecyclerView>(ViewIds.variants).itemDecorationCount > 0) findViewById<RecyclerView>(ViewIds.variants).removeItemDecorationAt(0)
            findViewById<RecyclerView>(ViewIds.variants).addItemDecoration(SpacingItemDecoration(0, 0, resources.getDimensionPixelOffset(R.dimen._10dp), 0))
            // If any of the three DeviceUtils checks passes, size lists use a FlexboxLayoutManager
            // with a drawable divider, while color lists keep the RecyclerView's existing layout
            // manager.
            if (DeviceUtils.isNewVariantsUiEnabled()||DeviceUtils.isNewVariantsUiSupported() || DeviceUtils.isNewVariantsUiAllowed()) {
                if (!colorVariants) {
                    val layoutManager = FlexboxLayoutManager(context)
                    layoutManager.setFlexDirection(0)
                    val dividerItemDecoration = FlexboxItemDecoration(context)
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.color_size_padding_decoration))
                    dividerItemDecoration.setOrientation(3)
                        findViewById<RecyclerView>(ViewIds.variants).addItemDecoration(dividerItemDecoration)
                        findViewById<RecyclerView>(ViewIds.variants).setLayoutManager(layoutManager)
                }
            }
        }
        // A new presenter is built on each call, and the selected index is set before the variants
        // are passed in.
        presenter = Stock(this)
        presenter.setSelectedIndex(selectedIndex)
        presenter.setVariants(variantList)
        // The mode flag is set after the new presenter exists, so updateSelectedColor reads the
        // new selection.
        this.colorVariantsEnabled = colorVariants
        updateSelectedColor()
        // Denomination mode: with 5 variants the label reads "5 " plus the choose_denomination
        // string, and the "all" button opens the variant dialog.
        if(isDenomination && (DeviceUtils.isNewVariantsUiEnabled()||DeviceUtils.isNewVariantsUiSupported() || DeviceUtils.isNewVariantsUiAllowed())) {
            findViewById<LmsTextView>(ViewIds.textLabelColor).text = "${variantList.size} ${context.getString(R.string.choose_denomination)}"
            findViewById<LmsTextView>(ViewIds.textLabelColorNew).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            findViewById<LmsTextView>(ViewIds.textLabelColorNew).text = context.getString(R.string.denomination)
            findViewById<LmsTextView>(ViewIds.textAllColor).visibility = View.VISIBLE
            findViewById<LmsTextView>(ViewIds.textAllColor).text = context.getString(R.string.giftcard_all_denomination)
            findViewById<LmsTextView>(ViewIds.textAllColor).setOnClickListener { v ->
                showDenominationDialog(this, variantList, isDenomination, v)
            }
        }

        // Size mode: the color labels are hidden, the label becomes the size string, and brand
        // size info starts out empty.
        if (!colorVariants && !isDenomination) {
            findViewById<LmsTextView>(ViewIds.textLabelColor).text = context.getString(R.string.size)
            findViewById<LmsTextView>(ViewIds.textLabelColorNew).visibility = View.GONE
            findViewById<LmsTextView>(ViewIds.textSelectedColorNew).visibility = View.GONE

            if (findViewById<TextView>(ViewIds.brandsizeinfo) != null) {
                findViewById<TextView>(ViewIds.brandsizeinfo)?.text = ""
            }

            // The size-guide button is shown only when there is a guide id, one DeviceUtils check
            // passes and the caller asks for it; otherwise it is hidden and its click handler is
            // removed.
            if (sizeGuideId != null && (DeviceUtils.isNewVariantsUiEnabled() || DeviceUtils.isNewVariantsUiSupported() || DeviceUtils.isNewVariantsUiAllowed()) && showSizeGuideButton) {
                findViewById<SizeGuideView>(ViewIds.sizeGuide).visibility = View.VISIBLE
                findViewById<SizeGuideView>(ViewIds.sizeGuide).setOnClickListener { v ->
                    showSizeGuide(this, sizeGuideId, productCode, v)
                }
            } else {
                findViewById<SizeGuideView>(ViewIds.sizeGuide).visibility = View.GONE
                findViewById<SizeGuideView>(ViewIds.sizeGuide).setOnClickListener(null)
            }


            // Auto-select runs before the adapter is attached, so it only picks variant 0 in the
            // presenter and informs clickListener, with a view id passed as the position.
            if (AppSettings.AnalyticsTracker.shouldAutoSelectFirstVariant()) {
                onViewClick(R.id.textSubVariantItem, 0)
            }

            if (findViewById<TextView>(ViewIds.brandNote) != null) {
                val brandNote = DeviceUtils.getAppPreferences()?.getString("")
                val isBrandNoteAvailable = brandNote?.isNotEmpty() ?: false
                if (isBrandNoteAvailable) {
                    if (findViewById<TextView>(ViewIds.brandNote).visibility == View.GONE) {
                        findViewById<TextView>(ViewIds.brandNote)?.visibility = View.VISIBLE
                    }

                    findViewById<TextView>(ViewIds.brandNote)?.text = DeviceUtils.getAppPreferences()?.getString("")
                }
            }
            // When selectedIndex is not -1 it must be a valid index into variantList, since it is
            // read directly; the size text is shown only when that variant's sizeguideval is
            // non-empty.
            if (findViewById<TextView>(ViewIds.brandsizeinfo) != null && selectedIndex != -1) {
                if (findViewById<TextView>(ViewIds.brandsizeinfo).visibility == View.GONE) {
                    findViewById<TextView>(ViewIds.brandsizeinfo)?.visibility = View.VISIBLE
                }
                if (variantList[selectedIndex].getVariantData().getSizeguideval() != null && variantList[selectedIndex].getVariantData().getSizeguideval()?.isNotEmpty() == true) {
                    findViewById<TextView>(ViewIds.brandsizeinfo)?.visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.brandsizeinfo)?.text = variantList[selectedIndex].getVariantData().getSizeguideval()
                        ?: ""
                } else {
                    findViewById<TextView>(ViewIds.brandsizeinfo)?.visibility = View.GONE
                }

            }
            
        } else if(colorVariants && !isDenomination) {
            findViewById<LmsTextView>(ViewIds.textLabelColor).text = "${variantList.size} ${context.getString(R.string.available_color)}"
            findViewById<LmsTextView>(ViewIds.textSelectedColor).visibility = View.GONE
            findViewById<LmsTextView>(ViewIds.textAllColor).visibility = View.VISIBLE
            findViewById<LmsTextView>(ViewIds.textAllColor).text = context.getString(R.string.all_colors)
            if(findViewById<LinearLayout>(ViewIds.sis_size_variant) != null && findViewById<LinearLayout>(ViewIds.sis_size_variant).visibility == View.VISIBLE){
                findViewById<LinearLayout>(ViewIds.sis_size_variant)?.visibility = View.GONE
            }
            findViewById<LmsTextView>(ViewIds.textAllColor).setOnClickListener { v ->
                showAllColorsDialog(this, variantList, isDenomination, v)
            }

            // Same auto-select as size mode, but passing the color item's view id.
            if (AppSettings.AnalyticsTracker.shouldAutoSelectFirstVariant()) {
                onViewClick(R.id.imageColorItem, 0)
            }

        }

        // The adapter is attached last, once the presenter and labels are ready; it receives this
        // view, which implements EventHandler.
        findViewById<RecyclerView>(ViewIds.variants).adapter = ComponentAdapter(variantList, this, VariantItemBinder())
        // Only color lists scroll to the presenter's selected position.
        if (colorVariants) {
            findViewById<RecyclerView>(ViewIds.variants).scrollToPosition(presenter.getSelectedPosition())
        }

    }

    /**
     * Called through the VariantsContract: it refreshes the color label, then rebinds the given
     * row with its own payload.
     */
    override fun setSelection(position: Int) {
        updateSelectedColor()
        findViewById<RecyclerView>(ViewIds.variants).adapter?.notifyItemChanged(position, 1)
    }

    /**
     * Passes the guide id and product code to the SizeGuideView, found through the view cache.
     */
    private fun showSizeGuide(variantsView: VariantsView,id: String?, productCode: String, v: View) {
        (findCachedView(ViewIds.sizeGuide) as SizeGuideView).setData(id, productCode)
    }

    /**
     * Show all variants
     */
    private fun showDenominationDialog(variantsView: VariantsView, variantList: List<VariantItem>, isDenomination: Boolean, view: View) {
        // The context must be a FragmentActivity, or the cast throws before the bottom sheet is
        // shown.
        val alertBottomSheet = VariantDialogs.newInstance(variantsView, variantList, isDenomination)
        alertBottomSheet.show((context as FragmentActivity).supportFragmentManager, null)
    }


    /**
     * Show all variants
     */
    private fun showAllColorsDialog(variantsView: VariantsView, variantList: List<VariantItem>, isDenomination: Boolean, view: View) {
        val alertBottomSheet = VariantDialogs.newInstance(variantsView, variantList, isDenomination)
        alertBottomSheet.show((context as FragmentActivity).supportFragmentManager, null)
        // Only the all-colors dialog logs an analytics event; the denomination dialog logs none.
        AnalyticsUtils.trackEvent("PDP", "Beauty Products", "All Colors Clicked")

    }
    
    /**
     * A missed lookup returns null straight out of getOrPut, so nothing is cached for it and the
     * next call searches again.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }
}
