/*
 * A row of a RecyclerView list. The row names the layout it is shown with; ComponentAdapter uses
 * that layout id as the view type, so a ViewHolderFactory can tell the rows apart by it.
 */
package com.galnoto.dorrotro.base.recyclerviewutils

interface RecyclerItem {
    val layoutId: Int
}
