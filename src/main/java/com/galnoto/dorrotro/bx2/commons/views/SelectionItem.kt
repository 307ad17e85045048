package com.galnoto.dorrotro.bx2.commons.views

/** A product a list offers the shopper to pick: shown by its name, it opens its page link. */
interface SelectionItem {
    val name: String
    val url: String
}
