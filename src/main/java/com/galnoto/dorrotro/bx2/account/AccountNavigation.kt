package com.galnoto.dorrotro.bx2.account

import android.content.Context
import android.os.Bundle
import com.galnoto.dorrotro.base.view.LMSActivity

/** Opens the screen a route or link names through the hosting LMSActivity (nothing under another context). */
fun Context?.navigateTo(action: String, extras: Bundle = Bundle()) {
    (this as? LMSActivity)?.navigateTo(this, action, extras)
}
