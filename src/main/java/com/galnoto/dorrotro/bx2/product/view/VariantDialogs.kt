package com.galnoto.dorrotro.bx2.product.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter
import com.galnoto.dorrotro.bx2.product.view.custom.VariantItem
import com.galnoto.dorrotro.bx2.product.view.custom.VariantItemBinder
import com.galnoto.dorrotro.bx2.product.view.custom.VariantsView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet of all the variants (colours or values) of VariantsView; a tap picks one there and closes the sheet. */
class VariantDialogs : BottomSheetDialogFragment(), EventHandler {

    private var variantsView: VariantsView? = null
    private var variants: List<VariantItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.dialog_variants_bx2, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ComponentAdapter(variants, this, VariantItemBinder())
        return list
    }

    override fun onViewClick(viewId: Int, data: Any) {
        variantsView?.onViewClick(viewId, data)
        dismiss()
    }

    companion object {
        fun newInstance(variantsView: VariantsView, variantList: List<VariantItem>, isDenomination: Boolean): VariantDialogs {
            val dialog = VariantDialogs()
            dialog.variantsView = variantsView
            dialog.variants = variantList
            dialog.arguments = Bundle().apply { putBoolean("isDenomination", isDenomination) }
            return dialog
        }
    }
}
