// Stand-in for MoEngage's per-instance core objects (SDK not served from Maven Central): the
// repository of an SDK instance.
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.repository.CoreRepository

object CoreInstanceProvider {

    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): CoreRepository =
        CoreRepository(context.applicationContext, sdkInstance)
}
