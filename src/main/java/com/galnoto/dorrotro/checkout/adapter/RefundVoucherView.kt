/*
 * Shows a voucher-code entry box that lets the user apply a typed code or remove an applied
 * voucher. Both actions go to callBack.onItemAction as a VoucherRequest. bindVoucherData redraws
 * the whole widget from a VoucherViewModel: it resets the input, shows a green or red status
 * message from the last response, and then either locks the box to show one applied code (in-store
 * cart) or lists the applied vouchers in a flexbox RecyclerView. The text watcher enables the
 * apply button from three characters on, and the button's tag chooses between apply and remove.
 * Status messages are hidden by delayed callbacks on one Handler, and every view lookup goes
 * through findCachedView.
 */
package com.galnoto.dorrotro.checkout.adapter

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.checkout.interfaces.PromoChangeListener
import com.galnoto.dorrotro.checkout.utils.AppliedVoucher
import com.galnoto.dorrotro.checkout.utils.VoucherTracker
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest
import com.galnoto.dorrotro.checkout.viewmodel.VoucherViewModel
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback
import com.galnoto.dorrotro.view.utils.ViewFinder

class RefundVoucherView : ConstraintLayout, View.OnClickListener, EventHandler {
    /**
     * Created again on each bind and kept in this field so the next bind can detach the old
     * instance before attaching a new one.
     */
    lateinit var textWatcher: TextWatcher
    /**
     * Set true after a bind shows a status. The next text edit then resets the input colour to
     * black once and clears the flag. It is set false when a new apply request is sent.
     */
    var clearStatusMsg = false
    lateinit var voucherData: VoucherViewModel
    /**
     * Selects the in-store variant, which shows a locked, read-only code with a remove action
     * instead of a chip list.
     */
    private var instoreCart: Boolean = false

    /**
     * Only an alias. bindVoucherData never assigns voucherData, so reading this before some other
     * code sets it throws for an uninitialised lateinit.
     */
    val viewData: VoucherViewModel
        get() = voucherData

    /**
     * Receives every apply and remove request. It is lateinit, so it must be assigned before the
     * first click.
     */
    lateinit var callBack: ErrorActionCallback
    /**
     * Told on every text change whether the input has reached three characters. It must be
     * assigned before the user types after a bind.
     */
    lateinit var changViewListener: PromoChangeListener

    /**
     * Maps view ids to views found once. A lookup that finds nothing is not stored, so it is
     * searched again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * The no-argument Handler binds to the Looper of the constructing thread. Each bind that shows
     * a status clears its queue first, so only the latest 3-second hide can run.
     */
    private val statusHandler = Handler()

    /**
     * Every constructor inflates the layout through initView, so child views exist before any
     * bind.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        initView()
    }

    /**
     * The two-argument inflate attaches the layout to this view. The params then make the widget
     * full width and as tall as its content.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.apply_refund_voucher, this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    /**
     * Only stores the flag. bindVoucherData overwrites it with its own argument, so the value here
     * matters only until the next bind.
     */
    fun setInstoreCart(instoreCart: Boolean) {
        this.instoreCart = instoreCart
    }

    /**
     * Clearing the text through the cross runs the attached watcher with length 0. That disables
     * apply, hides the cross and reports invalid input.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_cross -> {
                findCachedView<EditText>(ViewIds.et_promocode)!!.setTextColor(ContextCompat.getColor(AppController.getInstance(), R.color.black))
                findCachedView<EditText>(ViewIds.et_promocode)!!.setText("")

            }
            R.id.tv_apply_refund -> {
                findCachedView<EditText>(ViewIds.et_promocode)!!.clearFocus()

                hideKeyboard(findCachedView<EditText>(ViewIds.et_promocode)!!)
                if (callBack != null) {
                    // Voucher apply
                    if (v.tag == 1) {
                        val promoCode = findCachedView<EditText>(ViewIds.et_promocode)!!.text.toString()
                        if (!TextUtils.isEmpty(promoCode)) {
                            // The spinner stays up and the cross stays hidden until the next
                            // bindVoucherData with a non-null status turns the spinner off.
                            setProgressVisibility(true)
                            setimgCrossVisibility(false)
                            findCachedView<EditText>(ViewIds.et_promocode)!!.clearFocus()

                            // Cleared so that edits made while the request is pending do not
                            // trigger the colour reset in afterTextChanged.
                            clearStatusMsg = false
                            callBack.onItemAction(v, VoucherRequest("new voucher", promoCode))
                        } else {
                            Toast.makeText(v.context, R.string.checkout_error_invalid_promo, Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Voucher remove
                    else {
                        // Passes the img_remove view rather than the clicked button, so the
                        // callback receives the same view as a chip's remove. The code comes from
                        // the input, which the in-store applied state fills with the first applied
                        // voucher's code.
                        val view = ViewFinder.findView(context, R.id.img_remove)
                        callBack.onItemAction(view, VoucherRequest("remove voucher", findCachedView<EditText>(ViewIds.et_promocode)!!.text.toString()))
                    }
                }
            }
        }
    }

    /**
     * Called by the chip adapter set up in setAppliedVouchers, with the voucher code as data. Any
     * data that is not a String throws ClassCastException.
     */
    override fun onViewClick(viewId: Int, data: Any) {
        when (viewId) {
            R.id.img_remove -> {
                val view = ViewFinder.findView(context, R.id.img_remove)
                callBack.onItemAction(view, VoucherRequest("remove voucher", data as String))
            }

        }
    }

