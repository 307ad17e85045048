// Stand-in for MoEngage's in-app container model (SDK not served from Maven Central).
package com.moengage.inapp.internal.model

import com.moengage.inapp.internal.model.style.InAppStyle

class InAppContainer(val id: Int, val style: InAppStyle)
