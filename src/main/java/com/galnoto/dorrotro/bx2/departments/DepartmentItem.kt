package com.galnoto.dorrotro.bx2.departments

/** A department of the shop: its label and the link of its product list. */
data class DepartmentItem(val label: String?, val url: String?)
