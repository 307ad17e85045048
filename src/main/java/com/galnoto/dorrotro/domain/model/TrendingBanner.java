/*
 * Describes one banner inside a banner group, read from JSON by Jackson. It holds layout hints,
 * link text and the link target, along with nested Media entries. Unknown keys are ignored. Every
 * field is a reference type, so a key missing from the payload leaves it null rather than giving a
 * default value.
 */
package com.galnoto.dorrotro.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class TrendingBanner {

    public final String getAspectRatio() {
        return this.aspectRatio;
    }

    public final String getBannerType() {
        return this.bannerType;
    }

    /**
     * Returns a boxed Integer that is null when the key is absent. Unboxing it straight into an
     * int throws NullPointerException.
     */
    public final Integer getColWidth() {
        return this.colWidth;
    }

    public final String getComponentId() {
        return this.componentId;
    }

    /**
     * Returns the stored list itself, which may be null. Adding to it or removing from it changes
     * this banner.
     */
    public final List<String> getLinkTextList() {
        return this.linkTextList;
    }

    public final String getLinkUrlText() {
        return this.linkUrlText;
    }

    public final List<Media> getMedias() {
        return this.medias;
    }

    public final String getUrlLink() {
        return this.urlLink;
    }

    public final void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public final void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public final void setColWidth(Integer colWidth) {
        this.colWidth = colWidth;
    }

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setLinkTextList(List<String> linkTextList) {
        this.linkTextList = linkTextList;
    }

    public final void setLinkUrlText(String linkUrlText) {
        this.linkUrlText = linkUrlText;
    }

    public final void setMedias(List<Media> medias) {
        this.medias = medias;
    }

    public final void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    @JsonProperty("aspectRatio")
    private String aspectRatio;
    @JsonProperty("bannerType")
    private String bannerType;
    /**
     * Integer rather than int, so a missing colWidth stays null and is not treated as 0.
     */
    @JsonProperty("colWidth")
    private Integer colWidth;

    @JsonProperty("componentId")
    private String componentId;
    @JsonProperty("linkTextList")
    private List<String> linkTextList;
    @JsonProperty("linkUrlText")
    private String linkUrlText;
    /**
     * Each element is bound as a Media, so its format, imageType and url come from the nested JSON
     * objects.
     */
    @JsonProperty("medias")
    private List<Media> medias;
    @JsonProperty("urlLink")
    private String urlLink;

}
