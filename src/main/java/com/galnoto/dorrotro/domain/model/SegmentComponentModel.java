/*
 * Describes one segment component read from JSON: its id, layout, title and type, plus a list of
 * banner groups. Jackson fills the fields through the annotated properties and ignores keys it
 * does not know. A missing key leaves its field null, including the list, so callers need to check
 * for null before iterating.
 */
package com.galnoto.dorrotro.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SegmentComponentModel {

    public final String getComponentId() {
        return this.componentId;
    }

    public final String getLayoutType() {
        return this.layoutType;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the list Jackson built, or whatever list was set, not a copy. Changes made through
     * it are seen by every holder of this model.
     */
    public final List<TrendingBannersList> getTrendingBannerList() {
        return this.trendingBannerList;
    }

    public final String getType() {
        return this.type;
    }

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTrendingBannerList(List<TrendingBannersList> trendingBannerList) {
        this.trendingBannerList = trendingBannerList;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @JsonProperty("componentId")
    private String componentId;
    @JsonProperty("layoutType")
    private String layoutType;
    @JsonProperty("title")
    private String title;
    /**
     * Each element is a TrendingBannersList, so parsing goes down one more level into
     * TrendingBanner and then Media.
     */
    @JsonProperty("trendingBannerList")
    private List<TrendingBannersList> trendingBannerList;
    @JsonProperty("type")
    private String type;

}
