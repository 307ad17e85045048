package com.moengage.inapp.internal.engine

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.HtmlCampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** An HTML in-app built from the campaign's page in the app's files, as the in-app module shows it. */
@RunWith(RobolectricTestRunner::class)
class HtmlInAppViewEngineTest {

    @Test
    fun htmlInAppShowsTheCampaignsLocalPageAndBackDismissesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InAppModuleManager.currentActivity = activity
        val sdk = SdkInstance(InstanceMeta("app1"))
        val page = File(activity.filesDir, "moengage/app1/inapp/c42/html/index.html")
        page.parentFile!!.mkdirs()
        page.writeText("<html><body>Sale</body></html>")

        val engine = HtmlInAppViewEngine(activity, sdk, HtmlCampaignPayload("c42"),
            ViewCreationMeta(ViewDimension(1080, 1920), 60, 90))
        val inApp = engine.createInApp() as ViewGroup
        val root = activity.findViewById<FrameLayout>(android.R.id.content)
        root.addView(inApp)

        assertEquals(1080, inApp.layoutParams.width)
        assertEquals(60, (inApp.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(90, (inApp.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        val web = inApp.getChildAt(0) as WebView
        assertEquals("file://" + page.absolutePath, shadowOf(web).lastLoadedUrl)
        assertSame(inApp, root.findFocus())

        shadowOf(Looper.getMainLooper()).idle()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertNull(inApp.parent)
    }
}
