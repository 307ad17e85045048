package com.galnoto.dorrotro.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.checkout.interfaces.CartViewListener
import com.galnoto.dorrotro.checkout.model.Promotion
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The basket's promotions panel: the promotions applied, those the cart could get (a tap on "Get
 * offer" reports R.id.btnGetOffer with the promotion's code), the vouchers and refund vouchers
 * applied (each removable, R.id.img_delete_promo), and a field to apply a voucher code
 * (R.id.btn_apply_voucher). Voucher actions reach the cart as a VoucherRequest and close the panel.
 */
class PromoSheet : BottomSheetDialogFragment() {

    private var listener: CartViewListener? = null
    private var promotions: List<Promotion> = emptyList()
    private var vouchers: List<String> = emptyList()
    private var refundVouchers: List<String> = emptyList()
    private var appliedPromotions: List<Promotion> = emptyList()
    private var isInstore = false
    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_promo, container, false)
        rows = view.findViewById(R.id.promoRows)
        val codeInput = view.findViewById<EditText>(R.id.et_promocode)
        val applyButton = view.findViewById<View>(R.id.btn_apply_voucher)
        codeInput.visibility = if (isInstore) View.GONE else View.VISIBLE
        applyButton.visibility = codeInput.visibility
        applyButton.setOnClickListener { v ->
            val code = codeInput.text.toString().trim()
            if (code.isNotEmpty()) {
                listener?.onItemAction(v, VoucherRequest("new voucher", code))
                dismissAllowingStateLoss()
            }
        }
        showRows()
        return view
    }

    fun update(promotions: List<Promotion>, vouchers: List<String>, refundVouchers: List<String>,
               appliedPromotions: List<Promotion>) {
        this.promotions = promotions
        this.vouchers = vouchers
        this.refundVouchers = refundVouchers
        this.appliedPromotions = appliedPromotions
        showRows()
    }

    private fun showRows() {
        val rows = rows ?: return
        rows.removeAllViews()
        for (promotion in appliedPromotions) {
            addRow(rows, promotion.title ?: promotion.description, getString(R.string.promo_applied), null)
        }
        for (promotion in promotions) {
            if (appliedPromotions.any { it.code == promotion.code }) continue
            addRow(rows, promotion.title ?: promotion.description, getString(R.string.promo_get_offer)) { _ ->
                listener?.onViewClick(R.id.btnGetOffer, promotion.code)
                dismissAllowingStateLoss()
            }
        }
        for (code in vouchers + refundVouchers) {
            addRow(rows, code, getString(R.string.promo_remove)) { v ->
                listener?.onItemAction(v, VoucherRequest("remove voucher", code))
                dismissAllowingStateLoss()
            }
        }
    }

    private fun addRow(rows: LinearLayout, title: String?, action: String, onAction: ((View) -> Unit)?) {
        val row = layoutInflater.inflate(R.layout.sheet_promo_row, rows, false)
        row.findViewById<TextView>(R.id.promo_title).text = title ?: ""
        val actionView = row.findViewById<TextView>(if (onAction == null) R.id.promo_state else R.id.img_delete_promo)
        actionView.text = action
        actionView.visibility = View.VISIBLE
        if (onAction != null) actionView.setOnClickListener(onAction)
        rows.addView(row)
    }

    companion object factory {
        fun newInstance(listener: CartViewListener, promotions: List<Promotion>, vouchers: List<String>,
                        refundVouchers: List<String>, appliedPromotions: List<Promotion>, isInstore: Boolean): PromoSheet {
            val sheet = PromoSheet()
            sheet.listener = listener
            sheet.promotions = promotions
            sheet.vouchers = vouchers
            sheet.refundVouchers = refundVouchers
            sheet.appliedPromotions = appliedPromotions
            sheet.isInstore = isInstore
            return sheet
        }
    }
}
