package com.galnoto.dorrotro.bx2.product.data

import com.galnoto.data.product.RandsRepository

/** The product recommendations are loaded as RandsRepository loads them. */
typealias ProductRecommendationRepository = RandsRepository
