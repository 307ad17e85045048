package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils

/**
 * SquareViewPager that displays the viewpager with a 1:1 height to width ratio, ie squared,
 * or 1.45 times as high as wide when portraitMode is enabled and one of the portrait checks holds
 */
class SquareViewPager : ViewPager {

    constructor(ctx: Context) : super(ctx) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    var portraitMode : Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var height = measuredWidth

        // Increase the height when portraitMode is enabled
        if ((DeviceUtils.showsPortraitImages() || DeviceUtils.showsTallImages() || DeviceUtils.showsPortraitGallery()) && portraitMode) {
            height = (measuredWidth * 1.45).toInt()
        }

        setMeasuredDimension(
            measuredWidth, height)
    }

    fun setAdapter(adapter: PagerAdapter?, portraitMode: Boolean) {
        super.setAdapter(adapter)
        this.portraitMode = portraitMode
    }
}
