package com.moengage.inapp.internal.engine

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.Background
import com.moengage.inapp.internal.model.Color
import com.moengage.inapp.internal.model.InAppComponent
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.Padding
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.Widget
import com.moengage.inapp.internal.model.actions.DismissAction
import com.moengage.inapp.internal.model.actions.RatingChangeAction
import com.moengage.inapp.internal.model.actions.SetTextAction
import com.moengage.inapp.internal.model.customrating.CustomRatingComponent
import com.moengage.inapp.internal.model.customrating.RatingIcon
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import com.moengage.inapp.internal.model.style.CloseStyle
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.CustomRatingStyle
import com.moengage.inapp.internal.model.style.Font
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.model.style.TextStyle
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.model.enums.ActionType
import com.moengage.inapp.model.enums.InAppPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Native in-apps (a pop-up, a nudge) built from their payload as the in-app module shows them. */
@RunWith(RobolectricTestRunner::class)
class NativeViewEngineTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val sdk = SdkInstance(InstanceMeta("app1"))
    private val meta = ViewCreationMeta(ViewDimension(1000, 2000), 50, 100)
    private val noMargin = Margin(0.0, 0.0, 0.0, 0.0)
    private val noPadding = Padding(0.0, 0.0, 0.0, 0.0)
    private val white = Background(Color(255, 255, 255, 1f), null)

    private fun style(width: Double) = InAppStyle(-2.0, width, noMargin, noPadding)

    private fun text(id: Int, viewType: ViewType, content: String) = Widget(WidgetType.WIDGET, InAppWidget(id, viewType,
        InAppComponent(content, TextStyle(style(80.0), Font("none", 14, Color(0, 0, 0, 1f)), null, null))))

    /** A pop-up of a title, a feedback text and a rating of 5 icons whose change shows its icon's text. */
    private fun payload(templateType: String, primaryBackground: Background, displaySize: DisplaySize? = null): NativeCampaignPayload {
        val icons = (1..5).associateWith { RatingIcon(it, "rated $it", null) }
        val rating = InAppWidget(4, ViewType.CUSTOM_RATING, CustomRatingComponent(CustomRatingStyle(style(60.0), null, 40.0, 5), icons),
            listOf(RatingChangeAction(listOf(SetTextAction(5, null)))))
        val popUp = InAppContainer(2, ContainerStyle(-2.0, 80.0, noMargin, noPadding, null, white),
            listOf(text(3, ViewType.TEXT, "Welcome"), text(5, ViewType.FEEDBACK_TEXT, ""), Widget(WidgetType.WIDGET, rating)))
        val close = InAppWidget(6, ViewType.CLOSE_BUTTON, InAppComponent(null, CloseStyle(style(10.0), ClosePosition.RIGHT)),
            listOf(DismissAction(ActionType.DISMISS)))
        val primary = InAppContainer(1, ContainerStyle(-2.0, 100.0, Margin(0.0, 0.0, 0.0, 2.0), noPadding, null, primaryBackground,
            displaySize = displaySize), listOf(Widget(WidgetType.CONTAINER, popUp), Widget(WidgetType.WIDGET, close)))
        return NativeCampaignPayload("c7", primary, templateType, position = InAppPosition.BOTTOM)
    }

    @Test
    fun popUpShowsItsWidgetsRatesAndClosesOnTheCloseButton() {
        InAppModuleManager.currentActivity = activity
        val inApp = NativeViewEngine(activity, sdk, payload("POP_UP", white), meta).createInApp()!!
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        content.addView(inApp)

        assertEquals("below the status bar", 50, (inApp.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals("Welcome", inApp.findViewById<TextView>(30003).text.toString())
        val close = inApp.findViewById<android.view.View>(30006)
        val closeParams = close.layoutParams as RelativeLayout.LayoutParams
        assertEquals(12345, closeParams.rules[RelativeLayout.ALIGN_RIGHT])
        assertEquals("straddles the pop-up's top edge", -21, closeParams.topMargin)

        val rating = inApp.findViewById<MoECustomRatingBar>(30004)
        assertEquals(5, rating.numStars)
        rating.rating = 4f
        assertEquals("rated 4", inApp.findViewById<TextView>(30005).text.toString())

        close.performClick()
        assertNull(inApp.parent)
        assertEquals(0, content.childCount)
    }

    @Test
    fun nudgeSitsAtItsPositionClearOfTheNavigationBar() {
        val inApp = NativeViewEngine(activity, sdk, payload("NON_INTRUSIVE", white, DisplaySize.MINIMISED), meta).createInApp()!!

        val params = inApp.layoutParams as FrameLayout.LayoutParams
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, params.gravity)
        assertEquals(1000, params.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height)
        assertEquals("2% of the height and the navigation bar", 140, params.bottomMargin)
        val closeParams = inApp.findViewById<android.view.View>(30006).layoutParams as RelativeLayout.LayoutParams
        assertEquals(RelativeLayout.TRUE, closeParams.rules[RelativeLayout.ALIGN_PARENT_RIGHT])
    }

    @Test
    fun missingBackgroundImageFailsTheInAppAndRecordsTheFetchFailure() {
        val inApp = NativeViewEngine(activity, sdk, payload("POP_UP", Background(null, "https://cdn.example/banner.png")), meta)
            .createInApp()

        assertNull(inApp)
        assertEquals(1, InAppInstanceProvider.getDeliveryLoggerForInstance(sdk).getStatCount("c7", "IMP_IMG_FTH_FLR"))
    }
}
