package com.galnoto.dorrotro.bx2.launcher

/** Function that always returns false. */
object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
