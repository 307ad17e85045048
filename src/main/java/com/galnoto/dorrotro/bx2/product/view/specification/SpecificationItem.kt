package com.galnoto.dorrotro.bx2.product.view.specification

/** A part of a product's specification: its title and what it says. */
class SpecificationItem(val title: String, val content: String)
