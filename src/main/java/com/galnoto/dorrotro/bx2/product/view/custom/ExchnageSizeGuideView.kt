/*
 * Shows a product's size choices for an exchange or a return as a list, and sets up the size guide
 * link, the return section and the delivery text around it. setData must run first: it builds both
 * presenters, gives the sizes and the starting position to the exchange presenter, sets up the
 * list, and shows or hides widgets based on isExchange and isReturnDisabled. Taps on list items
 * come back through onViewClick, which passes them to the outer handler and then to the presenter.
 * The presenter calls back into setSelection, refreshSizeItem and scrollToSizePosition to redraw
 * single rows. The onFailure, onTimeout and onError callbacks only show a toast.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.commons.itemdecoration.SpacingItemDecoration
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity
import com.galnoto.dorrotro.bx2.product.view.SizeGuidePresenter
import com.galnoto.dorrotro.bx2.product.view.SizeGuidePresenterImpl
import com.galnoto.dorrotro.bx2.product.view.SizeGuideListener
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.model.ProductSize
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.ExchangeSizePresenter
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.ExchangeSizePresenterImpl
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.ExchangeSizeView
import kotlinx.android.synthetic.main.exng_size_selection_view.view.*
import java.util.ArrayList

class ExchnageSizeGuideView : ConstraintLayout, ExchangeSizeView, EventHandler, SizeGuideListener {
    private var pendingSelection: Boolean = false
    /**
     * Both presenters are created in setData, so calling getSizePosition, onViewClick or the size
     * guide click before setData throws UninitializedPropertyAccessException.
     */
    lateinit var sizeguidePresenter: SizeGuidePresenter
    lateinit var presenter: ExchangeSizePresenter
    /**
     * Switches between 0 and 180 on each tap of the expand arrow, and the arrow animates to that
     * absolute angle, so two taps bring it back to 0.
     */
    var rotationAngle: Int = 0
    /**
     * Set by setData; it gets item taps before the presenter does, and gets taps on the return
     * buttons with an empty string as data.
     */
    var clickListener: EventHandler? = null

    /**
     * Each constructor inflates the same layout into this view, so the synthetic view references
     * used below work whichever constructor is called.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.exng_size_selection_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.exng_size_selection_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.exng_size_selection_view, this)
    }

    override fun onFailure(lmsReqResp: ApiResponse) {
        Toast.makeText(context, resources.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
    }

    override fun onTimeout(lmsReqResp: ApiResponse) {
        Toast.makeText(context, resources.getString(R.string.error_timeout_label), Toast.LENGTH_LONG).show();

    }

    override fun onError(lmsReqResp: ApiResponse) {
        Toast.makeText(context, resources.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();


    }

    /**
     * The URL is stored in AppSettings before the "/brandExpWebview" route starts, and the size
     * guide string is passed as the page title.
     */
    override fun openBrandExpWebview(url: String?) {
        AppSettings.setWebViewUrl(url.toString())
        val mBundle = Bundle()
        mBundle.putString("webviewTitle", resources.getString(R.string.sizeGuide))
        context.startActivity(LauncherHelperActivity.createIntent(context, "/brandExpWebview", mBundle))
    }

    override fun getSizePosition(): Int {
        return presenter.selectedPosition()
    }

    /**
     * data must be an Int position; any other type throws ClassCastException, but only after the
     * outer handler has already seen the tap.
     */
    override fun onViewClick(viewId: Int, data: Any) {
        clickListener?.onViewClick(viewId, data)
        presenter.onSizeClick(data as Int)
    }

    /**
     * Payload 2 differs from the 1 used by setSelection, so the bound item can tell the two kinds
     * of update apart without a full rebind.
     */
    override fun refreshSizeItem(position: Int) {
        val adapter = recSizeExng.adapter
        adapter?.notifyItemChanged(position, 2)
    }

    override fun scrollToSizePosition(position: Int) {
        val layoutManager: RecyclerView.LayoutManager? = recSizeExng.layoutManager
        layoutManager?.scrollToPosition(position)
    }


    fun setData(productSizeList: ArrayList<ProductSize>, productSizeListModel: MutableList<RecyclerItem>, isExchange: Boolean, productCode: String, sizeGuideCode: String, deliveryDay: String, originalSize: String, selectedPosition: Int, isReturnDisabled: Boolean, eventHandler: EventHandler?) {
        clickListener = eventHandler
        // Decorations are added only when there is no adapter yet or row 0 has no view holder. For
        // example, the first call has a null adapter and adds them; a later call after row 0 is
        // bound skips this step, so decorations do not pile up.
        recSizeExng.takeIf { it.adapter == null || it.findViewHolderForAdapterPosition(0) == null }?.let {
            recSizeExng.addItemDecoration(SpacingItemDecoration(0, 0, resources.getDimensionPixelOffset(R.dimen._10dp), 0))
            // On larger devices a flexbox manager wraps the sizes into rows; on other devices the
            // layout manager is left unchanged.
            if (DeviceUtils.isTablet() || DeviceUtils.isFoldable() || DeviceUtils.isPhablet()) {
                val layoutManager = FlexboxLayoutManager(context)
                layoutManager.setFlexDirection(RecyclerView.HORIZONTAL)
                val simpleItemDecoration = FlexboxItemDecoration(context)
                simpleItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.color_size_padding_decoration))
                // horizontal and vertical dividers
                simpleItemDecoration.setOrientation(3)
                recSizeExng.addItemDecoration(simpleItemDecoration)
                recSizeExng.layoutManager = layoutManager
            }
        }
        // Both presenters are rebuilt on every call, so any earlier selection is dropped; the
        // position is set before the sizes.
        sizeguidePresenter = SizeGuidePresenterImpl(this)
        presenter = ExchangeSizePresenterImpl(this)
        presenter.setSelectedPosition(selectedPosition)
        presenter.setSizes(productSizeList)
        pendingSelection = pendingSelection
        // The size guide link is shown only when there is a code and the device is large; nothing
        // here hides it in other cases.
        if (sizeGuideCode.isNotEmpty() && (DeviceUtils.isTablet() || DeviceUtils.isFoldable() || DeviceUtils.isPhablet())) {
            sizeGuide.visibility = View.VISIBLE
            sizeGuide.setOnClickListener {
                sizeguidePresenter.loadSizeGuide(sizeGuideCode, productCode)
            }
        }
        textInitiateReturn.setOnClickListener { v ->
            clickListener?.onViewClick(v.id, "")
        }
        if (isExchange) {
            viewDivider.visibility = View.VISIBLE
            ll_deliveryBy_exng.visibility = View.VISIBLE
            rel_initiate_return.visibility = View.GONE
        } else {
            viewDivider.visibility = View.GONE
            ll_deliveryBy_exng.visibility = View.GONE
            rel_initiate_return.visibility = View.VISIBLE
            button_initiate_return.setOnClickListener { v -> clickListener?.onViewClick(v.id, "") }
        }

        // The return section appears only for an exchange where returns are allowed.
        if (isReturnDisabled || !isExchange) {
            relExgSizeReturn.visibility = View.GONE
        } else {
            relExgSizeReturn.visibility = View.VISIBLE
            imgExpandRetrun.setOnClickListener {
                rotationAngle = if (rotationAngle == 0) 180 else 0
                imgExpandRetrun.animate().rotation(rotationAngle.toFloat()).setDuration(500).start()
                // The panel's visibility is toggled on its own, separate from rotationAngle, so
                // the two stay in step only if the panel starts hidden.
                if (rl_initiate_return.visibility == View.VISIBLE) {
                    rl_initiate_return.visibility = View.GONE
                } else {
                    rl_initiate_return.visibility = View.VISIBLE
                }

            }
        }
        txtdeliveryBy.text = "$deliveryDay days"
        textOrigionalSize.text = originalSize
        // A list with a single "FS" size hides the size guide and the return section, overriding
        // the visibility set above.
        if (productSizeList.size == 1 && productSizeList[0].size.contains("FS")) {
            sizeGuide.visibility = View.GONE
            relExgSizeReturn.visibility = View.GONE
        }
        if (!isExchange) {
            ll_selectSizeErrorMsg.visibility = View.GONE
        }
        // The adapter is set last, so the presenter already holds the sizes when rows bind; this
        // view handles item taps.
        recSizeExng.setAdapter(
            ComponentAdapter(
                productSizeListModel, this,
                ExchangeSizeItemFactory()
            )
        )
        // Scrolls to the presenter's selection, which starts from the selectedPosition argument.
        recSizeExng.scrollToPosition(presenter.selectedPosition())
    }

    /**
     * Payload 1 marks a selection change, as opposed to the payload 2 refresh.
     */
    override fun setSelection(position: Int) {
        val adapter: RecyclerView.Adapter<*>? = recSizeExng.adapter
        adapter?.notifyItemChanged(position, 1)
    }

    companion object
}
