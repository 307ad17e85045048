/*
 * Opens a full-screen product screen: launch passes a product id, and onResume cleans it, stores
 * the store-page flag, adds one of two product fragments chosen by device type and reports a
 * product view. A successful result for request 1 opens a fresh copy of this screen for the
 * returned identifier.
 */
package com.galnoto.dorrotro.bx2.product.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.applications.lifestyle.R
import com.galnoto.dorrotro.algolia.data.AlgoliaDataSource
import com.galnoto.dorrotro.algolia.helper.EventTracker
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.utils.extensions.FragmentExtensions.addFragment

class ProductDetailsActivity : LMSActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_product_details_bx2)
        AlgoliaDataSource() // Instance is discarded; created for its constructor's side effects
    }

    override fun onResume() {
        super.onResume()
        val extras = intent?.extras ?: return
        // onResume runs again after every pause, so this guard keeps a second product fragment
        // from being stacked on the first.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) return
        val rawProductId = stripQuery(extras.getString("argument_product_id")!!)
        val cleanedProdId = DeviceUtils.normalizeProductId(rawProductId)
        val isStorePDP = extras.getBoolean("argument_is_store_pdp")
        AppSettings.AnalyticsTracker.setStorePdp(isStorePDP)
        // Any of the three checks picks ProductFragmentV. ProductFragmentU needs all three false
        // and isMobile true. With none true, no fragment is added, though the view is still
        // tracked below.
        if (DeviceUtils.isTablet() || DeviceUtils.isPhone() || DeviceUtils.isLandscape()) {
            addFragment(
                ProductFragmentV.newInstance(cleanedProdId!!, false, isStorePDP),
                R.id.fragment_container
            )
        } else if (DeviceUtils.isMobile()) {
            addFragment(
                ProductFragmentU.newInstance(cleanedProdId!!, false),
                R.id.fragment_container
            )
        }

        if (cleanedProdId != null) {
            EventTracker.trackEvent("Product Viewed", cleanedProdId)
        }
    }

    /**
     * Keeps the text before the first question mark: "123?ref=x" gives "123", and a string without
     * one is returned whole.
     */
    fun stripQuery(url: String): String = url.split("?")[0]

    companion object {
        fun launch(ctx: Context, prodCode: String) {
            AppConfig.currentScreenName = "ProductDetailsActivity"
            // "catalog/p/123" gives "123", and without "p/" the whole code is kept. No store flag
            // is put, so onResume reads it as false.
            val prodId = prodCode.substringAfter("p/")
            val intent =
                Intent(ctx, ProductDetailsActivity::class.java)
            intent.putExtra("argument_product_id", prodId)
            ctx.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the low 16 bits are compared, so 0x10001 also matches 1.
        if (requestCode and 0xffff == 1) {
            if (resultCode == RESULT_OK) {
                if (!data?.getStringExtra(
                        "navigationIdentifier"
                    ).isNullOrEmpty()
                ) data!!.getStringExtra("navigationIdentifier")?.let {
                    // The returned identifier is treated as a product code and opens a new
                    // instance of this screen on top.
                    launch(this, it)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
