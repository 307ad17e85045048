/*
 * Lists the user's subscriptions in one RecyclerView and sends every user action to a presenter
 * that is created in onCreate. The presenter calls back into setData, onDataChanged and
 * onDataRemoved to fill and update the list. Clicks from the adapter arrive through onViewClick,
 * because this fragment is passed to the adapter as its event handler. Unsubscribing a product
 * goes through a confirmation dialog before the presenter hears of it. The presenter has to exist
 * before onViewCreated starts it and before any click arrives.
 */
package com.galnoto.dorrotro.myaccount.communication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerViewAdapter
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.myaccount.v1.Contract
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity
import com.galnoto.dorrotro.utils.CardTag
import com.galnoto.dorrotro.home.max.uber_home.ItemSpacingDecoration
import com.galnoto.dorrotro.utils.extensions.inflateLayout
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

/**
 * The fragment listing the products and concepts that the user is subscribed to
 * for out of stock notifications.
 *
 */
class UserSubscriptionFragment : BaseFragment(), UserSubscriptionContract.View, EventHandler {

    private var favImage: ImageView? = null

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: UserSubscriptionContract.EventHandler

    companion object {
        fun newInstance(): UserSubscriptionFragment = UserSubscriptionFragment()
    }

    //Asks the user to confirm before unsubscribing from a product
    private fun showUserConfirmationDialog(product: UserSubscribedProductModel) {
        // The dialog cannot be cancelled, so only OK or Cancel closes it; Cancel has a null
        // listener and only dismisses, and only OK reaches the presenter.
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(R.string.ok) { _, _ ->
            presenter.onUnSubscribeClicked(product)
        }
        dialogBuilder.setNegativeButton(R.string.cancel, null)
        dialogBuilder.setMessage(R.string.unSubscribe_product_message)
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The action bar title is set only when the host implements Contract; the safe cast skips
        // it for any other host.
        super.onActivityCreated(savedInstanceState)

        (activity as? Contract)?.configureActionBar(getString(R.string.communications))
        AnalyticsUtils.trackScreenView("My Account", "Communication")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below would never be called for this fragment.
        setHasOptionsMenu(true)
        presenter = UserSubscriptionPresenter(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Items are hidden by position, so this relies on the order of the menu the host already
        // inflated.
        menu.getItem(0)?.isVisible = false
        menu.getItem(1)?.isVisible = false
        menu.getItem(5)?.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.inflateLayout(R.layout.usersubscription_fragment)


    //Refreshes the item at the given position
    override fun onDataChanged(position: Int) {
        // Nothing happens if the list has no adapter yet, because adapter is read with a safe
        // call.
        requireView().findViewById<RecyclerView>(ViewIds.communicationList).adapter?.notifyItemChanged(
            position
        )
    }

    //Removes the item at the given position and redraws the decorations
    override fun onDataRemoved(position: Int) {
        requireView().findViewById<RecyclerView>(ViewIds.communicationList).apply {
            // Decorations are invalidated because the background chosen for a row depends on the
            // type of the row after it, which changes on removal.
            adapter?.notifyItemRemoved(position)
            invalidateItemDecorations()
        }
    }

    override fun onDynamicViewCreated(view: View, viewType: Int) {
        // Views are matched by id, so only the two error layouts get click handlers; other dynamic
        // views are ignored.
        when (view.id) {
            R.id.errorApi -> {
                view.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome).setOnClickListener {
                    (activity as? MyAccountActivity)?.openHome()
                }
            }
            R.id.errorNoInternet -> {
                view.findViewById<LmsButton>(ViewIds.noInternetTryAgain).setOnClickListener {
                    presenter.onRetryClick()
                }
            }
        }
    }

    /**
     * viewClicked is either a layout id or a view id; item is cast unchecked to the model that key
     * implies and throws ClassCastException on a mismatch.
     */
    override fun onViewClick(viewClicked: Int, item: Any) {
        when (viewClicked) {
            R.layout.item_usersubscription_concept_v2 -> {
                presenter.onConceptSubscriptionChange(item as UserSubscriptionConceptModel)
            }
            R.id.ProductUnsubscribeButton -> {
                showUserConfirmationDialog(item as UserSubscribedProductModel)
            }
            R.id.UserSubscribedProductImg -> {
                presenter.onProductClicked(item as UserSubscribedProductModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager and decorations are set up here, before the presenter starts, so the
        // adapter set later in setData lands on a configured list.
        requireView().findViewById<RecyclerView>(ViewIds.communicationList).layoutManager =
            LinearLayoutManager(context)

        // Top gaps are margin_20 and side insets are margin_16, converted from dimension values to
        // whole pixels.
        requireView().findViewById<RecyclerView>(ViewIds.communicationList).addItemDecoration(
            UserSubscriptionItemDecorator(
                view.context,
                resources.getDimension(R.dimen.margin_20).toInt(),
                resources.getDimension(R.dimen.margin_16).toInt()
            )
        )

        // The extra spacing decoration is added only when the config flag does not disable it.
        if (!AppConfig.isItemSpacingDisabled) {
            requireView().findViewById<RecyclerView>(ViewIds.communicationList)
                .addItemDecoration(ItemSpacingDecoration())
        }



        // Started with empty arguments and last in this method, so data the presenter pushes finds
        // the list ready.
        presenter.start(NavigationArgs(Bundle.EMPTY))
    }

    //Passing the ProductCode and ConceptCode to open the product in the other concept's app
    override fun openOtherConceptApp(code: String, conceptCode: String) {
        // The product path is built from the code; for example, code "123" gives "/p/123" for the
        // given concept.
        val cardTag = CardTag()
        cardTag.conceptCode = conceptCode
        cardTag.url = "/p/$code"
        AppConfig.openConceptApp(context, cardTag, "pdp")
    }

    //Passing the ProductCode to OpenProduct in Same App
    override fun openProductDetails(code: String) {
        (activity as? MyAccountActivity)?.openProduct(code)
    }


    //set Data to Recyclerview
    override fun setData(data: List<RecyclerItem>) {
        // Each call replaces the whole adapter instead of updating it; false keeps the existing
        // views instead of recycling them at once.
        requireView().findViewById<RecyclerView>(ViewIds.communicationList).swapAdapter(
            RecyclerViewAdapter(
                data,
                this,
                UserSubscriptionViewFactory()
            ), false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
