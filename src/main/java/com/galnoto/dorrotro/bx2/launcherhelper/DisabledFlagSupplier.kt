package com.galnoto.dorrotro.bx2.launcherhelper

/** Function that always returns false. */
object DisabledFlagSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
