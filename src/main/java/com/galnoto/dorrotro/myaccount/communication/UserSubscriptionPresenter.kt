/*
 * Loads a user's concept subscriptions and in-stock product notifications, flattens them into one
 * ordered list of rows, and drives the view from it. The fetch fills list, and start re-renders
 * from list if it already has rows. Concept toggles and product removals send a request. On reply
 * they update list in place and notify the view by index, so positions in list must match what the
 * view shows. Every callback checks that the view is non-null and alive before touching it, and
 * UserSubscriptionCallBack supplies the shared error handling.
 */
package com.galnoto.dorrotro.myaccount.communication

import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.network.BaseResponse
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.domain.callback.ResponseCallback
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.myaccount.cncsettings.SubscriptionFooterModel
import com.galnoto.dorrotro.utils.ListUtils
import com.galnoto.dorrotro.utils.ConceptMapper
import com.galnoto.dorrotro.utils.extensions.logProductEvent
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

class UserSubscriptionPresenter(private val view: UserSubscriptionContract.View?) : UserSubscriptionContract.EventHandler {

    /**
     * Rows in display order: concept header and concepts, product header and products, then an
     * optional footer. Only the fetch's onSuccess appends and only unsubscribe removes; nothing
     * here clears it.
     */
    private val list = mutableListOf<RecyclerItem>()
    /**
     * Written by onUnSubscribeClicked; the callbacks use their own local pos instead.
     */
    private var pos = 0

    /**
     * A non-empty list means data was already fetched, so only the rows are pushed to the view
     * again and no request is made.
     */
    override fun start(args: NavigationArgs?) {
        if (list.isEmpty()) {
            getUserCommunicationPreference()
        } else {
            renderUI()
        }
    }

    /**
     * Fetches the preferences and builds list from the reply; a section whose source list is empty
     * or null gets no header at all.
     */
    private fun getUserCommunicationPreference() {
        view?.showView(6)
        val interactor = UserSubscriptionInteractor()
        // Internet and uncategorized errors are overridden to switch the view's state instead of
        // showing a message; client and server errors use the base class handling.
        interactor.execute(object : UserSubscriptionCallBack<UserSubscriptionResponse>() {

            override fun onInternetError(error: BaseResponse) {
                val view = view
                if (view != null && view.isViewAlive) {
                    view.resetView()
                    view.showView(1)
                }
            }

            override fun onUnCategorizedError(error: BaseResponse) {
                val view = view
                if (view != null && view.isViewAlive) {
                    view.resetView()
                    view.showView(5)
                }
            }

            // Rows are appended, not replaced, so the display order is fixed by the order of these
            // blocks.
            override fun onSuccess(response: UserSubscriptionResponse) {
                // subscription data
                if (ListUtils.isNotEmpty(response.subscriptionData?.lmgConceptSubscriptionData)) {
                    list.add(UserSubscriptionHeaderModel(UserSubscriptionHeaderModel.conceptHeader))
                    response.subscriptionData!!.lmgConceptSubscriptionData!!.forEach {
                        // Entries whose concept data is null are skipped, and each row's selection
                        // flag comes from the entry, not from the concept data.
                        it.lmgConceptData?.let { it1 ->
                            list.add(UserSubscriptionConceptModel(it1, it.isSelected))
                        }
                    }
                }

                // inStockProducts
                if (ListUtils.isNotEmpty(response.inStockProducts)) {
                    list.add(UserSubscriptionHeaderModel(UserSubscriptionHeaderModel.productHeader))

                    response.inStockProducts!!.forEach {
                        // Products without productData are skipped; each row takes the first
                        // image's URL and the first variant's colour and size.
                        it.productData?.let { it1 ->
                            val productItem = UserSubscribedProductModel(it1.name,
                                    it1.images?.get(0)?.url,
                                    it1.variants?.get(0)?.color,
                                    it1.variants?.get(0)?.size,
                                    it1.concept,
                                    it.inStockNotificationId,
                                    it.productData!!.code)
                            list.add(productItem)
                        }
                    }
                }

                if (!AppConfig.hideFooter) {
                    list.add(SubscriptionFooterModel())
                }

                // resetView runs before renderUI, so the view is reset and then given the full
                // list.
                val view = view
                if (view != null && view.isViewAlive) {
                    view.resetView()
                }

                renderUI()
            }
        })
    }

    /**
     * Hands the view the same list instance that the later index-based updates refer to.
     */
    private fun renderUI() {
        val view = view
        if (view != null && view.isViewAlive) {
            view.setData(list)
        }
    }

    /**
     * Inner so it can reach the presenter's view and message strings. Each error resets the view,
     * hides the progress dialog and shows a message: the offline label for internet errors, the
     * support message for all others. Subclasses call super and then add their own step; onSuccess
     * is left to them.
     */
    private abstract inner class UserSubscriptionCallBack<T : BaseResponse>
        : ResponseCallback<T> {

        override fun onClientError(error: BaseResponse) {
            val view = view
            if (view != null && view.isViewAlive) {
                view.resetView()
                view.hideProgressDialog()
                view.showMessage(serverError)
            }
        }

        override fun onInternetError(error: BaseResponse) {
            val view = view
            if (view != null && view.isViewAlive) {
                view.resetView()
                view.hideProgressDialog()
                view.showMessage(internetErrorString)
            }
        }

        override fun onServerError(error: BaseResponse) {
            val view = view
            if (view != null && view.isViewAlive) {
                view.resetView()
                view.hideProgressDialog()
                view.showMessage(serverError)
            }
        }

        override fun onUnCategorizedError(error: BaseResponse) {
            val view = view
            if (view != null && view.isViewAlive) {
                view.resetView()
                view.hideProgressDialog()
                view.showMessage(serverError)
            }
        }
    }

