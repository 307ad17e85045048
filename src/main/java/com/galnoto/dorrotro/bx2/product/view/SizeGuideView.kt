/*
 * Hosts the size guide layout and hands loading to a SizeGuidePresenterImpl, which init creates
 * with this view as its listener. setData passes the ids to the presenter. The presenter answers
 * through the listener methods: error, timeout and failure each show a toast, and
 * openBrandExpWebview opens a web view screen.
 */
package com.galnoto.dorrotro.bx2.product.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity

class SizeGuideView : ConstraintLayout, SizeGuideListener {
    var presenter: SizeGuidePresenter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // defStyleAttr is not forwarded to the superclass
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs)

    init {
        // Passing this as root attaches the layout's children directly to this view, before the
        // presenter exists.
        ConstraintLayout.inflate(context, R.layout.product_size_guide_layout, this)
        presenter = SizeGuidePresenterImpl(this);
    }

    override fun onError(lmsReqResp: ApiResponse) {
        Toast.makeText(context, resources.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
    }

    override fun onTimeout(lmsReqResp: ApiResponse) {
        Toast.makeText(context, resources.getString(R.string.error_timeout_label), Toast.LENGTH_LONG).show()
    }

    /**
     * Failure shows the same message as onError; only a timeout gets its own text.
     */
    override fun onFailure(lmsReqResp: ApiResponse) {
        Toast.makeText(context, resources.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
    }

    override fun openBrandExpWebview(url: String?) {
        // The URL travels through AppSettings, not the intent, and a null url becomes the text
        // "null" through toString.
        AppSettings.setBrandExpUrl(url.toString())
        val bundle = Bundle()
        bundle.putString("webviewTitle", resources.getString(R.string.size_guide_brand_exp))
        this.context.startActivity(LauncherHelperActivity.createIntent(this.context, "/brandExpWebview", bundle))
    }

    fun setData(cartesianId: String?, productCode: String) {
        presenter.loadSizeGuide(cartesianId, productCode)
    }
}
