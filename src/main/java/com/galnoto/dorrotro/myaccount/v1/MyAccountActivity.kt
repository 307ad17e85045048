/*
 * Hosts the account area: one activity that picks a screen from a link string in its launching
 * intent and shows it as a fragment in its container, or starts a separate activity for a few
 * links. createIntent stores the link under "activity", and onCreate and onNewIntent read it back
 * and pass it to openScreen, which also sets the membership badge view. Back and Up handling use
 * the intent's "from" extra to choose between going to the home screen, popping the fragment stack
 * or normal back handling, clearing a pending store target on the way. Views are looked up once
 * and kept in viewCache by findCachedView. Links to other areas go through openDeepLink, which
 * hands the path to the home intent and finishes this activity.
 */
package com.galnoto.dorrotro.myaccount.v1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.cms.view.CmsFragments
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.myaccount.cncsettings.CNCSettingsFragmentV1
import com.galnoto.dorrotro.myaccount.communication.UserSubscriptionFragment
import com.galnoto.dorrotro.myaccount.favourite.FavouriteFragment
import com.galnoto.dorrotro.myaccount.loyalty.view.CreateLMRAccount
import com.galnoto.dorrotro.myaccount.loyalty.view.CreateShukranActivity
import com.galnoto.dorrotro.myaccount.loyalty.view.LoyaltyCardActivity
import com.galnoto.dorrotro.myaccount.orderdetail.view.CancellationFragments
import com.galnoto.dorrotro.myaccount.orderdetail.view.ComboReturnFragments
import com.galnoto.dorrotro.myaccount.orderdetail.view.ExchangeFragments
import com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragments
import com.galnoto.dorrotro.myaccount.orderdetail.view.ReturnIntroFragments
import com.galnoto.dorrotro.myaccount.orderdetail.view.StoreFragment
import com.galnoto.dorrotro.myaccount.reviews.view.ReviewsFragments
import com.galnoto.dorrotro.myaccount.v1.addresslist.view.AddressListFragments
import com.galnoto.dorrotro.myaccount.v1.orderhistory.OrderHistoryV1Fragment
import com.galnoto.dorrotro.myaccount.v1.updateuser.newupdatedetailpassword.UpdateDetailsFragments
import com.galnoto.dorrotro.myaccount.view.PaymentDetailsActivity
import com.galnoto.dorrotro.referrals.view.ReferralTransactionsFragments
import com.galnoto.dorrotro.utils.extensions.FragmentExtensions.replaceFragment

class MyAccountActivity : LMSActivity(), AccountContract, Contract {
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object IntentBuilder {
        // Returns this companion object itself, so callers can reach createIntent through it.
        val intentFactory get() = IntentBuilder
        // The link goes into the "activity" extra, which onCreate and onNewIntent read back to
        // choose the screen. For example, createIntent("/referrals", ctx) leads to the referrals
        // fragment.
        fun createIntent(linkURL: String, context: Context): Intent {
            val intent = Intent(context, MyAccountActivity::class.java)
            intent.putExtra("activity", linkURL)
            return intent
        }
    }

    /**
     * Returns the stored "segmentGroups" preference, or an empty string when that value is empty.
     * updateEliteBadge compares the result with "ELITE" and "EDGE".
     */
    private fun getSegmentGroups(context: Context): String {
        val segments = AppPreferences(context).getString("segmentGroups")
        return if (segments.isNotEmpty()){
             AppPreferences(context).getString("segmentGroups")
        }else{
            ""
        }
    }

