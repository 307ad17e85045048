package com.galnoto.dorrotro.bx2.home

/**
 * Function that always returns null.
 */
internal object NullResultFunction : () -> Void? {
    override fun invoke(): Void? = null
}
