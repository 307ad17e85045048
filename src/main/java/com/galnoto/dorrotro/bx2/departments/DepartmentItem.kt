package com.galnoto.dorrotro.bx2.departments

/** A department of the shop: its label and the link of its product list. */
data class DepartmentItem(val label: String?, val url: String?) {
    /** The label and link as the Unbxd list names them. */
    val name: String? get() = label
    val link: String? get() = url
}
