/*
 * Hosts either the user-details fragment or the change-password fragment in the fl_container_view
 * container. The choice comes from the "fragToShow" extra that IntentFactory.createIntent sets,
 * with "updateDetails" or "updatePwd". On start it also reads the "DuplicateMobileUpdate" extra
 * and shows a MessageDialog when the value is "true" or "false". The toolbar's home button closes
 * the keyboard and finishes the activity, and fragments can rename the toolbar through
 * setToolbarTitle.
 */
package com.galnoto.dorrotro.myaccount.v1.updateuser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.components.MessageDialog
import com.galnoto.dorrotro.myaccount.v1.updateuser.details.UserDetailsFragment
import com.galnoto.dorrotro.myaccount.v1.updateuser.password.ChangePasswordFragment
import com.galnoto.dorrotro.utils.extensions.FragmentExtensions.replaceFragment

class UpdateUserDetailActivity : LMSActivity() {

    companion object {
        @JvmField
        val intentFactory: IntentFactory = IntentFactory()
    }

    /**
     * The internal constructor keeps other modules from making their own factories, so they go
     * through intentFactory.
     */
    class IntentFactory internal constructor() {
        /**
         * fragToBeShown should be "updateDetails" or "updatePwd"; any other value opens the
         * activity with an empty container.
         */
        fun createIntent(fragToBeShown: String, context: Context): Intent {
            val intent = Intent(context, UpdateUserDetailActivity::class.java)
            intent.putExtra("fragToShow", fragToBeShown)
            intent.putExtra(
                "DuplicateMobileUpdate",
                intent.getStringExtra("DuplicateMobileUpdate")
            )
            return intent
        }
    }


    /**
     * A null message does nothing, so a missing text shows no dialog.
     */
    private fun showToast(message: String?) {
        if (message == null)
            return
        MessageDialog(this).showMessage(message)
    }

    /**
     * Does nothing until onCreate has called setSupportActionBar, because supportActionBar is null
     * before that.
     */
    fun setToolbarTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_user_detail)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_clear_white)

        }
        // With no intent or no extras, the activity shows neither a message nor a fragment.
        intent?.apply {
            extras?.apply {
                val duplicateResponse = getString("DuplicateMobileUpdate")
                // For example, "true" shows isLoyaltyUpdateTrueMessage, "false" shows
                // isLoyaltyUpdateFalseMessage, and null or any other text shows nothing.
                if (duplicateResponse != null && duplicateResponse == "true") {
                    showToast(getString(R.string.isLoyaltyUpdateTrueMessage))
                } else if (duplicateResponse == "false") {
                    showToast(getString(R.string.isLoyaltyUpdateFalseMessage))
                }
                when (getString("fragToShow")) {
                    "updateDetails" -> {
                        replaceFragment(
                            UserDetailsFragment.newInstance(),
                            findViewById<FrameLayout>(ViewIds.fl_container_view).id
                        )
                    }

                    "updatePwd" -> {
                        replaceFragment(
                            ChangePasswordFragment.newInstance(),
                            findViewById<FrameLayout>(ViewIds.fl_container_view).id
                        )
                    }
                }
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The result of super is ignored. Home closes the keyboard and finishes, and every other
        // item returns false.
        super.onOptionsItemSelected(item)
        return if (item.itemId == android.R.id.home) {
            closeKeyBoard()
            finish()
            return true
        } else {
            false
        }
    }
}
