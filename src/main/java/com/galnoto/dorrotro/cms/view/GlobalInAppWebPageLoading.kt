package com.galnoto.dorrotro.cms.view

/** Loads the web page's address again, through its presenter. */
fun GlobalInAppWebPage.loadPage() {
    presenter.loadPage()
}
