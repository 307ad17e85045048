/*
 * A RecyclerView adapter over the caller's own list of RecyclerItem rows (not a copy, unlike
 * ComponentAdapter): the screen changes the list and then tells the adapter which rows changed.
 * Each row's layout id is its view type; the factory makes the holder, which binds the row and
 * reports clicks to the event handler.
 */
package com.galnoto.dorrotro.base.recyclerviewutils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnoto.dorrotro.base.eventhandler.EventHandler

class RecyclerViewAdapter(
    private val items: List<RecyclerItem>,
    private val eventHandler: EventHandler?,
    private val factory: ViewHolderFactory
) : RecyclerView.Adapter<BaseViewHolder<RecyclerItem>>() {

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RecyclerItem> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return factory.create(view, viewType, eventHandler) as BaseViewHolder<RecyclerItem>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RecyclerItem>, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onViewAttachedToWindow(holder: BaseViewHolder<RecyclerItem>) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<RecyclerItem>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetached()
    }

    override fun onViewRecycled(holder: BaseViewHolder<RecyclerItem>) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }
}
