/*
 * A settings screen that fills a RecyclerView with the items from SettingsPresenter and serves as
 * that presenter's SettingsView, sending each click back to it. onCreate must build the presenter
 * before onViewCreated asks it for the items. The push toggle either refreshes PushManager's state
 * or shows a dialog that opens the system notification settings with startActivityForResult. When
 * that screen returns, onActivityResult reads the system flag again and updates only the push row.
 */
package com.galnoto.dorrotro.bx2.account.settings

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker
import com.galnoto.dorrotro.pushnotification.PushManager
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.BitmapUtils
import com.galnoto.dorrotro.utils.EventTracker
import com.galnoto.dorrotro.utils.LocaleUtils

class AppSettingsFragment : BaseFragment(), SettingsView, EventHandler {

    /**
     * onActivityResult does not compare against this code, so any returned result refreshes the
     * push row.
     */
    private val settingsRequestCode = 100

    /**
     * Looked up on each access rather than kept, so it is null whenever the fragment has no view;
     * every caller uses safe calls.
     */
    private val recyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.rvSettings)

    /**
     * Set in onCreate only when a context exists; every later presenter call throws if that
     * assignment was skipped.
     */
    private lateinit var presenter: SettingsPresenter


    /**
     * Passing the status as the payload lets the adapter rebind just the push row, found at the
     * presenter's index, instead of the whole list.
     */
    private fun refreshNotificationState(notificationStatus: Boolean) {
        recyclerView?.adapter?.notifyItemChanged(
            presenter.getPushNotificationPosition(),
            notificationStatus
        )
        updatePushStatus(notificationStatus)
    }

    fun updatePushStatus(status: Boolean) {
        PushManager.refreshPushState()
    }


    /**
     * Both buttons call back with this fragment, so OK and Cancel run the private handlers below.
     */
    fun showNotificationSettingsDialog(toggleIndex: Int) {
        val dialogBuilder = AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.message_to_launch_system_notification_settings)
            setPositiveButton(R.string.ok) { dialog, which ->
                onOpenSettingsClicked(this@AppSettingsFragment, dialog, which)
            }
            setNegativeButton(R.string.cancel) { dialog, which ->
                onCancelSettingsClicked(this@AppSettingsFragment, dialog, which)
            }
        }
        dialogBuilder.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refresh Notification State when app returns from external system settings
        refreshNotificationState(PushManager.areNotificationsEnabled())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            presenter = SettingsPresenterImpl(
                this,
                SettingsDataSource(it)
            )
        }
    }

    /**
     * Assumes the inflated menu has at least two items; getItem throws for a missing index.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val searchMenu = menu.getItem(0)
        val cartMenu = menu.getItem(1)
        searchMenu.isVisible = false
        cartMenu.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_app_settings, container, false)

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreenView("App Settings")
    }

    /**
     * The presenter handles the click first, so the redraw shows its updated items; switch clicks
     * skip the full redraw.
     */
    override fun onViewClick(viewId: Int, data: Any) {
        presenter.onViewClick(viewId, data)
        if (viewId != R.id.switchSettings) {
            recyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the activity's bottom navigation only when it is currently visible.
        activity?.findViewById<View>(R.id.bnvLauncher)?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        enableBackButton(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)

        setHasOptionsMenu(false)

        // The adapter gets this fragment as its EventHandler, so item events come back to
        // onViewClick.
        recyclerView?.let {
            val components = presenter.getSettingsItems()
            val adapter = ComponentAdapter(
                components,
                this,
                ItemClickListener()
            )
            it.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showListData(data: SettingsListData) {
        val listDialogFragment = ListDialogFragment.newInstance(data)
        listDialogFragment.show(childFragmentManager, listDialogFragment.getFragmentTag())
    }

    /**
     * Toggles between two codes: a current "en", compared ignoring case, becomes "ar", and any
     * other value becomes "en". The new code is tracked, applied and saved with LocaleUtils, then
     * the app rater and the bitmap refresh flag are reset.
     */
    override fun switchAppLanguage() {
        val language =
            if (LocaleUtils.getLanguage(context).equals("en", true)) {
                "ar"
            } else {
                "en"
            }
        EventTracker.trackLanguage(language)
        AppUtils.applyLanguage(language, context)
        LocaleUtils.setLanguage(context, language, false)
        AppController.getInstance().initAppRater()
        BitmapUtils.setRefreshRequired(false)
    }

    /**
     * Only turning the switch on while system notifications are disabled opens the dialog. For
     * example status true with notifications off shows it, while status false always just
     * refreshes push state.
     */
    override fun onPushToggled(status: Boolean) {
        if (PushManager.areNotificationsEnabled() || !status)
            updatePushStatus(true)
        else showNotificationSettingsDialog(presenter.getPushNotificationPosition())
    }

    override fun getCountry(): String {
        return LocaleUtils.getCountry(context)
    }

    /**
     * The intent depends on the API level: Android O and later pass the package in
     * EXTRA_APP_PACKAGE, Lollipop up to O passes "app_package" and "app_uid" extras with the same
     * action, and older versions open the app details screen through a "package:" URI.
     */
    private fun onOpenSettingsClicked(fragment: AppSettingsFragment, dialog: DialogInterface, which: Int) {

        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.activity?.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", fragment.activity?.packageName)
            intent.putExtra("app_uid", fragment.activity?.applicationInfo?.uid)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + fragment.activity?.packageName)
        }

        // Started from the fragment so the result comes back to this fragment's onActivityResult.
        fragment.startActivityForResult(intent, settingsRequestCode)
    }

    /**
     * Cancel leaves the system settings as they are, refreshes push state and closes the dialog.
     */
    private fun onCancelSettingsClicked(fragment: AppSettingsFragment, dialog: DialogInterface, which: Int) {
        fragment.updatePushStatus(false)
        dialog.dismiss()
    }
}
