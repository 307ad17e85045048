/*
 * Shows the basket's delivery pincode header and lets the user pick a pincode through a bottom
 * sheet. At construction it inflates its layout, builds a presenter over a Retrofit-backed
 * repository and fills the header from stored preferences. A tap on the header opens
 * PincodeBottomSheet with this view as its event handler; onViewClick passes the chosen pincode to
 * the presenter, which answers through the PincodeView callbacks here. Validated results are saved
 * to preferences and forwarded to the PincodeChangeListener, which setCallBack must supply before
 * any result or close tap arrives. View lookups go through findViewCached.
 */
package com.galnoto.dorrotro.checkout.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.home.PincodeBottomSheet
import com.galnoto.dorrotro.bx2.product.data.PincodeRepository
import com.galnoto.dorrotro.bx2.product.data.ProductDataService
import com.galnoto.dorrotro.bx2.product.domain.model.PinCodeValidationModel
import com.galnoto.dorrotro.checkout.contract.PincodePresenter
import com.galnoto.dorrotro.checkout.contract.PincodeView
import com.galnoto.dorrotro.checkout.interfaces.PincodeChangeListener
import com.galnoto.dorrotro.checkout.interfaces.PincodeSelectionListener
import com.galnoto.dorrotro.checkout.presenter.PincodePresenterImpl
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

