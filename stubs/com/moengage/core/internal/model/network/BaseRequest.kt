// Stand-in for MoEngage's base network request (SDK not served from Maven Central): the default
// query parameters every request carries; a request made from another keeps its parameters.
package com.moengage.core.internal.model.network

import com.moengage.core.internal.utils.JsonBuilder

open class BaseRequest(val defaultParams: JsonBuilder) {

    constructor(baseRequest: BaseRequest) : this(baseRequest.defaultParams)
}
