package com.galnoto.dorrotro.bx2.home

import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.domain.model.CartResponse
import com.galnoto.dorrotro.domain.model.HomeComponent
import com.galnoto.dorrotro.domain.model.OrderResponse
import com.galnoto.dorrotro.domain.model.SegmentComponentModel
import com.galnoto.dorrotro.home.max.uber_home.TitledComponent

/**
 * Builds the home page's rows: those of a page of components from the backend, and those that
 * replace a component once its own API (cart, live order, segment) has answered.
 */
object ScreenTracker {

    private const val LIVE_ORDER_API = "LiveOrderStatusAPI"
    private const val SEGMENT_API = "SegmentBannerAPI"

    /**
     * The rows of a page's components, titled in Arabic where the user reads Arabic (the English
     * title where a component has no Arabic one). The live order and the segment banner are the
     * user's own, so a guest gets neither.
     */
    fun buildPageItems(components: JsonNode, arabic: Boolean, loggedIn: Boolean): List<TitledComponent> {
        val items = ArrayList<TitledComponent>()
        for (component in components) {
            val apiName = component.path("apiName").asText("")
            if (!loggedIn && (apiName == LIVE_ORDER_API || apiName == SEGMENT_API)) {
                continue
            }
            val english = component.path("title_en").asText("")
            val title = if (arabic) component.path("title_ar").asText("").ifEmpty { english } else english
            val link = component.path("link").asText("").ifEmpty { null }
            items.add(TitledComponent(TitledComponent.Metadata(component.path("key").asText(""), apiName),
                TitledComponent.TitleData(title), link))
        }
        return items
    }

    fun buildCartItems(cartResp: CartResponse?, position: Int, component: HomeComponent): List<RecyclerItem> {
        val units = cartResp?.totalUnitCount ?: 0
        val title = if (units == 0) "Your basket is empty" else "$units in your basket: ${AppConfig.formatPrice(cartResp!!.totalPrice.toString())}"
        return listOf(TitledComponent(metadataOf(component, "cart"), TitledComponent.TitleData(title), "/cart"))
    }

    fun buildOrderItems(orderResp: OrderResponse, position: Int, component: HomeComponent): List<RecyclerItem> =
        listOf(TitledComponent(metadataOf(component, "liveOrder"),
            TitledComponent.TitleData("Order ${orderResp.code}: ${orderResp.status}"), "/orderID#${orderResp.code}"))

    /** The segment's title row, then a row of its first banner where it has one. */
    fun buildSegmentItems(segmentResp: SegmentComponentModel, context: Context?): List<RecyclerItem> {
        val items = ArrayList<RecyclerItem>()
        val metadata = TitledComponent.Metadata(segmentResp.componentId ?: "segment", SEGMENT_API)
        items.add(TitledComponent(metadata, TitledComponent.TitleData(segmentResp.title ?: "")))
        val banner = segmentResp.trendingBannerList?.firstOrNull()?.trendingBanners?.firstOrNull()
        if (banner != null) {
            items.add(TitledComponent(TitledComponent.Metadata(banner.componentId ?: ""),
                TitledComponent.TitleData(segmentResp.title ?: ""), banner.urlLink))
        }
        return items
    }

    private fun metadataOf(component: HomeComponent, key: String): TitledComponent.Metadata =
        component as? TitledComponent.Metadata ?: TitledComponent.Metadata(key, component.apiName())
}