    private fun setupTextWatcher() {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: "AB" gives alpha 0.3, a disabled button and a hidden cross. "ABC" makes
                // the button fully opaque and clickable and shows the cross.
                if (s.length >= 3) {
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.alpha = 1f
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isEnabled = true
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isClickable = true

                    findCachedView<ImageView>(ViewIds.img_cross)!!.visibility = View.VISIBLE

                    changViewListener.onPromoInputValid()
                } else {
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.alpha = 0.3f
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isEnabled = false
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isClickable = false
                    findCachedView<ImageView>(ViewIds.img_cross)!!.visibility = View.GONE
                    changViewListener.onPromoInputInvalid()
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Both conditions must hold. After a failed apply, the text is red and the status
                // is visible, so the first edit turns the text black. After the 3-second clear has
                // hidden the status, edits leave the colour unchanged.
                if (clearStatusMsg && findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.visibility == View.VISIBLE) {
                    findCachedView<EditText>(ViewIds.et_promocode)!!.setTextColor(ContextCompat.getColor(AppController.getInstance(), R.color.black))
                    clearStatusMsg = false
                }
            }

        }
    }

    /**
     * Order matters here. The watcher is removed first and only added again at the end, so the
     * setText calls below change the input without running the watcher or notifying
     * changViewListener.
     */
    fun bindVoucherData(data: VoucherViewModel, instoreCart: Boolean) {
        // detach the watcher added by the previous bind before creating a new one
        if (findCachedView<EditText>(ViewIds.et_promocode) != null && ::textWatcher.isInitialized) {
            findCachedView<EditText>(ViewIds.et_promocode)!!.removeTextChangedListener(textWatcher)
        }
        setupTextWatcher()
        this.instoreCart = instoreCart
        findCachedView<ImageView>(ViewIds.img_cross)!!.setOnClickListener(this)
        // Reset to the default state: an apply button that is disabled until three characters are
        // typed, with tag 1 meaning apply.
        findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.alpha = 0.3f;
        findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isEnabled = false;
        findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isClickable = false;
        findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.tag = 1;
        findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.text = resources.getString(R.string.applysmall)
        findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.setOnClickListener(this)
        // Undoes any read-only state left by a previous in-store bind.
        findCachedView<EditText>(ViewIds.et_promocode)!!.isClickable = true
        findCachedView<EditText>(ViewIds.et_promocode)!!.isFocusableInTouchMode = true
        findCachedView<EditText>(ViewIds.et_promocode)!!.setTextIsSelectable(true)
        findCachedView<EditText>(ViewIds.et_promocode)!!.isFocusable = true

        findCachedView<ImageView>(ViewIds.img_innertick)!!.visibility = View.GONE
        findCachedView<EditText>(ViewIds.et_promocode)!!.visibility = View.VISIBLE
        findCachedView<TextView>(ViewIds.txt_promocode)!!.visibility = View.GONE
        findCachedView<TextView>(ViewIds.txt_promocode)!!.setOnClickListener(this)
        findCachedView<RelativeLayout>(ViewIds.rl_enterPromo)!!.background = ContextCompat.getDrawable(context, R.drawable.bg_grey_curved_edges)

        if (instoreCart) {
            findCachedView<ImageView>(ViewIds.img_cross)!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cross_black));
            findCachedView<EditText>(ViewIds.et_promocode)!!.hint = resources.getString(R.string.enter_coupon_codes)
        }

        // A non-null status means a response to report. A null status means no attempt to show, so
        // any leftover text is cleared instead.
        if (null != data.status) {
            findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.visibility = View.VISIBLE
            // An empty message keeps whatever text the status view already had.
            if (!data.message.isNullOrEmpty()) {
                findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.text = data.message
            }

            setProgressVisibility(false)
            // Only the string "1" counts as success. Any other non-null status takes the failure
            // branch.
            if (data.status.equals("1")) {
                setimgCrossVisibility(false)
                // The in-store success path locks the box and sets tag 2 so the next click removes
                // the voucher. The read-only label copies the input's text, which is still present
                // while the input is hidden.
                if (instoreCart) {
                    findCachedView<ImageView>(ViewIds.img_innertick)!!.visibility = View.VISIBLE
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.alpha = 1f;
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isEnabled = true;
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isClickable = true;
                    findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.tag = 2;
                    findCachedView<EditText>(ViewIds.et_promocode)!!.isClickable = false
                    findCachedView<EditText>(ViewIds.et_promocode)!!.isFocusableInTouchMode = false
                    findCachedView<EditText>(ViewIds.et_promocode)!!.setTextIsSelectable(false)
                    findCachedView<EditText>(ViewIds.et_promocode)!!.isFocusable = false

                    findCachedView<EditText>(ViewIds.et_promocode)!!.visibility = View.GONE
                    findCachedView<TextView>(ViewIds.txt_promocode)!!.visibility = View.VISIBLE
                    findCachedView<TextView>(ViewIds.txt_promocode)!!.setText(findCachedView<EditText>(ViewIds.et_promocode)!!.text.toString())
                    findCachedView<RelativeLayout>(ViewIds.rl_enterPromo)!!.background = ContextCompat.getDrawable(context, R.drawable.bg_disable_editbox)
                    findCachedView<ImageView>(ViewIds.img_cross)!!.visibility = View.GONE

                } else {
                    // The online success path shows the tick and empties the input, ready for
                    // another code. The watcher is detached, so no listener is called.
                    findCachedView<ImageView>(ViewIds.img_tick)!!.visibility = View.VISIBLE
                    findCachedView<EditText>(ViewIds.et_promocode)!!.setText("")

                }
                findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.setTextColor(findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.context.resources.getColor(R.color._46b275))

                // Cancels any pending hide, then hides the tick and status 3 seconds later.
                statusHandler.removeCallbacksAndMessages(null)
                statusHandler.postDelayed({
                    hideTickAndStatus(this)
                }, 3000)
            } else {
                // On failure the rejected code is put back, red online and black in-store, but
                // apply stays disabled until the user edits it, because the watcher is attached
                // only later.
                setimgCrossVisibility(true)
                if (null != data.promoCode) {
                    if (instoreCart) {
                        findCachedView<EditText>(ViewIds.et_promocode)!!.setTextColor(ContextCompat.getColor(AppController.getInstance(), R.color.black))
                    } else {
                        findCachedView<EditText>(ViewIds.et_promocode)!!.setTextColor(ContextCompat.getColor(AppController.getInstance(), R.color._f25139))
                    }
                    findCachedView<EditText>(ViewIds.et_promocode)!!.setText(data.promoCode)
                }
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.alpha = 0.3f;
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isEnabled = false;
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isClickable = false;
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.tag = 1;
                findCachedView<ImageView>(ViewIds.img_tick)!!.visibility = View.GONE
                findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.setTextColor(ContextCompat.getColor(AppController.getInstance(), R.color._f25139))

                statusHandler.removeCallbacksAndMessages(null)
                statusHandler.postDelayed({
                    clearStatusText(this)
                }, 3000)
            }

            // Set after either outcome so the next edit can reset the text colour.
            clearStatusMsg = true

        } else {
            if (findCachedView<EditText>(ViewIds.et_promocode)!!.text.isNotEmpty()) {
                findCachedView<EditText>(ViewIds.et_promocode)!!.setText("")
            }
        }

        // The in-store cart shows only the first applied voucher's code, locked, with the button
        // reading remove and tag 2. Other carts list every voucher as chips.
        if (data.appliedVouchers != null && (data.appliedVouchers?.size ?: 0) > 0) {
            if (instoreCart) {
                findCachedView<ImageView>(ViewIds.img_innertick)!!.visibility = View.VISIBLE
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.alpha = 1f;
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isEnabled = true;
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.isClickable = true;
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.tag = 2;
                findCachedView<LmsTextView>(ViewIds.tv_apply_refund)!!.text = resources.getString(R.string.remove);
                findCachedView<EditText>(ViewIds.et_promocode)!!.isClickable = false
                findCachedView<EditText>(ViewIds.et_promocode)!!.isFocusableInTouchMode = false
                findCachedView<EditText>(ViewIds.et_promocode)!!.setTextIsSelectable(false)
                findCachedView<EditText>(ViewIds.et_promocode)!!.isFocusable = false
                findCachedView<EditText>(ViewIds.et_promocode)!!.setText(data.appliedVouchers!![0].voucher.code)
                findCachedView<EditText>(ViewIds.et_promocode)!!.visibility = View.GONE
                findCachedView<TextView>(ViewIds.txt_promocode)!!.visibility = View.VISIBLE
                findCachedView<TextView>(ViewIds.txt_promocode)!!.text = data.appliedVouchers!![0].voucher.code
                findCachedView<RelativeLayout>(ViewIds.rl_enterPromo)!!.background = ContextCompat.getDrawable(context, R.drawable.bg_disable_editbox)
                findCachedView<ImageView>(ViewIds.img_cross)!!.visibility = View.GONE

            } else {
                setAppliedVouchers(data.appliedVouchers)
            }
        } else {
            // A null or empty list hides the chip list.
            findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.visibility = View.GONE
        }

        val value = data?.amount?.toFloat()
        findCachedView<LmsTextView>(ViewIds.total_amount)!!.visibility = View.GONE

        // The note is shown only for the in-store cart.
        if (instoreCart) {
            findCachedView<LmsTextView>(ViewIds.tv_note)!!.visibility = View.VISIBLE
        } else {
            findCachedView<LmsTextView>(ViewIds.tv_note)!!.visibility = View.GONE
        }

        // Attached last, so user edits from now on drive the button state.
        findCachedView<EditText>(ViewIds.et_promocode)!!.addTextChangedListener(textWatcher)


        // The focus listener is replaced on each bind, not stacked.
        findCachedView<EditText>(ViewIds.et_promocode)!!.setOnFocusChangeListener { v, hasFocus ->

            onPromoFocusChanged(this, v, hasFocus)
        }
    }


    /**
     * The layout manager and decoration are added only while no adapter exists, so repeated binds
     * do not stack decorations. The adapter itself is replaced on every call.
     */
    fun setAppliedVouchers(vouchers: ArrayList<AppliedVoucher>? = ArrayList()) {
        findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.visibility = View.VISIBLE
        if (findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.adapter == null) {
            val layoutManager2 = FlexboxLayoutManager(findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.context)
            layoutManager2.setFlexDirection(0)
            val itemDecoration = FlexboxItemDecoration(findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.context)
            itemDecoration.setDrawable(
                    ContextCompat.getDrawable(
                            findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.context,
                            R.drawable.voucher_padding_decoration
                    )
            )
            itemDecoration.setOrientation(3)
            findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.addItemDecoration(itemDecoration)
            findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.setLayoutManager(layoutManager2)
        }


        // Passing this as the EventHandler routes chip remove clicks to onViewClick.
        findCachedView<RecyclerView>(ViewIds.rv_promolist)!!.adapter = ComponentAdapter(
                vouchers!!, this, VoucherTracker()
        )

    }

    /**
     * method to set progress visiblity on/off
     *
     * @param status status of the progress
     */
    fun setProgressVisibility(status: Boolean) {
        // Spinner shown while an apply request is pending.
        if (status) findCachedView<ProgressBar>(ViewIds.progress)!!.visibility = View.VISIBLE
        else findCachedView<ProgressBar>(ViewIds.progress)!!.visibility = View.GONE

    }

    /**
     * method to set image cross visiblity off/on.
     *
     * @param status status of the visiblity
     */
    fun setimgCrossVisibility(status: Boolean) {
        if (status) findCachedView<ImageView>(ViewIds.img_cross)!!.visibility = View.VISIBLE
        else findCachedView<ImageView>(ViewIds.img_cross)!!.visibility = View.GONE

    }

    /**
     * Runs 3 seconds after a successful apply and hides both the tick and the status message.
     */
    private fun hideTickAndStatus(refundVoucherView: RefundVoucherView) {
        findCachedView<ImageView>(ViewIds.img_tick)!!.visibility = View.GONE
        findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.text = ""
        findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.visibility = View.GONE
    }

    /**
     * Runs 3 seconds after a failure and clears only the message. The cross and the red code
     * remain.
     */
    private fun clearStatusText(refundVoucherView: RefundVoucherView) {
        findCachedView<LmsTextView>(ViewIds.tv_statusmsg)!!.let {
            run {
                it.text = ""
                it.visibility = View.GONE
            }
        }
    }

    /**
     * White background while focused, grey otherwise, matching the grey that bindVoucherData sets
     * on reset.
     */
    private fun onPromoFocusChanged(refundVoucherView: RefundVoucherView, v: View, hasFocus: Boolean) {
        if (hasFocus) {
            findCachedView<RelativeLayout>(ViewIds.rl_enterPromo)!!.background = ContextCompat.getDrawable(context, R.drawable.editbg_white)
        } else {
            findCachedView<RelativeLayout>(ViewIds.rl_enterPromo)!!.background = ContextCompat.getDrawable(context, R.drawable.bg_grey_curved_edges)
        }
    }

    /**
     * Uses the view's window token, so the view must be attached for the keyboard to be hidden.
     */
    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The cast is unchecked. A missing id, or a cached view of another type, gives null, and the
     * callers' !! then throws. A view is held in the cache after its first lookup.
     */
    private fun <T> findCachedView(id: Int): T? {
        var v = viewCache[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v as? T
    }
}
