/*
 * Binds a concept logo and its subscribe checkbox. A user toggle is reported to the handler with
 * the row's layout id and the model. The stored selection is not changed here.
 */
package com.galnoto.dorrotro.myaccount.communication

import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView

import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.utils.ConceptMapper

class UserSubscriptionConceptViewHolder(
    itemView: View,
    private val callback: EventHandler?
) : BaseViewHolder<UserSubscriptionConceptModel>(itemView) {

    private lateinit var model: UserSubscriptionConceptModel

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Removing the listener on recycle stops a reused checkbox from reporting changes through
        // a listener left over from the old row.
        itemView.findViewById<AppCompatCheckBox>(ViewIds.SubscribeToggle)
            .setOnCheckedChangeListener(null)
    }

    override fun bind(model: UserSubscriptionConceptModel) {
        this.model = model

        itemView.findViewById<AppCompatImageView>(ViewIds.communicationConceptLogo)
            .setImageResource(ConceptMapper.getConceptLogo(model.concept.code))

        // The checked state is set before this bind attaches its listener, so the new listener is
        // not called for it.
        itemView.findViewById<AppCompatCheckBox>(ViewIds.SubscribeToggle).isChecked =
            model.isSelected

        itemView.findViewById<AppCompatCheckBox>(ViewIds.SubscribeToggle)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked != model.isSelected) {
                    callback?.onViewClick(model.layoutId, this.model)
                }
            }
    }
}
