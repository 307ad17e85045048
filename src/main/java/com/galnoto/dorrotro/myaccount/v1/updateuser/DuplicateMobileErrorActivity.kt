/*
 * Shows the mobile number passed in the "MOBILE_NUMBER" extra on a screen saying the number
 * already exists, and lets the user retry the update or cancel. Button clicks go to a
 * DuplicateMobilePresenter built with this activity as its DuplicateMobileView. handleMobileStatus
 * is the view callback that handles a status: "MOBILE_NUMBER_VERIFIED" opens
 * UpdateUserDetailActivity on its details fragment and closes this screen, and any other status
 * shows a snackbar. The presenter and both views are set in onCreate, so no click or callback may
 * come before it.
 */
package com.galnoto.dorrotro.myaccount.v1.updateuser

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.applications.lifestyle.R
import com.google.android.material.snackbar.Snackbar
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.utils.MobileNumberUtils

class DuplicateMobileErrorActivity : LMSActivity(), DuplicateMobileView {
    /**
     * Is lateinit, so any use before onCreate assigns it throws.
     */
    private lateinit var presenter: DuplicateMobilePresenter
    private lateinit var textPhoneNumber: LmsTextView
    private lateinit var constTopLayout: CoordinatorLayout
    /**
     * Anchors the long snackbar on constTopLayout, so it needs onCreate to have run.
     */
    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(constTopLayout, message, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duplicate_mobile_error)
        presenter = DuplicateMobilePresenterImpl(this)
        textPhoneNumber = findViewById(R.id.textPhoneNumber)
        constTopLayout = findViewById(R.id.constTopLayout)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar).setTitleTextColor(
            ContextCompat.getColor(
                this,
                R.color.Black
            )
        )
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.text_mobile_already_exist)
            it.setHomeAsUpIndicator(R.drawable.ic_close_black)
        }

        // Only copies the number when the extra is present; otherwise the layout's own text stays.
        if (intent.getStringExtra("MOBILE_NUMBER") != null) {
            textPhoneNumber.setText(intent.getStringExtra("MOBILE_NUMBER"))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close icon acts as a back press and returns true to consume the event; other items
        // get the default handling.
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    fun onViewClick(v: View) {
        when (v.id) {
            R.id.buttonUpdatePhoneNumber -> {
                // Reads the number back from the text view and trims it, so surrounding spaces are
                // never sent.
                presenter.updateMobileNumber(textPhoneNumber.text.toString().trim())
            }
            R.id.buttonCancel -> {
                // Tells the presenter first, then closes the screen.
                presenter.onCancelClicked()
                finish()
            }
        }
    }

    override fun handleMobileStatus(status: String?, duplicateMobileUpdate: String?) {
        // An exact, case-sensitive match picks the success path.
        if (status.equals("MOBILE_NUMBER_VERIFIED")) {
            val updateUserDetailsIntent =
                UpdateUserDetailActivity.intentFactory.createIntent(
                    "updateDetails",
                    this
                )
            // UpdateUserDetailActivity reads this extra to pick its message: "true" and "false"
            // each show one, any other value shows none.
            updateUserDetailsIntent.putExtra(
                "DuplicateMobileUpdate",
                duplicateMobileUpdate
            )
            startActivityForResult(updateUserDetailsIntent, 301)
            // Finishing here removes this screen, so going back from the details screen does not
            // return to it.
            finish()
        } else {
            // MobileNumberUtils maps the other statuses to user-facing text.
            val errorMessage = MobileNumberUtils.getMobileVerificationStatusMessage(status!!, this, null)
            showSnackbar(errorMessage)
        }


    }
}
