package com.moengage.core.internal.notifier

import com.moengage.core.internal.data.userattributes.UserIdentityHandler
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.TrafficSource
import com.moengage.core.internal.model.analytics.UserSession
import com.moengage.core.internal.model.remoteconfig.RemoteConfig
import com.moengage.core.internal.model.remoteconfig.RemoteDataTrackingConfig
import com.moengage.core.internal.notifier.action.Action
import com.moengage.core.internal.notifier.action.ActionData
import com.moengage.core.internal.notifier.action.ActionObserver
import com.moengage.core.internal.notifier.state.State
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.notifier.state.UserStateObserver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SDK's user identity and session changes, and its tracked actions, as the notifiers' observers hear them. */
@RunWith(RobolectricTestRunner::class)
class NotifierTest {

    private val states = mutableListOf<UserStateData>()
    private val actions = mutableListOf<ActionData>()

    private fun instance(id: String): SdkInstance {
        val sdk = SdkInstance(InstanceMeta(id), RemoteConfig(RemoteDataTrackingConfig(setOf("u_em", "uid"))))
        Notifier.addUserStateObserver(sdk, UserStateObserver { states.add(it) })
        Notifier.addActionObserver(sdk, ActionObserver { actions.add(it) })
        return sdk
    }

    @Test
    fun identityChangesReachTheStateObservers() {
        val context = RuntimeEnvironment.getApplication()
        val sdk = instance("identity")
        val handler = UserIdentityHandler(sdk)

        handler.identifyUser(context, mapOf("uid" to "u1"))
        assertEquals(State.USER_IDENTITY_SET, states.last().state)
        assertEquals(mapOf("uid" to "u1"), states.last().data.get("identities"))

        handler.identifyUser(context, mapOf("uid" to "u1"))
        assertEquals("an identity already held changes nothing", 1, states.size)

        handler.onUserAttributeTracked(context, Attribute("USER_ATTRIBUTE_USER_EMAIL", "a@b.c"))
        assertEquals(State.USER_IDENTITY_UPDATED, states.last().state)
        assertEquals(mapOf("uid" to "u1", "u_em" to "a@b.c"), states.last().data.get("identities"))
        assertEquals(mapOf("uid" to "u1"), states.last().data.get("previousIdentities"))
    }

    @Test
    fun identityAttributesAreStringsNamedInTheRemoteConfig() {
        val handler = UserIdentityHandler(instance("attributes"))
        assertTrue(handler.isUserAttributeAnIdentity(Attribute("USER_ATTRIBUTE_USER_EMAIL", "a@b.c")))
        assertFalse(handler.isUserAttributeAnIdentity(Attribute("USER_ATTRIBUTE_USER_EMAIL", 5)))
        assertFalse(handler.isUserAttributeAnIdentity(Attribute("city", "Dubai")))
    }

    @Test
    fun sessionStartAndTrackedEventsReachTheirObserversOfThatInstanceOnly() {
        val sdk = instance("session")
        val other = SdkInstance(InstanceMeta("other"))

        Notifier.onSessionChanged(sdk, UserSession("s1", "2024-05-10T10:00:00Z", TrafficSource(source = "push")))
        Notifier.onSessionChanged(other, UserSession("s2", "2024-05-10T10:00:00Z", null))
        assertEquals(1, states.size)
        assertEquals(State.SESSION_CHANGED, states[0].state)
        assertEquals("s1", states[0].data.get("sessionId"))
        assertEquals("push", (states[0].data.get("source") as JSONObject).getString("source"))

        Notifier.onSessionChanged(sdk, UserSession("s3", "2024-05-11T10:00:00Z", TrafficSource()))
        assertNull("an empty source is left out", states[1].data.get("source"))

        Notifier.onEventTracked(sdk, Event("Added To Cart", JSONObject().put("sku", "P1")))
        assertEquals(Action.EVENT_TRACKED, actions.last().action)
        assertEquals("Added To Cart", actions.last().data.get("eventName"))
        assertFalse("tracked events are handled synchronously", actions.last().shouldHandleAsync)
    }
}
