package com.galnoto.dorrotro.bx2.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.applications.lifestyle.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Tells a guest that prices and delivery depend on their location; they set it from the home page's pincode bar. */
class PincodePromptSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_pincode_prompt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnPincodePromptOk).setOnClickListener { dismiss() }
    }
}
