package com.galnoto.dorrotro.bx2.product.data

import com.galnoto.data.product.RandsRepository

/** A carousel's recommendations are loaded as RandsRepository loads them. */
typealias CarouselRecommendationSource = RandsRepository
