package com.galnoto.dorrotro.cms.view

/**
 * What the in-app web view's chrome client tells the page's screen.
 */
interface WebPageCallbacks {

    /** The title of a page the web view has moved on to. */
    fun setTitle(title: String)
}
