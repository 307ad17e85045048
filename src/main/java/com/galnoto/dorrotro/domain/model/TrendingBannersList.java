/*
 * Describes one group of banners inside a segment component, read from JSON by Jackson. The group
 * carries row and column hints for app, desktop and responsive layouts, style and type strings,
 * and a flag for a shop-all button. It also holds the list of TrendingBanner items it contains.
 * Unknown keys are ignored, and every field stays null when its key is absent.
 */
package com.galnoto.dorrotro.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class TrendingBannersList {

    /**
     * A Double, unlike appRow which is an Integer, so a fractional column value such as 1.5 keeps
     * its decimal part here.
     */
    public final Double getAppColumn() {
        return this.appColumn;
    }

    public final Integer getAppRow() {
        return this.appRow;
    }

    public final String getComponentId() {
        return this.componentId;
    }

    public final String getDesktopColumn() {
        return this.desktopColumn;
    }

    public final String getDesktopRow() {
        return this.desktopRow;
    }

    /**
     * Returns a boxed Boolean that is null when the key is missing. An if on it without a null
     * check throws NullPointerException.
     */
    public final Boolean getEnableShopAllButton() {
        return this.enableShopAllButton;
    }

    public final String getImageStyle() {
        return this.imageStyle;
    }

    public final String getLayoutType() {
        return this.layoutType;
    }

    public final String getResponsiveColumn() {
        return this.responsiveColumn;
    }

    public final String getResponsiveRow() {
        return this.responsiveRow;
    }

    /**
     * Returns the stored list itself, not a copy. It is null if the JSON had no trendingBanners
     * key.
     */
    public final List<TrendingBanner> getTrendingBanners() {
        return this.trendingBanners;
    }

    public final String getType() {
        return this.type;
    }

    public final void setAppColumn(Double appColumn) {
        this.appColumn = appColumn;
    }

    public final void setAppRow(Integer appRow) {
        this.appRow = appRow;
    }

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setDesktopColumn(String desktopColumn) {
        this.desktopColumn = desktopColumn;
    }

    public final void setDesktopRow(String desktopRow) {
        this.desktopRow = desktopRow;
    }

    public final void setEnableShopAllButton(Boolean enableShopAllButton) {
        this.enableShopAllButton = enableShopAllButton;
    }

    public final void setImageStyle(String imageStyle) {
        this.imageStyle = imageStyle;
    }

    public final void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public final void setResponsiveColumn(String responsiveColumn) {
        this.responsiveColumn = responsiveColumn;
    }

    public final void setResponsiveRow(String responsiveRow) {
        this.responsiveRow = responsiveRow;
    }

    public final void setTrendingBanners(List<TrendingBanner> trendingBanners) {
        this.trendingBanners = trendingBanners;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @JsonProperty("appColumn")
    private Double appColumn;
    @JsonProperty("appRow")
    private Integer appRow;
    @JsonProperty("componentId")
    private String componentId;
    /**
     * The desktop and responsive row and column hints are Strings, so a JSON number in these keys
     * is bound as text and any arithmetic needs an explicit parse.
     */
    @JsonProperty("desktopColumn")
    private String desktopColumn;
    @JsonProperty("desktopRow")
    private String desktopRow;
    @JsonProperty("enableShopAllButton")
    private Boolean enableShopAllButton;
    @JsonProperty("imageStyle")
    private String imageStyle;
    @JsonProperty("layoutType")
    private String layoutType;
    @JsonProperty("responsiveColumn")
    private String responsiveColumn;
    @JsonProperty("responsiveRow")
    private String responsiveRow;
    /**
     * Nested items are bound as TrendingBanner, which binds its own medias list in turn.
     */
    @JsonProperty("trendingBanners")
    private List<TrendingBanner> trendingBanners;
    @JsonProperty("type")
    private String type;

}
