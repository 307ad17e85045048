package com.galnoto.dorrotro.domain.model;

/**
 * A home page component whose content comes from its own API call, named by {@link #apiName()}
 * (e.g. "CartAPI", "LiveOrderStatusAPI", "SegmentBannerAPI").
 */
public interface HomeComponent {

    String apiName();
}