    /**
     * This method load the fragment.
     */
    private fun openScreen(link: String?, rightToLeftTransition: Boolean) {
        var screen: Fragment? = null
        var addBackStackFlag = true
        // Matching is exact and case-sensitive. Any unlisted value, including the string "null"
        // made when the "activity" extra is missing, falls to the CMS branch with that link as the
        // page key. Every branch except "createLoyaltyAccount" first calls updateEliteBadge with
        // the stored "isLoyal" flag, and only "AccountSettingActivity" asks for the badge to be
        // visible.
        when (link) {
            "Order History" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                val extras = intent?.extras
                // Passes the launch's "from" extra on. It is empty when the key is absent and null
                // when the intent has no extras at all.
                screen = OrderHistoryV1Fragment.newInstance(extras?.getString("from", ""))
            }
            "/referrals" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = com.galnoto.dorrotro.referrals.view.ReferralsFragments.newInstance()
            }
            "/referralTransactions" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = com.galnoto.dorrotro.referrals.view.ReferralTransactionsFragments.newInstance()
            }
            "Communication" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = com.galnoto.dorrotro.myaccount.communication.UserSubscriptionFragment.newInstance()
            }
            "AccountSettingActivity" -> {
                updateEliteBadge(View.VISIBLE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = UpdateDetailsFragments.newInstance()
            }
            "EXCHANGE_INTRO" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = ReturnIntroFragments.newInstance(true)
            }
            "RETURN_INTRO" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = ReturnIntroFragments.newInstance(false)
            }
            "EXCHNAGE" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = ExchangeFragments.newInstance()
            }
            "RETURN COMBO NONCOMBO" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = ComboReturnFragments.newInstance()
            }
            "AddressFragment" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = AddressListFragments.newInstance()
            }
            "COMBO NONCOMBO CANCELLATION" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = CancellationFragments.newInstance()
            }
            "/orderID#" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                val deeplink = intent.getBooleanExtra("deeplink_data", false)
                var orderId :String? = intent.getStringExtra("orderid")
                var trackUrl : String? = null
                // These default to 0 and -1 when the extras are absent.
                val position = intent.getIntExtra("position", 0)
                val comboPosition = intent.getIntExtra("comboPosition", -1)
                // The order id may carry a "trackUrl=..." suffix; split it off
                if (orderId?.contains("trackUrl") == true){
                    val orderStr: String = orderId
                    // Example: "123trackUrl=abc" gives index 3, part1 "123", part2 "trackUrl=abc"
                    // and trackUrl "abc". If part2 has no "=", indexOf returns -1, so the
                    // substring starts at 0 and trackUrl becomes the whole suffix.
                    val parts = orderStr.indexOf("trackUrl")
                    val orderPart1 = orderStr.substring(0, parts)
                    val orderPart2 = orderStr.substring(parts, orderStr.length)
                    try {
                        val newOrderStr: String = orderPart2
                        trackUrl = newOrderStr.substring(newOrderStr.indexOf("=")+1, newOrderStr.length)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The id keeps only the prefix, which is empty when the value starts with
                    // "trackUrl".
                    orderId=orderPart1
                }
                screen = OrderDetailFragments.newInstance(orderId, trackUrl, position, comboPosition)
            }
            "ReviewsFragment" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = ReviewsFragments.newInstance()
            }
            "Payment" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                // The payment activity is started on top, and the CMS fragment for "Payment" is
                // still placed in this activity's container beneath it. "Shukran" follows the same
                // pattern.
                startActivity(Intent(this, PaymentDetailsActivity::class.java))
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = CmsFragments.newInstance(link, AppConfig.cmsPages[link])
            }
            "Shukran" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                startActivity(Intent(this, LoyaltyCardActivity::class.java))
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = CmsFragments.newInstance(link, AppConfig.cmsPages[link])
            }
            "createLoyaltyAccount" -> {
                // The country is compared with "in" ignoring case. This branch leaves the badge as
                // it is.
                val signUp = if ("in".equals(AppConfig.country, true)) CreateLMRAccount::class.java else CreateShukranActivity::class.java
                startActivity(Intent(this, signUp))
                screen = CmsFragments.newInstance(link, AppConfig.cmsPages[link])
            }
            "/cncsettings" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = CNCSettingsFragmentV1.create()
            }
            "favourite" -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                // The cart count is 0 when there are no extras or no "cartCount" key.
                screen = FavouriteFragment.Factory.create(intent?.extras?.getInt("cartCount") ?: 0)
            }
            else -> {
                updateEliteBadge(View.GONE, AppPreferences(AppController.getInstance()).getBoolean("isLoyal", false))
                screen = CmsFragments.newInstance(link, AppConfig.cmsPages[link])
            }
        }
        // When the fragment manager holds no fragments yet, as on the first screen of a fresh
        // activity, the flag passed to replaceFragment is false. Otherwise it stays true.
        if (supportFragmentManager.getFragments().size == 0) addBackStackFlag = false
        // setContentView in onCreate must have run first. A null lookup for the container fails
        // this non-null cast.
        replaceFragment(screen, (findCachedView(ViewIds.fl_container_view) as FrameLayout).id, addBackStackFlag)
    }
    /**
     * Example: VISIBLE with loyal true, edge enabled and segment "EDGE" shows the edge drawable.
     * The same call with an empty segment hides the badge again.
     */
    private fun updateEliteBadge(iVisibility: Int, boolean: Boolean) {
        // The nullable cast yields null when the layout has no badge view, and then nothing
        // changes.
        val elite = findCachedView(ViewIds.elite_customer) as LmsTextView?
        if (elite!= null && boolean) {
            elite.visibility = iVisibility
            if (DeviceUtils.isEliteMembershipEnabled() && getSegmentGroups(AppController.getInstance()).equals("ELITE")) {
                elite.setBackgroundResource(R.drawable.ic_max_elite_member)
            } else if (DeviceUtils.isEdgeMembershipEnabled() && getSegmentGroups(AppController.getInstance()).equals("EDGE")) {
                elite.setBackgroundResource(R.drawable.ic_ls_edge_member)
            } else if (elite.visibility == View.VISIBLE) {
                elite.visibility = View.GONE
            }
        } else if (elite != null && !boolean && elite.visibility == View.VISIBLE) {
            elite.visibility = View.GONE
        }
    }
    override fun openLink(url: String) {
        // The link is opened inside this activity through openScreen.
        openScreen(url, true)
    }

    override fun configureActionBar(title: String) {
        // The title is compared with a localized string resource, so the match follows the current
        // locale. The tutorial gets a custom title layout instead of plain text. Each branch
        // requires the action bar installed in onCreate, because the !! calls throw without it.
        if (title == getString(R.string.nav_exchange_prod_tutorial)) {
            supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            supportActionBar!!.setDisplayShowCustomEnabled(true)
            supportActionBar!!.setCustomView(R.layout.custom_actionbar_title)
        } else {
            supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
            supportActionBar!!.setDisplayShowCustomEnabled(false)
            supportActionBar?.setTitle(title)
        }
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun setToolbarTitle(title: String) = configureActionBar(title)

    /** The click-and-collect settings row: the store selection answers the settings screen with its store. */
    override fun onSettingsRowClick() {
        // When the container holds no fragment, nothing is launched. The target class is named by
        // a string, so it is resolved only at run time. The "from" extra carries the canonical
        // name of the settings base fragment.
        supportFragmentManager.findFragmentById(ViewIds.fl_container_view)?.startActivityForResult(Intent()
            .setClassName(this, "com.galnoto.dorrotro.clickcollect.storeselection.view.ClickCollectStoreMapActivity")
            .putExtra("from", com.galnoto.dorrotro.myaccount.cncsettings.BaseFragment::class.java.canonicalName), 0)
    }

    fun clearPendingTarget() {
        if (supportFragmentManager.getFragments().size > 0) {
            // Walks the fragment list from the last entry to the first. Any StoreFragment found
            // resets the shared pending target to empty. An empty list is skipped by the check
            // above.
            for (index in supportFragmentManager.getFragments().size downTo 1) {
                if (supportFragmentManager.getFragments()[index - 1] is StoreFragment) {
                    AppConstants.pendingTarget = ""
                }
            }
        }
    }

    override fun openInstore() {
        openDeepLink("/instore")
    }

    override fun openHome() {
        openDeepLink("/")
    }

    override fun openProduct(code: String) {
        // For example, openProduct("A1") opens "/p/A1" through the home screen and finishes this
        // activity.
        openDeepLink("/p/$code")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Whatever result a launched activity returns becomes this activity's own result for its
        // caller.
        setResult(resultCode, data)
    }

    override fun onBackPressed() {

        val getIntent= intent
        val extras = getIntent?.extras
        // getString returns "NO" when the key is absent. It returns null when the intent has no
        // extras, and Kotlin's nullable equals then gives false, so that launch also goes home.
        val fromCheckOutscreen = extras?.getString("from", "NO")
        if (!fromCheckOutscreen.equals("NO")) {
            val intent = IntentHelper.getHomeIntent(this)
            if (DeviceUtils.isNavigationIdentifierEnabled()) {
                intent.putExtra("navigationIdentifier", "/")
            }
            // CLEAR_TOP brings an existing home screen forward and drops the activities above it,
            // and finish closes this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } else {
            // The pending target is cleared before the default back handling runs.
            clearPendingTarget()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account_v1)
        // The toolbar must become the support action bar before configureActionBar runs, because
        // that method dereferences it with !!.
        val findCachedView = findCachedView(ViewIds.toolbar) as Toolbar?
        setSupportActionBar(findCachedView)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        val extra = intent?.extras
        extra?.let {
            // A missing "activity" key gives null, and toString turns it into the string "null",
            // which openScreen treats as a CMS page. With no extras at all, no screen is opened.
            openScreen(it.getString("activity").toString(), false)
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before openScreen, because openScreen and the back handlers read
        // extras from intent.
        setIntent(intent)
        val extra = intent?.extras
        extra?.let {
            openScreen(it.getString("activity").toString(), false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_host_toolbar, menu)
        // The host menu is inflated before the parent class adds its own handling.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val getIntent= intent
            val extras = getIntent?.extras
            val fromCheckOutscreen = extras?.getString("from", "NO")
            // This calls the parent class's back handling, not this class's override, so the
            // checkout redirect in onBackPressed is skipped.
            if (fromCheckOutscreen.equals("ExchangeSuccess")) {
                super.onBackPressed()
            } else {
                // Popping a back stack entry consumes the click. Otherwise the pending target is
                // cleared and the parent's back handling runs.
                if (supportFragmentManager.getBackStackEntryCount() > 0) {
                    clearPendingTarget()
                    supportFragmentManager.popBackStack()
                    return true
                }
                clearPendingTarget()
                super.onBackPressed()
            }
        }
        // The home branches without an early return also fall through to here.
        return super.onOptionsItemSelected(item)
    }

    override fun openDeepLink(linkUrl: String) {
        // The link path goes into the "fragment" extra for the home screen to open, and this
        // activity then finishes.
        val intent = IntentHelper.getHomeIntent(this)
        intent.putExtra("fragment", linkUrl)
        startActivity(intent)
        finish()
    }

    fun findCachedView(viewId: Int): View? {
        // Only successful lookups are cached, so a missing id is searched again on every call.
        var view: View? = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            } else {
                view = null
            }
        }
        return view
    }
}
