/*
 * Builds a vertical list with one inflated row per UspItem. Each row shows an icon, then a title
 * in bold at small_text_one followed by a subtitle in normal weight at small_text, both in one
 * colour and in the same text view. A more-info icon appears only when showMoreInfo is set. In
 * that case it carries the item's type and the caller's click listener.
 */
package com.galnoto.dorrotro.bx2.product.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.product.domain.model.UspItem
import com.galnoto.dorrotro.utils.StringUtils
import com.galnoto.dorrotro.utils.extensions.inflateLayout

class UspCollectionViewAb : LinearLayout {
    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        this.orientation = VERTICAL
    }

    /**
     * Rows are appended without clearing, so a second call adds its rows after the first set, and
     * a null list adds nothing.
     */
    fun setData(uspList : List<UspItem>? ,clickListener: OnClickListener){
        uspList?.let {list->
            for(usp in list){
                val inflated = this.inflateLayout(R.layout.item_pdp_usp_ab)
                inflated.findViewById<AppCompatImageView>(ViewIds.usp_icon_iv).setImageResource(usp.iconResId)
                inflated.findViewById<LmsTextView>(ViewIds.usp_title_tv)
                    .setText(StringUtils.getStyledText(usp.title, AppConfig.getColor(context , R.color._242428) , context.resources.getDimensionPixelSize(R.dimen.small_text_one) , Typeface.BOLD));
                // setText followed by append keeps title and subtitle in one TextView while giving
                // each its own size and weight.
                inflated.findViewById<LmsTextView>(ViewIds.usp_title_tv)
                    .append(StringUtils.getStyledText(usp.subtitle, AppConfig.getColor(context , R.color._242428) , context.resources.getDimensionPixelSize(R.dimen.small_text) , Typeface.NORMAL));
                if(usp.showMoreInfo){
                    inflated.findViewById<AppCompatImageView>(ViewIds.usp_more_info_icon_iv).visibility = View.VISIBLE
                    inflated.findViewById<AppCompatImageView>(ViewIds.usp_more_info_icon_iv).setImageResource(usp.moreInfoIconResId)
                    // A keyed tag lets the one shared clickListener tell which USP was tapped by
                    // reading getTag(R.id.usp_type).
                    inflated.findViewById<AppCompatImageView>(ViewIds.usp_more_info_icon_iv).setTag(R.id.usp_type , usp.type)
                    inflated.findViewById<AppCompatImageView>(ViewIds.usp_more_info_icon_iv).setOnClickListener(clickListener)
                } else{
                    // Set to GONE explicitly so a row without more info reserves no space for the
                    // icon.
                    inflated.findViewById<AppCompatImageView>(ViewIds.usp_more_info_icon_iv).visibility = View.GONE
                }
                this.addView(inflated)
            }
        }
    }
}