class BasketPincodeView : ConstraintLayout,PincodeView, View.OnClickListener, EventHandler,
    PincodeSelectionListener {
    /**
     * Maps a view id to its found view; only non-null lookups are stored, so an id missing from
     * the layout is searched again on every call.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()
    /**
     * Being lateinit, reading this before setCallBack throws; onNonServiceable, the delayed
     * dispatch in onPincodeValidated and the close tap all read it.
     */
    private lateinit var pincodeChangeCallback: PincodeChangeListener
    private var clickHandler: EventHandler? = null
    private var presenter: PincodePresenter? = null
    /**
     * Holds the sheet opened by the latest header tap so showMessage and onPincodeValidated can
     * reach it.
     */
    var bottomSheet: PincodeBottomSheet? = null
    var preferences: AppPreferences = AppPreferences(AppController.getInstance())
    /**
     * Every constructor runs initView, so the layout and presenter exist however the view is
     * created.
     */
    constructor(context: Context) : super(context){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        initView()
    }

    override fun onEmpty() {

    }

    // Shows the message only while the bottom sheet dialog is visible
    private fun showMessage(message: String) {
        if (bottomSheet != null && bottomSheet!!.dialog != null && bottomSheet!!.dialog!!.isShowing) {
            bottomSheet!!.showError(message)
        }
    }

    override fun showEnterPincodeError() {
        val message: String = context.getString(R.string.enter_pincode)
        showMessage(message)
    }

    fun initView() {
        // Inflating with this as root adds the children to this layout, which is why findViewById
        // on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.basket_pincode_view, this)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Replaces any layout params from XML with full width and content height.
        this.layoutParams = params
        val pincodeDataService = AppController.getInstance().retrofit.create(ProductDataService::class.java)
        // The presenter gets this view as its PincodeView, so its results come back through the
        // overrides in this class.
        presenter = PincodePresenterImpl(this, PincodeRepository(pincodeDataService))
        // Must follow inflation because it looks up the location and deliver texts.
        setHeaderPicodeViewData()
    }

    /**
     * Clears and hides the inline error_view, while the other error callbacks send text to the
     * bottom sheet instead.
     */
    override fun hideError() {
        (findViewCached(ViewIds.error_view) as LmsTextView)?.setText("")
        (findViewCached(ViewIds.error_view) as LmsTextView)?.setVisibility(View.GONE)
    }

    override fun showInvalidPincodeError() {
        val message: String = context.getString(R.string.error_valid_pincode)
        showMessage(message)
    }

    override fun onNonServiceable(pinCode: String) {
        AnalyticsUtils.trackEvent(
            "Pincode Servicability",
            "nonservicable",
            pinCode,
            "PincodeServicability"
        )
        showMessage(AppController.getInstance().getString(R.string.invalid_nonserviceable))
        pincodeChangeCallback.setErrorVisible(true)
    }

    override fun onClick(view: View?) {
        // Only the close icon and the header are handled; taps on any other view are ignored.
        when (view?.id) {
            R.id.msg_close ->{
                // Acts only while the strip is visible, so repeated taps do not notify the
                // listener again.
                if ((findViewCached(ViewIds.rl_msg) as RelativeLayout).visibility == View.VISIBLE) {
                    (findViewCached(ViewIds.rl_msg) as RelativeLayout).setVisibility(View.GONE)
                    findViewCached(ViewIds.viewbottom)!!.setVisibility(View.GONE)
                    pincodeChangeCallback.setMessageVisible(false)
                }

            }
            R.id.PincodeVH ->{
                // The sheet gets the saved addresses and this view as its handler, so the user's
                // choice returns through onViewClick.
                bottomSheet = PincodeBottomSheet.newInstance(
                    this, "Cartpage",
                    DeviceUtils.getSavedAddresses()
                )
                // Requires the context to be a FragmentActivity for the cast.
                bottomSheet?.show((context as FragmentActivity).supportFragmentManager, null)

            }
            else -> {

            }
        }
    }

    override fun onViewClick(action: Int, data: Any) {
        // Only these three action ids start validation; the payload is turned into the pincode
        // with toString.
        if(action == R.id.btn_fetchPinCodeDetails
            || action == R.id.cl_pincodeView
            || action == R.id.AddressCardsHori) {
            presenter?.onPincodeEntered(data.toString())
        }

    }

    override fun onPincodeValidated(pinCodeValidationModel: PinCodeValidationModel) {
        val deliver = pinCodeValidationModel.getDeliveryEstimate()
        val validatedPincode: String = pinCodeValidationModel.getPinCode()
        // The listener hears of the pincode 2500 ms later through the current thread's looper,
        // after the preferences and header below are already updated.
        Handler().postDelayed(Runnable { dispatchPincodeChange(this, validatedPincode) }, 2500)
        // The date message wins; the plain estimate is sent only when the message is null or
        // empty, and nothing is sent when both are.
        if (pinCodeValidationModel.getDeliveryEstimateDateMessage() != null && pinCodeValidationModel.getDeliveryEstimateDateMessage().length > 0) {
            pincodeChangeCallback.onDeliveryEstimate(pinCodeValidationModel.getDeliveryEstimateDateMessage())
        } else if (pinCodeValidationModel.getDeliveryEstimate() != null && pinCodeValidationModel.getDeliveryEstimate().length > 0) {
            pincodeChangeCallback.onDeliveryEstimate(pinCodeValidationModel.getDeliveryEstimate())
        }
        DeviceUtils.getAppPreferences()
            ?.put("city_pincode", pinCodeValidationModel.getCity() + " " + "$validatedPincode")
        DeviceUtils.getAppPreferences()
            ?.put("basketEstimationdays", deliver)
        if (pinCodeValidationModel.getGeoSegment() != null) preferences.put(
            "geosegment",
            pinCodeValidationModel.getGeoSegment()
        )
        // The changed flag is set only on a new pincode: stored 411001 and validated 411002 sets
        // it, while validating 411001 again does not.
        if (!preferences.getString("basketPincodeChecked").equals(validatedPincode)) {
            DeviceUtils.getAppPreferences()?.put("basketPincodeChecked", validatedPincode)
            AppSettings.setPincodeChanged(true)
        }

        AnalyticsUtils.trackEvent(
            "Pincode Servicability",
            "servicable",
            validatedPincode,
            "PincodeServicability"
        )
        // Hides the location prompt and shows the deliver-to text.
        setPincodeViewVisibility(View.GONE, View.VISIBLE)
        (findViewCached(ViewIds.tv_deliverText) as LmsTextView?)?.setText(
            AppController.getInstance().getString(R.string.pincode_deliver_to, preferences?.getString("city_pincode").toString()))
        // Lets an open sheet redraw from the newly stored values.
        if(null != bottomSheet){
            bottomSheet?.refresh()
        }
    }

    fun setCallBack(listener: PincodeChangeListener) {
        this.pincodeChangeCallback = listener
    }

    fun setClickCallback(listener: EventHandler) {
        this.clickHandler = listener
    }

    override fun onPincodeSelected(pincode: String) {
    }

    fun setData(pinCode: String, isEmpty: Boolean) {
        setListener()
        (findViewCached(ViewIds.rl_msg) as RelativeLayout).setVisibility(if (pinCode.length == 0) View.VISIBLE else View.GONE)
        findViewCached(ViewIds.viewbottom)!!.setVisibility(if (pinCode.length == 0) View.VISIBLE else View.GONE)

        (findViewCached(ViewIds.msg_close) as ImageView)?.setOnClickListener(this)
        findViewCached(ViewIds.PincodeVH)!!.setOnClickListener(this)
        hideError()

    }

    /**
     * The listener is read from the instance when the delayed Runnable runs, not when it was
     * posted.
     */
    private fun dispatchPincodeChange(v: BasketPincodeView, validatedPincode: String) {
        v.pincodeChangeCallback.onPincodeChanged(validatedPincode)
    }

    /**
     * Picks header text by priority: a stored city_pincode first, then, for a logged-in user with
     * a saved address id, that address's town and postal code, otherwise the location prompt.
     */
    fun setHeaderPicodeViewData() {
        var appPref: AppPreferences =
            AppPreferences(
                AppController.getInstance()
            )

        var isLoggedIn = appPref.getBoolean("LOGIN")
        var savedAddressId: String? = appPref.getString("savedAddressesID")
        var selectedPincode: String? = AppPreferences(AppController.getInstance()).getString("city_pincode")
        if(selectedPincode.isNullOrEmpty()){
            if(isLoggedIn!!){
                if(savedAddressId?.length!! > 0){
                    val addresses = DeviceUtils.getSavedAddresses()
                    if(savedAddressId!!.length>0){
                        try {
                            // firstOrNull gives null when no saved address has that id, and then
                            // both texts keep their current visibility.
                            val address: Address? = addresses.firstOrNull { pre -> pre.id == savedAddressId }
                            if(address != null){
                                setPincodeViewVisibility(View.GONE, View.VISIBLE)
                                val deliverText = context?.resources?.getString(
                                    R.string.pincode_deliver_to,
                                    address.town + " " + address.postalCode.toString()
                                ) ?: ""
                                (findViewCached(ViewIds.tv_deliverText) as LmsTextView?)?.setText(deliverText)
                            }
                        }
                        catch (e: Exception){
                            e.printStackTrace()
                        }
                    }

                }
                else{
                    setPincodeViewVisibility(View.VISIBLE, View.GONE)
                }
            }else{

                setPincodeViewVisibility(View.VISIBLE, View.GONE)
            }

        }else{

            try {
                setPincodeViewVisibility(View.GONE, View.VISIBLE)
                (findViewCached(ViewIds.tv_deliverText) as LmsTextView?)?.setText(context?.resources?.getString(R.string.pincode_deliver_to,appPref.getString("city_pincode")) ?: "")
            }
            catch (e: Exception){
                e.printStackTrace()
            }

        }




    }

    fun setListener() {
        // Requires the context to be BasketAddressPaymentActivity; each CartDetailsFragment in its
        // step fragment manager gets this view as its pincode listener, and this runs again on
        // every setData call.
        val fm: FragmentManager = (context as BasketAddressPaymentActivity).stepFragmentManager
        val fragList: List<Fragment> = fm.fragments
        if (fragList != null && !fragList.isEmpty()) {
            for (i in fragList!!.indices) {
                if (fragList!![i] is CartDetailsFragment) {
                    (fragList!![i] as CartDetailsFragment).setPincodeListener(this)
                }
            }
        }
    }

    /**
     * The first argument sets the location prompt's visibility and the second the deliver text's;
     * callers pass opposite values so only one shows.
     */
    fun setPincodeViewVisibility(locationText: Int, pincodeText: Int) {
        (findViewCached(ViewIds.tv_LocationText) as LmsTextView?)?.setVisibility(locationText)
        (findViewCached(ViewIds.tv_deliverText) as LmsTextView?)?.setVisibility(pincodeText)
    }

    fun findViewCached(resId: Int): View? {
        var view = viewCache[resId]
        // On a cache miss it searches this view's own tree and stores the result only when found.
        if (view == null) {
            view = findViewById<View>(resId)
            if (view != null) viewCache[resId] = view
        }
        return view
    }

}
