package com.moengage.inapp.internal.engine

import android.app.Activity
import android.view.Gravity
import android.webkit.WebView
import android.widget.FrameLayout
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.HtmlNudgeCampaignPayload
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.HtmlNudgeStyle
import com.moengage.inapp.model.enums.InAppPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An HTML nudge sized and placed from its style and position, clear of the system bars. */
@RunWith(RobolectricTestRunner::class)
class HtmlNudgeViewEngineTest {

    @Test
    fun nudgeTakesItsSizeMarginsAndPlaceFromItsStyle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InAppModuleManager.currentActivity = activity
        val style = HtmlNudgeStyle(Margin(5.0, 0.0, 2.0, 0.0), 80.0, 20.0)
        val meta = ViewCreationMeta(ViewDimension(1000, 2000), 50, 100)
        val sdk = SdkInstance(InstanceMeta("app1"))

        val bottom = HtmlNudgeViewEngine(activity, sdk, HtmlNudgeCampaignPayload("n7", 4242, style, InAppPosition.BOTTOM), meta)
            .createInApp()!!
        assertEquals(4242, bottom.id)
        val params = bottom.layoutParams as FrameLayout.LayoutParams
        assertEquals(800, params.width)
        assertEquals(400, params.height)
        assertEquals(listOf(50, 40, 0, 100), listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, params.gravity)
        val web = (bottom as android.view.ViewGroup).getChildAt(0) as WebView
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("moengage/app1/inapp/n7/html/index.html"))

        val top = HtmlNudgeViewEngine(activity, sdk, HtmlNudgeCampaignPayload("n8", 4243, style, InAppPosition.TOP), meta)
            .createInApp()!!.layoutParams as FrameLayout.LayoutParams
        assertEquals("below the status bar", 90, top.topMargin)
        assertEquals(0, top.bottomMargin)
        assertEquals(Gravity.TOP or Gravity.CENTER_HORIZONTAL, top.gravity)
    }
}
