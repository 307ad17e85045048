/*
 * Binds one subscribed product row and forwards its taps to an optional event handler. bind loads
 * the image, fills in the name, color and size, and shows either a concept logo or a concept name.
 * It also stores the model that onClick later reads. bind must run before any click, because
 * reading the lateinit model earlier would throw. The image and the unsubscribe button share the
 * one onClick, which passes the tapped view's id so the handler can tell them apart.
 */
package com.galnoto.dorrotro.myaccount.communication

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.components.LatoRegularTextView
import com.galnoto.dorrotro.imageloder.ImageLoader
import com.galnoto.dorrotro.utils.ConceptMapper

class UserSubscribedProductViewHolder(
    itemView: View,
    private val callback: EventHandler?
) : BaseViewHolder<UserSubscribedProductModel>(itemView), View.OnClickListener {

    /**
     * Replaced on every bind, so a reused holder reports the product it is showing now, not an
     * earlier one.
     */
    private lateinit var model: UserSubscribedProductModel

    override fun onClick(v: View) {

        // The handler receives the clicked view's id together with the whole model. A null handler
        // makes the click do nothing.
        callback?.onViewClick(v.id, model)
    }

    override fun bind(model: UserSubscribedProductModel) {
        this.model = model

        ImageLoader.loadImage(
            itemView.context,
            model.imgUrl,
            itemView.findViewById(ViewIds.UserSubscribedProductImg)
        )
        itemView.findViewById<LatoRegularTextView>(ViewIds.UserSubscribedProductName).text =
            model.name

        // The color line shows only for a non-null, non-empty color. A blank value such as " " is
        // not empty, so it still shows.
        if (!TextUtils.isEmpty(model.color)) {
            itemView.findViewById<LatoRegularTextView>(ViewIds.txtProductColor).text =
                itemView.context.getString(R.string.basket_color, model.color)
            itemView.findViewById<LatoRegularTextView>(ViewIds.txtProductColor).visibility =
                View.VISIBLE
        } else {
            itemView.findViewById<LatoRegularTextView>(ViewIds.txtProductColor).visibility =
                View.GONE
        }

        // Size is trimmed only for this check, so "  " hides the size line. A value that passes is
        // formatted untrimmed.
        if (!TextUtils.isEmpty(model.size?.trim())) {
            itemView.findViewById<LatoRegularTextView>(ViewIds.textProductsize).text =
                itemView.context.getString(R.string.basket_size, model.size)
            itemView.findViewById<LatoRegularTextView>(ViewIds.textProductsize).visibility =
                View.VISIBLE
        } else {
            itemView.findViewById<LatoRegularTextView>(ViewIds.textProductsize).visibility =
                View.GONE
        }

        // With the flag on, the mapped logo replaces the text name. With it off, only the name
        // text is set, and the visibility of both views is left unchanged.
        if (AppConfig.isConceptLogoEnabled) {
            itemView.findViewById<ImageView>(ViewIds.ConceptImg).setImageResource(
                ConceptMapper.getConceptLogo(model.concept?.code)
            )
            itemView.findViewById<ImageView>(ViewIds.ConceptImg).visibility = View.VISIBLE
            itemView.findViewById<LatoRegularTextView>(ViewIds.UserSubscribedConceptName).visibility =
                View.GONE
        } else {
            itemView.findViewById<LatoRegularTextView>(ViewIds.UserSubscribedConceptName).text =
                model.concept?.name
        }

        // Both listeners point at this holder and are set again on every bind.
        itemView.findViewById<ImageView>(ViewIds.UserSubscribedProductImg).setOnClickListener(this)

        itemView.findViewById<LatoBoldTextView>(ViewIds.ProductUnsubscribeButton)
            .setOnClickListener(this)
    }
}
