package com.moengage.core

/**
 * Builder method to create a new [Properties].
 */
fun buildProperties(block: Properties.() -> Unit): Properties = Properties().apply(block)
