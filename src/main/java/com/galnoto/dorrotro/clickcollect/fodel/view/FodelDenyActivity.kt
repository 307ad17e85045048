/*
 * Shows a location-permission screen that reports which control the user tapped back to the
 * launching activity as an integer result code, then closes. Each of the four click handlers sets
 * its own code, and the back key reuses the search-back code. Views are fetched through a
 * per-activity id cache, so the repeated lookups of the location item call findViewById only once.
 */
package com.galnoto.dorrotro.clickcollect.fodel.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView

class FodelDenyActivity : LMSActivity() {

    /**
     * This sets the same code as onSearchBackClick, so the caller cannot tell the back key from
     * the search-back icon.
     */
    override fun onBackPressed() {
        setResult(14)
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fodel_deny_location)

        // The !! requires the layout to contain these ids; a missing one throws while the activity
        // is being created.
        findCachedView(ViewIds.btnFodelAllowServices)!!.setOnClickListener { onAllowServicesClick() }
        findCachedView(ViewIds.itemFodelLocation)!!
            .findViewById<AppCompatImageView>(ViewIds.iv_fodel_location_search_back)
            .setOnClickListener { onSearchBackClick() }
        findCachedView(ViewIds.itemFodelLocation)!!
            .findViewById<LmsTextView>(ViewIds.tv_fodel_location_search)
            .setOnClickListener { onLocationSearchClick() }
        findCachedView(ViewIds.itemFodelLocation)!!
            .findViewById<AppCompatImageView>(ViewIds.iv_fodel_locate_me)
            .setOnClickListener { onLocateMeClick() }
    }

    private fun onAllowServicesClick() {
        setResult(13)
        finish()
    }

    private fun onSearchBackClick() {
        setResult(14)
        finish()
    }

    private fun onLocationSearchClick() {
        setResult(15)
        finish()
    }

    private fun onLocateMeClick() {
        setResult(16)
        finish()
    }

    /**
     * Only non-null views are stored, so an id that is not yet in the hierarchy is looked up again
     * on each call.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    // Looks up a view by id and keeps it for later lookups
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view != null) return view

        view = findViewById(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view
    }
}
