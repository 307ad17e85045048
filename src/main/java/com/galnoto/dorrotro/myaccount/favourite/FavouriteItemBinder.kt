package com.galnoto.dorrotro.myaccount.favourite

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory
import java.util.Locale

/**
 * Makes the favourites rows' holders. A row shows the product's name and price, a size picker
 * (its first entry asks for a size) and, for a product delivered only to some cities, a city
 * picker; a pick is kept in the row and reported, as are taps on the image, remove and add to
 * basket, to the event handler as (row position, view id).
 */
class FavouriteItemBinder : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler?): BaseViewHolder<out RecyclerItem> =
        ViewHolder(view, eventHandler)

    class ViewHolder(view: View, private val eventHandler: EventHandler?) : BaseViewHolder<FavouriteProduct>(view) {

        private val name = view.findViewById<TextView>(R.id.textFavProductName)
        private val price = view.findViewById<TextView>(R.id.textFavProductPrice)
        private val sizes = view.findViewById<Spinner>(R.id.spinnerSize)
        private val cities = view.findViewById<Spinner>(R.id.spinnerCity)

        init {
            for (id in intArrayOf(R.id.imageFavProduct, R.id.imageFavRemove, R.id.textFavProductAddToBasket)) {
                view.findViewById<View>(id).setOnClickListener { report(id) }
            }
        }

        override fun bind(item: FavouriteProduct) {
            name.text = item.pdpProduct.name
            price.text = String.format(Locale.ENGLISH, "%.2f", item.price)
            bindPicker(sizes, listOf(itemView.context.getString(R.string.fav_select_size)) + item.sizes,
                item.selectedSize + 1) {
                item.selectedSize = it - 1
                report(R.id.spinnerSize)
            }
            cities.visibility = if (item.cities.isEmpty()) View.GONE else View.VISIBLE
            bindPicker(cities, listOf(item.locationLabel) + item.cities, item.selectedCity + 1) {
                item.selectedCity = it - 1
                report(R.id.spinnerCity)
            }
        }

        /** Fills the picker and selects [selected]; [onPicked] hears of a different entry the user picks. */
        private fun bindPicker(spinner: Spinner, entries: List<String>, selected: Int, onPicked: (Int) -> Unit) {
            spinner.onItemSelectedListener = null
            spinner.adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, entries)
            spinner.setSelection(selected, false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position != selected) {
                        onPicked(position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }

        private fun report(viewId: Int) {
            val position = bindingAdapterPosition
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                eventHandler?.onViewClick(position, viewId)
            }
        }
    }
}