    /**
     * Read from resources on each access rather than cached.
     */
    val internetErrorString: String
        get() = AppController.getInstance().getString(R.string.error_offline_label)

    val serverError: String
        get() = AppController.getInstance().getString(R.string.something_went_wrong_get_in_touch_with_customer_support)

    /**
     * Asks the server for the opposite of the row's current state, e.g. a selected concept is sent
     * with isSelected false. The model itself is only flipped after a successful reply with
     * subscriptionResult true.
     */
    override fun onConceptSubscriptionChange(userSubscriptionConceptModel: UserSubscriptionConceptModel) {
        view?.showProgressDialog()
        // Captured when the request starts; the callbacks use this index, so the row must not move
        // before the reply arrives.
        val pos = list.indexOf(userSubscriptionConceptModel)
        val communication = Communication()
        communication.subscriptionColumnName = userSubscriptionConceptModel.concept.subscriptionColumnName
        communication.isSelected = !userSubscriptionConceptModel.isSelected
        val interactor = UpdateUserSubscribedConcept()
        interactor.execute(communication, object : UserSubscriptionCallBack<UserSubscribedUpdateConceptResponseModel>() {
            // After the shared error message, the row at pos is redrawn so it shows the unchanged
            // model state again.
            override fun onClientError(error: BaseResponse) {
                super.onClientError(error)
                val view = view
                if (view != null && view.isViewAlive) {
                    view.onDataChanged(pos)
                }
            }

            override fun onInternetError(error: BaseResponse) {
                super.onInternetError(error)
                val view = view
                if (view != null && view.isViewAlive) {
                    view.onDataChanged(pos)
                }
            }

            override fun onServerError(error: BaseResponse) {
                super.onServerError(error)
                val view = view
                if (view != null && view.isViewAlive) {
                    view.onDataChanged(pos)
                }
            }

            override fun onUnCategorizedError(error: BaseResponse) {
                super.onUnCategorizedError(error)
                val view = view
                if (view != null && view.isViewAlive) {
                    view.onDataChanged(pos)
                }
            }

            override fun onSuccess(response: UserSubscribedUpdateConceptResponseModel) {
                val model = list[pos] as UserSubscriptionConceptModel
                // If subscriptionResult is false the model is left as it was, but the row is still
                // redrawn below. Selecting tracks the concept name twice; deselecting tracks empty
                // strings.
                if (response.subscriptionResult) {
                    model.isSelected = !model.isSelected
                    if (model.isSelected)
                        AnalyticsUtils.trackConceptSelection(model.concept.name, model.concept.name)
                    else
                        AnalyticsUtils.trackConceptSelection("", "")
                }
                val view = view
                if (view != null && view.isViewAlive) {
                    view.onDataChanged(pos)

                }
                // Called outside the alive check, so the dialog is hidden whenever the view is
                // non-null.
                view?.hideProgressDialog()
            }
        })
    }

    override fun onProductClicked(userSubscribedProductModel: UserSubscribedProductModel) {
        userSubscribedProductModel.logProductEvent()
        // ConceptMapper picks, from the concept code, whether the product opens in this app or in
        // another concept app; concept must be non-null or !! throws.
        ConceptMapper.openConcept(userSubscribedProductModel.concept!!.code,
                { view?.openProductDetails(userSubscribedProductModel.productCode) },
                { view?.openOtherConceptApp(userSubscribedProductModel.productCode, it) })
    }

    override fun onRetryClick() {
        getUserCommunicationPreference()
    }

    /**
     * No progress dialog is shown here; errors go only through the base callback, leaving list
     * unchanged.
     */
    override fun onUnSubscribeClicked(data: UserSubscribedProductModel) {
        pos = list.indexOf(data)
        val interactor = RemoveSubscribedProduct()
        interactor.execute(data.id, object : UserSubscriptionCallBack<UnSubscribeProductResponse>() {
            override fun onSuccess(response: UnSubscribeProductResponse) {
                // The index is looked up again at reply time, since earlier removals may have
                // shifted rows; -1 means the row is gone and nothing is removed.
                val pos = list.indexOf(data)
                val view = view
                if (view != null && view.isViewAlive && response.status && pos >= 0) {
                    // When the product is the last row before the footer, or the last row when the
                    // footer is hidden, and the row above is a header, it was the only product, so
                    // its header goes too. Example: in [concept header, concept, product header,
                    // product, footer] of size 5, the product is at 3, which equals 5 - 2, and row
                    // 2 is a header, so rows 3 and 2 are removed.
                    if (pos == list.size - (if (list.last() is SubscriptionFooterModel) 2 else 1) && list[pos - 1] is UserSubscriptionHeaderModel) {
                        // The higher index is removed and notified first, so pos - 1 still points
                        // at the header.
                        list.removeAt(pos)
                        view.onDataRemoved(pos)

                        list.removeAt(pos - 1)
                        view.onDataRemoved(pos - 1)
                    } else {
                        list.removeAt(pos)
                        view.onDataRemoved(pos)
                    }
                }
                view?.hideProgressDialog()
            }
        })
    }
}
