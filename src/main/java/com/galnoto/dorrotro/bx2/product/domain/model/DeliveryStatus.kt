package com.galnoto.dorrotro.bx2.product.domain.model

import com.galnoto.dorrotro.api.service.model.AreaModel

/** Whether the product is delivered to the city picked on its page. */
class DeliveryStatus(@JvmField val city: AreaModel, @JvmField val notAvailable: Boolean)
