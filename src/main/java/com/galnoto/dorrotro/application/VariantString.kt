package com.galnoto.dorrotro.application

/** The variant of a product code split into its parts: what follows the base code ("" for the base product). */
fun Array<String>.toVariantString(): String = drop(1).joinToString("-")
