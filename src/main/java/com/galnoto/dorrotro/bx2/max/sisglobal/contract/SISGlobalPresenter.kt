package com.galnoto.dorrotro.bx2.max.sisglobal.contract

import com.galnoto.dorrotro.module.utils.NavigationArgs

interface SISGlobalPresenter {
    /** Loads the first page of the store the arguments name ("concept", else a "/sis/code" link). */
    fun start(args: NavigationArgs)

    /** The list scrolled on to the first visible position: loads the next page unless the end is reached. */
    fun loadMore(firstVisible: Int, endReached: Boolean)

    /** The list stopped: loads the next page when its last component is in view. */
    fun onScrollIdle(lastVisible: Int, lastCompletelyVisible: Int)
}
