/*
 * Hosts the authentication screens in a single container, choosing the first one from the launch
 * intent and passing it arguments copied from the intent extras. As AuthNavigator it lets those
 * fragments replace or stack screens in the same container. Back presses go to the attached
 * fragments, newest first, before the activity's default handling.
 */
package com.galnoto.dorrotro.bx2.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.bx2.authentication.linkaccount.LinkAccountFragment
import com.galnoto.dorrotro.bx2.authentication.signinsignup.SignInSignUpFragment
import com.galnoto.dorrotro.bx2.authentication.signup.SignUpFragment
import com.galnoto.dorrotro.utils.extensions.FragmentExtensions

class AuthenticationActivity : LMSActivity(), AuthNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_authentication)

        // On recreation the fragment manager restores the earlier fragments itself, so nothing new
        // is placed.
        if (savedInstanceState == null) {
            val fragmentToShow = intent?.extras?.getString("fragmentToShow")
            // "signUp" and "linkYourAccount" pick their screens, and any other value, or no extra
            // at all, shows SignInSignUpFragment.
            val fragment =
                when (fragmentToShow) {
                    "signUp" -> SignUpFragment.newInstance(buildFragmentArgs())
                    "linkYourAccount" -> LinkAccountFragment.newInstance(buildFragmentArgs())
                    else -> SignInSignUpFragment.newInstance(buildFragmentArgs())
                }

            with(FragmentExtensions) {
                (this@AuthenticationActivity as FragmentActivity).replaceFragment(
                    fragment,
                    findViewById<FrameLayout>(ViewIds.flAuthentication).id
                )
            }
        }
    }

    /**
     * Targets the same container as onCreate; addToBackStack decides whether back can return to
     * the previous screen.
     */
    override fun replaceFragment(
        fragment: BaseFragment,
        addToBackStack: Boolean
    ) = with(FragmentExtensions) {
        (this@AuthenticationActivity as FragmentActivity).replaceFragment(
            fragment,
            findViewById<FrameLayout>(ViewIds.flAuthentication).id,
            addToBackStack
        )
    }

    /**
     * Goes through FragmentExtensions' addFragment rather than replaceFragment, with the same
     * container.
     */
    override fun addFragment(
        fragment: BaseFragment,
        addToBackStack: Boolean
    ) = with(FragmentExtensions) {
        (this@AuthenticationActivity as FragmentActivity).addFragment(
            fragment,
            findViewById<FrameLayout>(ViewIds.flAuthentication).id,
            addToBackStack
        )
    }

    /**
     * Copies only the keys that are present. The defaults "" for favoriteProductCode and -1 for
     * info apply only when a key exists with a missing or mismatched value. A present
     * verifyUpdateEmail key always stores true, whatever its value, together with newEmail.
     */
    private fun buildFragmentArgs(): Bundle {
        val args = Bundle()
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("favoriteProductCode")) {
                args.putString(
                    "favoriteProductCode",
                    intent.extras!!.getString("favoriteProductCode", "")
                )
            }
            if (intent.extras!!.containsKey("info")) {
                args.putInt(
                    "info",
                    intent.extras!!.getInt("info", -1)
                )
            }
            if (intent.extras!!.containsKey("auth_type")) {
                args.putString(
                    "auth_type",
                    intent.extras!!.getString("auth_type")
                )
            }
            if (intent.extras!!.containsKey("verifyUpdateEmail")) {
                args.putBoolean("verifyUpdateEmail", true)
                args.putString(
                    "newEmail",
                    intent.extras!!.getString("newEmail")
                )
            }
        }
        // When name is "favourite" the bundle is returned at once, so the "option" extra below is
        // not copied even when it is "checkout".
        if (intent.extras != null && intent.extras!!.get("name") != null) {
            val screenName = intent.extras!!["name"]
            if (screenName == "favourite") {
                args.putString("name", "favourite")
                return args
            }
        }
        // With null extras the safe call yields null, the comparison is false and no option is
        // added.
        if ("checkout" == intent.extras?.get("option")) {
            args.putString("option", "checkout")
        }
        return args
    }

    /**
     * Gives each attached fragment, from the latest added to the first, a chance to consume the
     * back press before the default handling runs.
     */
    override fun onBackPressed() {
        // Check if we have any fragments
        if (supportFragmentManager.getFragments().size > 0) {
            // Starting from latest fragment added to first fragment. Ensure all fragments get a chance
            // to process onBackPressed event if they wish to
            for (i in supportFragmentManager.getFragments().size downTo 1) {
                // The loop counts from size down to 1, so i - 1 is the index. With three fragments
                // it reads indices 2, 1, 0.
                val fragment = supportFragmentManager.getFragments()[i - 1]
                // The first fragment that returns true consumes the press, and the default back
                // handling is skipped.
                if (fragment is BaseFragment && (fragment as BaseFragment).onBackPressed()) {
                    return
                }
            }
        }

        super.onBackPressed()
    }

    companion object {
        /**
         * The intent has no extras, so buildFragmentArgs returns an empty bundle and
         * SignInSignUpFragment is shown.
         */
        fun createIntent(context: Context) = Intent(
            context,
            AuthenticationActivity::class.java
        )
    }
}
