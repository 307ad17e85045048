package com.galnoto.dorrotro.bx2.account

import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.utils.AppUtils
import java.net.HttpURLConnection

/**
 * Builds the Account tab's menu. A guest gets the sign-in / sign-up header, the in-store missing
 * sizes scan and the settings; a signed-in user gets a header with their name (GET users/current,
 * loaded once until refresh), their orders, addresses, payment cards, favourites, communication
 * preferences, reviews, Shukran, click-and-collect settings, referrals (for a user with a referral
 * code) and details (each a section of MyAccountActivity), their credit, their membership (or
 * joining one, for a user in no ELITE or EDGE segment), the scan, the settings and sign-out; an account link's section
 * (the "section" of its args) opens once for a signed-in user. A refused token signs the
 * user out; a lost or failed call shows the no-internet (2) or API error (3) view.
 */
class MyAccountPresenterImpl(private val view: MyAccountView) : MyAccountPresenter, ApiResponseListener {

    private var account: Account? = null
    private var sectionOpened = false

    private class Account(val name: String, val email: String, val referralCode: String, val member: Boolean)

    override fun start(args: NavigationArgs) {
        if (!AppUtils.isLoggedIn()) {
            account = null
            showGuestMenu()
            return
        }
        view.setRefreshing(true)
        val section = SECTIONS[args.toBundle().getString("section")]
        if (section != null && !sectionOpened) {
            sectionOpened = true
            view.onViewClick(R.id.loggedin_item_title, section)
        }
        val loaded = account
        if (loaded != null) {
            showUserMenu(loaded)
            return
        }
        view.showProgressView()
        GeocodeApi.fetchCurrentUser(this)
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        if (apiResponse.tag != "currentUser") {
            return
        }
        val body = apiResponse.body
        when {
            apiResponse.status == "success" && body != null -> {
                val name = listOf(body.path("firstName").asText(""), body.path("lastName").asText(""))
                    .filter { it.isNotEmpty() }.joinToString(" ")
                val member = body.path("segments").any { it.asText() == "ELITE" || it.asText() == "EDGE" }
                val loaded = Account(name, body.path("email").asText(""), body.path("referralCode").asText(""), member)
                account = loaded
                showUserMenu(loaded)
            }
            apiResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED -> signOut(true)
            apiResponse.statusCode == 0 -> view.showView(2)
            else -> view.showView(3)
        }
    }

    override fun signOut(showGuestMenu: Boolean) {
        account = null
        view.logout()
        view.onBasketCountChanged(0)
        if (showGuestMenu) {
            showGuestMenu()
        }
    }

    override fun refresh() {
        account = null
    }

    private fun showGuestMenu() {
        view.setRefreshing(false)
        view.hideProgressView()
        view.showMyAccountItems(listOf(MyAccountHeaderItem(null, null), missingSizesItem(), settingsItem()))
    }

    private fun showUserMenu(account: Account) {
        view.hideProgressView()
        val referrals = if (account.referralCode.isEmpty()) emptyList() else listOf(
            MyAccountItem(R.string.account_section_referrals, "/referrals", R.id.loggedin_item_title),
            MyAccountItem(R.string.account_section_referral_transactions, "/referralTransactions", R.id.loggedin_item_title))
        val membership = if (account.member) MyAccountChildItem(R.string.account_membership_details, "/membership")
            else MyAccountChildItem(R.string.account_membership_add, AppConfig.ADD_MEMBERSHIP_URL)
        view.showMyAccountItems(listOf(
            MyAccountHeaderItem(account.name, account.email),
            MyAccountItem(R.string.account_orders, "Order History", R.id.loggedin_item_title),
            MyAccountItem(R.string.account_addresses, "AddressFragment", R.id.loggedin_item_title),
            MyAccountItem(R.string.account_payment, "Payment", R.id.loggedin_item_title),
            MyAccountItem(R.string.account_favourites, "favourite", R.id.loggedin_item_title),
            MyAccountItem(R.string.account_communication, "Communication", R.id.loggedin_item_title),
            MyAccountItem(R.string.account_section_reviews, "ReviewsFragment", R.id.loggedin_item_title),
            MyAccountItem(R.string.shukran, "Shukran", R.id.loggedin_item_title),
            MyAccountItem(R.string.account_cnc, "/cncsettings", R.id.loggedin_item_title)
        ) + referrals + listOf(
            MyAccountItem(R.string.myCredit, "/myCredit", R.id.nav_my_account),
            MyAccountItem(R.string.account_details, "AccountSettingActivity", R.id.nav_my_account),
            MyAccountParentItem(R.string.account_membership, "", listOf(membership)),
            missingSizesItem(),
            settingsItem(),
            MyAccountParentItem(R.string.account_sign_out, MyAccountParentItem.SIGN_OUT)
        ))
    }

    companion object {
        /** The MyAccountActivity section of each account link's "section" (DeepLinkResolver). */
        private val SECTIONS = mapOf("/orders" to "Order History", "/payment" to "Payment",
            "/address" to "AddressFragment", "/communication" to "Communication", "/reviews" to "ReviewsFragment",
            "/cncsettings" to "/cncsettings", "/shukranMyAccount" to "Shukran",
            "/createLoyaltyAccount" to "createLoyaltyAccount", "/loyalty/createLoyaltyAccount" to "createLoyaltyAccount")
    }

    private fun missingSizesItem() = MyAccountParentItem(R.string.scan_missing_sizes, "/missingsizes")

    private fun settingsItem() = MyAccountParentItem(R.string.account_settings, "", listOf(
        MyAccountChildItem(R.string.account_app_settings, "/app_settings/"),
        MyAccountChildItem(R.string.account_notification_settings, "/NotificationsSettings")
    ))
}
