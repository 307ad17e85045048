package com.moengage.inapp.internal.engine.utils

import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.Padding
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle
import org.junit.Assert.assertSame
import org.junit.Test

/** A native campaign's primary container style, and the errors when it has none or a plain one. */
class StyleUtilsTest {

    private val margin = Margin(0.0, 0.0, 0.0, 0.0)
    private val padding = Padding(0.0, 0.0, 0.0, 0.0)

    @Test
    fun primaryContainerStyleIsTheContainersOwn() {
        val style = ContainerStyle(40.0, 80.0, margin, padding, Border(1.0), null)
        assertSame(style, getPrimaryContainerStyle(NativeCampaignPayload("c1", InAppContainer(1, style))))
    }

    @Test(expected = IllegalStateException::class)
    fun campaignWithoutPrimaryContainerIsRefused() {
        getPrimaryContainerStyle(NativeCampaignPayload("c2", null))
    }

    @Test(expected = ClassCastException::class)
    fun primaryContainerWithAPlainStyleIsRefused() {
        getPrimaryContainerStyle(NativeCampaignPayload("c3", InAppContainer(1, InAppStyle(40.0, 80.0, margin, padding))))
    }
}
