package com.galnoto.dorrotro.bx2.product.view.custom

/** A horizontal rail of products (type and title name it) that its presenter fills. */
interface ProductCarousel<T> {
    fun getCarouselType(): Int

    fun getTitle(): String

    fun setData(list: List<T>)

    /** No products: the rail takes no room. */
    fun removeFromParent()

    fun setLoading(loading: Boolean) = onLoadingStateChanged(loading)

    fun onLoadingStateChanged(show: Boolean) {}
}
