package com.galnoto.dorrotro.bx2.product.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.applications.lifestyle.R
import com.galnoto.dorrotro.instalmentplans.view.InstalmentPlanGccActivity

/** What easy instalments are, with a way to the instalment plans. */
class InstalmentPlanFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.easy_installments)
            .setMessage(R.string.instalment_plan_info)
            .setPositiveButton(R.string.view_instalment_plans) { _, _ ->
                startActivity(Intent(requireContext(), InstalmentPlanGccActivity::class.java))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "InstalmentPlanFragment")
    }
}
