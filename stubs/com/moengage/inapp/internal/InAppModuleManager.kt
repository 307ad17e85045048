// Stand-in for MoEngage's in-app module state (SDK not served from Maven Central): the activity
// that in-apps are shown on.
package com.moengage.inapp.internal

import android.app.Activity

object InAppModuleManager {

    var currentActivity: Activity? = null

    fun getActivity(): Activity? = currentActivity
}
